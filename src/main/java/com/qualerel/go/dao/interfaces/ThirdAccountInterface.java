/*
 * Names the gateway requests for social-account binding: checking bind status, getting and
 * confirming a dynamic code, binding, unbinding and listing bindings. All six share the lower-case
 * membership handler path and cache option 16, so the service name alone selects the operation.
 */
package com.qualerel.go.dao.interfaces;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum ThirdAccountInterface implements GatewayParams {
    /**
     * 检测社区用户是否绑定
     */
    CHECK_SOCIAL_USER_BIND("checksocialuserbind", "public/membershiphandler.ashx",
            16),

    /**
     * 根据验证码绑定社区用户
     */
    SOCIAL_USER_BIND_BY_DYNAMIC_CODE("socialuserbindbydynamiccode",
            "public/membershiphandler.ashx", 16),

    /**
     * 根据绑定社区获取验证码
     */
    GET_DYNAMIC_CODE_BY_SOCIAL_USER_BIND("getdynamiccodebysocialuserbind",
            "public/membershiphandler.ashx", 16),

    /**
     * 社区用户解绑
     */
    SOCIAL_USER_UNBUNDLING("SocialUserUnbundling", "public/membershiphandler.ashx",
            16),

    /**
     * 社区用户绑定
     */
    SOCIAL_USER_BIND("SocialUserBind", "public/membershiphandler.ashx",
            16),

    /**
     * 获取社区绑定列表
     */
    GET_BIND_LIST("getbindlist", "public/membershiphandler.ashx",
            16);

    final String mServiceName;
    final String mAction;
    final int mCache;

    /**
     * The parameters are named without the m prefix, but the mapping is the same as in the other
     * gateway enums: serviceName, then action, then cache.
     */
    ThirdAccountInterface(String serviceName, String action, int cache) {
        mServiceName = serviceName;
        mAction = action;
        mCache = cache;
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
