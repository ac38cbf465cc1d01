/*
 * Reports the order-count reply to a Handler through Messages. Success posts code 0 with the
 * OrderCountBean, and a business error posts code 1 with no payload. Network errors and
 * cancellation post nothing, so the handler only hears about those two outcomes.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.entity.bean.OrderCountBean;
import com.qualerel.go.helper.MessageFactory;

/**
 * 根据用户id查询订单数据请求回调
 *
 */
public final class OrderCountCallback extends SimpleResultHandler
{
    private Handler handler;

    public OrderCountCallback(BaseActivity activity, Handler handler)
    {
        super(activity);
        this.handler = handler;
    }

    @Override
    public void onSuccess(Bundle msg)
    {
        OrderCountBean orderCountBean = msg.getParcelable("success");
        assert orderCountBean != null;
        // Code 0 with the bean as payload. Both args are unused at -1.
        Message orderCountMsg = MessageFactory.obtain(0, -1, -1, orderCountBean);
        handler.sendMessage(orderCountMsg);

    }

    @Override
    public void onBizError(Bundle msg)
    {
        // Code 1 with a null payload lets the handler tell a business failure apart from success.
        Message orderCountMsg = MessageFactory.obtain(1, -1, -1, null);
        handler.sendMessage(orderCountMsg);
    }

    /**
     * Network errors are swallowed here, and cancellation below is too.
     */
    @Override
    public void onError(Bundle msg)
    {
    }

    @Override
    public void onCancel(Bundle msg)
    {
    }

}
