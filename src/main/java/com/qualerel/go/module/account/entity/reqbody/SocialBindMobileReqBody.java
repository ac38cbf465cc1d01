package com.qualerel.go.module.account.entity.reqbody;

/**
 * 第三方登录后绑定手机：获取验证码（getdynamiccodebysocialuserbind）与凭验证码绑定（socialuserbindbydynamiccode）
 */
public class SocialBindMobileReqBody {
    public String mobile;
    /** 验证码，仅绑定时填写 */
    public String verifyCode;
    /** 第三方登录类型，微信为 "4" */
    public String socialType;
    public String socialCode;
    public String userId;
    public String accessToken;
}
