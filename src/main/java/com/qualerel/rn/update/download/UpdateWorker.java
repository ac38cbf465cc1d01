/*
 * Owns the background HandlerThread on which bundle zips are applied, and unpacks bundles shipped
 * in the app's assets. postUpdate and post queue work on that thread; innerUpdate runs a
 * DiffUpdater when the DownType has no project id and a ProjectUpdater otherwise. presetAssets
 * reads "rn/config.json", a map from zip name to common version, unzips and applies each listed
 * zip whose version is not yet recorded, then stores the config JSON under "pre_config".
 */
package com.qualerel.rn.update.download;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.io.IoUtils;
import com.qualerel.cache.io.ZipUtils;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.ReactBundleManager;
import com.qualerel.rn.update.cache.CacheHelper;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.storage.DownTypePaths;
import com.qualerel.rn.update.storage.ReferenceStore;
import com.qualerel.rn.update.updater.AbstractUpdater;
import com.qualerel.rn.update.updater.DiffUpdater;
import com.qualerel.rn.update.updater.ProjectUpdater;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.storage.PrefsStore;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class UpdateWorker {
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Holds the updater most recently chosen by innerUpdate.
     */
    private AbstractUpdater currentUpdater;

    private void applyPresetConfig(String configJson) {
        PrefsStore prefsCache = CacheHelper.getCache(ReactBundleManager.getInstance().getContext());
        try {
            // Failures are swallowed, so the config can go unsaved without notice.
            prefsCache.put("pre_config", configJson);
            prefsCache.commit();
        } catch (Exception ignored) {
        }
    }

    private void innerUpdate(final String zpString, final String commonId, DownType downType, IUpdateCallBack updateListener, boolean retry, boolean differential, String projectId) {
        LogUtils.info(getClass().getSimpleName(), Thread.currentThread().getName() + "innerUpdate start," + SystemClock.elapsedRealtime());
        // An empty or null project id on the DownType selects the diff updater, any other the
        // project updater.
        currentUpdater = TextUtils.isEmpty(downType.getProjectId()) ? new DiffUpdater() : new ProjectUpdater();
        currentUpdater.runUpdate(zpString, commonId, downType, updateListener, retry, differential,projectId);
        LogUtils.info(getClass().getSimpleName(), Thread.currentThread().getName() + "innerUpdate end," + SystemClock.elapsedRealtime());
    }

    private boolean unzipAsset(AssetManager manager, String zipfileName, DownType downType) {
        boolean flag = false;
        long start = SystemClock.elapsedRealtime();
        try {
            // Asset zips are read from the "rn" folder; a missing asset or IO error makes the
            // method return false.
            InputStream inputStream = manager.open("rn/" + zipfileName);
            // The target path is resolved from the zip name put through stripExtension, the same
            // id runAllTasks derives for downloaded zips.
            String filePath = DownTypePaths.resolvePath(downType, DownTypePaths.stripExtension(zipfileName));
            flag = ZipUtils.unzip(inputStream, filePath);
            LogUtils.info("Updater", "unZip" + (SystemClock.elapsedRealtime() - start));
            return flag;
        } catch (IOException ignored) {
        }

        return flag;
    }

    public void startThread() {
        // The handler is created only on the main thread; called elsewhere it stays null and post
        // or postUpdate throw NullPointerException.
        if (Thread.currentThread().equals(Looper.getMainLooper().getThread())) {
            handlerThread = new HandlerThread("rn_update");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    //    assets缓存与梳理
    public void presetAssets(Context context, IUpdateCallBack updateListener, String projectId) {
        try {
            long start = SystemClock.elapsedRealtime();
            AssetManager assets = context.getAssets();
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            String configJson = IoUtils.readToString(assets.open("rn/config.json"));
            Map<String, String> configMap = new Gson().fromJson(configJson, type);
            Set<String> versionList = ReferenceStore.getCommonVersions();
            // When every version in the config is already recorded, including an empty config,
            // only the config is re-saved and nothing is unzipped.
            if (versionList.containsAll(configMap.values())) {
                //版本已存在，执行覆盖preset_config
                applyPresetConfig(configJson);

            } else {
                String[] list = assets.list("rn");

                for (int i = 0; i < list.length; i++) {
                    String zpString = list[i];
                    // Skips entries without ".zip" in the name and zips the config does not list.
                    if (!zpString.contains(".zip") || !configMap.containsKey(zpString)) continue;
                    //文件名为 xx.zip ,不是目录
                    if (versionList.contains(configMap.get(zpString))) continue;

                    DownType downType = DownTypePaths.downloadType(null);
                    downType.setCommonVersion(configMap.get(zpString));
                    // The zip is applied only if unzipping succeeded, and innerUpdate runs on the
                    // calling thread rather than the handler, with retry false and differential
                    // true.
                    if (unzipAsset(assets, zpString, downType)) {
                        innerUpdate(zpString, DownTypePaths.stripExtension(zpString), downType, updateListener, false, true, projectId);
                    }

                }
                // The config is saved even if some zips failed to unzip.
                applyPresetConfig(configJson);
                LogUtils.info("Updater", "presetAssets" + (SystemClock.elapsedRealtime() - start));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postUpdate(final String zipfile, final String zipId,final DownType downType,final boolean differential, final boolean retry,final IUpdateCallBack updateListener,final String projectId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                innerUpdate(zipfile, zipId,downType, updateListener, retry, differential,projectId);
            }
        });
    }

}
