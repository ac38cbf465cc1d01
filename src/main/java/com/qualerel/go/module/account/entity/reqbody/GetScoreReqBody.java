/*
 * Request body naming the member whose score is fetched; memberId defaults to empty.
 */
package com.qualerel.go.module.account.entity.reqbody;

/**
 * 我的积分
 */

public class GetScoreReqBody {
	public String memberId = "";
}
