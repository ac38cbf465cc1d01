/*
 * Registers WeChat as the only login type, "4", for LoginController. The registry takes its params
 * from LoginParamProvider, and createHandler builds a WechatLoginHandler with them.
 */
package com.qualerel.go.module.account;

import android.app.Activity;
import android.text.TextUtils;

import com.qualerel.lib.core.encode.util.EncodeUtils;
import com.qualerel.login.LoginCallback;
import com.qualerel.login.LoginHandler;
import com.qualerel.login.LoginHandlerRegistry;
import com.qualerel.login.LoginParamsProvider;
import com.qualerel.login.wechat.WechatLoginHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the WeChat login handler for login type "4".
 */
public class WechatLoginFactory extends LoginHandlerRegistry {

    public WechatLoginFactory() {
        super(new LoginParamProvider());
    }

    @Override
    protected LoginHandler createHandler(String loginType, Activity activity, Map<String, Object> params, LoginCallback callback) {
        // Any type other than "4" returns null, so no handler exists for it.
        LoginHandler handler = null;
        if (TextUtils.equals("4", loginType)) {
            handler = new WechatLoginHandler(activity, params, callback);
        }
        return handler;
    }

    private static class LoginParamProvider implements LoginParamsProvider {

        @Override
        public Map<String, Object> getParams(String loginType) {
            Map<String, Object> params = new HashMap<String, Object>();
            // Other types get an empty map; for "4" the appId comes from decoding a stored
            // constant with EncodeUtils.
            if (TextUtils.equals("4", loginType)) {
                params.put("appId", EncodeUtils.decode("d3hhZTQ0NzllOThhZjdhOGJl"));
            }
            return params;
        }
    }
}
