/*
 * Reports whether the device has a connected network, returning false instead of failing when the
 * context is null or the app lacks ACCESS_NETWORK_STATE.
 */
package com.qualerel.netframe.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络判断工具类。
 *
 */
public class NetworkUtils {

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean hasPermission(Context context, String permission) {
        // A null context counts as lacking the permission.
        return ((context != null) &&
                (context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED));
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // Returns null without the permission, so getConnectivityManager is called only once the
        // permission is granted.
        return hasPermission(context, "android.permission.ACCESS_NETWORK_STATE") ? getConnectivityManager(context).getActiveNetworkInfo() : null;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }

        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        // No active network, or no permission to read it, yields false.
        if (info != null) {
            return info.isConnected();
        }

        return false;
    }

}
