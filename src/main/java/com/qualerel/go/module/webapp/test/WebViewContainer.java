/*
 * Wraps a WebView in a vertical LinearLayout and implements WebViewController by delegating to it.
 * The WebView is found in the inflated webapp_include_webview layout by the id from a
 * WebappContainerProvider. The host WebappContext supplies the activity and the page listener
 * dispatcher used in loadUrl. Downloads started in the page are handed to the system as an
 * ACTION_VIEW intent. destroy detaches and destroys the WebView and is meant to be the last call
 * on it.
 */
package com.qualerel.go.module.webapp.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.qualerel.go.R;
import com.qualerel.go.module.webapp.core.config.WebappContainerProvider;
import com.qualerel.go.module.webapp.core.controller.state.ResultCallback;
import com.qualerel.go.module.webapp.core.controller.state.WebViewController;
import com.qualerel.go.module.webapp.core.webview.WebAppClient;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

import java.lang.reflect.Method;

public class WebViewContainer extends LinearLayout implements DownloadListener, WebViewController {

    protected WebView webView;
    private WebappContainerProvider layoutCallback;
    private String downloadUrl;

    private WebappContext host;
    private String initialUrl;
    /**
     * The constructor always overwrites this default with its canScroll argument.
     */
    private boolean wrapContent = true;

    public WebViewContainer(WebappContext host, boolean canScroll, WebappContainerProvider layoutCallback) {
        super(host.getActivity());
        this.host = host;
        this.wrapContent = canScroll;
        this.layoutCallback = layoutCallback;
        initView(host.getActivity());
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.webapp_include_webview, this);
        // Throws ClassCastException if the provider's id names a view that is not a WebView, and
        // fails with a null pointer on the next uses if the id is not found.
        webView = (WebView) findViewById(layoutCallback.getLayoutId());

        // When canScroll is false the WebView height becomes WRAP_CONTENT, so it sizes to its
        // content; otherwise the height from the layout file stays.
        if (!wrapContent) {
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(params);
        }
        webView.setDownloadListener(this);
    }

    // On API 19, resets the accessibility manager state via reflection
    private void disableAccessibilityState() {
        // Only API level 19 takes this path; every other level returns without doing anything.
        if (Build.VERSION.SDK_INT == 19) {
            Context mContext = webView.getContext();
            Context mApplicationContext = mContext.getApplicationContext();
            if (mApplicationContext == null) {
                return;
            }
            try {
                AccessibilityManager mAccessibilityManager = (AccessibilityManager) mApplicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
                // If accessibility is already off there is nothing to reset, so the reflection is
                // skipped.
                if (!mAccessibilityManager.isEnabled()) {
                    return;
                }
                // setState(int) is a non-public method of AccessibilityManager, so it is looked up
                // by name, made accessible and invoked with 0; any failure is swallowed by the
                // empty catch.
                Method mMethod = mAccessibilityManager.getClass().getDeclaredMethod("setState", new Class[]{int.class});
                mMethod.setAccessible(true);
                mMethod.invoke(mAccessibilityManager, new Object[]{0});

            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setClient(WebAppClient client) {
    }

    @Override
    public void applySettings() {
    }


    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object iHandler, String s) {
        webView.addJavascriptInterface(iHandler, s);
    }

    @Override
    public void loadUrl(final String url) {
        // A null or empty url is ignored entirely.
        if (!TextUtils.isEmpty(url)) {
            // Only urls starting with "http" (including "https") or "file" notify the page
            // listeners and can become initialUrl; other schemes such as "javascript:" are loaded
            // without notice.
            if (url.startsWith("http") || url.startsWith("file")) {
                host.getController().getPageListenerDispatcher().onPreLoadUrl(host, url);
                // Set once, so it keeps the first page url even after later loads.
                if (TextUtils.isEmpty(initialUrl)) initialUrl = url;
            }

            // Posted to the UI thread because WebView methods must run there, so the load happens
            // later when called from another thread.
            host.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        }
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public void evaluateJavascript(String script, final ResultCallback<String> callback) {
        // evaluateJavascript exists from KitKat (API 19); below that the script string goes to
        // loadUrl, and the callback is never called on that path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    // A null callback is allowed and simply drops the result.
                    if (callback != null) callback.onResult(s);
                }
            });
        } else {
            webView.loadUrl(script);
        }
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public boolean canGoForward() {
        return webView.canGoForward();
    }

    @Override
    public void goForward() {
        webView.goForward();
    }

    /**
     * 销毁wevbiew
     */
    @Override
    public void destroy() {
        // Teardown runs only while the WebView is still attached; after removal its parent is
        // null, so a second call does nothing.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                disableAccessibilityState();
                // The WebView is taken out of the view tree before removeAllViews and destroy, so
                // no layout pass touches it after it is destroyed.
                parent.removeView(webView);
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
            }
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        // Records the last download url; the download itself is left to whatever app handles the
        // intent.
        this.downloadUrl = url;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException if no installed app can view this uri.
        host.getActivity().startActivity(intent);
    }

    public WebView getWebView() {
        return webView;
    }
}
