/*
 * Response record built through Builder from a status code, headers and a RealResponseBody, plus a
 * cache flag that starts false and can only be switched on. Unlike the request builder,
 * headers(RealHeaders) here replaces the builder's header object and drops anything added before.
 */
package com.qualerel.net;

public class RealResponse {

    private int mCode;
    private RealHeaders mHeaders;
    private RealResponseBody mResponseBody;
    private transient boolean isFromCache;
    public static class Builder {

        private RealHeaders headers;
        private RealResponseBody responseBody;
        private int code;

        public Builder() {
            // The value -1 marks a code that was never set.
            code = -1;
            headers = new RealHeaders();
        }

        public Builder addHeader(String key, String value) {
            headers.addHeader(key, value);
            return this;
        }

        public RealResponse build() {
            return new RealResponse(this);
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder header(String key, String value) {
            headers.setHeader(key, value);
            return this;
        }

        public Builder headers(RealHeaders headers) {
            // Keeps the caller's object itself, so later changes to it show in the built response,
            // and passing null makes header() return an empty string.
            this.headers = headers;
            return this;
        }

        public Builder response(RealResponseBody responseBody) {
            this.responseBody = responseBody;
            return this;
        }
    }

    private RealResponse(Builder builder){
        mHeaders = builder.headers;
        mResponseBody = builder.responseBody;
        mCode = builder.code;
        isFromCache = false;
    }

    public RealResponseBody body() {
        return mResponseBody;
    }

    public int code() {
        return mCode;
    }


    public void setCacheFlag() {
        this.isFromCache = true;
    }

    public boolean getCacheFlag() {
        return this.isFromCache;
    }

    public String header(String key) {
        // An empty string covers a missing header object, while a missing name inside it yields
        // null from getHeader.
        return mHeaders != null ? mHeaders.getHeader(key) : "";
    }

    public RealHeaders headers() {
        return mHeaders;
    }
}
