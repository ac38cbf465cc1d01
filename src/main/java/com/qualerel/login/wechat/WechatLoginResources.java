/*
 * Collects the string resource ids for WeChat login messages, so the handler uses these constants
 * instead of R directly.
 */
package com.qualerel.login.wechat;

import com.qualerel.go.R;

/**
 * 微信登录相关资源
 */

public final class WechatLoginResources {
    public static final class WechatStrings {
        public static final int login_wechat_cancel = R.string.login_wechat_cancel;
        public static final int login_wechat_denied = R.string.login_wechat_denied;
        public static final int login_wechat_error = R.string.login_wechat_error;
        public static final int login_wechat_fail = R.string.login_wechat_fail;
        public static final int login_wechat_uninstalled = R.string.login_wechat_uninstalled;
    }
}
