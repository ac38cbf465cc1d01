/*
 * Reads two hardware identifiers through SystemUtils lookups and always returns a string, using ""
 * when a service, permission or value is missing, so callers never handle null.
 */
package com.qualerel.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * 设备标识
 */
public class DeviceUtils {

    /**
     * WLAN 网卡地址，取不到时为空串
     */
    public static String getMacAddress(Context context) {
        // The Wi-Fi service is looked up from the application context, while getImei passes the
        // caller's context straight through.
        WifiManager wifiManager = SystemUtils.getWifiManager(context.getApplicationContext());
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /**
     * IMEI，没有电话权限或取不到时为空串
     */
    public static String getImei(Context context) {
        TelephonyManager telephonyManager = SystemUtils.getTelephonyManager(context);
        String imei = null;
        try {
            imei = telephonyManager == null ? null : telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            imei = null;
        }
        return imei == null ? "" : imei;
    }
}
