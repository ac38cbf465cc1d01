/*
 * Static helpers that gather device and session facts for tracking: the local IPv4 address, a
 * device id, the network type, a root check, formatted times and a random number. A few helpers
 * also store a start counter and a location in the "track2_pre" SharedPreferences file. The
 * helpers do not depend on one another. Failures inside the IP and device id helpers fall back to
 * default values instead of throwing.
 */
package com.qualerel.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.NetworkUtils;
import com.qualerel.utils.app.AppInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.UUID;

/**
 * 工具类
 */
class TrackUtils {

    /**
     * One formatter shared by formatTime and getCurrentTime: a 24-hour pattern with second
     * precision, in the default time zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 获取本机的局域网IPv4地址
     */
    static String getIpAddress() {
        // Returned when there is no non-loopback IPv4 address or when interface enumeration
        // throws.
        String ip = "127.0.0.1";
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface intf = nis.nextElement();
                Enumeration<InetAddress> addresses = intf.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress inetAddress = addresses.nextElement();
                    // Returns the first non-loopback IPv4 address found. IPv6 addresses are
                    // skipped.
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            ip = inetAddress.getHostAddress();
                            return ip;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.info("Track", "getIpAddress Err");
        }
        return ip;
    }

    /**
     * 时间戳转为字符串
     * @param time 时间戳
     * @return string
     */
    static String formatTime(long time) {
        return dateFormat.format(new Date(time));
    }
    /**
     * 获取设备deviceId
     * @param context context
     * @return deviceId
     */
    static String getDeviceId(Context context) {
        String deviceId;
        try {

            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // Falls back to the telephony device id when ANDROID_ID is empty or equals the
            // constant shown.
            if (TextUtils.isEmpty(deviceId)
                    || "9774d56d682e549c".equals(deviceId)) {

                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }

            // A random 36-character UUID with its four dashes removed, giving 32 hex characters.
            // It is not stored, so each call returns a different value.
            deviceId = UUID.randomUUID().toString().replaceAll("-", "");
            return deviceId;
        } catch (Exception e) {
            deviceId = UUID.randomUUID().toString().replaceAll("-", "");
            return deviceId;
        }

    }

    static void saveLocation(Context context, String country,
                                    String province, String city, String district) {
        // Writes synchronously through commit. The district is stored under the "track2_county"
        // key.
        SharedPreferences pres = context.getSharedPreferences("track2_pre",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pres.edit();
        editor.putString("track2_country", country);
        editor.putString("track2_province", province);
        editor.putString("track2_city", city);
        editor.putString("track2_county", district);
        editor.commit();
    }

    /**
     * 判断 su 文件是否可执行
     */
    private static boolean isSuExecutable(String su) {
        Process proc = null;
        try {
            proc = Runtime.getRuntime().exec("ls -l " + su);
            BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));

            // Only the first line of the ls output is checked. Index 3 is the owner-execute
            // position: "-rwsr-xr-x" gives 's' (true) and "-rw-r--r--" gives '-' (false).
            String line = in.readLine();
            // 权限字段第4位为 s 或 x 表示属主可执行
            if (line != null) {
                if (line.length() >= 4) {
                    char flag = line.charAt(3);
                    if (flag == 's' || flag == 'x') {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            ExceptionLogger.printStackTrace(e);
        } finally {
            // The spawned process is destroyed on every path, including after an early return.
            if (proc != null) {
                proc.destroy();
            }
        }
        return false;
    }

    static String getCurrentTime() {
        // The time comes from the AppInfo calendar, not directly from the system clock.
        Date date = AppInfo.getInstance().getCalendar().getTime();
        return dateFormat.format(date);
    }

    static String getNetworkType(Context context) {
        String networkType;
        // Codes 1 to 4 map to 2G, 3G, 4G and WiFi. Any other code becomes "unknown".
        switch (NetworkUtils.getNetworkTypeCode(context)) {
            case 1:
                networkType = "2G";
                break;
            case 2:
                networkType = "3G";
                break;
            case 3:
                networkType = "4G";
                break;
            case 4:
                networkType = "WiFi";
                break;
            default:
                networkType = "unknown";
        }
        return networkType;
    }

    static int incrementStartTimes(Context context) {
        SharedPreferences pres = context.getSharedPreferences("track2_pre",
                Context.MODE_PRIVATE);
        // Starts from 0, so the first call stores and returns 1. commit writes before the new
        // count is returned.
        int startTime = pres.getInt("track2_start_times", 0);
        SharedPreferences.Editor editor = pres.edit();
        editor.putInt("track2_start_times", startTime + 1).commit();
        return startTime + 1;
    }

    static boolean isRooted() {
        // True if either su path exists and its listing shows it as owner-executable. The xbin
        // path is checked only when the bin path fails.
        return (new File("/system/bin/su").exists() && isSuExecutable("/system/bin/su"))
                || (new File("/system/xbin/su").exists() && isSuExecutable("/system/xbin/su"));
    }

    static String randomNumber() {
        // Math.round gives a long from 0 to 2147483647 (Integer.MAX_VALUE), returned as decimal
        // text.
        return "" + Math.round(Math.random() * Integer.MAX_VALUE);
    }
}
