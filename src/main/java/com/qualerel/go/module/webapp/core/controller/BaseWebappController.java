/*
 * Wires an Activity and a layout provider into a WebView page and serves as that WebView's client.
 * The constructor checks prerequisites, builds the view controller and registers itself as its
 * client, then creates the share, handler and callback helpers. WebView callbacks send URL
 * overrides, local resource loads, errors and JS bridge registration through one
 * ResourceInterceptor, and page titles to the call listener held by the listener hub. Lifecycle
 * and activity-result calls are forwarded to the WebappHandler, which is also returned as the
 * WebViewHost. Subclasses customise through initLayout and initComponents, which run inside this
 * constructor before any subclass field initialiser.
 */
package com.qualerel.go.module.webapp.core.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.qualerel.go.module.webapp.core.config.WebappContainerProvider;
import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.controller.state.DefaultWebViewController;
import com.qualerel.go.module.webapp.core.controller.state.WebViewController;
import com.qualerel.go.module.webapp.core.webview.WebAppClient;
import com.qualerel.go.module.webapp.core.plugin.manager.IWebappPluginManager;
import com.qualerel.go.module.webapp.core.plugin.manager.WebappPluginFactory;
import com.qualerel.go.module.webapp.core.plugin.share.IWebViewShare;
import com.qualerel.go.module.webapp.core.plugin.share.WebappShareImpl;
import com.qualerel.go.module.webapp.core.utils.WebappHandler;
import com.qualerel.go.module.webapp.core.utils.cbhandler.WebappCallbackHandler;
import com.qualerel.go.module.webapp.core.utils.hooks.WebViewHost;
import com.qualerel.go.module.webapp.core.utils.hooks.WebViewState;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappActivityCallback;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.intercept.ResourceInterceptor;
import com.qualerel.go.module.webapp.core.utils.intercept.WebResponse;
import com.qualerel.utils.LogUtils;

/**
 * Webapp页面控制器基类
 */
