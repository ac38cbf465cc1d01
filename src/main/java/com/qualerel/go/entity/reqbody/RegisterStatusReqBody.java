/*
 * Request body carrying only a mobile number.
 */
package com.qualerel.go.entity.reqbody;

/**
 * 手机号注册状态 / 发送验证码
 */
public class RegisterStatusReqBody {
    public String mobile;
}
