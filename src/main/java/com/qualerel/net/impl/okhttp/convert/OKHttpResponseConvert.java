/*
 * Turns an OkHttp Response into a RealResponse. The result carries the status code, the converted
 * headers and, when there is a body, its full text plus any charset declared in the content type.
 */
package com.qualerel.net.impl.okhttp.convert;

import com.qualerel.net.RealResponse;
import com.qualerel.net.RealResponseBody;
import com.qualerel.net.convert.ResponseConvert;
import com.qualerel.net.convert.ResponseHeaderConvert;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class OKHttpResponseConvert implements ResponseConvert<Response, Headers> {

    @Override
    public RealResponse convert(Response response, ResponseHeaderConvert<Headers> headerConvert) throws IOException {
        // The body stays null when OkHttp reports none, so the built RealResponse can hold a null
        // response body.
        RealResponseBody body = null;
        if (response.body() != null) {
            // 读取全部内容后关闭连接
            body = new RealResponseBody(response.body().string());
            MediaType type = response.body().contentType();
            // The charset is set only when the content type names one, e.g. "text/html;
            // charset=gbk". Otherwise no charset is set on the body.
            if (type != null && type.charset() != null) {
                body.setCharset(type.charset());
            }
        }
        return new RealResponse.Builder()
                .code(response.code())
                .headers(headerConvert.convert(response.headers()))
                .response(body)
                .build();
    }
}