public abstract class BaseWebappController implements WebAppClient, WebappActivityCallback,
        WebappContext, WebViewState {

    protected Activity activity;
    protected WebViewController layoutView;
    protected WebappHandler handler;
    protected WebappContainerProvider webappLayout;
    protected String title = "";
    protected String startUrl = "";
    /**
     * Doubles as the load type: getLoadType returns it and onActivityResult compares it with the
     * high bits of incoming request codes. It stays 0 until setRequestCode is called.
     */
    private int requestCode;
    private WebappCallbackHandler callbackHandler;
    private String tag;
    private IWebViewShare share;
    private String url;
    /**
     * One-shot guard for loadUrl, set on the first non-empty URL; the shown code never clears it.
     */
    private boolean urlLoaded = false;
    private boolean destroyed = false;
    /**
     * Combined with visible by isLoading, which is true only while both are set.
     */
    private boolean resumed = true;
    private boolean visible = true;

    /**
     * Each controller owns its own plugin manager, and its initialiser has already run when
     * subclass initComponents asks it for plugins.
     */
    private IWebappPluginManager pluginManager = new WebappPluginFactory();
    // web page event hook
    protected WebappListenerHub listenerHub = new WebappListenerHub();

    // web page load resource
    private ResourceInterceptor resourceInterceptor = new ResourceInterceptor();

    /**
     * 是否允许被返回键上去
     */
    private boolean backEnabled = true;

    /**
     * Order matters: checkInit fails fast before any setup, and initLayout runs before
     * initComponents. So while the layout is being built, handler, share and callbackHandler are
     * still null, and the layout setup must not reach them.
     */
    public BaseWebappController(Activity activity,
                                WebappContainerProvider webappLayout, String title,
                                String jumpUrl) {
        this.activity = activity;
        this.webappLayout = webappLayout;
        this.title = title;
        this.startUrl = jumpUrl;
        // Unique per instance through the identity hash, e.g. "mark_webapp_" followed by the
        // decimal hashCode.
        tag = "mark_webapp_" + hashCode();

        checkInit();
        initLayout();
        initComponents();
    }

    /**
     * Returns null until initComponents has run, so any lifecycle or result call made earlier
     * throws a NullPointerException.
     */
    private WebappActivityCallback lifecycleCallback() {
        return handler;
    }

    /**
     * Each missing prerequisite (activity, layout, application or activity class in the
     * environment holder) throws a NullPointerException naming it. Overriding it without calling
     * super drops these checks.
     */
    protected void checkInit() {
        if (activity == null) {
            throw new NullPointerException("please init activity.");
        }
        if (webappLayout == null) {
            throw new NullPointerException("please init IWebappLayout.");
        }
        if (WebappEnvironmentHolder.getInstance().getApplication() == null) {
            throw new NullPointerException("please init WebappConfigHelper getApplication.");
        }
        if (WebappEnvironmentHolder.getInstance().getActivityClass() == null) {
            throw new NullPointerException("please init WebappConfigHelper mainWebViewActivityClass.");
        }
    }

    /**
     * Should be set before results arrive. Codes are grouped by their high bits, e.g. load type 3
     * owns request codes 768 to 1023.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Example: with load type 3, request code 770 shifts to 3 and is forwarded to the handler,
     * while 1026 shifts to 4 and is silently dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // only results whose high bits match this controller's load type are forwarded
        if ((requestCode >> 8) == getLoadType()) {
            lifecycleCallback().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Unlike activity results, intents are forwarded to the handler with no filtering.
     */
    @Override
    public void handleIntent(Intent data) {
        lifecycleCallback().handleIntent(data);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The controller itself is passed as context so the interceptor can reach the page's
        // listeners and host.
        getResourceInterceptor().reportError(this, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load; there is no path that proceeds.
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    /**
     * Loads at most once per controller. An empty or null URL is only logged and does not use up
     * the single load. The first non-empty URL reports the title to the call listener, then marks
     * the load done before handing the URL to the environment holder, so a reentrant call is
     * ignored. Later calls are logged and ignored even if the URL differs.
     */
    protected void loadUrl(String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl)) {
            LogUtils.info("webapp", "jumpUrl can't be null");
        } else if (!urlLoaded) {
            getController().getCallListener().handleResponse(this.title);
            this.urlLoaded = true;
            WebappEnvironmentHolder.getInstance().setParam(activity, jumpUrl, this);
        } else {
            LogUtils.info("webapp", "has load url");
        }
    }

    protected void setVisible(boolean visible) {
        this.visible = visible;
        if (this.visible && isLoading()) {
            onStop();
        } else if (!this.visible && !isLoading()) {
            onRelease();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The interceptor's boolean is passed back unchanged; any listener work happens inside the
        // interceptor.
        return getResourceInterceptor().handleUrl(this, url);
    }

    /**
     * Subclasses that override this must call super, or layoutView stays null and the controller
     * is never registered as the WebView's client. Settings are applied before the client is
     * attached.
     */
    protected void initLayout() {
        layoutView = new DefaultWebViewController(this, webappLayout);
        layoutView.applySettings();
        layoutView.setClient(this);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Bridges are registered again on every finished page, including each in-page navigation
        // that finishes.
        getResourceInterceptor().registerJsBridges(this, url);
    }

    @Override
    public void setTitle(String title) {
        this.url = title;
    }

    /**
     * When false, onBackPressed returns false without consulting the handler.
     */
    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }

    /**
     * Each helper receives this controller. They exist only from here on, so getWebViewHost,
     * getHandler and getCallbackHandler return null or throw before this runs.
     */
    protected void initComponents() {
        this.share = new WebappShareImpl(this);
        this.handler = new WebappHandler(this);
        this.callbackHandler = new WebappCallbackHandler(this);
    }

    @Override
    public void onReceivedTitle(WebView view, String url) {
        // Null or empty titles are ignored. A page without a title reports its URL, which
        // contains ".html" and is not reported to the call listener.
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains(".html")) {
                getController().getCallListener().handleResponse(url);
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A null response means the interceptor does not serve this URL, and the WebView fetches
        // it normally.
        WebResponse response = getResourceInterceptor().loadLocalResource(this, url);
        if (response == null) {
            return null;
        }
        return new WebResourceResponse(response.mimeType, response.encoding, response.stream);
    }

    /**
     * All interception paths call this getter rather than the field, so a subclass can supply a
     * different interceptor by overriding it.
     */
    protected ResourceInterceptor getResourceInterceptor() {
        return resourceInterceptor;
    }

    @Override
    public int getLoadType() {
        return requestCode;
    }

    @Override
    public String getCurrentUrl() {
        return url;
    }

    @Override
    public boolean isLoading() {
        return resumed && visible;
    }

    @Override
    public boolean isReady() {
        return destroyed;
    }

    @Override
    public WebViewState getConfig() {
        return this;
    }

    @Override
    public WebappListenerHub getController() {
        return this.listenerHub;
    }

    @Override
    public WebViewController getControllerState() {
        return layoutView;
    }

    @Override
    public Handler getHandler() {
        // Delegates to the WebappHandler; throws a NullPointerException if called before
        // initComponents.
        return getWebViewHost().getHandler();
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }

    @Override
    public WebappCallbackHandler getCallbackHandler() {
        return callbackHandler;
    }

    @Override
    public WebViewHost getWebViewHost() {
        // The same object that lifecycleCallback returns, so host calls and lifecycle forwarding
        // share one handler.
        return this.handler;
    }

    @Override
    public IWebViewShare getShare() {
        return share;
    }

    @Override
    public IWebappPluginManager getPluginManager() {
        return this.pluginManager;
    }

    @Override
    public void onStart() {
        destroyed = true;
        lifecycleCallback().onStart();
    }

    @Override
    public void onStop() {
        resumed = true;
        lifecycleCallback().onStop();
    }

    @Override
    public void onRelease() {
        resumed = false;
        lifecycleCallback().onRelease();
    }

    @Override
    public boolean onBackPressed() {
        // The && short-circuits, so when back is disabled the handler never sees the press.
        return backEnabled && lifecycleCallback().onBackPressed();
    }
}
