/*
 * Fetches discounted ticket offers for a member and location. Each new call first cancels the
 * request the previous call started, so only the latest result is meant to reach the handler. The
 * response is parsed into DiscountedTicketsBean, which arrives in onSuccess under "success".
 */
package com.qualerel.go.dao.home;

import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultDispatcher;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.dao.interfaces.HomePageInterface;
import com.qualerel.go.entity.bean.DiscountedTicketsBean;
import com.qualerel.go.entity.reqbody.DiscountedTicketReqBody;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

/**
 * 获取特价票优惠信息请求
 */
public final class DiscountedTicketRequester {
    private BaseActivity activity;
    /**
     * Handle returned by sendRequest for the last call. A null or empty value means nothing has
     * been sent yet; it is never reset after a request finishes.
     */
    private String requestHandle;


    public DiscountedTicketRequester(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取特价票优惠信息，会先取消上一次未完成的请求
     */
    public void requestDiscountedTickets(SimpleResultHandler handler, String memberId, String cityId, String cityName, double lon, double lat) {
        if (!TextUtils.isEmpty(requestHandle)) {
            activity.cancelRequest(requestHandle);
        }
        DiscountedTicketReqBody ticketReqBody = new DiscountedTicketReqBody();
        ticketReqBody.memberId = memberId;
        ticketReqBody.cityId = cityId;
        ticketReqBody.cityName = cityName;
        ticketReqBody.lon = lon;
        ticketReqBody.lat = lat;
        ServiceRequest request = new ServiceRequest(HomePageInterface.GET_DISCOUNTED_TICKET);
        NetRequest netRequest = RequestFactory.create(request, ticketReqBody, DiscountedTicketsBean.class);
        // Storing the new handle lets the next call cancel this request.
        requestHandle = activity.sendRequest(netRequest, new ResultDispatcher(handler));
    }
}
