/*
 * Logs in through the WeChat open SDK. The constructor registers the app id and subscribes to the
 * default EventBus, and start sends an auth request. onEvent turns each posted BaseResp into
 * success, cancel or failure. release unregisters and detaches, and it nulls the activity so late
 * events are dropped.
 */
package com.qualerel.login.wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.qualerel.login.LoginCallback;
import com.qualerel.login.LoginHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 微信登录处理器
 */

public class WechatLoginHandler extends LoginHandler {
    private IWXAPI api;

    public WechatLoginHandler(Activity activity, Map<String, Object> params, LoginCallback callback) {
        super(activity, params, callback);
        // params must hold "appId"; a null params map throws NullPointerException here.
        String appId = (String) this.params.get("appId");
        this.api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId);
        this.api.registerApp(appId);
        // 订阅微信授权结果事件，由 onEvent 接收
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean isAvailable() {
        boolean avaliable = false;
        // If WeChat is missing, the failure is reported at once when an activity is set, and the
        // base result, false, stops LoginController from calling start.
        if (api.isWXAppInstalled()) {
            avaliable = true;
        } else {
            if (activity != null) {
                notifyFail(activity.getString(WechatLoginResources.WechatStrings.login_wechat_uninstalled));
            }
            avaliable = super.isAvailable();
        }
        return avaliable;
    }

    @Override
    protected void release() {
        super.release();
        EventBus.getDefault().unregister(this);
        // After this, api is null, so start and isAvailable must not run on this instance again.
        api.detach();
        api = null;
    }

    @Override
    protected void start() {
        // Scope and state are fixed strings; onEvent does not check the state that comes back.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_mobile";
        api.sendReq(req);
    }

    @Subscribe
    public void onEvent(BaseResp resp) {
        // Messages are loaded from the activity, so a released handler ignores events.
        if(activity == null) return;

        // Only auth responses are mapped; a null or different response counts as a general
        // failure. ERR_OK stores the code under "code", the key WechatAuthParser reads.
        if(resp != null && resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    notifyFail(activity.getString(WechatLoginResources.WechatStrings.login_wechat_denied));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    notifyCancel(activity.getString(WechatLoginResources.WechatStrings.login_wechat_cancel));
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Map<String , Object> result = new HashMap<>();
                    result.put("code", ((SendAuth.Resp)resp).code);
                    notifySuccess(result);
                    break;
                default:
                    notifyFail(activity.getString(WechatLoginResources.WechatStrings.login_wechat_error));
                    break;
            }
        }else {
            notifyFail(activity.getString(WechatLoginResources.WechatStrings.login_wechat_fail));
        }
    }

}
