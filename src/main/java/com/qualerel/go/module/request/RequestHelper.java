/*
 * Thin wrapper over the shared RequestExecutor from RequestManagerHolder. send passes a request
 * and its callbacks to executeAsync and returns that call's string result. cancel hands a string
 * to the same executor's cancelRequest.
 */
package com.qualerel.go.module.request;

import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestExecutor;
import com.qualerel.netframe.RequestManagerHolder;

public class RequestHelper {
    private final RequestExecutor client = RequestManagerHolder.getInstance();

    public String send(NetRequest request, HotelRequestContext rq) {
        return client.executeAsync(request, rq);
    }

    public void cancel(String tag) {
        client.cancelRequest(tag);
    }
}
