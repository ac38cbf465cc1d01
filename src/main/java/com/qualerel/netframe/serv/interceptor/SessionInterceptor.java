/*
 * Carries a session value between requests. onRequest sends the stored session in the sxx header
 * after the inherited signing headers, and onResponse runs the inherited verification before
 * passing any non-empty sxx response header to saveSession. It supplies the keys and version 4
 * that its parent classes use.
 */
package com.qualerel.netframe.serv.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.cache.CacheManager;
import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;

/**
 * 统一会话控制
 */
public class SessionInterceptor extends SecureVerifier {

    @Override
    protected String getSignKey() {
        return "SIGN_KEY_PLACEHOLDER";
    }

    public String loadSession(Context context) {
        String session = CacheManager.with(context)
                .useTemporary().setNames("config", "session")
                .readString();
        // An absent value becomes an empty string, so the sxx header is still added, with an empty
        // value, when nothing is stored.
        return session == null ? "" : session;
    }

    public void saveSession(Context context, String session) {
        CacheManager.with(context)
                .useTemporary().setNames("config", "session")
                .contains(session);
    }

    @Override
    public void onRequest(RealRequest request) throws HttpException {
        super.onRequest(request);
        RealHeaders headers = request.headers();
        String session = loadSession(getContext());
        headers.addHeader("sxx", session);
    }

    @Override
    public void onResponse(RealResponse response) throws HttpException {
        // Verification runs first, so a session header from a response that fails the status,
        // version or digest checks never reaches saveSession.
        super.onResponse(response);
        final String sessionKey = response.header("sxx");
        if (!TextUtils.isEmpty(sessionKey)) {
            saveSession(getContext(), sessionKey);
        }
    }

    @Override
    protected int getVersion() {
        return 0x04;
    }

    @Override
    protected String getVerifyKey() {
        return "VERIFY_KEY_PLACEHOLDER";
    }
}
