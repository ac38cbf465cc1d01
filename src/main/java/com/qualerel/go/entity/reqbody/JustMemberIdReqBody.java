/*
 * Request body carrying only the member ID.
 */
package com.qualerel.go.entity.reqbody;

/**
 * 只需会员ID的请求
 */
public class JustMemberIdReqBody {
    public String memberId;
}
