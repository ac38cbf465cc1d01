/*
 * Serializable status header for callbacks; rspCode starts as the success code "1", and the
 * failure code is "0".
 */
package com.qualerel.go.module.webapp.core.entity.base.cbdata;

import java.io.Serializable;

/**
 * 控制反转 控制信息
 * 
 */
public class CBHeaderObject implements Serializable{
	public static final String FAILED_CODE = "0";
	public static final String SUCCESS_CODE = "1";
	
	/** 因为有的code返回的是int 也有返回String的，所以定个，用这个 */
	public String rspCode = SUCCESS_CODE;
	public String rspDesc;
	public String helpHint;
	
}
