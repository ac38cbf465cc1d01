/*
 * Social account binding fields: member, access token, social code, type and user.
 */
package com.qualerel.go.entity.reqbody;

/**
 * 第三方账号绑定
 */
public class SocialUserBindReqBody {
    public String memberId;
    public String accessToken;
    public String socialCode;
    public String socialType;
    public String userId;
}
