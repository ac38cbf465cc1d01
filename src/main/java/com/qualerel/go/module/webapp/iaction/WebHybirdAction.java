/*
 * Route action that opens a hybrid web page. actEvent copies the id, route, mode and
 * download-prefix extras into fields and drops the request when id and route resolve outside the
 * offline package root. It then calls startLogin when the route contains tcwvclogin and no account
 * is logged in, and otherwise calls directAction. directAction reads the same fields, so it
 * depends on actEvent having run first on this instance. It builds a WebViewBundle and either
 * posts it to an existing blank webapp window or starts WebViewActivity.
 */
package com.qualerel.go.module.webapp.iaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.webapp.WebViewActivity;
import com.qualerel.go.module.webapp.core.bundle.WebViewBundle;
import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.launcher.WebappLauncher;
import com.qualerel.go.module.webapp.core.utils.pkg.PackagePaths;
import com.qualerel.urlroute.result.ResultCallback;
import com.qualerel.urlroute.core.action.RouteAction;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.utils.ui.ToastUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebHybirdAction implements RouteAction {
    public final static String Mode = "mode";
    public final static String HY_ROUTE = "route";
    public final static String HY_ID = "id";
    public final static String DownLoadUrlPre = "downloadUrlPre";
    /**
     * Filled by actEvent and read by directAction; they carry one request between the two calls.
     */
    public Context mContext;
    public String id = "";
    public String route = "";
    public String openType = "";
    public String downLoadUrlPre = "";
    public Object mData;
    public String mUrl = "";
    private String mNode;

    public WebHybirdAction() {
    }

    @Override
    public void actEvent(EventArgs eventArgs, RouteRequest routeRequest, ResultCallback resultCallback) {
        mUrl = routeRequest.getRequest().toUrlString();
        id = routeRequest.getExtra(HY_ID);
        route = routeRequest.getExtra(HY_ROUTE);
        openType = routeRequest.getExtra(Mode);
        downLoadUrlPre = routeRequest.getExtra(DownLoadUrlPre);
        mContext = eventArgs.getContext();
        boolean checkPath = true;
        // getCanonicalPath may throw IOException, which counts as a failed check, so the request
        // is dropped with no feedback.
        try {
            checkPath = check(mContext, id, route);

        } catch (IOException e) {
            checkPath = false;
        }
        if (!checkPath) return;
        mData = eventArgs.getArg(0);
        // Example: route "tcwvclogin/home" with no logged-in account goes to startLogin and opens
        // no page, and the toast appears only outside debug mode. With an account, or with a route
        // lacking that text, the page opens.
        if (!TextUtils.isEmpty(route) && route.contains("tcwvclogin") && !AccountPrefs.getInstance(mContext).isLoggedIn()) {
            if (!WebappEnvironmentHolder.getInstance().isDebug()) {
                ToastUtils.show("not support tcwvclogin", mContext);
            }
            startLogin(mContext);
        } else {
            // mContext must be an Activity here; any other Context type throws ClassCastException
            // at this cast.
            directAction((Activity) mContext, eventArgs.getArg(0));
        }
    }

    // 校验 id/route 拼出的路径仍位于离线包根目录下
    private boolean check(Context context, String id, String route) throws IOException {
        // Worked example: with root /r, id "abc" and route "index.html", the canonical path
        // /r/abc/index.html starts with /r/ and passes. Route "../../x" canonicalises to a path
        // outside /r and fails.
        String rootPath = PackagePaths.getRootPath(context);
        String finalPath = rootPath + File.separator + id + File.separator + route;
        File root = new File(rootPath);
        File path = new File(finalPath);
        String canonicalPathRoot = root.getCanonicalPath();
        String canonicalPathFinal = path.getCanonicalPath();
        if (canonicalPathFinal.equals(canonicalPathRoot)) {
            return true;
        }
        // Appending the separator stops a sibling such as /r2/page from matching root /r through a
        // plain string prefix.
        String rootPrefix = canonicalPathRoot.endsWith(File.separator)
                ? canonicalPathRoot : canonicalPathRoot + File.separator;
        return canonicalPathFinal.startsWith(rootPrefix);
    }

    /**
     * Builds the bundle from the fields actEvent filled; on a fresh instance id, route and url are
     * empty and pagePath is "/".
     */
    public void directAction(Activity activity, Object content) {

        WebViewBundle bundle = new WebViewBundle();
        bundle.url = mUrl;
        bundle.title = "";
        bundle.modelName = id;
        // Example: id "abc" and route "index.html" give pagePath "abc/index.html".
        bundle.pagePath = id + "/" + route;
        // Any other openType leaves bundle.loadMode unset.
        if ("file".equals(openType)) {
            bundle.loadMode = "file"; // dd开发版，file离线包
        } else if ("dd".equals(openType) || "debug".equals(openType)) {
            // dd and debug both map to dd mode, the only mode that also sets zipBaseUrl from the
            // downloadUrlPre extra.
            bundle.loadMode = "dd"; // dd开发版，file离线包
            bundle.zipBaseUrl = downLoadUrlPre;
        } else if ("file2".equals(openType)) {
            bundle.loadMode = "file2"; // dd开发版，file离线包
        }
        // content is the first event argument. When it maps to a webapp context whose config has
        // no current URL yet, the page loads into that window through its handler instead of a new
        // activity.
        WebappContext webContext = WebappLauncher.asWebappContext(content);
        if (webContext != null && TextUtils.isEmpty(webContext.getConfig().getCurrentUrl())) {
            Message createWindowMessage = Message.obtain();
            createWindowMessage.what = 16;

            Bundle data = new Bundle();
            data.putSerializable("webViewBundle", bundle);
            createWindowMessage.setData(data);
            webContext.getHandler().sendMessage(createWindowMessage);
        } else {
            // Otherwise, including when content is not a webapp context, a new WebViewActivity is
            // started from the given activity.
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("webViewBundle", bundle);
            activity.startActivity(intent);
        }
    }


    private void startLogin(Context context) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
    }

}
