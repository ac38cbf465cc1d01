/*
 * Copies the "code" entry of an auth map into a WechatAuthResult; a missing key leaves code null.
 */
package com.qualerel.login.wechat;

import java.util.Map;

/**
 * 微信授权信息解析器
 */

public class WechatAuthParser {

    public WechatAuthResult parse(Map<String, Object> authInfo) {
        WechatAuthResult authResult = new WechatAuthResult();
        authResult.code = (String) authInfo.get("code");
        return authResult;
    }
}
