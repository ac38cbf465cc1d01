package com.qualerel.push.core;

/**
 * 注册返回
 */

public class PushToken {
    //推送类型
    public String pushType;
    //注册完毕token
    public String token;
}
