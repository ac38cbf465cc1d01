/*
 * Derives the cache key for gateway requests from the request body and the gateway service name,
 * and decides from response attributes whether an answer may be cached. buildCacheKey serializes
 * the body, strips session fields, encodes the rest and appends the service name. isCacheable
 * reads the "ret" attribute that GatewayResponseHandler stores.
 */
package com.qualerel.netframe.wrapper.gateway;

import com.qualerel.lib.core.encode.digest.KeyEncoder;
import com.qualerel.lib.core.encode.json.JsonUtils;
import org.json.JSONException;
import org.json.JSONObject;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestSpec;
import com.qualerel.netframe.environment.CacheEnvironment;
import com.qualerel.netframe.client.NetCallback;
import com.qualerel.netframe.exception.HttpDetailException;
import com.qualerel.netframe.serv.gateway.GatewayService;

/**
 * 网关请求body对应的key构建
 */

public class GatewayBodyBuilder extends CacheEnvironment {

    @Override
    protected String buildCacheKey(NetRequest request, RealRequest realRequest) throws HttpException {
        //提取body内容
        String bodyJson = "";
        Object body = request.getBody();
        if (body != null) {
            bodyJson = JsonUtils.getInstance().toJson(body);
        }
        //提取service名称
        String serviceName = "";
        RequestSpec spec = request.getService();
        if (spec instanceof GatewayService) {
            GatewayService service = (GatewayService) spec;
            serviceName = service.getServiceName();
        }
        // The session fields are removed before encoding so that requests differing only in
        // session values share one key. Any body whose JSON is not an object fails here with code
        // -30.
        String key = "";
        try {
            JSONObject jobj = new JSONObject(bodyJson);
            jobj.remove("sessionID");
            jobj.remove("sessionCount");
            jobj.remove("sessionId");
            key = KeyEncoder.encode(jobj.toString());
        } catch (JSONException e) {
            throw new HttpDetailException(-30, "Got the body key err!");
        }

        // The service name is appended after the encoded body, so equal bodies sent to different
        // services get different keys.
        return key + serviceName;
    }

    @Override
    protected boolean isCacheable(NetRequest request, RealRequest realRequest, RealResponse realResponse, NetCallback.AttributeSource attributes) {
        // "ret" is 4 only when GatewayResponseHandler saw business success. Without attributes,
        // nothing is cacheable.
        if (attributes != null) {
            int value = (Integer) attributes.get("ret");
            return value == 4;
        }
        return false;
    }
}
