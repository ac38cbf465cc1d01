/*
 * Base interceptor that only rejects a null request and ignores responses, and gives subclasses
 * the application Context from ChainContext. Its single shared instance is the fallback
 * interceptor in BaseService.
 */
package com.qualerel.netframe.serv.interceptor;

import android.content.Context;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.serv.Interceptor;

/**
 * 空白处理
 */
public class DefaultInterceptor implements Interceptor {
    
    private static Interceptor instance = new DefaultInterceptor();

    public static Interceptor getInstance() {
        return instance;
    }

    @Override
    public void onRequest(RealRequest request) throws HttpException {
        if (request == null) {
            // Error code -1 marks the missing request; subclasses call this first, so a null
            // request never reaches their header code.
            throw new HttpException(-1);
        }
    }

    @Override
    public void onResponse(RealResponse response) throws HttpException {
        // takes nothings to do
    }

    protected Context getContext(){
        return ChainContext.getAppContext();
    }
}
