/*
 * Fires an asynchronous request for startup configuration and returns at once without a result.
 * When the response code is "0000" and the body pre-parsed into ConfigResBody, it stores the
 * body's pre-sale period through UserPrefs. Only onSuccess is overridden, so failed requests and
 * other codes are not handled here.
 */
package com.qualerel.go.project.train.utils;

import com.qualerel.go.project.train.entity.res.ConfigResBody;
import com.qualerel.go.project.train.frame.net.url.ConfigUrl;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.RequestManagerHolder;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 启动接口
 */
public class ConfigLoader {
    /**
     * 获取网络配置信息
     */
    public static void fetchStartInfo() {
        ServiceRequest serviceRequest = new ServiceRequest(ConfigUrl.GET_START_INFO);
        // No request body is sent; the framework is asked to pre-parse the response into
        // ConfigResBody, which is why the cast in onSuccess below matches.
        NetRequest request = RequestFactory.create(serviceRequest, null, ConfigResBody.class);
        RequestManagerHolder.getInstance().executeAsync(request, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo info) {
                // Only "0000" counts as success; a null response or any other code writes nothing.
                boolean result = response != null && "0000".equals(response.getRspCode());
                if (result) {
                    ConfigResBody resBody = (ConfigResBody) response.getPreParseResponseBody();
                    // A missing parsed body also leaves the stored pre-sale period untouched.
                    if (resBody != null) {
                        UserPrefs.setPreSaleDays(resBody.getPreSalePeriod());
                    }
                }
            }
        });
    }
}
