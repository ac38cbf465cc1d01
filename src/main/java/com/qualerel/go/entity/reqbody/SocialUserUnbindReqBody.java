/*
 * Social account unbinding fields: social type, member and user ID.
 */
package com.qualerel.go.entity.reqbody;

/**
 * 第三方账号解绑
 */
public class SocialUserUnbindReqBody {
    public String socialType;
    public String memberId;
    public String userId;
}
