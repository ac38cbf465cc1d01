package com.qualerel.go.module.account.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.WebBridge;
import com.qualerel.go.module.account.entity.reqbody.BuildUrlReqBody;
import com.qualerel.go.module.account.entity.resbody.BuildUrlResBody;
import com.qualerel.go.module.account.webservice.ScoreParameter;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;

/**
 * 积分商城地址请求：取得 returnUrl 后在网页容器中打开
 */
public final class BuildUrlRequest {

    private BaseActivity activity;

    public BuildUrlRequest(BaseActivity activity) {
        this.activity = activity;
    }

    public void send(BuildUrlReqBody reqBody) {
        NetRequest request = RequestFactory.create(
            new ServiceRequest(ScoreParameter.BUILD_URL), reqBody, BuildUrlResBody.class);

        activity.sendRequest(request, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                BuildUrlResBody body = response.getResponseBody(BuildUrlResBody.class);
                if (body != null && !TextUtils.isEmpty(body.returnUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", body.returnUrl);
                    Router.bundleRoute(WebBridge.MAIN).putBundle(bundle).start(activity);
                }
            }
        });
    }
}
