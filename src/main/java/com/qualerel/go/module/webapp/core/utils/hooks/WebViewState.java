/*
 * Exposes a web view's title setter, readiness and loading flags, load type and URL.
 */
package com.qualerel.go.module.webapp.core.utils.hooks;

public interface WebViewState {

    void setTitle(String title);

    boolean isReady();

    boolean isLoading();

    int getLoadType();

    String getCurrentUrl();
}
