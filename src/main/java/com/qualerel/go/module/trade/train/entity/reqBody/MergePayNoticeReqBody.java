/*
 * Request body that pairs a project tag with the reserved-car parameters held in YongCheParaObj.
 */
package com.qualerel.go.module.trade.train.entity.reqBody;

import com.qualerel.go.module.trade.train.entity.obj.YongCheParaObj;

import java.io.Serializable;

public class MergePayNoticeReqBody implements Serializable {

	public String projectTag; //项目标识
	public YongCheParaObj yongChePara; //预约用车参数

}
