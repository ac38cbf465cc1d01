/*
 * Callback told which loading-page state the load view for a given URL has entered.
 */
package com.qualerel.go.module.webapp.core.controller.loadview;

public interface LoadViewListener {
    void onStateChanged(String url, ELoadViewState state, LoadView loadView);
}
