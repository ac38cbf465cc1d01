/*
 * One notice entry, a title with its content text, as listed in MergePayNoticeResBody.
 */
package com.qualerel.go.module.trade.train.entity.obj;

public class NoticesObj {

	public String title;
	public String content;
}
