/*
 * Wraps the gateway request in an outer "request" object. It holds a header and one flat body map
 * that merges common parameters with business fields.
 */
package com.qualerel.netframe.wrapper.gateway.entity;

import java.util.Map;

/**
 * 网关请求json：{"request":{"header":{...},"body":{...公共参数}}}
 */
public class RequestJson {

    private final Request request;

    public RequestJson(RequestHead head, Map<String, Object> body, Map<String, String> params) {
        request = new Request(head, body, params);
    }

    static class Request {
        private final RequestHead header;
        private final Map<String, Object> body;

        Request(RequestHead header, Map<String, Object> body, Map<String, String> params) {
            this.header = header;
            // 公共参数与业务参数同在body中，业务参数优先
            java.util.HashMap<String, Object> all = new java.util.HashMap<String, Object>();
            if (params != null) {
                all.putAll(params);
            }
            // Putting the business fields last lets them overwrite common keys, e.g. params
            // {ver=1} and body {ver=2} give ver=2. body must not be null, since putAll(null)
            // throws NullPointerException.
            all.putAll(body);
            this.body = all;
        }
    }
}
