/*
 * Login request fields: mobile number and verification code.
 */
package com.qualerel.go.entity.reqbody;

/**
 * 验证码登录
 */
public class LoginReqBody {
    public String mobile;
    public String verifyCode;
}
