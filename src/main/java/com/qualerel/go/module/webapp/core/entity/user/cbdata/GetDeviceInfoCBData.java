/*
 * Callback payload for the device info request, grouping member, track and device objects with the
 * tcwvshare value returned after sharing.
 */
package com.qualerel.go.module.webapp.core.entity.user.cbdata;

import com.qualerel.go.module.webapp.core.entity.base.cbdata.BaseCBObject;

public class GetDeviceInfoCBData extends BaseCBObject {

    // 会员信息

    public MemberInfoObject memberInfo;
    // 分享后带回来的tcwvshare
    public String tcwvshare;

    // 轨迹信息
    public TrackInfoObject trackInfo;

    // 设备信息
    public DeviceInfoObject deviceInfo;

}
