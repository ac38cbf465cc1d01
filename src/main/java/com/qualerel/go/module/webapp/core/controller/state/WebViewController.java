/*
 * Abstraction over a WebView used by the web container, covering loading, script evaluation,
 * history navigation, settings, teardown and client wiring. DefaultWebViewController implements it
 * by delegating to an Android WebView.
 */
package com.qualerel.go.module.webapp.core.controller.state;

import com.qualerel.go.module.webapp.core.webview.WebAppClient;

public interface WebViewController {
    public void addJavascriptInterface(Object object, String name);

    void loadUrl(String url);

    void evaluateJavascript(String script, ResultCallback<String> callback);

    public boolean canGoBack();

    public void goBack();

    public boolean canGoForward();

    public void goForward();

    public void destroy();

    void applySettings();

    public String getUrl();

    void setClient(WebAppClient client);
}
