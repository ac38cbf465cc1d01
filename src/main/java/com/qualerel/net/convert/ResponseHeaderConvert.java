/*
 * Maps one HTTP library's response headers back onto RealHeaders.
 */
package com.qualerel.net.convert;

import com.qualerel.net.RealHeaders;

/**
 * 具体http库的响应头 → {@link RealHeaders}
 */
public interface ResponseHeaderConvert<RspH> {

    RealHeaders convert(RspH headers);
}
