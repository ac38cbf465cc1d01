package com.qualerel.push.core;

/**
 * 错误实体类
 */

public class PushErrorInfo {

    //推送类型
    public String pushType;
    //错误码
    public String errorCode;
    //错误描述
    public String errorDesc;
}
