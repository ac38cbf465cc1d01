/*
 * Describes a web view host: it loads or reloads URLs, exposes its WebViewBundle and Handler, and
 * shows or hides a loading tip. It also sends a NetRequest with a HotelRequestContext and returns
 * a String.
 */
package com.qualerel.go.module.webapp.core.utils.hooks;

import android.os.Handler;

import com.qualerel.go.module.webapp.core.bundle.WebViewBundle;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;

public interface WebViewHost {

    void loadUrl(String url);

    void reload();

    WebViewBundle getBundle();

    String sendRequest(NetRequest netRequest, HotelRequestContext requestContext);

    Handler getHandler();

    void showLoading(String tips);

    void hideLoading();
}
