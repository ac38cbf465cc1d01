/*
 * Requests the message count for one member and sends the result, parsed as
 * MessageCountResultBean, to the given handler. No handle is kept, so a new call does not cancel
 * an earlier one.
 */
package com.qualerel.go.dao.home;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultDispatcher;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.dao.interfaces.HomePageInterface;
import com.qualerel.go.entity.bean.MessageCountResultBean;
import com.qualerel.go.entity.reqbody.MessageCountReqBody;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

/**
 * 消息条数接口
 */
public final class MessageCountRequester {

    private BaseActivity activity;

    public MessageCountRequester(BaseActivity activity) {
        this.activity = activity;
    }

    public void requestMessageCount(SimpleResultHandler handler,String memberId) {
        MessageCountReqBody ticketReqBody = new MessageCountReqBody();
        // The member id is the only field set in the request body.
        ticketReqBody.memberId = memberId;
        ServiceRequest request = new ServiceRequest(HomePageInterface.GET_MESSAGE_COUNT);
        NetRequest netRequest = RequestFactory.create(request, ticketReqBody, MessageCountResultBean.class);
        activity.sendRequest(netRequest, new ResultDispatcher(handler));
    }
}
