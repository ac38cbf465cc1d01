/*
 * Concrete page controller built on the base class. It adds chainable setters for the three hub
 * listeners and for the start URL, plus a Builder that applies only the listeners that are set. In
 * initComponents it registers the mark plugin as a new-intent filter, if the plugin implements
 * NewIntentListener, and adds a JS injector as a page listener. Each page start re-applies the
 * hosting WebViewActivity's status bar colour. loadStartUrl, show and hide go through the base
 * class's one-shot loadUrl and setVisible.
 */
package com.qualerel.go.module.webapp.core.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.qualerel.go.module.webapp.WebViewActivity;
import com.qualerel.go.module.webapp.core.config.WebappContainerProvider;
import com.qualerel.go.module.webapp.core.controller.jsbridge.H5CallHandler;
import com.qualerel.go.module.webapp.core.controller.loadview.LoadViewListener;
import com.qualerel.go.module.webapp.core.controller.progress.ProgressController;
import com.qualerel.go.module.webapp.core.plugin.web.WebViewMarkPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.BackPressListener;
import com.qualerel.go.module.webapp.core.utils.hooks.NewIntentListener;
import com.qualerel.go.module.webapp.core.utils.js.WebappJsInjector;
import com.qualerel.utils.LogUtils;

public class WebappController extends BaseWebappController {

    public WebappController(Activity activity, WebappContainerProvider webappLayout, String jumpUrl, String tag) {
        super(activity, webappLayout, jumpUrl, tag);
    }

    /**
     * The hub keeps a single call listener, so each call replaces the previous one there. A
     * listener that also implements BackPressListener is added to the callback handler as a result
     * listener, and an earlier one is not removed from it.
     */
    public WebappController setCallListener(H5CallHandler callListener) {
        this.listenerHub.setCallListener(callListener);
        if (callListener instanceof BackPressListener) {
            this.getCallbackHandler().addResultListener((BackPressListener) callListener);
        }
        return this;
    }

    public WebappController setLoadViewListener(LoadViewListener loadViewListener) {
        this.listenerHub.setLoadViewListener(loadViewListener);
        return this;
    }

    public WebappController setProgressListener(ProgressController progressListener) {
        this.listenerHub.setProgressListener(progressListener);
        return this;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // 重新给状态栏着色

        if (activity instanceof WebViewActivity) {
            LogUtils.debug("immersive", "onPageStarted::");
            int statusBarColor = ((WebViewActivity) activity).getStatusBarColor();
            ((WebViewActivity) activity).setStatusBarColor(statusBarColor);
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /**
     * Only takes effect through loadStartUrl, and only before the first successful load, because
     * loadUrl ignores later URLs.
     */
    public WebappController setStartUrl(String startUrl) {
        this.startUrl = startUrl;
        return this;
    }

    /**
     * Runs from the base constructor. super.initComponents must come first, because
     * getCallbackHandler is null until it has run.
     */
    @Override
    protected void initComponents() {
        super.initComponents();

        Object webMarkPlugin = getPluginManager().getPluginInstance(this, WebViewMarkPlugin.class);
        if (webMarkPlugin instanceof NewIntentListener) {
            getCallbackHandler().addFilter((NewIntentListener) webMarkPlugin);
        }
        // The injector goes into the hub's page listener list, so it receives every event the
        // dispatcher fans out.
        getController().addPageListener(new WebappJsInjector(this));
    }

    /**
     * An empty startUrl is only logged. After the first successful load, further calls do nothing.
     */
    public void loadStartUrl() {
        this.loadUrl(startUrl);
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    /**
     * Unset fields are passed as null, so a missing activity or layout makes build fail in
     * checkInit with a NullPointerException.
     */
    public static class Builder {
        private H5CallHandler callListener;
        private LoadViewListener loadViewListener;
        private ProgressController progressListener;
        private Activity activity;
        private WebappContainerProvider layout;
        private String url;
        private String title;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setLayout(WebappContainerProvider layout) {
            this.layout = layout;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public WebappController build() {
            WebappController controller = new WebappController(activity, layout, title, url);
            // Listeners are applied only when non-null, so the hub keeps returning its no-op
            // versions for the rest.
            if (callListener != null) {
                controller.setCallListener(callListener);
            }
            if (progressListener != null) {
                controller.setProgressListener(progressListener);
            }
            if (loadViewListener != null) {
                controller.setLoadViewListener(loadViewListener);
            }
            return controller;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
