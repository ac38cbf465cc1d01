/*
 * Serves WebView requests for files under known CDN prefixes from a local resource directory, and
 * decides which navigations are handled natively instead of in the WebView. loadLocalResource
 * first records domain information for the current page through WebappUrlUtils. It then maps a
 * matching URL onto a file under the package resource root, picks a MIME type and returns an open
 * stream in a WebResponse, or null when nothing is served. handleUrl sends phone, mail, SMS and
 * the schemes rejected by isPlainWebUrl to native handlers, and lets ordinary http and file pages
 * load in the WebView after page listeners are notified. Load and error counts are kept in static
 * fields of WebappConstants.
 */
package com.qualerel.go.module.webapp.core.utils.intercept;

import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qualerel.go.helper.ActivityHelper;
import com.qualerel.go.module.webapp.core.WebappConstants;
import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.controller.state.ResultCallback;
import com.qualerel.go.module.webapp.core.entity.http.reqbody.SaveClientCrashReqBody;
import com.qualerel.go.module.webapp.core.utils.HtmlUtils;
import com.qualerel.go.module.webapp.core.utils.ReportSender;
import com.qualerel.go.module.webapp.core.utils.UrlChecker;
import com.qualerel.go.module.webapp.core.utils.WebappUrlUtils;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.pkg.PackagePaths;
import com.qualerel.urlroute.core.RouteUri;
import com.qualerel.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Locale;

/**
 * 提供WEBVIEW容器加载本地CDN库文件处理
 **/
public class ResourceInterceptor {

    /**
     * Matched with plain startsWith in array order, so http and https forms are listed separately
     * and the first hit wins. loadLocalResource strips the matched prefix and treats the rest as a
     * path under the resource root.
     */
    private String[] cdnPrefixes = new String[]{
            "http://appnew.travel.example/hc/",
            "https://appnew.travel.example/hc/",
            "http://css.cdn.example/touch/hb/c/",
            "https://css.cdn.example/touch/hb/c/",
            "http://js.cdn.example/touch/hb/c/",
            "https://js.cdn.example/touch/hb/c/",
            "http://img1.cdn.example/touch/hb/c/",
            "https://img1.cdn.example/touch/hb/c/",
            "http://file.cdn.example/jinfu/",
            "https://file.cdn.example/jinfu/"
    };
    /**
     * Maps a file name to a MIME type by extension, ignoring case because the name is lowercased
     * first: PHOTO.JPEG gives image/jpeg. Returns an empty string for an empty name or an unlisted
     * extension, which makes loadLocalResource fall back to URLConnection guessing.
     */
    private String mimeTypeOf(String resName) {
        String type = "";
        resName = resName.toLowerCase();

        if (!TextUtils.isEmpty(resName)) {

            if (resName.endsWith(".html")) {
                type = "text/html";
            } else if (resName.endsWith(".js")) {
                type = "application/x-javascript";
            } else if (resName.endsWith(".css")) {
                type = "text/css";
            } else if (resName.endsWith(".png")) {
                type = "image/png";
            } else if (resName.endsWith(".gif")) {
                type = "image/gif";
            } else if (resName.endsWith(".svg")) {
                type = "image/svg+xml";
            } else if (resName.endsWith(".txt")) {
                type = "text/plain";
            } else if (resName.endsWith(".jpg") || resName.endsWith(".jpeg")) {
                type = "image/jpeg";
            }
        }
        return type;
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the check.
     * The separator is appended so that a sibling sharing the root's name as a prefix is rejected:
     * with root /res, the file /res2/a.js fails because it does not start with /res/. The root
     * itself also fails.
     */
    private boolean isInsideRoot(File root, File file) throws IOException {
        String rootPath = root.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!rootPath.endsWith(File.separator)) {
            rootPath = rootPath + File.separator;
        }
        return filePath.startsWith(rootPath);
    }

    /**
     * Returns the first entry of cdnPrefixes that the URL starts with, or null for an empty or
     * null URL or when nothing matches.
     */
    protected String findCdnPrefix(String url) {
        if (!TextUtils.isEmpty(url)) {
            for (String prefixItem : cdnPrefixes) {
                if (url.startsWith(prefixItem)) {
                    return prefixItem;
                }
            }
        }
        return null;
    }

    /**
     * Sends a crash report only when a context is given. The error code is stored as its decimal
     * string, so -2 becomes "-2", and the error type is fixed.
     */
    public void reportError(WebappContext wctx, int errorClode, String errDesc, String failedUrl) {
        if (wctx != null) {
            SaveClientCrashReqBody crash = new SaveClientCrashReqBody();
            crash.errorType = "3";
            crash.errorCode = "" + errorClode;
            crash.errorDesc = errDesc;
            crash.url = failedUrl;
            ReportSender.reportCrash(crash);
        }
    }

