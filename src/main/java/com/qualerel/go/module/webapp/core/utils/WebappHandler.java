/*
 * Drives one web-app page's offline package: it takes a bundle describing the page, decides
 * whether to ask the server for a newer package, downloads it, and then opens the local files or
 * shows a retry view. Work arrives as messages on its own Handler: 16 carries a bundle, 15 the
 * local unzip result, and 61 and 66 are the check and download timeouts, and each stage posts or
 * schedules the next. updateInfo gathers timings and an outcome that is reported at most once,
 * while the responded, localLoaded and downloadAborted flags keep late callbacks from acting
 * twice. Host lifecycle calls pause, resume and tear down the page and pass back presses and
 * results to plugin listeners.
 */
package com.qualerel.go.module.webapp.core.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.qualerel.go.module.webapp.core.WebappConstants;
import com.qualerel.go.module.webapp.core.bundle.WebViewBundle;
import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.controller.loadview.ELoadViewState;
import com.qualerel.go.module.webapp.core.controller.loadview.LoadView;
import com.qualerel.go.module.webapp.core.entity.http.resbody.GetWebappVersionIncrementPackageResBody;
import com.qualerel.go.module.webapp.core.entity.pkgobject.PackageUpdateInfo;
import com.qualerel.go.module.webapp.core.entity.pkgobject.UnzipPackageInfo;
import com.qualerel.go.module.webapp.core.request.WebRequestManager;
import com.qualerel.go.module.webapp.core.utils.c.GetDataRequestHandler;
import com.qualerel.go.module.webapp.core.utils.hooks.BackPressListener;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappDownloadListener;
import com.qualerel.go.module.webapp.core.utils.hooks.NewIntentListener;
import com.qualerel.go.module.webapp.core.utils.hooks.PauseResumeListener;
import com.qualerel.go.module.webapp.core.utils.hooks.PluginMarker;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappActivityCallback;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.hooks.WebViewHost;
import com.qualerel.go.module.webapp.core.utils.pkg.DownloadRetryGate;
import com.qualerel.go.module.webapp.core.utils.pkg.PackagePaths;
import com.qualerel.go.module.webapp.core.utils.pkg.PackagePreloader;
import com.qualerel.go.module.webapp.core.utils.pkg.PackageVersionManager;
import com.qualerel.go.module.webapp.core.utils.pkg.WebappDownloader;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.NetworkUtils;
import com.qualerel.utils.SystemUtils;

import java.io.File;

public class WebappHandler implements WebappActivityCallback, WebappDownloadListener, WebViewHost {
    /**
     * Delay in milliseconds for both timeout messages, 61 and 66.
     */
    private final int timeoutMs = 9000;
    private WebViewBundle bundle;

    /**
     * Set by markResponded once the version check is settled by a callback or the timeout, but
     * only when a local version exists.
     */
    private boolean responded;
    private PackageUpdateInfo updateInfo = new PackageUpdateInfo();
    private WebRequestManager requestManager;
    private PluginMarker pluginMarker = null;
    private boolean paused = false;
    private WebappDownloader downloader;
    /**
     * Stays true after the first aborted download, so later 66 messages still count as timed out.
     */
    private boolean downloadAborted = false;
    /**
     * Set when local files are first opened; after that onDownloadError only logs.
     */
    private boolean localLoaded = false;
    private WebappContext context;
    private Handler handler;
    /**
     * Starts at -1, so whichever of onStop or onRelease runs first always pushes the tag_isStop
     * state; 1 after onStop, 0 after onRelease.
     */
    private int stopState = -1;

    public WebappHandler(WebappContext context) {
        setContext(context);
    }

    private void setContext(WebappContext context) {
        this.context = context;
        // new Handler() binds to the calling thread's Looper, so this object must be constructed
        // on a thread that has one.
        this.handler = createHandler();
    }

