/*
 * Collects device, signed-in member and tracking details into one map and returns it to React
 * Native as JSON through the TCDeviceInfo module. getDeviceMap calls the three static builders in
 * turn and stores their objects under trackInfo, memberInfo and deviceInfo; the bridge method
 * passes the current activity as the context. A pair of private helpers checks two fixed su paths
 * for an executable binary.
 */
package com.qualerel.go.rn.module;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.device.DeviceIdHelper;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.webapp.core.entity.user.cbdata.DeviceInfoObject;
import com.qualerel.go.module.webapp.core.entity.user.cbdata.MemberInfoObject;
import com.qualerel.go.module.webapp.core.entity.user.cbdata.TrackInfoObject;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.track.TraceTag;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.NetworkUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 通过这个类获取设备TrackInfo,memberInfo,deviceInfo等信息
 */

public class TCDeviceInfoModule extends ReactContextBaseJavaModule {

    public TCDeviceInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * deviceId, version and platform are set first, then the system details are filled inside a
     * try block, where any exception stops the remaining fields but the object is still returned.
     * The status bar height is set only when the context is a BaseActivity.
     */
    private static DeviceInfoObject getDeviceInfo(Context context) {
        DeviceInfoObject deviceObject = new DeviceInfoObject();
        // 得到deviceId
        deviceObject.deviceId = DeviceIdHelper.getDeviceId(context);
        // appVersionNumber 应用的版本号
        deviceObject.appVersionNumber = ClientConfig.version;
        // appVersionType android或者ios
        deviceObject.appVersionType = "android";
        try {
            // osVersion Android的版本号
            String osVersion = android.os.Build.VERSION.RELEASE;
            // deviceType 手机型号
            String deviceType = android.os.Build.MODEL;
            // deviceClienttype 网络类型,这里是编码
            int deviceClient = NetworkUtils.getNetworkTypeCode(null);
            // Packs the OS release, the model and the network type code into one string; for
            // release "9", model "Pixel" and code 1 it yields "4^9,5^Pixel,6^1".
            deviceObject.extend = String.format("4^%s,5^%s,6^%s", osVersion, deviceType, deviceClient);
            // deviceName
            deviceObject.deviceName = deviceType;
            // get imei
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the IMEI needs the phone-state permission; a SecurityException here lands in
            // the catch and leaves navBarHeightPx and viewMode unset.
            if (tm != null) {
                deviceObject.imei = tm.getDeviceId();
            }
            // The action bar height resource in pixels, stored as a string.
            deviceObject.navBarHeightPx = context.getResources().getDimensionPixelSize(R.dimen.tc_actionbar_height) + "";
            deviceObject.viewMode = "1";
        } catch (Exception e) {

        }
        if (context instanceof BaseActivity) {
            deviceObject.statusBarHeightPx = BaseActivity.getStatusBarHeight(context) + "";
        }
        return deviceObject;
    }

    /**
     * A raw map, so objects of different types can be put in; JsonUtils serializes it in the
     * bridge method getDeviceInfo.
     */
    public static Map getDeviceMap(Context context) {
        Map map = new HashMap();
        map.put("trackInfo", getTrackInfo(context));
        map.put("memberInfo", getMemberInfo(context));
        map.put("deviceInfo", getDeviceInfo(context));
        return map;
    }

    /**
     * Returns an empty MemberInfoObject when nobody is logged in, so JavaScript still gets the
     * memberInfo key but with no member fields.
     */
    private static MemberInfoObject getMemberInfo(Context context) {
        MemberInfoObject memberObject = new MemberInfoObject();
        AccountPrefs prefs = AccountPrefs.getInstance(context);
        if (prefs.isLoggedIn()) {
            // memberId
            memberObject.memberId = prefs.getMemberId();
            // mobile
            memberObject.mobile = prefs.getMobile();
            // 登录名称loginName
            memberObject.loginName = prefs.getLoginName();
            // 头像headImg
            memberObject.headImg = prefs.getAvatar();
        }

        return memberObject;
    }

    /**
     * appKey and appVersion are fixed at "1", sessionCount is the TrackManager queue size as a
     * string, and trackTag stays unset when buildTraceTag returns an empty or null value.
     */
    private static TrackInfoObject getTrackInfo(Context context) {
        TrackInfoObject trackObject = new TrackInfoObject();
        // appKey
        trackObject.appKey = "1";
        // appVersion
        trackObject.appVersion = "1";
        // sessionId。
        trackObject.sessionId = TrackManager.getInstance(context).getSessionKey();
        // sessionCount。
        trackObject.sessionCount = TrackManager.getInstance(context).getQueueSize() + "";
        String buildTrackTag = TraceTag.buildTraceTag();
        if (!TextUtils.isEmpty(buildTrackTag)) {
            // trackTag
            trackObject.trackTag = buildTrackTag;
        }
        return trackObject;
    }

    /**
     * Runs ls -l on the path and reads the first output line; index 3 is the owner execute
     * position, so "-rwsr-xr-x" yields 's' and true. No output, a line shorter than 4 characters
     * or an IOException gives false, and the process is destroyed in every case.
     */
    private static boolean isExecutable(String suPath) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + suPath);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String str = in.readLine();
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
        } catch (IOException e) {
           e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    private static boolean isRoot() {
        boolean rooted;
        // Rooted if either /system/bin/su or /system/xbin/su exists and is executable; the
        // existence check runs first, so ls is only spawned for a file that is present.
        if ((!new File("/system/bin/su").exists() || !isExecutable("/system/bin/su"))
                && (!new File("/system/xbin/su").exists() || !isExecutable("/system/xbin/su"))) {
            rooted = false;
        } else {
            rooted = true;
        }
        return rooted;
    }

    @Override
    public String getName() {
        return "TCDeviceInfo";
    }

    @ReactMethod
    public void getDeviceInfo(Callback callback) {
        Activity activity = getCurrentActivity();
        // Without a current activity the callback is never invoked.
        if (activity != null) {
            Map map = getDeviceMap(activity);
            callback.invoke(JsonUtils.getInstance().toJson(map));
        }
    }
}
