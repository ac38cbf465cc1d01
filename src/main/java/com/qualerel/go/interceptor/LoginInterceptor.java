/*
 * Holds a route until the user is logged in. If already logged in it calls next() at once.
 * Otherwise it subscribes itself to the default EventBus, opens a login page chosen by the city
 * login switch, and resumes the route from onEventMainThread. intercept returns 1 in every case,
 * leaving continuation to next().
 */
package com.qualerel.go.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.qualerel.go.config.urlbridge.AccountBridge;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.prefs.CityPrefs;
import com.qualerel.urlroute.Router;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录拦截器实现
 */
public class LoginInterceptor extends Interceptor {
    /**
     * Context of the latest intercepted event, kept so the EventBus callback can read the account
     * prefs later.
     */
    private Context mContext;

    @Override
    public int intercept(EventArgs eventArgs, RouteRequest routeRequest) {
        mContext = eventArgs.getContext();
        AccountPrefs accountPrefs = AccountPrefs.getInstance(mContext);
        if (accountPrefs.isLoggedIn()) {
            // 已经登陆
            next();
        } else {
            // 未登录，进入登陆界面
            EventBus.getDefault().register(LoginInterceptor.this);
            // An empty or "0" switch opens INTERCEPT_LOGIN directly. "1" opens INTERCEPT_LOGIN_NEW
            // when isWXAppInstalled() is true, else INTERCEPT_LOGIN with flag -1. Other values
            // open no page.
            String loginSwitch = CityPrefs.getInstance(mContext).getLoginSwitch();
            LogUtils.debug("login_do","intercept: login_switch=" + loginSwitch);
            if(!TextUtils.isEmpty(loginSwitch) && !TextUtils.equals("0",loginSwitch)){
                if(!TextUtils.isEmpty(loginSwitch) && TextUtils.equals("1",loginSwitch)){
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                    if(api.isWXAppInstalled()){
                        Router.bundleRoute(AccountBridge.INTERCEPT_LOGIN_NEW).setJumpCode(36864).start(mContext);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag",-1);
                        Router.bundleRoute(AccountBridge.INTERCEPT_LOGIN).putBundle(bundle).setJumpCode(36864).start(mContext);
                    }
                }
            }else{
                Router.bundleRoute(AccountBridge.INTERCEPT_LOGIN).setJumpCode(36864).start(mContext);
            }
        }
        // 跳转由拦截器自行通过 next() 继续
        return 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Unregisters on the first String event, whatever its content, so a later login needs a
        // new intercept to resume; next() runs only if the account now reports logged in.
        EventBus.getDefault().unregister(LoginInterceptor.this);
        AccountPrefs accountPrefs = AccountPrefs.getInstance(mContext);
        if (accountPrefs.isLoggedIn()) {
            LogUtils.errorFormat(
                    "login interceptor", "login success");
            next();
        }
    }
}
