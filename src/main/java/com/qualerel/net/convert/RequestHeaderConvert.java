/*
 * Maps RealHeaders onto the header type of one specific HTTP library.
 */
package com.qualerel.net.convert;

import com.qualerel.net.RealHeaders;

/**
 * {@link RealHeaders} → 具体http库的请求头
 */
public interface RequestHeaderConvert<ReqH> {

    ReqH convert(RealHeaders headers);
}
