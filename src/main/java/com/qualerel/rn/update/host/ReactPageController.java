/*
 * Drives one React Native page. setup builds or reuses a ReactInstanceManager for the bundle, and
 * loadAndUpdate mounts the cached bundle when it is usable and asks the PageCallback to start an
 * update. ProjectLocks keyed by bundleId marks an update in progress: WeakUpdateCallback registers
 * the key on state changes and releases it on error or completion. A page that finds the key busy
 * waits for its release before mounting. startReactApp mounts the app once until onDestroy resets
 * started, whichever trigger comes first: the cache path, the lock release or a finished download.
 */
package com.qualerel.rn.update.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSApplicationCausedNativeException;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.JavascriptException;
import com.facebook.react.devsupport.JSException;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.qualerel.cache.io.CacheFiles;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.ReactBundleManager;
import com.qualerel.rn.update.BundleUpdateListener;
import com.qualerel.rn.update.download.BundleChecker;
import com.qualerel.rn.update.download.UpdateRequester;
import com.qualerel.rn.update.download.UpdateWorker;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.storage.DownTypePaths;
import com.qualerel.rn.update.storage.ReferenceStore;
import com.qualerel.utils.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 控制rn页面加载与更新的逻辑
 */
public class ReactPageController implements ReadyCallback {

    /**
     * rn中回调activity时的回调接口
     */
    public interface PageCallback extends UpdateStarter {
        /**
         * 加载回调
         */
        void onPageReady(boolean useCache, ReactRootView rootView);

        /**
         * 错误回调
         * @param errType 错误类型
         * @param desc    错误描述
         * @param info    错误详情
         */
        void onError(IUpdateCallBack.ErrType errType, String desc, ErrorInfo info);

    }

    /**
     * In debug mode no shared instance is reused or stored, no exception handler is installed, and
     * the app is mounted at once without the cache or update path.
     */
    private boolean debugMode;

    private String bundleId;

    private Activity activity;

    /**
     * Created in setup, and mounted only once instanceManager is set and started is false.
     */
    private ReactRootView rootView;

    private String moduleName;

    private PageCallback listener;

    private UpdateRequester updater;

    private ReactInstanceManager instanceManager;

    /**
     * The controller of the page that last set up or resumed each instance, so a shared instance
     * reports to it.
     */
    private static final Map<ReactInstanceManager, WeakReference<ReactPageController>> currentControllers =
            Collections.synchronizedMap(new WeakHashMap<ReactInstanceManager, WeakReference<ReactPageController>>());

    /**
     * Whether instanceManager was taken from or stored in ReactBundleManager, so other pages may use it.
     */
    private boolean instanceShared;

    /**
     * Guards against mounting the app twice, because several paths call startReactApp. It is read
     * and written only on the UI thread.
     */
    private boolean started;

    public ReactPageController(Activity activity, String bundleId, String moduleName, boolean debugMode) {
        this.activity = activity;
        this.bundleId = bundleId;
        this.moduleName = moduleName;
        this.updater = new UpdateRequester();
        this.debugMode = debugMode;
    }

    private boolean isBundleValid(String projectId) {
        return BundleChecker.isBundleReady(projectId);
    }

    /**
     * 安装React Native异常拦截器
     */
    private void installExceptionHandler(ReactInstanceManagerBuilder builder, ReactInstanceManager[] built) {
        // Debug builds keep React Native's default exception handling.
        if (debugMode) {
            return;
        }
        builder.setNativeModuleCallExceptionHandler(createExceptionHandler(bundleId, built));
    }

