/*
 * Forwards the home-page notice count reply to a Handler as a Message. Only success produces a
 * message. A business error produces nothing.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.entity.bean.HomeNoticeListBean;
import com.qualerel.go.helper.MessageFactory;

/**
 * 首页消息数量请求回调
 *
 */
public final class HomeNoticeCallback extends SimpleResultHandler
{
    /**
     * Handler that receives the result message. It is supplied by the caller.
     */
    private Handler handler;

    public HomeNoticeCallback(BaseActivity activity, Handler handler)
    {
        super(activity);
        this.handler = handler;
    }

    @Override
    public void onSuccess(Bundle msg)
    {
        HomeNoticeListBean homeNoticeBean = msg.getParcelable("success");
        assert homeNoticeBean != null;
        // Passes what 0, both args -1 and the bean to MessageFactory. sendMessage queues the
        // result on the handler's thread.
        Message homeNoticeMsg = MessageFactory.obtain(0, -1, -1, homeNoticeBean);
        handler.sendMessage(homeNoticeMsg);

    }

    /**
     * Business errors send nothing, so the handler never learns of them.
     */
    @Override
    public void onBizError(Bundle msg)
    {
    }
}
