/*
 * Checks responses against the same scheme the request side uses. The status must be 200, the
 * secver header must equal this interceptor's version, and reqdata must equal KeyEncoder's
 * encoding of the body followed by the verify key. The checks run in that order, and the first
 * failure throws -51, -40 or -41.
 */
package com.qualerel.netframe.serv.interceptor;

import android.text.TextUtils;

import com.qualerel.lib.core.encode.digest.KeyEncoder;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.exception.HttpTaggedException;

import java.net.HttpURLConnection;

/**
 * 返回数据认证
 */
public abstract class SecureVerifier extends SecureInterceptor {

    @Override
    public void onResponse(RealResponse response) throws HttpException {
        final int statusCode = response.code();
        if (response.code() != HttpURLConnection.HTTP_OK) {
            throw new HttpException(-51, String.format("HTTP CODE IS %d", statusCode));
        }
        final String remoteSecVer = response.header("secver");
        final String remoteReqData = response.header("reqdata");

        // For SessionInterceptor this compares "4" with the header; a missing header fails,
        // because TextUtils.equals treats null as unequal to a non-null string.
        if (!TextUtils.equals(String.valueOf(getVersion()), remoteSecVer)) {
            throw new HttpTaggedException(-40, response.body().string(), "SecureException sec-ver invalid! ");
        }

        if (!TextUtils.equals(KeyEncoder.encode(response.body().string() + getVerifyKey()), remoteReqData)) {
            throw new HttpTaggedException(-41, response.body().string(), "SecureException req-data invalid!");
        }
    }

    /**
     * 返回客户端私钥
     *
     * @return 私钥
     */
    protected abstract String getVerifyKey();

}
