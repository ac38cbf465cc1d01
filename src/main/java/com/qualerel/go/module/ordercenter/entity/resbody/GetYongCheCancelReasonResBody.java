/*
 * Cancel reason response; cancelReasonList has no initializer and stays null unless populated.
 */
package com.qualerel.go.module.ordercenter.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

public class GetYongCheCancelReasonResBody implements Serializable {

	/**
	 * 取消原因列表
	 */
	public ArrayList<String> cancelReasonList;
	/**
	 *取消文案
	 */
	public String cancelCopy;

}
