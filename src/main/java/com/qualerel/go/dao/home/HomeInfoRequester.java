/*
 * Sends the two home page requests, main info and notices, without a request body. No handles are
 * kept, so neither can be cancelled, and repeated calls run side by side.
 */
package com.qualerel.go.dao.home;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultDispatcher;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.dao.interfaces.HomePageInterface;
import com.qualerel.go.entity.bean.ConfigBean;
import com.qualerel.go.entity.bean.HomeNoticeListBean;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

/**
 * 首页数据请求
 */
public final class HomeInfoRequester {
    private BaseActivity activity;

    public HomeInfoRequester(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求首页主信息
     */
    public void requestMainInfo(SimpleResultHandler handler) {
        ServiceRequest request = new ServiceRequest(HomePageInterface.GET_MAIN_INFO);
        // The response is parsed into ConfigBean before it reaches the handler.
        NetRequest netRequest = RequestFactory.create(request, null, ConfigBean.class);
        activity.sendRequest(netRequest, new ResultDispatcher(handler));
    }


    public void requestNotice(SimpleResultHandler handler) {
        ServiceRequest request = new ServiceRequest(HomePageInterface.GET_NOTICE);
        // The notice response is parsed into HomeNoticeListBean.
        NetRequest netRequest = RequestFactory.create(request, null, HomeNoticeListBean.class);
        activity.sendRequest(netRequest, new ResultDispatcher(handler));
    }

}
