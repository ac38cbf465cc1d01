/*
 * Reads tracking values from a TrackInfoSource and returns "", "0" or false when the provider is
 * null. For country, province, city and county, the read methods fall back to strings in the
 * private track2_pre shared preferences when the provider's value is null or empty. getCityFlag
 * reports which of these sources a city would come from.
 */
package com.qualerel.track;

import android.content.Context;
import android.text.TextUtils;

class TrackParams {

    private TrackInfoSource provider;

    TrackParams(TrackInfoSource provider) {
        this.provider = provider;
    }

    private static String getPref(Context context, String key) {
        // A missing key yields "", so this never returns null from the preferences.
        return context.getSharedPreferences("track2_pre", Context.MODE_PRIVATE).getString(key, "");
    }

    private static String getPrefOrFallback(Context context, String primary, String key) {
        // Example: a provider city of "" with "X" saved gives "X", while a provider city of "Y"
        // gives "Y" without reading the preferences.
        return TextUtils.isEmpty(primary) ? getPref(context, key) : primary;
    }

    String getNii() {
        // Each getter asks the provider on every call, so a change in the provider shows up on the
        // next read.
        return provider == null ? "" : provider.getNii();
    }

    String readCountry(Context context) {
        return getPrefOrFallback(context, getCountry(), "track2_country");
    }

    String getDeviceType() {
        return provider == null ? "" : provider.getDeviceType();
    }

    String readProvince(Context context) {
        return getPrefOrFallback(context, getProvince(), "track2_province");
    }

    String getUserType() {
        return provider == null ? "" : provider.getUserType();
    }

    String readCity(Context context) {
        return getPrefOrFallback(context, getCity(), "track2_city");
    }

    String getChannelType() {
        return provider == null ? "" : provider.getChannelType();
    }

    String readCounty(Context context) {
        return getPrefOrFallback(context, getCounty(), "track2_county");
    }

    String getChannelSource() {
        return provider == null ? "" : provider.getChannelSource();
    }

    String getCityFlag(Context context) {
        String city = provider == null ? "" : provider.getCity();
        // "1" means the provider has no city but a saved one exists. "2" covers both a provider
        // city and no city at all; for example, a provider city of "" with "" saved gives "2".
        if(TextUtils.isEmpty(city) && !TextUtils.isEmpty(getPref(context, "track2_city"))){
            return "1";
        }
        return "2";
    }

    String getPromotionId() {
        return provider == null ? "" : provider.getPromotionId();
    }

    String getMemberId() {
        return provider == null ? "" : provider.getMemberId();
    }

    String getAppVersion() {
        return provider == null ? "" : provider.getAppVersion();
    }

    String getPushInfo() {
        return provider == null ? "" : provider.getPushInfo();
    }

    String getPushToken() {
        return provider == null ? "" : provider.getPushToken();
    }

    String getBackgroundFlag() {
        // A null provider counts as not in the background.
        return provider != null && provider.isAppBackground() ? "1" : "0";
    }

    String getLat() {
        return provider == null ? "" : provider.getLatitude();
    }

    String getLon() {
        return provider == null ? "" : provider.getLongitude();
    }

    String getCountry() {
        return provider == null ? "" : provider.getCountry();
    }

    String getProvince() {
        return provider == null ? "" : provider.getProvince();
    }

    String getCity() {
        return provider == null ? "" : provider.getCity();
    }

    String getCounty() {
        // The county comes from the provider's district value.
        return provider == null ? "" : provider.getDistrict();
    }

    boolean isPreciseLocation() {
        // A null provider counts as not precise.
        return provider != null && provider.isPreciseLocation();
    }

    public String getLocationTime() {
        // Empty when there is no provider or no longitude. Otherwise the provider's location time
        // goes through TrackUtils.formatTime.
        return provider == null ? "" : TextUtils.isEmpty(getLon()) ? "" : TrackUtils.formatTime(provider.getLocationTime());
    }
}
