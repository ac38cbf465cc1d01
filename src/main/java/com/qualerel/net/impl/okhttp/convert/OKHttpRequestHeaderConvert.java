/*
 * Copies every name and value from RealHeaders into an OkHttp Headers builder. Several values for
 * one name become separate entries.
 */
package com.qualerel.net.impl.okhttp.convert;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.convert.RequestHeaderConvert;
import com.squareup.okhttp.Headers;

import java.util.List;

public class OKHttpRequestHeaderConvert implements RequestHeaderConvert<Headers> {

    @Override
    public Headers convert(RealHeaders headers) {
        Headers.Builder builder = new Headers.Builder();
        // A null RealHeaders yields empty headers rather than failing.
        if (headers != null) {
            for (String key : headers.keys()) {
                List<String> values = headers.getHeaders(key);
                for (String value : values) {
                    // Null values are skipped, so only real values reach the builder.
                    if (value != null) {
                        builder.add(key, value);
                    }
                }
            }
        }
        return builder.build();
    }
}