    /**
     * Returns true when the URL has been consumed here and false when the WebView should load it
     * itself; a null context or empty URL returns false. Tests run in order: tel: first, ignoring
     * case, then mailto, then sms, then plain web URLs, with everything isPlainWebUrl rejects
     * passed to WebappEnvironmentHolder.setParam.
     */
    public boolean handleUrl(WebappContext wctx, String url) {
        boolean handle = true;
        if (wctx != null && !TextUtils.isEmpty(url)) {
            // tel:开头的
            if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
                ActivityHelper.dialPhone(wctx.getActivity(), url.toLowerCase());
            } else {
                LogUtils.info("wrn 打开链接", url);
                // mailto
                if (MailTo.isMailTo(url)) {
                    // Any exception from building or starting the intent, such as no installed app
                    // handling mailto, is swallowed, and the URL still counts as handled.
                    try {
                        Uri mailWebUri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, mailWebUri);
                        wctx.getActivity().startActivity(intent);
                    } catch (Exception ex) {
                    }
                }
                // 短信sms
                else if (url.startsWith("sms:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        wctx.getActivity().startActivity(intent);
                    } catch (Exception ex) {
                    }
                }
                // 普通网页url，应由webview自身处理
                else if (isPlainWebUrl(wctx, url)) {
                    // The prefix test matches http, https and file URLs. Page listeners get
                    // onPreLoadUrl first, then handle becomes false so the WebView performs the
                    // load.
                    if (url.startsWith("http") || url.startsWith("file")) {//网页则先注入JS再正常加载
                        wctx.getController().getPageListenerDispatcher().onPreLoadUrl(wctx, url);
                    } else {
                        // Absolute URLs with any other scheme are always reported as handled. They
                        // are opened externally only when shouldWarnUrl accepts the current page
                        // URL; otherwise they are dropped. Non-absolute ones fall through, and the
                        // WebView loads them.
                        if (UrlChecker.isAbsoluteUrl(url)) {
                            if (UrlChecker.shouldWarnUrl(wctx.getControllerState().getUrl())) {
                                try {
                                    Uri mailWebUri = Uri.parse(url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, mailWebUri);
                                    wctx.getActivity().startActivity(intent);
                                } catch (Exception ex) {
                                }
                            }
                            return handle;
                        }
                    }
                    handle = false;
                } else {
                    WebappEnvironmentHolder.getInstance().setParam(wctx.getActivity(), url, wctx);
                }

            }

        } else {
            handle = false;
        }
        return handle;
    }

    /**
     * A URL counts as plain web unless it starts with one of the listed schemes or prefixes,
     * contains tcwv anywhere, or starts with RouteUri's default scheme. All tests are
     * case-sensitive.
     */
    protected boolean isPlainWebUrl(WebappContext wctx, String url) {
        return !(url.startsWith("tctravel")
                || url.contains("tcwv")
                || url.startsWith("http://shouji.portal.example/internal")
                || url.startsWith("tctclient")
                || url.startsWith(RouteUri.getDefaultScheme()));
    }

    /**
     * Returns null whenever the request is not served locally: null context, no matching CDN
     * prefix, fewer than two path segments after the prefix, a path outside the resource root, no
     * detectable MIME type, or any exception. A non-null result carries an open FileInputStream
     * that the consumer of the WebResponse must close.
     */
    public WebResponse loadLocalResource(WebappContext wctx, String url) {
        WebResponse rsp=null;

        if(wctx!=null) {
            String matchedPrefixUrl = findCdnPrefix(url);
            String currentUrl = wctx.getConfig().getCurrentUrl();
            long startTime = SystemClock.elapsedRealtime();
            // Domain bookkeeping runs for every request, matched or not. Its exceptions are
            // ignored so that a failure here does not stop local loading, and runs of 5 ms or more
            // are logged.
            try {
                // On a whitelisted page, resource URLs that are not trusted are logged and cached
                // against the page. On other non-empty, non-IP pages, only the page origin is
                // cached.
                if (WebappUrlUtils.isWhitelistedUrl(currentUrl)) {
                    if (!WebappUrlUtils.isTrustedUrl(url)) {
                        LogUtils.error("wrn webview", "not in WhiteList resurl:" + url + " pageUrl:" + currentUrl);
                        //记录下资源url的域名
                        WebappUrlUtils.cacheEntry(currentUrl, url);
                    }
                } else if (!TextUtils.isEmpty(currentUrl)  //排除网址为空
                        && !WebappUrlUtils.isIpUrl(currentUrl)) {
                    WebappUrlUtils.cacheOrigin(currentUrl);
                }

            } catch (Exception e) {
            } finally {
                long diffTime = SystemClock.elapsedRealtime() - startTime;
                if (diffTime >= 5) {
                    LogUtils.debug("wrn webview", "cost time:" + diffTime);
                }
            }

            if (!TextUtils.isEmpty(matchedPrefixUrl)) {
                try {
                    // 先用 ？拆分出去参
                    String[] seg = url.split("\\?");
                    // 再用#拆分出去锚点
                    String[] segHashTag = url.split("#");

                    // Taking the shorter of the two first segments cuts at whichever of ? or #
                    // comes first. For prefix + lib/a.js?v=2#top, seg[0] is prefix + lib/a.js and
                    // segHashTag[0] is prefix + lib/a.js?v=2, so both the query and the fragment
                    // are dropped.
                    String clearUrl = seg[0];
                    //找出长度较切割符更短的部分
                    if (seg[0].length() > segHashTag[0].length()) {
                        clearUrl = segHashTag[0];
                    }
                    clearUrl = clearUrl.replace(matchedPrefixUrl, "");
                    String[] fa = clearUrl.split("/");
                    if (fa.length >= 2) {
                        String resName = fa[fa.length - 1];
                        String resRoot = PackagePaths.getResourceRoot(wctx.getActivity());
                        String resPath = resRoot +"/"+ clearUrl;
                        LogUtils.info("wrn component", "src=" + url + " dest="+resPath);

                        File localRes=new File(resPath);
                        // A path that resolves outside resRoot returns null without counting an
                        // error.
                        if (!isInsideRoot(new File(resRoot), localRes)) {
                            return rsp;
                        }

                        // Throws FileNotFoundException when no local copy exists; the catch below
                        // counts it as an error and returns null.
                        InputStream is = new FileInputStream(localRes);
                        if (is != null) {
                            // Type detection tries the local table, then URLConnection's name
                            // table, then the stream's leading bytes.
                            String type = mimeTypeOf(resName);
                            if (TextUtils.isEmpty(type)) {
                                // 再从文件名看是否命中
                                type = URLConnection.guessContentTypeFromName(resName);
                            }
                            if (TextUtils.isEmpty(type)) {
                                type = URLConnection.guessContentTypeFromStream(is);
                            }

                            // Without a type, the stream is closed here and nothing is returned.
                            // With one, the stream passes to the WebResponse, tagged UTF-8
                            // whatever the type.
                            if (TextUtils.isEmpty(type)) {
                                is.close();
                                WebappConstants.errorCount++;
                            } else {
                                WebappConstants.loadCount++;
                                rsp=new WebResponse(type,"UTF-8", is);
                            }
                        }
                    }

                } catch (Exception e) {
                    LogUtils.info("wrn webview", "get InputStream err");
                    WebappConstants.errorCount++;
                    // Records the failing page URL in WebappConstants only if none has been
                    // recorded yet, so the first failure is kept.
                    if (TextUtils.isEmpty(WebappConstants.currentUrl) && wctx.getControllerState() != null) {
                        WebappConstants.currentUrl = currentUrl;
                    }
                }
            }
        }
        return rsp;
    }

    /**
     * Queues five script evaluations on the controller state, each built by
     * HtmlUtils.buildTextQueryScript from a name and a key. No result callback is given, so their
     * results are discarded. Only the first passes true as the third argument.
     */
    public void registerJsBridges(WebappContext context,String url){
        context.getControllerState().evaluateJavascript(HtmlUtils.buildTextQueryScript(
                "showSource", "title", true), (ResultCallback) null);
        context.getControllerState().evaluateJavascript(HtmlUtils.buildTextQueryScript(
                "setTcshareurl", "tcshareurl", false), (ResultCallback) null);
        context.getControllerState().evaluateJavascript(HtmlUtils.buildTextQueryScript(
                "setTcshareimg", "tcshareimg", false), (ResultCallback) null);
        context.getControllerState().evaluateJavascript(HtmlUtils.buildTextQueryScript(
                "setTcsharetext", "tcsharetext", false), (ResultCallback) null);
        context.getControllerState().evaluateJavascript(HtmlUtils.buildTextQueryScript(
                "setTcsharedesc", "tcDesc", false), (ResultCallback) null);
    }

}