    /**
     * The handler has to be set on the builder before build() runs. The built instance is
     * therefore passed in through a one-element array, which setup fills afterwards. At exception
     * time the handler looks that instance up in currentControllers to find the page that
     * currently owns it.
     */
    private static NativeModuleCallExceptionHandler createExceptionHandler(final String bundleId, final ReactInstanceManager[] built) {
        return new NativeModuleCallExceptionHandler() {
            @Override
            public void handleException(final Exception exception) {
                WeakReference<ReactPageController> ref = currentControllers.get(built[0]);
                final ReactPageController owner = ref != null ? ref.get() : null;
                if (owner == null || owner.activity == null) {
                    return;
                }
                owner.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (owner.listener != null) {
                            // Exceptions raised from JavaScript are reported with code -1 and all
                            // other exceptions with -2, so the description reads "加载失败（-1）" or
                            // "加载失败（-2）".
                            int code = -2;
                            if (exception instanceof JSException || exception instanceof JSApplicationCausedNativeException || exception instanceof JavascriptException) {
                                code = -1;
                            }

                            owner.listener.onError(IUpdateCallBack.ErrType.JS_BUNDLE, String.format("加载失败（%s）", code + ""), new ErrorInfo(code, (exception.getClass().getSimpleName()
                                    + "，" + exception.getMessage())));
                        }

                        if (owner.rootView != null) {
                            owner.rootView.unmountReactApplication();
                        }
                        if (owner.instanceManager != null) {
                            owner.instanceManager.onHostDestroy(owner.activity);
                            owner.instanceManager.destroy();
                        }

                        // The destroyed instance is cleared on the owning page so that its later
                        // lifecycle calls skip it.
                        owner.instanceManager = null;

                        // The stored files for this bundle's storage type are deleted, and the
                        // shared instance is dropped. The next page then cannot reuse either the
                        // failed bundle or the failed instance.
                        CacheFiles.deleteFile(DownTypePaths.resolvePath(DownTypePaths.storageType(bundleId)));

                        ReactBundleManager.getInstance().removeInstance(bundleId);

                        owner.detachRootView();
                    }
                });
            }
        };
    }

    /**
     * 读取本地配置，bundle可用时先加载，然后启动更新
     */
    private void loadAndUpdate() {

        long st = SystemClock.elapsedRealtime();
        ReferenceInfo referenceInfo = ReferenceStore.getFirstReferenceInfo(bundleId);
        boolean cacheIsValid = BundleChecker.isBundleValid(bundleId, referenceInfo);
        LogUtils.info("Updater", String.format("read config time:%s", (SystemClock.elapsedRealtime() - st) + ""));

        // If an update for this bundle is already running, mounting is queued until that update
        // releases the lock. The app may still mount earlier from the cache below, because started
        // prevents a second mount.
        boolean idle = ProjectLocks.getInstance().isIdle(bundleId);
        IUpdateCallBack callBack = new WeakUpdateCallback(this, bundleId);
        if (!idle) {
            ProjectLocks.getInstance().runAfterRelease(bundleId, createUpdateCallback());
        }

        // A shared instance from ReactBundleManager counts as usable even when the cached files
        // fail validation.
        if (cacheIsValid || ReactBundleManager.getInstance().findInstance(bundleId) != null) {
            startReactApp();
            //回调两次，第一次为缓存bundle
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onPageReady(true, rootView);
                }
            });
        }

        // cacheIsValid is passed as both cacheValid and useCache. The key is registered only after
        // startUpdate has been handed off.
        listener.startUpdate(updater, cacheIsValid, callBack, cacheIsValid, referenceInfo);
        ProjectLocks.getInstance().ensureLock(bundleId);

    }

    private Runnable createUpdateCallback() {
        return new Runnable() {
            public void run() {
                // This can run on a ProjectLocks waiter thread after the page has closed, so a
                // finished activity is checked first. The bundle's validity is read again because
                // the completed update may have changed it.
                if (isActivityGone()) return;
                ReferenceInfo info = ReferenceStore.getFirstReferenceInfo(bundleId);
                boolean isValid = BundleChecker.isBundleValid(bundleId, info);
                if (!isValid) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(IUpdateCallBack.ErrType.NETWORK_BIZ, "加载失败", null);
                            }
                        }
                    });
                } else {
                    startReactApp();
                }
            }
        };
    }

    private void startDownload() {
        new UpdateWorker().presetAssets(getAppContext(), new ReloadCallback(bundleId), bundleId);
    }

    private Context getAppContext() {
        return activity.getApplicationContext();
    }


    /**
     * The method only posts to the UI thread; the started check there is what actually prevents a
     * double mount.
     */
    private synchronized void startReactApp() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing happens before setup has created the root view and the instance, or
                // after the app has been mounted.
                if (rootView != null && instanceManager != null && !started) {
                    rootView.startReactApplication(instanceManager, getModuleName(), getLaunchOptions());
                    rootView.setVisibility(View.VISIBLE);
                    started = true;
                }
            }
        });

    }

    private boolean isActivityGone() {
        // A null activity is treated the same as one that is finishing.
        return (activity == null || activity.isFinishing());
    }

    private void detachRootView() {
        if (rootView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onReady() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This reports the non-cache load. Outside debug mode, the first instance stored
                // for a bundle becomes the one that later pages reuse. instanceShared then keeps
                // onDestroy from destroying it.
                listener.onPageReady(false, rootView);

                ReactBundleManager manager = ReactBundleManager.getInstance();
                if (debugMode) {
                    return;
                }
                if (manager.findInstance(bundleId) == null) {
                    manager.putInstance(bundleId, instanceManager);
                    instanceShared = true;
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (instanceManager != null) {
            instanceManager.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * The asset preset download is handed to updater before any other work. A shared instance is
     * reused unless in debug mode; otherwise a new one is built with the exception handler.
     */
    public void setup(ReactInstanceManagerBuilder builder) {
        updater.post(new Runnable() {
            @Override
            public void run() {
                startDownload();
            }
        });
        rootView = new ReactRootView(getAppContext());
        ReactBundleManager manager = ReactBundleManager.getInstance();
        if (!debugMode) {
            instanceManager = manager.findInstance(bundleId);
            instanceShared = instanceManager != null;
        }
        if (instanceManager == null) {
            ReactInstanceManager[] built = new ReactInstanceManager[1];
            installExceptionHandler(builder, built);
            instanceManager = builder.build();
            built[0] = instanceManager;
        }
        // Maps the instance to this page so that exceptions raised on a shared instance go to the
        // page that last set it up or resumed.
        currentControllers.put(instanceManager, new WeakReference<>(this));
        updater.post(new Runnable() {
            @Override
            public void run() {
                //调试模式则马上加载react app
                if (debugMode) {
                    startReactApp();
                } else {
                    // Outside debug mode, any leftover development bundle file is deleted before
                    // the page loads.
                    CacheFiles.deleteFile(new File(getAppContext().getFilesDir(), "ReactNativeDevBundle.js"));
                    loadAndUpdate();
                }
            }
        });
    }

    public void setListener(PageCallback listener) {
        this.listener = listener;
    }

    public void setPageActive(boolean active) {

        // The "pageState" event, carrying {active: true/false}, is sent only once a React context
        // exists. Calls made earlier are dropped.
        if (instanceManager != null && instanceManager.getCurrentReactContext() != null) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putBoolean("active", active);

            ReactContext reactContext = instanceManager.getCurrentReactContext();
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("pageState", writableMap);
        }
    }

    public void showDevMenu() {
        instanceManager.showDevOptionsDialog();
    }


    /**
     * The activity's intent extras become the root component's initial props, or null when there
     * is no intent.
     */
    protected Bundle getLaunchOptions() {
        return activity != null && activity.getIntent() != null ? activity.getIntent().getExtras() : null;
    }

    protected String getModuleName() {
        return moduleName;
    }


    public void onPause() {
        if (instanceManager != null && activity != null) {
            instanceManager.onHostPause(activity);
        }
        setPageActive(false);
        ReactBundleManager.getInstance().removeListener(this);
    }

    public void onResume() {
        if (instanceManager != null && activity != null) {
            // The activity has to implement DefaultHardwareBackBtnHandler, because both this cast
            // and onBackPressed rely on it. Resuming makes this page the owner that exception
            // reports go to.
            instanceManager.onHostResume(activity, (DefaultHardwareBackBtnHandler) activity);
            currentControllers.put(instanceManager, new WeakReference<>(this));
        }
        setPageActive(true);
        ReactBundleManager.getInstance().addListener(this);
    }

    public void onDestroy() {
        if (rootView != null) {
            rootView.unmountReactApplication();
        }
        if (instanceManager != null && activity != null) {
            instanceManager.onHostDestroy(activity);
        }

        // Resetting this lets a later startReactApp mount the app again. An instance manager taken
        // from or stored in ReactBundleManager only receives onHostDestroy here and stays usable;
        // one only this page used is destroyed.
        if (instanceManager != null && !instanceShared) {
            instanceManager.destroy();
        }
        started = false;

    }

    public void onBackPressed() {
        if (instanceManager != null) {
            instanceManager.onBackPressed();
        } else {
            ((DefaultHardwareBackBtnHandler) activity).invokeDefaultOnBackPressed();
        }
    }

    /**
     * 更新当前react app
     */
    public void refresh() {
        // An update is requested only while ProjectLocks still holds this bundle's key. When the
        // key is idle, refresh does nothing.
        if (updater != null && !ProjectLocks.getInstance().isIdle(bundleId)) {
            updater.update(true, new WeakUpdateCallback(this, bundleId), bundleId);
        }
    }

    /**
     * 复写IUpdateCallBack接口
     */
    public static class WeakUpdateCallback implements IUpdateCallBack {

        private WeakReference<ReactPageController> ownerRef;

        private String projectId;

        private WeakUpdateCallback(ReactPageController owner, String projectId) {
            this.ownerRef = new WeakReference<>(owner);
            this.projectId = projectId;
        }

        @Override
        public void onError(final ErrType errType, final DownType type, Exception exception) {
            // Every error frees the key, which lets queued waiters mount or report.
            ProjectLocks.getInstance().release(type.getProjectId());
            LogUtils.error("Updater", String.format("onError:%s %s,time:%s,errDesc:%s，projectId:%s", errType.name(), exception.getClass().getName(), SystemClock.elapsedRealtime() + "", exception.getMessage(), type.getProjectId()));

            BundleUpdateListener bizListener = ReactBundleManager.getInstance().getUpdateListener();
            if (bizListener != null) {
                bizListener.onError(errType, type, exception, projectId);
            }

            final ReactPageController owner = ownerRef.get();
            // The page is told of the error only when its activity is alive and the bundle is not
            // ready. A page that can still show a ready bundle is left alone.
            if (owner == null || owner.isActivityGone() || owner.listener == null || owner.isBundleValid(owner.bundleId)) {
                return;
            }

            owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    owner.listener.onError(errType, "加载失败", null);
                }
            });

        }

        @Override
        public void onBizError(final ErrType errType, final String desc, final ErrorInfo info) {

            final ReactPageController owner = ownerRef.get();
            BundleUpdateListener bizListener = ReactBundleManager.getInstance().getUpdateListener();
            if (bizListener != null) {
                bizListener.onBizError(errType, desc, info, projectId);
            }

            if (owner == null || owner.isActivityGone() || owner.listener == null || owner.isBundleValid(owner.bundleId)) {
                return;
            }

            owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    owner.listener.onError(errType, desc, info);
                }
            });

        }

        @Override
        public void onStateChanged(StateType stateType, DownType type) {
            LogUtils.info("Updater", String.format("onState:%s ,time:%s，projectId:%s", stateType.name(), SystemClock.elapsedRealtime() + "", type.getProjectId()));
            // Any state change marks the key as busy, whether or not loadAndUpdate has registered
            // it yet.
            ProjectLocks.getInstance().ensureLock(type.getProjectId());

            BundleUpdateListener updateListener = ReactBundleManager.getInstance().getUpdateListener();
            if (updateListener != null) {
                updateListener.onStateChanged(stateType, type, projectId);
            }

        }

        @Override
        public void onDownloadComplete(final DownType type) {
            LogUtils.info("Updater", String.format("onState:%s ,time:%s，projectId:%s", "onSuccess", SystemClock.elapsedRealtime() + "", type.getProjectId()));
            // Completion frees the key, so queued waiters run, and then mounts this page unless
            // the download has no project id.
            ProjectLocks.getInstance().release(type.getProjectId());

            BundleUpdateListener bizListener = ReactBundleManager.getInstance().getUpdateListener();

            if (bizListener != null) {
                bizListener.onDownloadComplete(type, projectId);
            }


            final ReactPageController owner = ownerRef.get();
            if (owner == null || owner.isActivityGone() || TextUtils.isEmpty(type.getProjectId())) {
                return;
            }

            owner.startReactApp();

        }
    }

    /**
     * Used only for the asset preset run in setup. On completion it reports onSuccess to the
     * business listener, and every other event is ignored.
     */
    public static class ReloadCallback implements IUpdateCallBack {

        private String bundleId;

        private ReloadCallback(String bundleId) {
            this.bundleId = bundleId;
        }

        @Override
        public void onError(ErrType errType, DownType extra, Exception exception) {

        }

        @Override
        public void onBizError(ErrType errType, String desc, ErrorInfo info) {

        }

        @Override
        public void onStateChanged(StateType stateType, DownType extra) {

        }

        @Override
        public void onDownloadComplete(DownType extra) {
            BundleUpdateListener bizListener = ReactBundleManager.getInstance().getUpdateListener();

            if (bizListener != null) {
                bizListener.onSuccess(bundleId);
            }

        }
    }
}