    /**
     * 设置更新结果及是否保存
     *
     * @param strVersion serviceVersion
     */
    private void setUpdateResult(String strVersion, PackageUpdateInfo.EUpdateType eUpdateType) {
        // checkTime is stamped in both cases. A non-empty version is only remembered as
        // serviceVersion, with no report; an empty one stores the given type and reports through
        // saveUpdateInfo.
        updateInfo.checkTime = updateInfo.getTime();
        if (!TextUtils.isEmpty(strVersion)) {
            updateInfo.serviceVersion = strVersion;
        } else {
            updateInfo.eUpdateType = eUpdateType;
            saveUpdateInfo();
        }
    }

    /**
     * 版本检查。
     */
    private void checkVersion(String zipResult, final String strLocalVersion) {
        // Each callback first calls markResponded and does nothing if the timeout or an earlier
        // callback already settled the check. Every failure path ends in onDownloadError, which
        // falls back to local files.
        HotelRequestContext lsn = new HotelRequestContext() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                if (markResponded()) return; //超时情况忽略

                if (response != null) {
                    GetWebappVersionIncrementPackageResBody resBody = response.getResponseBody(GetWebappVersionIncrementPackageResBody.class);
                    if (resBody != null) {
                        String strVersion = resBody.dataVersion;
                        // Stores the returned version, then downloads with _isUpdate set so
                        // startDownload also schedules timeout 66; the local version travels in
                        // the body.
                        setUpdateResult(strVersion, null);
                        //后台告诉版本或有新版本，不管是否三包，都下载一下，下载成功失败再做判断
                        resBody._isUpdate = true;
                        resBody._modelName = bundle.modelName;
                        resBody._localVersion = strLocalVersion;
                        startDownload(resBody);
                        return;
                    }
                }
                onDownloadError(WebappDownloader.DownLoadErrType._checkVersionFail);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                if (markResponded()) return; //超时情况忽略
                setUpdateResult(null, PackageUpdateInfo.EUpdateType._getUpdateErr);
                onDownloadError(WebappDownloader.DownLoadErrType._checkVersionFail);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                if (markResponded()) return; //超时情况忽略
                // Type "0" with code "0001" records _hasntUpdate and marks the model through
                // markServerChecked. Any other business error records _getUpdateErr. Both then
                // fall back to the local files.
                if (response.getRspType().equals("0") && response.getRspCode().equals("0001")) {
                    PackageVersionManager.getInstance().markServerChecked(bundle.modelName);
                    setUpdateResult(null, PackageUpdateInfo.EUpdateType._hasntUpdate);
                } else {
                    setUpdateResult(null, PackageUpdateInfo.EUpdateType._getUpdateErr);
                }
                onDownloadError(WebappDownloader.DownLoadErrType._checkVersionFail);
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
            }
        };
        // Scheduling before the send keeps message 61 pending for the whole request; whichever of
        // it or a callback calls markResponded first wins.
        scheduleCheckTimeout();
        sendRequest(GetDataRequestHandler.buildVersionCheckRequest(zipResult, strLocalVersion), lsn);
    }

    private void handleUnzipMessage(Message msg) {
        context.getController().getLoadViewListener().onStateChanged(null, ELoadViewState.Loading, null);
        // Messages whose obj is not an UnzipPackageInfo only switch the load view to Loading.
        if (msg.obj != null && msg.obj instanceof UnzipPackageInfo) {
            UnzipPackageInfo unzipPackageInfo = (UnzipPackageInfo) msg.obj;
            String zipResult = unzipPackageInfo.modelName;
            String localVersion = unzipPackageInfo.localVersion;
            updateInfo.isLocalUnZip = unzipPackageInfo.isLocalUnZip; //是否完成解压
            updateInfo.localPackageSize = unzipPackageInfo.localPackageSize;
            updateInfo.version = localVersion;
            updateInfo.unzipTime = updateInfo.getTime();
            String netType = NetworkUtils.getNetworkTypeName(context.getActivity());
            // Four cases skip the server check and go straight to onDownloadError(_None), which
            // opens local files: a recent server check (also clearing modelName so nothing is
            // reported), a local version on 2G, the preloader saying no recheck is needed, or a
            // local version while downloads are blocked. Only otherwise does checkVersion run.
            if (PackageVersionManager.getInstance().isServerCheckRecent(zipResult)) {
                updateInfo.modelName = null; //不再上报
                onDownloadError(WebappDownloader.DownLoadErrType._None);
            } else if (!TextUtils.isEmpty(localVersion) && !"0".equals(localVersion) && "2G".equalsIgnoreCase(netType)) { //本地有版本的情况下，2G网，忽略检查
                onUpdateType(PackageUpdateInfo.EUpdateType._2GIgnoreCheke);
                onDownloadError(WebappDownloader.DownLoadErrType._None);
            } else if (!PackagePreloader.getInstance().needsRecheck(zipResult, localVersion)) {
                LogUtils.info("wrn no check", zipResult + " needn't check version");
                onUpdateType(PackageUpdateInfo.EUpdateType._perCheckFinish);
                onDownloadError(WebappDownloader.DownLoadErrType._None);
            } else if (!TextUtils.isEmpty(localVersion) && !"0".equals(localVersion) && DownloadRetryGate.isDownloadBlocked()) { //本地有版本的情况下，不做检测下载
                onUpdateType(PackageUpdateInfo.EUpdateType._downTimeoutIgnoreCheck);
                onDownloadError(WebappDownloader.DownLoadErrType._None);
            } else {
                checkVersion(zipResult, localVersion);
            }
        }
    }

    synchronized private WebRequestManager getRequestManager() {
        // Created lazily; releaseRequestManager nulls it, so the next sendRequest builds a fresh
        // manager.
        if (requestManager == null) {
            requestManager = new WebRequestManager(context.getActivity());
        }
        return requestManager;
    }

    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every message, including pending timeouts and retry requests, is dropped while
                // the activity is finishing or the config reports ready.
                if (context == null || context.getActivity().isFinishing() || context.getConfig().isReady()) {
                    return;
                }

                // dispatch with message id
                switch (msg.what) {
                    case 16:
                        handleBundleMessage(msg);
                        break;
                    case 61:
                        // A check timeout only acts with a local version. markResponded returns
                        // false if no callback has arrived yet and marks the check settled, so
                        // later callbacks are ignored and the local files open now.
                        if (hasVersion() && !markResponded()) {
                            LogUtils.info("wrn ", "check time out");
                            //有版本的设查超时
                            setUpdateResult(null, PackageUpdateInfo.EUpdateType._checkTimeOut);
                            onDownloadError(WebappDownloader.DownLoadErrType._None);
                        }
                        break;
                    case 66:
                        // checkDownloadTimeout cancels a still-running download. It also returns
                        // true after any earlier abort.
                        if (hasVersion() && checkDownloadTimeout()) {
                            LogUtils.info("wrn ", "download timeout");
                            //有版本的情况下，设查超时
                            setUpdateResult(null, PackageUpdateInfo.EUpdateType._downConnectTimeout);
                            onDownloadError(WebappDownloader.DownLoadErrType._None);
                        }
                        break;
                    case 15:
                        handleUnzipMessage(msg);
                        break;
                    default:
                        LogUtils.error("wrn webapp", "unhandler id=" + msg.what);
                        break;
                }

            }
        };
    }

    private boolean hasVersion() {
        // A null, empty or "0" version counts as no local version; with "0" neither timeout acts
        // and markResponded never sets its flag.
        return (updateInfo != null && !TextUtils.isEmpty(updateInfo.version) && !"0".equals(updateInfo.version));
    }

    // ---------------------------------------start handler-----------------------------------------

    @Override
    public WebViewBundle getBundle() {
        return bundle;
    }

    @Override
    public String sendRequest(NetRequest netRequest, HotelRequestContext requestContext) {
        return getRequestManager().sendRequest(netRequest, null, requestContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are not dispatched while the activity is finishing or the config is ready,
        // matching the message handler's guard.
        if (context.getActivity().isFinishing() || context.getConfig().isReady()) return;
        context.getCallbackHandler().dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Every listener from getFilters gets the intent; none can stop the others.
        for (NewIntentListener newIntentListener : context.getCallbackHandler().getFilters()) {
            newIntentListener.onNewIntent(intent);
        }
    }

    @Override
    public void loadUrl(String targetUrl) {
        //weve never mind
    }

    @Override
    public void reload() {
        //weve never mind
    }

    private void handleBundleMessage(Message msg) {
        context.getController().getLoadViewListener().onStateChanged(null, ELoadViewState.Loading, null);
        // A bundle in the message replaces the current one only when it has a model name. The
        // retry view posts 16 with no data, so getSerializable yields null and the previous bundle
        // is reused.
        WebViewBundle serializable = (WebViewBundle) msg.getData().getSerializable("webViewBundle");
        if (serializable != null && !TextUtils.isEmpty(serializable.modelName)) {
            bundle = serializable;
        }
        if (bundle != null && !TextUtils.isEmpty(bundle.modelName)) {
            if ("file".equals(bundle.loadMode) || "file2".equals(bundle.loadMode)) {
                // In the two file modes, markProjectChecked decides whether this page starts the
                // local version check. Otherwise the local files open at once, with modelName
                // cleared so saveUpdateInfo reports nothing.
                if (PackagePreloader.getInstance().markProjectChecked(bundle.modelName)) {
                    updateInfo.lastTime = SystemClock.elapsedRealtime();
                    updateInfo.modelName = bundle.modelName;
                    PackageVersionManager.getInstance().checkLocalVersionAsync(context.getHandler(), bundle.modelName);
                } else {
                    LogUtils.info("wrn no check", bundle.modelName + " checking");
                    updateInfo.modelName = null; //file模式，直接加载本地的
                    onDownloadError(WebappDownloader.DownLoadErrType._None);
                }
            } else {
                // Other load modes download the package without a version check or timeout. The
                // URL is the base, the model name, ".zip?v=" and the app version name; for example
                // base .../zip/, model abc and version 5.2 give .../zip/abc.zip?v=5.2.
                String domain = "";
                if (!TextUtils.isEmpty(bundle.zipBaseUrl)) {
                    domain = bundle.zipBaseUrl;
                } else {
                    // 离线包地址，可由系统属性 qualerel.zipBaseUrl 指定（如本机的替身）
                    domain = System.getProperty("qualerel.zipBaseUrl", "http://203.0.113.10:8010/youlun/urltest/zip/");
                }
                String strUrl = domain + bundle.modelName + ".zip?v=" + SystemUtils.getVersionName(context.getActivity());
                //用strUrl构造GetWebappVersionIncrementPackageResBody对象并下载
                GetWebappVersionIncrementPackageResBody resBody = new GetWebappVersionIncrementPackageResBody();
                // With _isUpdate false, startDownload schedules no download timeout; the empty md5
                // and version "0" reach the downloader as they are.
                resBody.md5 = "";
                resBody.filePath = strUrl;
                resBody.dataVersion = "0";
                resBody._isUpdate = false;
                resBody._modelName = bundle.modelName;
                startDownload(resBody);
            }
        }
    }

    /**
     * 下载开始
     */
    private void startDownload(GetWebappVersionIncrementPackageResBody resBody) {
        if (resBody != null) {
            // One downloader is reused until checkDownloadTimeout drops it; it reports back to
            // this object and posts to the context's handler.
            if (downloader == null) {
                downloader = new WebappDownloader(context.getHandler(), this);
            }
            // Only update downloads get timeout 66, and its handler aborts the download only when
            // a local version exists.
            if (resBody._isUpdate) {
                //下载9秒超时
                handler.sendEmptyMessageDelayed(66, timeoutMs);
            }
            // zipSize is whatever download returns; uzType is read from resBody after the call.
            updateInfo.zipSize = downloader.download(resBody);
            updateInfo.uzType = resBody._uzType;
        }
    }

    private void scheduleCheckTimeout() {
        handler.sendEmptyMessageDelayed(61, timeoutMs);
    }

    @Override
    public void onUpdateType(PackageUpdateInfo.EUpdateType eUpdateType) {
        // Null is ignored. _downFinish only stamps downTime and returns without reporting. The two
        // error types store their type plus a time, _unzipFinish only stamps a time, and any other
        // type is stored. All but _downFinish then call saveUpdateInfo, which reports at most
        // once, so changes after the first report are not sent.
        if (eUpdateType != null) {//状态变化保存，和改werror保存
            if (eUpdateType == PackageUpdateInfo.EUpdateType._downFinish) {
                updateInfo.downTime = updateInfo.getTime();
                return;
            } else if (eUpdateType == PackageUpdateInfo.EUpdateType._downErr) {
                updateInfo.eUpdateType = eUpdateType; //下载出错，需要保存
                updateInfo.downTime = updateInfo.getTime();
            } else if (eUpdateType == PackageUpdateInfo.EUpdateType._unzipFinish) {
                updateInfo.downUnzipTime = updateInfo.getTime();
            } else if (eUpdateType == PackageUpdateInfo.EUpdateType._unzipErr) {
                updateInfo.eUpdateType = eUpdateType; //解压出错，需要保存
                updateInfo.downUnzipTime = updateInfo.getTime();
            } else {
                updateInfo.eUpdateType = eUpdateType;
            }
            saveUpdateInfo();
        }
    }

    private void saveUpdateInfo() {
        // bSave makes this a one-shot report. A null bundle or empty modelName skips it without
        // setting bSave, so clearing modelName suppresses reporting while it stays cleared.
        if (updateInfo != null && bundle != null && !updateInfo.bSave && !TextUtils.isEmpty(updateInfo.modelName)) {
            updateInfo.bSave = true;
            updateInfo.toString();
            ReportSender.reportPackageUpdate(updateInfo);
        }
    }

    @Override
    public void onDownloadError(WebappDownloader.DownLoadErrType errType) {
        // Every path, error or not, ends here to open the local package or show a retry view;
        // errType is only logged. With no bundle nothing happens.
        if (bundle == null) return;
        if (localLoaded) { //已有本地加载，有线下载错就不再加载本地
            LogUtils.info("wrn wv", "errType:" + errType.toString());
        } else if (new File(PackagePaths.getRootDir(context.getActivity()) + "/" + bundle.modelName).exists()) { //文件存在
            localLoaded = true;
            String dirPath = "file://" + PackagePaths.getRootDir(context.getActivity()) + "/" + bundle.pagePath;
            context.getController().getPageListenerDispatcher().onPreLoadUrl(context, dirPath);
            context.getController().getLoadViewListener().onStateChanged(null, ELoadViewState.Gone, null);
            //回调listener
            WebappEnvironmentHolder.getInstance().setParam(context.getActivity(), dirPath, context);
        } else { //不存在，且无线下载的包，显示点击重试
            // The retry view posts 16 from bindView, rerunning handleBundleMessage with the kept
            // bundle.
            context.getController().getLoadViewListener().onStateChanged(null, ELoadViewState.Error, new LoadView() {
                @Override
                public void bindView(View loadView) {
                    getHandler().sendEmptyMessage(16);
                }
            });
        }
    }

    @Override
    public void onMessage(String info) {
        context.getController().getLoadViewListener().onStateChanged(info, ELoadViewState.Loading, null);
    }

    @Override
    public android.os.Handler getHandler() {
        return handler;
    }

    @Override
    public void showLoading(String tips) {
        context.getController().getLoadViewListener().onStateChanged(tips, ELoadViewState.Loading, null);
    }

    @Override
    public void hideLoading() {
        context.getController().getLoadViewListener().onStateChanged(null, ELoadViewState.Gone, null);
    }


    // ---------------------------------------end handler-----------------------------------------

    // 返回此前是否已响应；有本地版本时同时标记为已响应
    synchronized private boolean markResponded() {
        // Returns the earlier value and sets the flag only when a local version exists. With
        // version "3", the first caller gets false and proceeds, and later ones get true. With no
        // version every caller gets false, so all callbacks act, and the timeouts stop at their
        // own hasVersion checks.
        boolean oldValue = responded;
        if (hasVersion()) responded = true;
        return oldValue;
    }

    // 有本地版本且仍在下载时中止下载
    synchronized private boolean checkDownloadTimeout() {
        if (hasVersion()) {
            if (downloader.isDownloading()) {
                downloader.cancel();
                downloader = null;
                downloadAborted = true;
            }
        }
        return downloadAborted;
    }


    // ---------------------------------------start controller view-----------------------------------------


    @Override
    public void onStart() {
        // Tears the page down. Timeouts 61 and 66 are removed so they cannot fire afterwards, and
        // the downloader and pending requests are cancelled. _updateCancel is reported only if
        // nothing was reported yet, then stats are flushed and callbacks cleared.
        pluginMarker = null;
        context.getControllerState().destroy();

        /**
         * 退出前清理状态
         */
        if (downloader != null) {
            downloader.cancel();
            downloader.release();
        }
        handler.removeMessages(61);
        handler.removeMessages(66);
        releaseRequestManager();
        updateInfo.eUpdateType = PackageUpdateInfo.EUpdateType._updateCancel;
        saveUpdateInfo(); //下载被取消
        saveStats();
        context.getCallbackHandler().clearAll();

        LogUtils.info("wrn webapp", "webapp onDestroy");
    }

    private void releaseRequestManager() {
        if (requestManager != null) {
            requestManager.cancelAll();
            requestManager = null;
        }
    }

    private void saveStats() {
        // Sends the shared load and error counters, the current URL and this page's model name,
        // then resets them and flushes the URL cache, so each call reports only what built up
        // since the last one.
        String bundleId = bundle != null ? bundle.modelName : null;
        ReportSender.reportEventDetail(String.valueOf(WebappConstants.loadCount),
            String.valueOf(WebappConstants.errorCount), WebappConstants.currentUrl,
            bundleId);
        WebappConstants.loadCount = 0;
        WebappConstants.errorCount = 0;
        WebappConstants.currentUrl = null;
        WebappUrlUtils.flushCache();
    }

    @Override
    public void onStop() {
        // tag_isStop is pushed only on a change of state; two onStop calls in a row push "false"
        // once.
        if (stopState != 1) {
            stopState = 1;
            context.getCallbackHandler().pushCallbackWithStop("_tc_web_bar", "tag_isStop", null, null, "false");
        }

        //执行onresume插件 (a copy: a listener may remove itself, as open_newurl's does)
        for (PauseResumeListener pauseResumeListener : new java.util.ArrayList<>(context.getCallbackHandler().getContentListeners())) {
            pauseResumeListener.onResume();
        }
    }

    @Override
    public void onRelease() {
        // Pushes "true" only on a change, as onStop does, then pauses listeners and flushes stats
        // each time onRelease runs.
        if (stopState != 0) {
            stopState = 0;
            context.getCallbackHandler().pushCallbackWithStop("_tc_web_bar", "tag_isStop", null, null, "true");
        }

        //执行onpause插件
        for (PauseResumeListener pauseResumeListener : context.getCallbackHandler().getContentListeners()) {
            pauseResumeListener.onPause();
        }

        //退出清理状态
        saveStats();
    }

    @Override
    public boolean onBackPressed() {
        boolean bFlag = false;
        //判断back事件插件是否需要拦截
        for (BackPressListener backPressListener : context.getCallbackHandler().getResultListeners()) {
            bFlag = backPressListener.isBackPressHandled();
            if (bFlag) {
                return bFlag;
            }
        }

        if (context.getControllerState().canGoBack()) {
            context.getControllerState().goBack();
            bFlag = true;
        }
        return bFlag;
    }

}
