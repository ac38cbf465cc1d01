/*
 * Builds a RealResponse from a library response, converting its headers with the supplied header
 * converter.
 */
package com.qualerel.net.convert;

import com.qualerel.net.RealResponse;

import java.io.IOException;

/**
 * 具体http库的响应 → {@link RealResponse}
 */
public interface ResponseConvert<Rsp, RspH> {

    RealResponse convert(Rsp response, ResponseHeaderConvert<RspH> headerConvert) throws IOException;
}
