/*
 * Unread message count request, keyed by member ID.
 */
package com.qualerel.go.entity.reqbody;

/**
 * 未读消息数
 */
public class MessageCountReqBody {
    public String memberId;
}
