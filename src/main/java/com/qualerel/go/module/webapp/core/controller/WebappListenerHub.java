/*
 * Holds a page controller's three single-slot listeners (load view, call, progress) and an ordered
 * list of page listeners. The getters never return null: an empty slot yields a built-in no-op
 * implementation, so callers such as loadUrl and onReceivedTitle can call straight through. Page
 * events reach the list through one dispatcher object that loops over the current registrations at
 * call time.
 */
package com.qualerel.go.module.webapp.core.controller;

import android.graphics.Bitmap;

import com.qualerel.go.module.webapp.core.controller.jsbridge.H5CallHandler;
import com.qualerel.go.module.webapp.core.controller.loadview.ELoadViewState;
import com.qualerel.go.module.webapp.core.controller.loadview.LoadView;
import com.qualerel.go.module.webapp.core.controller.loadview.LoadViewListener;
import com.qualerel.go.module.webapp.core.controller.progress.ProgressController;
import com.qualerel.go.module.webapp.core.client.WebappPageListener;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Built-in callbacks
 */

public class WebappListenerHub {

    /**
     * Null until set and read only through its getter, which hides the null.
     */
    private LoadViewListener loadViewListener;

    //提供 webView 调用原生的方法（用于调用webView 方法后，结果通知到webView）
    private H5CallHandler callListener;

    //进度条
    private ProgressController progressListener;

    /**
     * Ignores every state change, so load-view updates are dropped when no listener is set.
     */
    private LoadViewListener noopLoadViewListener = new LoadViewListener() {
        @Override
        public void onStateChanged(String url, ELoadViewState state, LoadView realLoadView) {

        }
    };
    private ProgressController noopProgressListener = new ProgressController() {
        @Override
        public void reset() {

        }

        @Override
        public void setProgress(int newProgress) {

        }

        @Override
        public void hide() {

        }

        @Override
        public void complete() {

        }
    };
    /**
     * Receives the title and response calls made when no real call listener is set, and drops
     * them.
     */
    private H5CallHandler noopCallListener = new H5CallHandler() {
        @Override
        public void onResult(boolean success) {

        }

        @Override
        public void handleCall(H5CallContent data) {

        }

        @Override
        public void handleResponse(String info) {

        }
    };

    public LoadViewListener getLoadViewListener() {
        return loadViewListener == null ? noopLoadViewListener : loadViewListener;
    }

    /**
     * Passing null brings back the no-op behaviour, because getCallListener falls back whenever
     * the field is null.
     */
    public void setCallListener(H5CallHandler callListener) {
        this.callListener = callListener;
    }

    public void setLoadViewListener(LoadViewListener loadViewListener) {
        this.loadViewListener = loadViewListener;
    }

    public void setProgressListener(ProgressController progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * add page event listener
     *
     * @param listener :webapp page listener
     */
    public void addPageListener(WebappPageListener listener) {
        // Null and duplicates, judged by equals, are ignored, so the same listener added twice
        // still receives each event once.
        if (listener != null && !pageListeners.contains(listener)) {
            pageListeners.add(listener);
        }
    }

    public ProgressController getProgressListener() {
        return progressListener == null ? noopProgressListener : progressListener;
    }

    public void removePageListener(WebappPageListener listener) {
        if (listener != null) {
            // Removes the first equal entry; removing a listener that is not registered does
            // nothing.
            pageListeners.remove(listener);
        }
    }

    public H5CallHandler getCallListener() {
        return callListener == null ? noopCallListener : callListener;
    }

    /**
     * Copy-on-write: each add or remove copies the array, and each loop walks the snapshot taken
     * when it began. So a listener added during a dispatch first hears the next event.
     */
    private CopyOnWriteArrayList<WebappPageListener> pageListeners = new CopyOnWriteArrayList<>();

    /**
     * webapp page listener  proxy
     */
    private WebappPageListener pageListenerDispatcher = new WebappPageListener() {
        // Fans each WebView event out to every registered page listener in order. A listener may
        // add or remove listeners from inside a callback: the loop runs over a snapshot.
        @Override
        public void shouldOverrideUrlLoading(WebappContext config, String urlNewString) {
            // Listeners run in registration order. An exception from one ends the loop, and later
            // listeners miss that event.
            for (WebappPageListener listener : pageListeners) {
                listener.shouldOverrideUrlLoading(config, urlNewString);
            }
        }

        @Override
        public void shouldInterceptRequest(WebappContext config, String urlNewString) {
            for (WebappPageListener listener : pageListeners) {
                listener.shouldInterceptRequest(config, urlNewString);
            }
        }

        @Override
        public void onPageStarted(WebappContext config, String url, Bitmap favicon) {
            for (WebappPageListener listener : pageListeners) {
                listener.onPageStarted(config, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebappContext config, String url) {
            for (WebappPageListener listener : pageListeners) {
                listener.onPageFinished(config, url);
            }
        }

        @Override
        public void onProgressChanged(WebappContext config, int newProgress) {
            for (WebappPageListener listener : pageListeners) {
                listener.onProgressChanged(config, newProgress);
            }
        }

        @Override
        public void onReceivedError(WebappContext config, int errorCode, String description, String failingUrl) {
            for (WebappPageListener listener : pageListeners) {
                listener.onReceivedError(config, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedTitle(WebappContext config, String title) {
            for (WebappPageListener listener : pageListeners) {
                listener.onReceivedTitle(config, title);
            }
        }

        @Override
        public void onPreLoadUrl(WebappContext config, String url) {
            for (WebappPageListener listener : pageListeners) {
                listener.onPreLoadUrl(config, url);
            }
        }
    };

    /**
     * One object for the hub's lifetime. It can be cached, because each call reads the list at
     * that moment and so reaches listeners registered after it was fetched.
     */
    public WebappPageListener getPageListenerDispatcher() {
        return pageListenerDispatcher;
    }
}
