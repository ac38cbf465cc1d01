/*
 * Builds a web page screen on top of SimpleWebViewActivity. createContentView creates a
 * WebViewContainer, whose WebView is found through the id given by an anonymous
 * WebappContainerProvider. It also creates an AnimateProgressController on the container's
 * progress view. The page lifecycle callbacks then reset, advance, complete or hide that progress.
 * Url loads are passed to WebViewEventHelper and then to a ResourceInterceptor that decides
 * whether to override them. createContentView must run before any callback that uses
 * progressController or webViewContainer.
 */
package com.qualerel.go.module.webapp.test;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qualerel.go.R;
import com.qualerel.go.module.webapp.core.config.WebappContainerProvider;
import com.qualerel.go.module.webapp.core.controller.progress.AnimateProgressController;
import com.qualerel.go.module.webapp.core.web.helper.WebSettingsHelper;
import com.qualerel.go.module.webapp.core.web.helper.WebViewEventHelper;
import com.qualerel.go.module.webapp.core.utils.intercept.ResourceInterceptor;

public class BaseWebViewActivity extends SimpleWebViewActivity {
    private AnimateProgressController progressController;
    /**
     * A single interceptor per activity, created with the field; subclasses reach it through
     * getPluginHandler.
     */
    private ResourceInterceptor pluginHandler = new ResourceInterceptor();
    protected WebViewContainer webViewContainer;

    /**
     * 提供定制的webview layout
     */
    private WebappContainerProvider createLayoutProvider() {
        // getLayoutId gives the id WebViewContainer looks up to find its WebView, so R.id.web must
        // name a WebView in webapp_include_webview; getContainer returns null here.
        return new WebappContainerProvider() {

            @Override
            public int getLayoutId() {
                return R.id.web;
            }

            @Override
            public ViewGroup getContainer() {
                return null;
            }
        };
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        WebappContainerProvider webappContainerProvider = createLayoutProvider();
        // canScroll is true, so the container keeps the WebView's inflated height instead of
        // switching it to WRAP_CONTENT.
        webViewContainer = new WebViewContainer(this, true, webappContainerProvider);
        // The progress view is looked up inside the container's inflated layout, so the container
        // has to be built first.
        progressController = new AnimateProgressController(webViewContainer.findViewById(R.id.pb_img_loading));

        return webViewContainer;
    }

    @Override
    protected WebView getWebView() {
        // Null until createContentView has run.
        return webViewContainer.getWebView();
    }

    @Override
    public void configureWebSettings(WebSettings webSettings) {
        // JavaScript is turned on before the helper calls, so a helper that changes that setting
        // has the last word.
        webSettings.setJavaScriptEnabled(true);
        WebSettingsHelper.configure(webSettings);
        WebSettingsHelper.configureCache(webSettings, this);
        WebSettingsHelper.configureStorage(webSettings, this);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        progressController.reset();
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        progressController.setProgress(i);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // The url is first passed to WebViewEventHelper; the interceptor's return value then
        // decides the result, and true stops the WebView from loading the url itself.
        WebViewEventHelper.process(webView, s);
        // url dispatching is delegated to the plugin handler
        return getPluginHandler().handleUrl(this, s);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        // Only the progress bar is hidden on an error; no error page is shown here.
        progressController.hide();
    }

    @Override
    protected Object getShare() {
        return null;
    }

    @Override
    protected String getPageUrl() {
        return null;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        progressController.complete();
    }

    @Override
    public void onPageReady(WebView view, String s) {
        super.onPageReady(view, s);
        // Once the page is ready, a non-empty pending value is processed the same way as an
        // intercepted url.
        if (!TextUtils.isEmpty(getPendingValue())) {
            WebViewEventHelper.process(webView, getPendingValue());
        }
    }

    protected ResourceInterceptor getPluginHandler()
    {
        return pluginHandler;
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached and destroyed before the superclass tears down the activity.
        webViewContainer.destroy();
        super.onDestroy();
    }
}
