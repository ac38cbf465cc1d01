/*
 * Acts as the entry activity for the WeChat SDK. It builds an IWXAPI and lets handleIntent
 * dispatch the launching intent to onReq or onResp. Any response is posted unchanged on the
 * default EventBus, and the activity then closes itself.
 */
package com.qualerel.go.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.lib.core.encode.util.EncodeUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：把微信返回的结果（如授权登录 SendAuth.Resp）原样发到事件总线，由 WechatLoginHandler.onEvent 处理
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 与 WechatLoginFactory 使用同一个 appId
        api = WXAPIFactory.createWXAPI(this, EncodeUtils.decode("d3hhZTQ0NzllOThhZjdhOGJl"));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that later getIntent calls also see the new intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Subscribers receive the BaseResp subtype as posted, so they pick out what they need by
        // class; finish follows right after.
        EventBus.getDefault().post(resp);
        finish();
    }
}
