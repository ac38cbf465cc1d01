/*
 * Response carrying a list of NoticesObj entries, each a title with its content.
 */
package com.qualerel.go.module.trade.train.entity.resBody;

import com.qualerel.go.module.trade.train.entity.obj.NoticesObj;

import java.io.Serializable;
import java.util.ArrayList;

public class MergePayNoticeResBody implements Serializable {

	public ArrayList<NoticesObj> notices;
}
