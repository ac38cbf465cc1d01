package com.qualerel.go.dao.home;

import com.qualerel.cache.store.file.ObjectFileCache;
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
     * Unlike the other home requests, this passes a new ObjectFileCache where they pass a request
     * body or null. No handle is kept, so the request cannot be cancelled here.
     */
    public void requestConfig(SimpleResultHandler handler) {
        ServiceRequest request = new ServiceRequest(HomePageInterface.GET_APP_CONFIG);
        NetRequest netRequest = RequestFactory.create(request, new ObjectFileCache(), AppConfig.class);
        activity.sendRequest(netRequest, new ResultDispatcher(handler));
    }
}
