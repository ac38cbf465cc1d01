/*
 * Tracking fields, all strings: an app key telling request sources apart, the app version, session
 * id and count, and a track tag.
 */
package com.qualerel.go.module.webapp.core.entity.user.cbdata;

public class TrackInfoObject {

    // appKey：用来监控请求中，判断请求来源的appKey
    public String appKey;

    // 客户端应用版本号
    public String appVersion;

    // 会话id
    public String sessionId;

    // sessionCount：会话次数
    public String sessionCount;

    // 轨迹埋点标识
    public String trackTag;
}
