/*
 * Callback that receives a verification code extracted from an SMS.
 */
package com.qualerel.go.module.sms;

public interface SmsCodeListener {
    /**
     * 从短信上获取的验证码
     */
    void onCodeReceived(String code);
}
