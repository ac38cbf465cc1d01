/*
 * Names the SMS and voice verification-code gateway requests used to log in. All four use cache
 * option 16 and the membership handler path.
 */
package com.qualerel.go.dao.interfaces;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum LoginRegisterInterface implements GatewayParams {
    /**
     * 获取验证码
     */
    GET_REGISTER_STATUS("getsms", "public/MembershipHandler.ashx", 16),

    /**
     * 验证登录
     */
    CONFIRM_LOGIN("confirmsms", "public/MembershipHandler.ashx", 16),

    /**
     * 语音验证码登录
     */
    VOICE_LOGIN("confirmvoiceverifycodelogin", "public/MembershipHandler.ashx", 16),

    /**
     * 语音验证码
     */
    GET_VOICE_VERIFY_CODE("getvoiceverifycode", "public/membershiphandler.ashx", 16);

    /**
     * The first constructor argument is returned by serviceName() and the second by action().
     * GET_VOICE_VERIFY_CODE spells its path in lower case, unlike the others. The strings are
     * passed through exactly as written.
     */
    final String mServiceName;
    final String mAction;
    final int mCache;

    LoginRegisterInterface(String mServiceName, String mAction, int mCache) {
        this.mServiceName = mServiceName;
        this.mAction = mAction;
        this.mCache = mCache;
    }

    @Override
    public String action() {
        return mAction;
    }

    @Override
    public int cacheOptions() {
        return mCache;
    }

    @Override
    public String serviceName() {
        return mServiceName;
    }
}
