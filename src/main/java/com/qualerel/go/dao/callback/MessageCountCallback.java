/*
 * Forwards the unread message count from a successful request to the given Handler. It builds a
 * Message through MessageFactory.obtain from 0, the count, -1 and null. Both error overrides are
 * empty, so on any failure the Handler receives no message at all.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.entity.bean.MessageCountResultBean;
import com.qualerel.go.helper.MessageFactory;

public final class MessageCountCallback extends SimpleResultHandler {
    private Handler handler;

    public MessageCountCallback(BaseActivity activity, Handler handler) {
        super(activity);
        this.handler = handler;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        MessageCountResultBean result = bundle.getParcelable("success");
        if (result != null) {
            // The receiver must read the count from wherever MessageFactory places its second
            // argument.
            Message message = MessageFactory.obtain(0, result.unreadMsgCount, -1, null);
            handler.sendMessage(message);
        }
    }

    /**
     * An empty body replaces the base class's business-error handling, so failures stay silent.
     */
    @Override
    public void onBizError(Bundle bundle) {

    }

    @Override
    public void onError(Bundle bundle) {

    }
}
