/*
 * Builds an OkHttp Request from a RealRequest, keeping its URL and the prebuilt headers. Only the
 * exact method string "POST" gets a body; every other method, including null, becomes a GET.
 */
package com.qualerel.net.impl.okhttp.convert;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.net.convert.RequestConvert;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

public class OKHttpRequestConvert implements RequestConvert<Request, Headers> {

    @Override
    public Request convert(RealRequest request, Headers headers) {
        Request.Builder builder = new Request.Builder().url(request.url()).headers(headers);
        RealRequestBody body = request.body();
        if ("POST".equals(request.method())) {
            // The body's type string is parsed into the media type, and its buffer becomes the
            // payload.
            builder.post(RequestBody.create(MediaType.parse(body.type()), body.buffer()));
        } else {
            builder.get();
        }
        return builder.build();
    }
}
