/*
 * Describes a member account and its linked third-party logins. Most strings start empty, while
 * isWxMulBind and sUserList start null.
 */
package com.qualerel.go.entity.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SocialBindListBean implements Serializable {
    public String memberId = "";
    public String externalMemberId = "";
    public String loginName = "";
    public String userName = "";
    public String mobile = "";
    public String email = "";
    /** 用户ID*/ public String userId = "";
    /** 第三方账号类型*/ public String socialType = "";
    /** 是否关联了多个使用第三方微信登录的账户*/ public String isWxMulBind;
    /** 用户头像*/ public String headImg = "";
    /**
     * An ArrayList of Serializable ThirdAccount entries, so the whole bean can still go through
     * Java serialization.
     */
    public ArrayList<ThirdAccount> sUserList;//第三方登录的账户
}
