/*
 * Supplies the fields the tracking library reports. Device, user and channel type are fixed codes,
 * and the channel, member ID, app version and push data come from shared helpers. Location fields
 * come from LocationManager's last place. Nothing is cached, so every getter reads current state
 * on each call.
 */
package com.qualerel.go.initializer.app.track;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.device.ChannelUtils;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.push.core.PushManager;
import com.qualerel.track.TrackInfoSource;

public class TrackConfigProvider implements TrackInfoSource {
    private final Context context;

    public TrackConfigProvider(Context context) {
        // Keeps only the application context, which is used for the channel and account lookups.
        this.context = context.getApplicationContext();
    }

    @Override
    public String getDeviceType() {
        // 设备类型
        return "17";
    }

    @Override
    public String getUserType() {
        //用户类型
        return "1";
    }

    @Override
    public String getChannelType() {
        //渠道类型
        return "1";
    }

    @Override
    public String getChannelSource() {
        //渠道来源，fromid
        return ChannelUtils.getChannel(context);
    }

    /**
     * The promotion ID is always reported as an empty string.
     */
    @Override
    public String getPromotionId() {
        //客户代码，promotionid
        return "";
    }

    /**
     * Read from account preferences on each call, so a login or logout is picked up without
     * rebuilding this provider.
     */
    @Override
    public String getMemberId() {
        //用户ID
        return AccountPrefs.getInstance(context).getMemberId();
    }

    @Override
    public String getAppVersion() {
        //app版本
        return ClientConfig.version;
    }

    /**
     * Returns true whatever the app's actual state.
     */
    @Override
    public boolean isAppBackground() {
        // app后台
        return true;
    }

    @Override
    public String getPushToken() {
        //Token
        return PushManager.getInstance().getPushToken();
    }

    @Override
    public String getPushInfo() {
        return PushManager.getInstance().getPushInfo();
    }

    @Override
    public String getLatitude() {
        //纬度
        PlaceInfo lastPlace = LocationManager.getLastPlace();
        // The coordinate is reported only when the last place has a non-empty show name. With an
        // empty name the result is "" even if a latitude is stored. getLastPlace must not return
        // null here.
        return TextUtils.isEmpty(lastPlace.getShowName()) ? "" : String.valueOf(lastPlace.getLatitude());
    }

    @Override
    public String getLongitude() {
        //经度
        PlaceInfo lastPlace = LocationManager.getLastPlace();
        // Uses the same show-name guard as getLatitude, so latitude and longitude are either both
        // given or both empty.
        return TextUtils.isEmpty(lastPlace.getShowName()) ? "" : String.valueOf(lastPlace.getLongitude());
    }

    @Override
    public long getLocationTime() {
        //time
        return LocationManager.getLastPlace().getLocationTime();
    }

    @Override
    public String getCountry() {
        //country
        return LocationManager.getLastPlace().getLocationInfo().getCountry();
    }

    @Override
    public String getProvince() {
        //state
        return LocationManager.getLastPlace().getLocationInfo().getAdminAreaLevel1();
    }

    @Override
    public String getCity() {
        //city
        return LocationManager.getLastPlace().getLocationInfo().getLocality();
    }

    @Override
    public String getDistrict() {
        //county
        return LocationManager.getLastPlace().getLocationInfo().getDistrict();
    }

    @Override
    public String getNii() {
        //NII
        return "";
    }

    @Override
    public boolean isPreciseLocation() {
        //精确定位
        return false;
    }
}
