/*
 * Parses a gateway answer whose JSON has a "response" object holding a "header" and the payload.
 * getResponseHeader reports malformed text as HttpDetailException code -30 with the raw text
 * attached. getResponseContent turns any failure into null.
 */
package com.qualerel.netframe.wrapper.gateway.entity;

import android.text.TextUtils;

import com.qualerel.lib.core.encode.json.JsonUtils;
import org.json.JSONException;
import org.json.JSONObject;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.ResponseContainer;
import com.qualerel.netframe.entity.ResponseContent;
import com.qualerel.netframe.exception.HttpDetailException;

public class WrapperJsonResponse extends JsonResponse {

    public WrapperJsonResponse(NetRequest request, RealResponse response) throws HttpException {
        super(request, response);
    }

    @Override
    public <T> ResponseContent<T> getResponseContent(RealResponse response, Class<T> clazz) {
        ResponseContent<T> content;
        try {
            content = new ResponseContainer<T>()
                    .fromJson(response.body().string(), clazz)
                    .getResponse();
        } catch (Exception e) {
            // Callers receive null on any read or parse error, with no cause attached.
            content = null;
        }
        return content;
    }

    @Override
    public ResponseContent.Header getResponseHeader(RealResponse response) throws HttpException {
        String info = response.body().string();
        JSONObject jobj;
        try {
            jobj = new JSONObject(info);
            JSONObject res = jobj.optJSONObject("response");
            if (res == null) {
                throw new HttpDetailException(-30, info,
                        "The response json don't contain the node 'response' !");
            }

            // optString returns "" when "header" is absent, so an absent header and an empty one
            // both end in the error below. An object header comes back as its JSON text and is
            // parsed again into ResponseContent.Header.
            String header = res.optString("header");
            if (TextUtils.isEmpty(header)) {
                throw new HttpDetailException(-30, info,
                        "The response json don't contain the node 'header' !");
            }
            return JsonUtils.getInstance().fromJson(header, ResponseContent.Header.class);
        } catch (JSONException e) {
            throw new HttpDetailException(-30, info, "The response string can't be format by json !");
        }
    }
}
