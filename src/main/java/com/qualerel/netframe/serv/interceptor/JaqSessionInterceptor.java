/*
 * Adds a body signature on top of the session interceptor. After the inherited headers are set,
 * the request body is signed with SecuritySignature and the result is sent in the alisign header.
 * It reports version 5, so both the secver request header and the expected response secver become
 * "5".
 */
package com.qualerel.netframe.serv.interceptor;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityInit;
import com.alibaba.wireless.security.jaq.SecuritySignature;
import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.lib.biz.openssl.Keystore;
import com.qualerel.net.RealRequest;
import com.qualerel.net.exception.HttpException;

/**
 * jaq验签
 */
public class JaqSessionInterceptor extends SessionInterceptor {

    @Override
    public void onRequest(RealRequest request) throws HttpException{
        super.onRequest(request);

        // This value is kept when initialisation returns non-zero, the body is null, or signing
        // throws, so the alisign header is sent in every case.
        String robubnetsign = "DEFAULT_SIGN_PLACEHOLDER";
        try {
            if (SecurityInit.Initialize(getContext()) == 0) {
                SecuritySignature jaq = new SecuritySignature(getContext());
                String body = request.body().string();

                if (body != null) {
                    robubnetsign = jaq.sign(body, Keystore.getSecureKey());
                }
            }
        } catch (JAQException e) {
            ExceptionLogger.printStackTrace(e);
        }

        request.headers().addHeader("alisign", robubnetsign);
    }

    @Override
    protected int getVersion() {
        return 0x05;
    }
}
