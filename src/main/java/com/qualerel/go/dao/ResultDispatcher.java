/*
 * Turns the network framework's result callbacks into Handler messages. The what code tells the
 * outcomes apart: 0 for success, 1 for a business error, 2 for a request error and 3 for a cancel.
 * SimpleResultHandler reads these codes back. Each message is built by MessageFactory and posted
 * to the handler given at construction. With a null handler, every callback drops its result.
 */
package com.qualerel.go.dao;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualerel.go.helper.MessageFactory;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogUtils;

/**
 * @说明:通用网络框架返回结果分发
 */

public final class ResultDispatcher implements HotelRequestContext {
    /**
     * Receives every message; it is usually a SimpleResultHandler, whose switch must keep the same
     * what codes as this class.
     */
    private Handler handler;
    private final static String TAG = "ResultDispatcher";

    public ResultDispatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onBizError(JsonResponse response, RequestInfo requestInfo) {
        LogUtils.info(TAG, "onBizError:: 请求业务逻辑错误");
        Message message;
        if (handler != null) {
            // 空数据
            Bundle data = new Bundle();
            // SimpleResultHandler nests this Bundle under "bizError", so a hook reads the code and
            // desc keys from that inner Bundle.
            data.putString("code", response.getRspCode());
            data.putString("desc", response.getRspDesc());

            message = MessageFactory.obtain(1, -1, -1, data);
            handler.sendMessage(message);
        }
    }

    @Override
    public void onCanceled(CancelInfo cancelInfo) {
        Message message;
        if (handler != null) {
            // 取消请求
            message = MessageFactory.obtain(3, -1, -1, cancelInfo.getDesc());
            handler.sendMessage(message);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
        LogUtils.info(TAG, "onError:: 请求错误");
        Message message;
        if (handler != null) {
            // 请求错误
            message = MessageFactory.obtain(2, -1, -1, errorInfo);
            handler.sendMessage(message);
        }
    }

    @Override
    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        Message message;
        if (handler != null) {
            // 请求成功
            LogUtils.debug(TAG, "onSuccess::json=" + response.getResponseContent());
            // Sends the pre-parsed body rather than the raw JSON, so the receiving handler can
            // only pass it on if its class is Parcelable or Serializable.
            message = MessageFactory.obtain(0, -1, -1, response.getPreParseResponseBody());
            handler.sendMessage(message);
        }
    }

}
