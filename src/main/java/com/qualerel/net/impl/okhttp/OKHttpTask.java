/*
 * Concrete OkHttp task that fills the base class's four converter hooks, for outgoing requests and
 * request headers and for incoming responses and response headers, each typed on OkHttp's Request,
 * Response and Headers.
 */
package com.qualerel.net.impl.okhttp;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.qualerel.net.convert.RequestConvert;
import com.qualerel.net.convert.RequestHeaderConvert;
import com.qualerel.net.convert.ResponseConvert;
import com.qualerel.net.convert.ResponseHeaderConvert;
import com.qualerel.net.impl.okhttp.convert.OKHttpRequestConvert;
import com.qualerel.net.impl.okhttp.convert.OKHttpRequestHeaderConvert;
import com.qualerel.net.impl.okhttp.convert.OKHttpResponseConvert;
import com.qualerel.net.impl.okhttp.convert.OKHttpResponseHeaderConvert;

public class OKHttpTask extends OKHttpBaseTask {

    /**
     * These converters live in static fields, so all OKHttpTask instances share them, and any
     * state a converter kept would be seen by every task.
     */
    private static final OKHttpRequestConvert CONVERT_REQUEST = new OKHttpRequestConvert();
    private static final OKHttpRequestHeaderConvert CONVERT_HEADER_REQUEST = new OKHttpRequestHeaderConvert();
    private static final OKHttpResponseConvert CONVERT_RESPONSE_DATA = new OKHttpResponseConvert();
    private static final OKHttpResponseHeaderConvert CONVERT_HEADER_RESPONSE = new OKHttpResponseHeaderConvert();

    @Override
    protected RequestConvert<Request,Headers> reqConvert(){
        return CONVERT_REQUEST;
    }

    @Override
    protected RequestHeaderConvert<Headers> reqHeaderConvert(){
        return CONVERT_HEADER_REQUEST;
    }

    @Override
    protected ResponseConvert<Response,Headers> rspConvert(){
        return CONVERT_RESPONSE_DATA;
    }

    @Override
    protected ResponseHeaderConvert<Headers> rspHeaderConvert(){
        return CONVERT_HEADER_RESPONSE;
    }
}
