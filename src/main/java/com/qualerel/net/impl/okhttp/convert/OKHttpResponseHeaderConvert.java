/*
 * Copies OkHttp response headers into RealHeaders by index. A name that appears several times is
 * added once per occurrence, in the original order.
 */
package com.qualerel.net.impl.okhttp.convert;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.convert.ResponseHeaderConvert;
import com.squareup.okhttp.Headers;

public class OKHttpResponseHeaderConvert implements ResponseHeaderConvert<Headers> {

    @Override
    public RealHeaders convert(Headers headers) {
        RealHeaders realHeaders = new RealHeaders();
        for (int i = 0; i < headers.size(); i++) {
            realHeaders.addHeader(headers.name(i), headers.value(i));
        }
        return realHeaders;
    }
}
