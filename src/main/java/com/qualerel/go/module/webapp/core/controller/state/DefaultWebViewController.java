/*
 * Drives an Android WebView for the web container: it finds the view in the provider's container,
 * loads URLs, runs scripts, moves through history, applies settings and tears the view down.
 * setClient installs chrome and view clients that pass each page event on in a fixed order: first
 * the host's page-listener dispatcher, then the progress controller, then the supplied
 * WebAppClient. The host supplies the activity, controller and config these callbacks use. Each
 * page start also picks a layer type from markers in its URL and applies it. Downloads are handed
 * to another app through a VIEW intent.
 */
package com.qualerel.go.module.webapp.core.controller.state;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualerel.go.module.webapp.core.WebappConstants;
import com.qualerel.go.module.webapp.core.config.WebappContainerProvider;
import com.qualerel.go.module.webapp.core.webview.WebAppChromeClient;
import com.qualerel.go.module.webapp.core.webview.WebAppClient;
import com.qualerel.go.module.webapp.core.webview.helper.WebSettingsHelper;
import com.qualerel.go.module.webapp.core.webview.helper.WebViewEventHelper;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

import java.lang.reflect.Method;

public class DefaultWebViewController implements DownloadListener, WebViewController {
    private ViewGroup container;
    /**
     * Looked up once in the constructor; every method below assumes it is set.
     */
    private WebView webView;

    /**
     * First http or file URL passed to loadUrl; later loads do not replace it.
     */
    private String initialUrl;
    private String downloadUrl;
    private WebappContext host;
    private final int noType = -1;
    /**
     * Layer type chosen for the current page; noType (-1) makes applyLayerType use the per-version
     * default.
     */
    private int layerType = noType;

    public DefaultWebViewController(WebappContext host, WebappContainerProvider provider) {
        container = provider.getContainer();
        this.host = host;
        if (container != null) {
            // The WebView is looked up inside the provider's container by the provider's layout
            // id, and the controller then registers itself for download requests.
            webView = (WebView) container.findViewById(provider.getLayoutId());
        }
        webView.setDownloadListener(this);
    }

    /**
     * Maps URL markers to the View layer types 0 (none), 1 (software) and 2 (hardware). Markers
     * are checked in that order, so the first match wins; an empty URL or a URL with no marker
     * gives noType.
     */
    private int resolveType(String url) {
        int type = noType;
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(WebappConstants.LAYOUT_TYPE_0)) {
                type = 0;
            } else if (url.contains(WebappConstants.LAYOUT_TYPE_1)) {
                type = 1;
            } else if (url.contains(WebappConstants.LAYOUT_TYPE_2)) {
                type = 2;
            }
        }
        return type;
    }

    private void applyLayerType() {
        // With no marker, KitKat gets software rendering and other Honeycomb-or-later devices get
        // none. With a marker, that type is applied on Honeycomb or later.
        if (layerType == noType) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.setLayerType(layerType, null);
            }
        }
    }

    /**
     * Runs only on KitKat, and only when accessibility is on: it calls the manager's setState with
     * 0 through reflection. Any failure is swallowed so that destroy carries on.
     */
    private void disableAccessibility() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
            return;
        }
        Context ctx = webView.getContext().getApplicationContext();
        if (ctx != null) {
            try {
                AccessibilityManager am = (AccessibilityManager) ctx.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (am.isEnabled()) {
                    Method method = am.getClass().getDeclaredMethod("setState", int.class);
                    method.setAccessible(true);
                    method.invoke(am, 0);
                }
            } catch (Exception e) {
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public void loadUrl(final String url) {
        if (!TextUtils.isEmpty(url)) {
            // Only http(s) and file URLs are announced to page listeners and can become
            // initialUrl; any other non-empty URL is still loaded but not announced.
            if (url.startsWith("http") || url.startsWith("file")) {

                host.getController().getPageListenerDispatcher().onPreLoadUrl(host, url);

                if (TextUtils.isEmpty(initialUrl)) {
                    initialUrl = url;
                }
            }
            // Loading is posted to the UI thread, so loadUrl can be called from other threads.
            host.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        }
    }

    @Override
    public void evaluateJavascript(String script, final ResultCallback<String> callback) {
        // From KitKat the script's result reaches the callback. On older versions the script goes
        // through loadUrl and the callback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    if (callback != null) {
                        callback.onResult(s);
                    }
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

    @Override
    public void destroy() {
        // Only a WebView still attached to a parent is torn down. The order is detach, hide, drop
        // child views, then destroy, with accessibility turned off first on KitKat.
        if (webView != null) {
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                disableAccessibility();
                viewGroup.removeView(webView);
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
            }
        }
    }

    @Override
    public void applySettings() {
        // Settings groups are applied in a fixed order; cache and storage setup also take the
        // host's activity.
        WebSettings settings = webView.getSettings();
        WebSettingsHelper.setupBasic(settings);
        WebSettingsHelper.setupDisplay(settings);
        WebSettingsHelper.setupCache(settings, host.getActivity());
        WebSettingsHelper.setupStorage(settings, host.getActivity());
        WebSettingsHelper.setupZoom(settings);
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        downloadUrl = url;

        final Uri uri = Uri.parse(url);
        // The download URL goes to whatever app handles VIEW for it; if no app does, the exception
        // is swallowed and nothing happens.
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            host.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void setClient(final WebAppClient client) {
        webView.setWebChromeClient(new WebAppChromeClient(host) {
            // The dialog shows the requesting origin and cannot be dismissed without a choice. OK
            // grants and Cancel denies, and the last argument false means the choice is not
            // remembered.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                //询问用户是否允许定位
                new AlertDialog.Builder(host.getActivity())
                        .setMessage(origin)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Order: dispatcher, then the progress bar, then the client.
                host.getController().getPageListenerDispatcher().onProgressChanged(host, newProgress);
                host.getController().getProgressListener().setProgress(newProgress);
                client.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                host.getController().getPageListenerDispatcher().onReceivedTitle(host, title);
                client.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                host.getController().getPageListenerDispatcher().onPageFinished(host, url);
                // Completion animates the bar to 100, which then hides it.
                host.getController().getProgressListener().complete();
                client.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                host.getController().getPageListenerDispatcher().onPageStarted(host, url, favicon);
                // Each new page restarts the bar and shows its URL as the title. The layer type is
                // worked out again from this URL, so it never carries over from the previous page.
                host.getController().getProgressListener().reset();
                host.getConfig().setTitle(url);
                layerType = resolveType(url);
                applyLayerType();
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                host.getController().getPageListenerDispatcher().onReceivedError(host, errorCode, description, failingUrl);
                // On error the bar is cleared rather than completed.
                host.getController().getProgressListener().hide();
                client.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                client.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The superclass result is discarded: the dispatcher is only notified, and the
                // client alone decides the response.
                super.shouldInterceptRequest(view, url);
                host.getController().getPageListenerDispatcher().shouldInterceptRequest(host, url);
                return client.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                //默认规则
                WebViewEventHelper.handleDefaultRule(view, url);

                host.getController().getPageListenerDispatcher().shouldOverrideUrlLoading(host, url);

                // The default rule and the dispatcher run for every URL, but only the client's
                // return value decides whether the WebView itself loads it.
                return client.shouldOverrideUrlLoading(view, url);
            }
        });
    }
}
