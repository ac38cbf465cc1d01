/*
 * Gives static access to Android system services and to permission, activity-state and app-version
 * checks, built on the caller's Context. getTelephonyManager and getWifiManager use the permission
 * check or a null check to return null instead of a service. obtainPackageManager and
 * getActivityManager call the context directly and have no such guard.
 */
package com.qualerel.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.support.core.util.log.error.trace.ExceptionLogger;

/**
 * 系统
 */
@SuppressWarnings("all")
public class SystemUtils {

    public static PackageManager obtainPackageManager(Context context) {
        return context.getPackageManager();
    }

    public static ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        // Without READ_PHONE_STATE granted, callers get null even though the service exists.
        return hasPermission(context, "android.permission.READ_PHONE_STATE") ? (TelephonyManager) (context.getSystemService(Context.TELEPHONY_SERVICE)) : null;
    }

    public static WifiManager getWifiManager(Context context) {
        return context == null ? null : (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean hasPermission(Context context, String permission) {
        // Checks the permission against the app's own package name, and returns false for a null
        // context.
        return context != null && context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断Activity是否已经销毁
     */
    public static boolean isActivityValid(Activity activity) {
        // Returns true when the activity is finishing, or, on API 17 and later, already destroyed.
        // It returns false for null or for a live activity.
        return activity != null && (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()));
    }

    /**
     * 获取应用版本名称
     *
     * @return 版本名称
     */
    public static String getVersionName(Context context) {
        String versionName = "";

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }

        // Both a lookup failure, which is logged, and a null versionName come back as the empty
        // string, never null.
        return TextUtils.isEmpty(versionName) ? "" : versionName;
    }
}
