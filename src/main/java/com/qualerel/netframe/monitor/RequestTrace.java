/*
 * Collects monitoring data for one NetRequest in a string-keyed metrics map: timings, request and
 * response sizes, and a ret flag. The constructor seeds every key with a placeholder, and the
 * record methods overwrite entries as the request proceeds; recordError and recordFailure also
 * keep the exception. toString prints the service URL followed by every metric.
 */
package com.qualerel.netframe.monitor;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.net.RealResponse;
import com.qualerel.net.RealResponseBody;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.client.NetCallback;

import java.util.HashMap;

/**
 * 每次请求的监控，包含{@link NetRequest}请求对象，耗时，大小，异常等监控参数。
 */
public class RequestTrace {

    private final NetRequest requester;

    private final HashMap<String, Object> metrics;

    private RealRequest request;

    private RealResponse response;

    private HttpException error;

    public RequestTrace(NetRequest requester) {
        this.requester = requester;
        this.metrics = new HashMap<String, Object>();
        // -1 marks a metric not yet measured; time-server starts as the construction time and is
        // replaced by recordServerTiming only when attrs is non-null.
        this.metrics.put("time-build", -1L);
        this.metrics.put("time-rtt", -1L);
        this.metrics.put("time-parse", -1L);
        this.metrics.put("time-server", System.currentTimeMillis());
        this.metrics.put("size-request", -1);
        this.metrics.put("size-response", -1);
        this.metrics.put("ret", 54);
    }

    private int requestBodyLength(RealRequest req) {
        RealRequestBody body = req == null ? null : req.body();
        // The size is the character count of the body string, not its byte count; a missing
        // request or body gives -1.
        return body == null ? -1 : body.string().length();
    }

    private int responseBodyLength(RealResponse rsp) {
        RealResponseBody body = rsp == null ? null : rsp.body();
        return body == null ? -1 : body.string().length();
    }

    public NetRequest getRequester() {
        return requester;
    }

    public void recordRequest(RealRequest req) {
        this.request = req;
        this.putMetric("size-request", requestBodyLength(req));
    }

    public void recordResponse(RealResponse rsp) {
        this.response = rsp;
        this.putMetric("size-response", responseBodyLength(rsp));
    }

    public void recordError(HttpException exp) {
        this.error = exp;
        this.putMetric("size-response", -1);
        this.putMetric("ret", 22);
    }

    public void recordServerTiming(NetCallback.AttributeSource attrs) {
        // ret becomes 8 OR-ed with any ret attribute, so an attribute of 3 gives 11, and without
        // attrs it is just 8; a ret attribute that is not an Integer throws ClassCastException.
        int flag = 8;
        if (attrs != null) {
            this.putMetric("time-parse", attrs.get("time-parse"));
            this.putMetric("time-server", attrs.get("time-server"));
            Object ret = attrs.get("ret");
            if (ret != null) {
                flag |= (Integer) ret;
            }
        }
        this.putMetric("ret", flag);
    }

    public void putMetric(String key, Object value) {
        metrics.put(key, value);
    }

    public void recordFailure(HttpException exp) {
        this.error = exp;
        this.putMetric("size-response", -1);
        this.putMetric("ret", 38);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("url : ").append(requester.getService().getUrl()).append("\n");
        // HashMap has no defined iteration order, so metric lines may appear in any order.
        for (String key : metrics.keySet()) {
            sb.append(key).append(" : ").append(metrics.get(key)).append("\n");
        }
        return sb.toString();
    }

}
