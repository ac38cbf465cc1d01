/*
 * Acts as the web container's host environment: it reports a fixed version, a property string with
 * a version suffix, the allowed activity and the activity class. setParam routes each URL. An
 * offline-package URL on the mobile host, matched by its h5/file path segments, is loaded into the
 * current empty web view through a handler message, or otherwise in a new WebViewActivity.
 * Internal paths on that host only raise a toast. Any other URL is loaded in the current page,
 * handed to Router if it uses the route scheme, or opened in a new WebViewActivity.
 */
package com.qualerel.go.module.webapp.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.qualerel.go.module.webapp.WebViewActivity;
import com.qualerel.go.module.webapp.core.bundle.WebViewBundle;
import com.qualerel.go.module.webapp.core.config.WebappEnvironment;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.launcher.WebappLauncher;
import com.qualerel.urlroute.Router;
import com.qualerel.urlroute.core.RouteUri;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.ui.ToastUtils;

public class WebappHostImpl implements WebappEnvironment {
    private Application application;

    public WebappHostImpl(Application application) {
        this.application = application;
    }

    @Override
    public String getVersion() {
        return "8.3.2";
    }

    @Override
    public String getProperty(String property) {
        // For example, "abc" becomes "abc TcTravel/8.3.2".
        return property + " TcTravel/" + getVersion();
    }

    @Override
    public void setParam(Context context, String url, Object obj) {

        // Every URL is logged at error level before the empty check.
        LogUtils.error("webapp", "url:" + url);

        if (TextUtils.isEmpty(url)) {
            return;
        }

        WebappContext webappContext = WebappLauncher.asWebappContext(obj);

        // The flag stays set after the rewrite, which keeps these URLs out of the in-page load
        // branch below.
        boolean isWebWapCnew = url.contains("tcwvcnew");
        if (isWebWapCnew) {
            url = url.replace("tcwvcnew", "tcopen");
        }

        // 解析离线包地址中的文件名与路径
        String[] urlSplit = url.split("/");
        String fileName = null;
        String filePath = null;
        // Segment 2 is the host, 4 must be h5 and 5 must be file. For example, segments ..., h5,
        // file, mod, page, index.html give fileName mod and filePath mod/page/index.html.
        if (urlSplit.length >= 8) {
            String host = urlSplit[2];
            if ("mobile.host.example".equals(host)
                    && "h5".equals(urlSplit[4])
                    && "file".equals(urlSplit[5])) {
                fileName = urlSplit[6];

                StringBuilder sb = new StringBuilder();
                for (int i = 6; i < urlSplit.length; i++) {
                    sb.append("/" + urlSplit[i]);
                }

                String temp = sb.toString();
                // Drops the leading slash that the loop puts before the first segment.
                filePath = temp.substring(1);
            }
        }
        if (!TextUtils.isEmpty(fileName)) {
            WebViewBundle webViewBundle = new WebViewBundle();
            webViewBundle.url = url;
            webViewBundle.modelName = fileName;
            webViewBundle.pagePath = filePath;


            // When the current web view has no URL loaded yet, the package is loaded in place
            // through its handler. Otherwise a new activity is opened.
            if (webappContext != null && TextUtils.isEmpty(webappContext.getControllerState().getUrl())) {

                Message msg = Message.obtain();
                msg.what = 16;

                Bundle data = new Bundle();
                data.putSerializable("webViewBundle", webViewBundle);
                msg.setData(data);

                webappContext.getHandler().sendMessage(msg);

            } else {
                LogUtils.error("webapp", "new webapp url:" + url);
                Intent intent = new Intent(context, getActivityClass());
                intent.putExtra("webViewBundle", webViewBundle);

                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } else if (urlSplit.length >= 4
                && "mobile.host.example".equals(urlSplit[2])
                && urlSplit[3].contains("internal")) {
            // The toast appears only when isDebug is false, which this class never returns.
            if (!isDebug()) {
                ToastUtils.showToast("Unknown url: " + url, context);
            }
        } else {
            // The in-place load needs a webapp context and must not be a route-scheme URL or a
            // rewritten tcwvcnew URL. Route-scheme URLs go to Router, and everything else opens a
            // new WebViewActivity.
            if (webappContext != null && !url.startsWith(RouteUri.getDefaultScheme()) && !isWebWapCnew) {
                webappContext.getControllerState().loadUrl(url);
            } else if (url.startsWith(RouteUri.getDefaultScheme())) {
                Router.urlRoute(url).open(EventArgs.create(context, webappContext));
            } else {
                WebViewBundle webViewBundle = new WebViewBundle();
                webViewBundle.url = url;
                Intent intent = new Intent(context, getActivityClass());
                intent.putExtra("webViewBundle", webViewBundle);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }

    @Override
    public boolean isActivityAllowed(Activity activity) {
        // Only WebViewActivity instances, subclasses included, are accepted.
        return activity instanceof WebViewActivity;
    }

    @Override
    public boolean isDebug() {
        return true;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public Class getActivityClass() {
        return WebViewActivity.class;
    }

}
