/*
 * Reads the device's network state through ConnectivityManager and reports it as a NetworkInfo, an
 * int code, a name or a raw mobile subtype. Each query starts from getNetworkInfo, which gives
 * null without a context or the ACCESS_NETWORK_STATE permission, and every caller treats null as
 * "no network". getLocalIpAddress instead walks the network interfaces directly.
 */
package com.qualerel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

@SuppressWarnings("all")
public class NetworkUtils {

    /**
     * 返回当前活动的网络信息
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        // Returning null here makes every method below fall into its "not connected" result rather
        // than fail.
        if (context == null || !SystemUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return null;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();

    }

    /**
     * 获取IP
     */
    public static String getLocalIpAddress() {
        // Interfaces and their addresses are scanned in the order the system enumerates them. The
        // first address that is IPv4 and not loopback wins, so IPv6 addresses are skipped.
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                final Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    final InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while enumerating interfaces yields the loopback text, the same result
            // as finding no match.
            return "127.0.0.1";
        }

        return "127.0.0.1";
    }

    /**
     * 获取网络类型
     */
    public static int getNetworkType(Context context) {
        // Result codes: 0 not connected, 1 for 2G, 2 for 3G, 3 for LTE, 4 for Wi-Fi, Ethernet or
        // WiMAX, and 5 for the remaining connected cases.
        NetworkInfo networkInfo = getNetworkInfo(context);
        // 已连接但类型无法识别时为5
        int networkType = 5;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    // This switch has no default, so a mobile subtype not listed here, such as an
                    // unknown subtype, leaves networkType at 5.
                    switch (networkInfo.getSubtype()) {// 判断gprs的类型
                        case TelephonyManager.NETWORK_TYPE_GPRS: // GPRS 联通 电信
                        case TelephonyManager.NETWORK_TYPE_EDGE: // EDGE 移动
                        case TelephonyManager.NETWORK_TYPE_CDMA: // 电信的2g
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN: // iDen 专有
                            networkType = 1;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS: // UMTS 3G 联通 移动
                        case TelephonyManager.NETWORK_TYPE_HSDPA: // HSDPA
                        case TelephonyManager.NETWORK_TYPE_EVDO_0: // EVDO 电信的3G
                        case TelephonyManager.NETWORK_TYPE_EVDO_A: // EVDO 电信的3G
                        case TelephonyManager.NETWORK_TYPE_HSUPA: // HSUPA
                        case TelephonyManager.NETWORK_TYPE_HSPA: // HSPA
                        case TelephonyManager.NETWORK_TYPE_EVDO_B: // EVDO B电信3G
                        case TelephonyManager.NETWORK_TYPE_EHRPD: // CDMA的电信3G
                        case TelephonyManager.NETWORK_TYPE_HSPAP: // HSPA+ 联通
                            networkType = 2;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE: // LTE 联通 4g
                            networkType = 3;
                            break;
                    }
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                    networkType = 4;
                    break;
                // Connected network types other than mobile and the Wi-Fi-like ones also keep the
                // value 5.
                default:
                    break;
            }
        } else {
            networkType = 0;
        }

        return networkType;
    }

    /**
     * 获取网络类型名称
     */
    public static String getNetworkTypeName(Context context) {
        // Possible names: "unreachable" when not connected, "wifi" for Wi-Fi, Ethernet or WiMAX,
        // "2G", "3G" or "4G" for the listed mobile subtypes, "wwan" for other mobile subtypes, and
        // "unknown" for any other connected type.
        String type = "unreachable";
        NetworkInfo networkInfo = getNetworkInfo(context);

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_ETHERNET:
                case ConnectivityManager.TYPE_WIMAX:
                    type = "wifi";
                    break;
                case ConnectivityManager.TYPE_MOBILE: {
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS: // GPRS 联通 电信
                        case TelephonyManager.NETWORK_TYPE_EDGE: // EDGE 移动
                        case TelephonyManager.NETWORK_TYPE_CDMA: // 电信的2g
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN: // iDen 专有
                            type = "2G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS: // UMTS 3G 联通 移动
                        case TelephonyManager.NETWORK_TYPE_HSDPA: // HSDPA
                        case TelephonyManager.NETWORK_TYPE_EVDO_0: // EVDO 电信的3G
                        case TelephonyManager.NETWORK_TYPE_EVDO_A: // EVDO 电信的3G
                        case TelephonyManager.NETWORK_TYPE_HSUPA: // HSUPA
                        case TelephonyManager.NETWORK_TYPE_HSPA: // HSPA
                        case TelephonyManager.NETWORK_TYPE_EVDO_B: // EVDO B电信3G
                        case TelephonyManager.NETWORK_TYPE_EHRPD: // CDMA的电信3G
                        case TelephonyManager.NETWORK_TYPE_HSPAP: // HSPA+ 联通
                            type = "3G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE: // LTE 联通 4g
                            type = "4G";
                            break;
                        default:
                            type = "wwan";
                            break;
                    }
                    break;
                }
                default:
                    type = "unknown";
                    break;
            }
        }

        return type;
    }

    /**
     * 获取网络类型
     */
    public static int getNetworkTypeCode(Context context) {
        int code = 0;
        // Derived from the name, not from getNetworkType. The two disagree for "wwan", "unknown"
        // and "unreachable": all three give 0 here. For example, a mobile link with an unlisted
        // subtype gives 5 from getNetworkType but 0 from this method.
        String typeName = getNetworkTypeName(context);
        if (!TextUtils.isEmpty(typeName)) {
            if (TextUtils.equals(typeName, "2G")) {
                code = 1;
            } else if (TextUtils.equals(typeName, "3G")) {
                code = 2;
            } else if (TextUtils.equals(typeName, "4G")) {
                code = 3;
            } else if (TextUtils.equals(typeName, "wifi")) {
                code = 4;
            }
        }
        return code;
    }

    public static int getMobileSubtype(Context context) {
        // Stays 0 when not connected or the type is unrecognised. TelephonyManager also uses 0 for
        // an unknown subtype, so 0 alone cannot tell these cases apart.
        int subtype = 0;
        NetworkInfo networkInfo = getNetworkInfo(context);

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    // The raw TelephonyManager subtype constant is returned unmapped.
                    subtype = networkInfo.getSubtype();
                    break;
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_ETHERNET:
                case ConnectivityManager.TYPE_WIMAX:
                    // 网络类型是wifi
                    subtype = -1;
                    break;
                default:
                    break;
            }
        }

        return subtype;
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Both the INTERNET permission and ACCESS_NETWORK_STATE (checked inside getNetworkInfo)
        // must be granted. Otherwise the result is false.
        if (!SystemUtils.hasPermission(context, "android.permission.INTERNET")) {
            return false;
        }
        NetworkInfo networkInfo = NetworkUtils.getNetworkInfo(context);
        // isAvailable reports that a connection is possible, not that one is established.
        return networkInfo != null && networkInfo.isAvailable();
    }


}
