/*
 * Response body pairing the earned-score and spent-score sections, each holding a total and a list
 * of entries.
 */
package com.qualerel.go.module.account.entity.resbody;

import com.qualerel.go.module.account.entity.obj.GetScoreDetailObj;
import com.qualerel.go.module.account.entity.obj.LossScoreDetailObj;

/**
 *	获取积分信息返回
 * */
public class GetScoreDetailResBody {
	public GetScoreDetailObj getScoreDetail;
	public LossScoreDetailObj lossScoreDetail;
}
