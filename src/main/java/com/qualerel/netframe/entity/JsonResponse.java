/*
 * Base for parsed HTTP responses: the constructor reads the body text once and asks the subclass
 * to parse the body and the header, and the getters then answer from the stored results. Business
 * success needs both response type "0" and code "0000"; a missing header makes every header getter
 * return an empty string, so isBizSuccess is then false.
 */
package com.qualerel.netframe.entity;

import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.NetRequest;

/**
 * 网络请求响应的上层封装类：封装头部，具体的响应实体。
 */
public abstract class JsonResponse {

    private final Object mResponseBody;
    private final String mResponseString;
    private final ResponseContent.Header mResponseHeader;
    private final RealResponse mRealResponse;

    public JsonResponse(NetRequest req, RealResponse rsp) throws HttpException {
        mRealResponse = rsp;
        mResponseString = rsp.body().string();
        // Both hooks are abstract methods called from this constructor, so a subclass
        // implementation runs before that subclass's own field initializers and constructor body,
        // and the header is not yet set while the body is parsed.
        mResponseBody = getResponseBody(req.getResponseClass());
        mResponseHeader = getResponseHeader(rsp);
    }

    public boolean isBizSuccess() {
        return "0".equals(getRspType()) && "0000".equals(getRspCode());
    }

    public boolean isFromCache() {
        return mRealResponse.getCacheFlag();
    }

    public ResponseContent.Header getHeader() {
        return mResponseHeader;
    }

    /**
     * Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the result.
     */
    public <T> T getPreParseResponseBody() {
        return (T) mResponseBody;
    }

    public <T> T getResponseBody(Class<T> cls) {
        ResponseContent<T> content = getResponseContent(mRealResponse, cls);
        return content != null ? content.getBody() : null;
    }

    @Deprecated
    public abstract <T> ResponseContent<T> getResponseContent(RealResponse rsp, Class<T> cls);

    public String getResponseContent() {
        return mResponseString;
    }

    public abstract ResponseContent.Header getResponseHeader(RealResponse rsp)
            throws HttpException;

    public String getRspCode() {
        return mResponseHeader != null ? mResponseHeader.getRspCode() : "";
    }

    public String getRspDesc() {
        return mResponseHeader != null ? mResponseHeader.getRspDesc() : "";
    }

    public String getRspTime() {
        return mResponseHeader != null ? mResponseHeader.getRspTime() : "";
    }

    public String getRspType() {
        return mResponseHeader != null ? mResponseHeader.getRspType() : "";
    }
}
