/*
 * Describes a request made through Builder: url, method, headers and an optional body. Builder
 * starts as GET with an empty header set. get() and post() choose the method and body, and header,
 * addHeader and headers fill the RealHeaders object that build() hands over. When a body exists,
 * construction appends its media type as Content-Type.
 */
package com.qualerel.net;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class RealRequest {

    /**
     * Only these two names pass checkMethod, and METHODS[1] is the GET used in the body rule
     * below.
     */
    private static final String [] METHODS = {"POST", "GET"};
    private static final Set<String> SET_METHODS = new LinkedHashSet<String>(Arrays.asList(METHODS));

    private String mMethod, mUrlString;
    private RealHeaders mHeaders;
    private RealRequestBody mRequestBody;

    private RealRequest(Builder builder){
        mUrlString = builder.urlString;
        mMethod = builder.method;
        mRequestBody = builder.requestBody;
        // The builder's own RealHeaders object is taken as is, so calling build() twice on one
        // builder appends Content-Type twice.
        mHeaders = builder.headers;
        if(mRequestBody != null) {
            mHeaders.addHeader("Content-Type", mRequestBody.type());
        }
    }

    public String url() {
        return mUrlString;
    }

    public String method() {
        return mMethod;
    }

    public RealHeaders headers() {
        return mHeaders;
    }

    public RealRequestBody body() {
        return mRequestBody;
    }

    public static class Builder {

        private String urlString, method;
        private RealHeaders headers;
        private RealRequestBody requestBody;

        public Builder() {
            method = "GET";
            headers = new RealHeaders();
        }

        private boolean checkMethod(String method) {
            return (method != null) && SET_METHODS.contains(method);
        }

        private void method(String method, RealRequestBody requestBody) {
            // A null or unsupported method is ignored, which keeps the earlier method and body.
            if(!checkMethod(method)){
                return;
            }
            this.method = method;
            // A missing body stays null for GET, but POST gets an empty byte body typed
            // application/json;charset=utf-8, so a request built after post() always has a body
            // and a Content-Type.
            if(requestBody == null){
                if(method.equals(METHODS[1])){
                    requestBody = null;
                }else{
                    requestBody = RealRequestBody.create("application/json;charset=utf-8", new byte[]{});
                }
            }
            this.requestBody = requestBody;
        }

        public Builder addHeader(String key, String value){
            headers.addHeader(key, value);
            return this;
        }

        public RealRequest build(){
            return new RealRequest(this);
        }

        public Builder get(){
            method("GET", null);
            return this;
        }

        public Builder header(String key, int value){
            return header(key, String.valueOf(value));
        }

        public Builder header(String key, boolean value){
            return header(key, String.valueOf(value));
        }

        /**
         * Replaces earlier values for the exact key and skips a null key or value, whereas
         * addHeader appends with no checks.
         */
        public Builder header(String key, String value){
            if(key != null && value != null){
                headers.setHeader(key, value);
            }
            return this;
        }

        /**
         * Merges by appending, so values already set on the builder are kept.
         */
        public Builder headers(RealHeaders headers){
            this.headers.headers(headers);
            return this;
        }

        public Builder post(RealRequestBody requestBody){
            method("POST", requestBody);
            return this;
        }

        public Builder url(String url){
            this.urlString = url;
            return this;
        }
    }
}
