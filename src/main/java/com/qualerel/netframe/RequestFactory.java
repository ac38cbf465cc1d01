/*
 * Static shortcuts around the NetRequest constructor. The two-argument form leaves the response
 * class null, and neither form sets a config.
 */
package com.qualerel.netframe;

/**
 * 请求构造
 */
public class RequestFactory {

    public static NetRequest create(RequestSpec service, Object body) {
        return new NetRequest(service, body, null);
    }

    /**
     * @param responseClass 响应body解析成的类型，见{@link com.qualerel.netframe.entity.JsonResponse#getPreParseResponseBody()}
     */
    public static NetRequest create(RequestSpec service, Object body, Class<?> responseClass) {
        return new NetRequest(service, body, responseClass);
    }
}
