/*
 * Sends network requests through the shared RequestExecutor from RequestManagerHolder and records
 * each request key so cancelAll can cancel them. When loading options are passed, the caller's
 * callback is wrapped in TrackingCallback, which logs the outcome and calls onRequestFinished with
 * the key before handing the result on. Otherwise the callback goes to the executor unchanged.
 * Keys leave the list only through cancelAll, not when a request completes.
 */
package com.qualerel.go.module.webapp.core.request;

import android.content.Context;

import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestExecutor;
import com.qualerel.netframe.RequestManagerHolder;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求管理器
 */
public class WebRequestManager {
    private Context context;

    private final String requestTag = null;

    //当前请求对象的缓存
    private List<String> pendingKeys;

    private Map<String, Boolean> requestStates;

    private List<String> completedKeys;

    private RequestExecutor requestClient;

    public WebRequestManager(Context context) {
        this.context = context;
        this.pendingKeys = new ArrayList<>();
        this.requestStates = Collections.synchronizedMap(new HashMap<String, Boolean>());
        this.completedKeys = Collections.synchronizedList(new ArrayList<String>());
        this.requestClient = RequestManagerHolder.getInstance();
    }

    /**
     * 发送请求，用代理监听响应
     */
    public String sendRequest(NetRequest request, LoadingOptions loadingOptions, HotelRequestContext callback) {
        String requestKey = null;

        // A null request records nothing and returns null.
        if (request == null) {
            return null;
        }

        requestKey = request.getRequestKey();
        // The key is stored before the request starts, so a cancelAll issued right after
        // sendRequest can still reach it.
        pendingKeys.add(requestKey);

        // Only whether loadingOptions is null matters here; its fields are not read.
        if (loadingOptions == null) {
            requestClient.executeAsync(request, callback);
        } else {
            requestClient.executeAsync(request, new TrackingCallback(callback));
        }

        return requestKey;
    }

    public void cancelAll() {
        if (pendingKeys != null && !pendingKeys.isEmpty()) {
            for (String requestKey : pendingKeys) {
                requestClient.cancelRequest(requestKey);
            }
            // Cleared after the loop rather than inside it, since removing while iterating would
            // throw.
            pendingKeys.clear();
        }
    }

    /**
     * 请求结束后的额外操作，默认不做处理
     */
    public void onRequestFinished(String requestKey) {
    }

    // 代理
    private class TrackingCallback implements HotelRequestContext {
        /**
         * May be null, since sendRequest passes the caller's callback in unchecked; each handler
         * tests it before forwarding.
         */
        private final HotelRequestContext delegate;

        public TrackingCallback(HotelRequestContext delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onBizError(JsonResponse response, RequestInfo info) {
            LogUtils.error("--- request ---", String.format("onBizError [%s] !!!", info.getServiceName()));
            // onRequestFinished runs before the caller's handler, so subclass work on the key
            // happens first.
            onRequestFinished(info.getRequestKey());

            if (delegate != null) {
                delegate.onBizError(response, info);
            }
        }

        @Override
        public void onCanceled(CancelInfo cancelInfo) {
            // Cancellation is neither logged nor reported to onRequestFinished; only success,
            // error and business error are.
            if (delegate != null) {
                delegate.onCanceled(cancelInfo);
            }
        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            LogUtils.error("--- request ---", String.format("onError [%s] !!!", requestInfo.getServiceName()));
            onRequestFinished(requestInfo.getRequestKey());

            if (delegate != null) {
                delegate.onError(errorInfo, requestInfo);
            }
        }

        @Override
        public void onSuccess(JsonResponse response, RequestInfo info) {
            LogUtils.error("--- request ---", String.format("onSuccess [%s] !!!", info.getServiceName()));
            onRequestFinished(info.getRequestKey());

            if (delegate != null) {
                delegate.onSuccess(response, info);
            }
        }
    }
}
