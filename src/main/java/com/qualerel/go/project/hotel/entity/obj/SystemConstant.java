/*
 * Fixed string values for the app type, the platform name and an app id, readable anywhere as
 * static constants.
 */
package com.qualerel.go.project.hotel.entity.obj;

public class SystemConstant {
    public static final String APP_TYPE = "1";
    /**
     * android
     */
    public static final String VERSION_TYPE = "android";
    /**
     * 微信APPID
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
