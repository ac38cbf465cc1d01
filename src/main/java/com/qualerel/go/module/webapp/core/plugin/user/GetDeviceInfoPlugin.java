/*
 * Answers a page's request for device details by building one GetDeviceInfoCBData from three
 * parts: logged-in member info, device and screen info, and tracking session info. subHandler runs
 * the base handling first and then the lookup. Every value is read fresh on each call from the
 * activity, account prefs and the tracking manager, and the whole result is sent back on the same
 * call.
 */
package com.qualerel.go.module.webapp.core.plugin.user;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.device.DeviceIdHelper;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.user.cbdata.DeviceInfoObject;
import com.qualerel.go.module.webapp.core.entity.user.cbdata.GetDeviceInfoCBData;
import com.qualerel.go.module.webapp.core.entity.user.cbdata.MemberInfoObject;
import com.qualerel.go.module.webapp.core.entity.user.cbdata.TrackInfoObject;
import com.qualerel.go.module.webapp.core.entity.user.params.H5LoginParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.track.TraceTag;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.NetworkUtils;

public class GetDeviceInfoPlugin extends BaseWebappPlugin {

    public GetDeviceInfoPlugin(WebappContext iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent contentObject) {
        super.subHandler(contentObject);
        get_device_info(contentObject);
    }

    /**
     * 获取设备信息接口
     * @param contentObject
     */
    private void get_device_info(H5CallContent contentObject) {
        // The call is parsed with H5LoginParamsObject only as a presence check; its param is not
        // read, and a null result means no callback is sent.
        H5CallTObject h5CallTObject = contentObject.getH5CallContentObject(H5LoginParamsObject.class);
        if (h5CallTObject != null) {
            GetDeviceInfoCBData cbData = new GetDeviceInfoCBData();
            cbData.memberInfo = getMemberInfo();
            cbData.deviceInfo = getDeviceInfo();
            cbData.trackInfo = getTrackInfo();
            iWebapp.getCallbackHandler().sendCallbackFromContent(contentObject, cbData);
        }
    }

    /**
     * Device id, app version and the fixed type "android" are set before the try, so they survive
     * any failure inside it.
     */
    private DeviceInfoObject getDeviceInfo() {
        DeviceInfoObject deviceInfoObject = new DeviceInfoObject();
        deviceInfoObject.deviceId = DeviceIdHelper.getDeviceId(iWebapp.getActivity());
        deviceInfoObject.appVersionNumber = ClientConfig.version;
        deviceInfoObject.appVersionType = "android";
        try {
            String version = Build.VERSION.RELEASE;
            String deviceName = Build.MODEL;
            // The extend string joins OS release, model and mobile subtype, e.g. release "10" and
            // model "ABC" give "4^10,5^ABC,6^" followed by the subtype.
            deviceInfoObject.extend = String.format("4^%s,5^%s,6^%s", version, deviceName, NetworkUtils.getMobileSubtype(null));
            deviceInfoObject.deviceName = deviceName;
            TelephonyManager telephonyManager = (TelephonyManager) CustomApplication.getApplication().getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (null != telephonyManager) {
                // Reading the device id can throw SecurityException without the phone-state
                // permission; it is caught so imei stays unset and the remaining fields are still
                // filled.
                try {
                    deviceInfoObject.imei = telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                }
            }
            // Pixel height of the action bar dimension resource, as a string. Any exception
            // earlier in this block skips this and viewMode, leaving them unset.
            deviceInfoObject.navBarHeightPx = iWebapp.getActivity().getResources().getDimensionPixelSize(R.dimen.tc_actionbar_height) + "";
            deviceInfoObject.viewMode = "1";
        } catch (Exception e) {
        }
        // Status bar height comes only from BaseActivity's helper, so other activity types leave
        // it unset.
        if(iWebapp.getActivity() instanceof  BaseActivity){
            deviceInfoObject.statusBarHeightPx = BaseActivity.getStatusBarHeight(iWebapp.getActivity()) + "";
        }
        return deviceInfoObject;
    }

    /**
     * Starts from an empty MemberInfoObject, which is what the page receives when no one is logged
     * in.
     */
    private MemberInfoObject getMemberInfo() {
        // 默认不登陆的状态
        MemberInfoObject memberInfoObject = new MemberInfoObject();
        AccountPrefs accountPrefs = AccountPrefs.getInstance(iWebapp.getActivity());
        if (accountPrefs.isLoggedIn()) { // 已经登录
            memberInfoObject.memberId = accountPrefs.getMemberId();
            memberInfoObject.mobile = accountPrefs.getMobile();
            memberInfoObject.loginName = accountPrefs.getLoginName();
            memberInfoObject.headImg = accountPrefs.getAvatar();
        }
        return memberInfoObject;
    }

    private TrackInfoObject getTrackInfo() {
        TrackInfoObject trackInfoObject = new TrackInfoObject();
        // appKey and appVersion are fixed at "1"; session id and queue size come from the
        // TrackManager for the activity, the size sent as a string.
        trackInfoObject.appKey = "1";
        trackInfoObject.appVersion = "1";
        trackInfoObject.sessionId = TrackManager.getInstance(iWebapp.getActivity()).getSessionKey();
        trackInfoObject.sessionCount = TrackManager.getInstance(iWebapp.getActivity()).getQueueSize()+"";
        String tag =  TraceTag.buildTraceTag();
        // trackTag stays unset, not empty, when the built tag is empty or null.
        if (!TextUtils.isEmpty(tag)) {
            trackInfoObject.trackTag = tag;
        }
        return trackInfoObject;
    }
}
