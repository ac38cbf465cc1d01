/*
 * Turns a RealRequest plus its already converted headers into a library-specific request.
 */
package com.qualerel.net.convert;

import com.qualerel.net.RealRequest;

/**
 * {@link RealRequest} → 具体http库的请求
 */
public interface RequestConvert<Req, ReqH> {

    Req convert(RealRequest request, ReqH headers);
}
