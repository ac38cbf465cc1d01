/*
 * Outcomes of checking whether a WeChat share can go ahead, each carrying the message to show the
 * user; NORMAL carries no message.
 */
package com.qualerel.wxshare;

/**
 * 微信分享可用性检查结果
 */
public enum CheckResult {
    NORMAL(""),
    ERR_NOT_INSTALL("您还没有安装微信"),
    ERR_NOT_SUPPORT_VERSION("您的微信版本过低"),
    ERR_CIRCLE_NOT_SUPPORT("您的微信版本不支持分享到朋友圈"),
    ERR_FAVOR_NOT_SUPPORT("您的微信版本不支持收藏");

    private final String errDesc;

    CheckResult(String errDesc) {
        this.errDesc = errDesc;
    }

    public String getErrDesc() {
        return errDesc;
    }
}
