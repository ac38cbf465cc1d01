package com.qualerel.go.dao.home;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultDispatcher;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.dao.interfaces.HomePageInterface;
import com.qualerel.go.entity.bean.AppConfig;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

/**
 * 首页配置请求
 */
public final class HomeConfigRequester {
    private BaseActivity activity;

    public HomeConfigRequester(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Sent without a request body, like the other home requests. No handle is kept, so the
     * request cannot be cancelled here.
     */
    public void requestConfig(SimpleResultHandler handler) {
        ServiceRequest request = new ServiceRequest(HomePageInterface.GET_APP_CONFIG);
        NetRequest netRequest = RequestFactory.create(request, null, AppConfig.class);
        activity.sendRequest(netRequest, new ResultDispatcher(handler));
    }
}
