/*
 * Getter-only contract for the common fields of each tracking event: device and user type, channel
 * and promotion, member, app version and foreground state, push data, and location with its time,
 * region names and precision flag.
 */
package com.qualerel.track;

/**
 * 埋点公共字段来源，由应用实现后通过 TrackManager.setListener 传入
 */
public interface TrackInfoSource {
    String getDeviceType();

    String getUserType();

    String getChannelType();

    String getChannelSource();

    String getPromotionId();

    String getMemberId();

    String getAppVersion();

    boolean isAppBackground();

    String getPushToken();

    String getPushInfo();

    String getLatitude();

    String getLongitude();

    long getLocationTime();

    String getCountry();

    String getProvince();

    String getCity();

    String getDistrict();

    String getNii();

    boolean isPreciseLocation();
}
