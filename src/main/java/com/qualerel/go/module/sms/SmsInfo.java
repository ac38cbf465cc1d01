/*
 * Event payload posted on EventBus that carries an extracted verification code.
 */
package com.qualerel.go.module.sms;

public class SmsInfo {
	public String content;
}
