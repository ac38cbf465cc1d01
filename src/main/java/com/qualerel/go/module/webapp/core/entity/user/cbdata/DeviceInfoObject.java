package com.qualerel.go.module.webapp.core.entity.user.cbdata;

import java.util.HashMap;

public class DeviceInfoObject {

    // 设备号：id
    public String deviceId;

    // 手机号品牌：name
    public String deviceName;


    // 视图模式(当前值为1)	：view_mode
    public String viewMode = "1";
    // refid
    public String refid;
    // 是否允许通知显示 y 允许 	n 不允许	：push
    public String systemNotifySwitch;
    // 客户端应用版本号：version
    public String appVersionNumber;
    // 城市id：cityId
    public String cityId;
    // 城市名称(已urlencode)：cityName
    public String cityName;
    // 设备IMEI号
    public String imei;
    // 版本类型，默认android ：vendor
    public String appVersionType;
    // AB测值
    public String abValue;
    public HashMap<String,String> abValues;
    // push信息
    public String pushInfo;
    // 是否允许站内信显示  y 允许 n 不允许：	push1
    public String appNotifySwitch;
    // extend：预留字段
    public String extend;

    // 状态栏高度（单位：px）
    public String statusBarHeightPx;

    // 主页面导航栏高度（单位：px）
    public String navBarHeightPx;
}
