/*
 * Holds the authorization code from a WeChat login result.
 */
package com.qualerel.login.wechat;

/**
 * 微信授权结果
 */

public class WechatAuthResult {
    public String code;
}
