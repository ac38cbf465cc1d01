/*
 * Adds two signing headers to every request after the null check: secver carries the subclass's
 * version number, and reqdata carries KeyEncoder's encoding of the body text followed by the
 * subclass's sign key. For example, version 0x04 is sent as "4".
 */
package com.qualerel.netframe.serv.interceptor;

import com.qualerel.lib.core.encode.digest.KeyEncoder;
import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealRequest;
import com.qualerel.net.exception.HttpException;

/**
 * 默认的验签拦截
 */
public abstract class SecureInterceptor extends DefaultInterceptor {

    @Override
    public void onRequest(RealRequest request) throws HttpException {
        super.onRequest(request);
        RealHeaders headers = request.headers();
        headers.addHeader("secver", String.valueOf(getVersion()));
        headers.addHeader("reqdata", KeyEncoder.encode(request.body().string() + getSignKey()));
    }

    protected abstract int getVersion();

    protected abstract String getSignKey();
}
