/*
 * Singleton holding a bounded cache of ReactInstanceManager objects keyed by a page or project
 * name, plus the application context, a debug flag and a BundleUpdateListener. init must run first
 * because it creates the cache. It also installs a ReactMarker listener that calls every
 * registered ReadyCallback when a JS bundle finishes running. Finally, it prunes stored reference
 * records.
 */
package com.qualerel.rn.update;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.qualerel.cache.io.CacheFiles;
import com.qualerel.cache.store.memory.MemoryLruCache;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.host.ReadyCallback;
import com.qualerel.rn.update.storage.DownTypePaths;
import com.qualerel.rn.update.storage.ReferenceStore;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Component: 缓存ReactInstanceManager
 * <p/>
 */
public class ReactBundleManager {

    /**
     * This is null until init runs, so putInstance, findInstance and removeInstance throw a
     * NullPointerException before that.
     */
    private MemoryLruCache<String, ReactInstanceManager> instanceCache;

    /**
     * 载入完毕的监听
     */
    private final Set<ReadyCallback> listeners = new HashSet<>();

    private Context context;

    /**
     * 一些开发环境定制
     */
    private boolean debug;
    private BundleUpdateListener updateListener;

    private static class InstanceHolder {
        private static final ReactBundleManager instance = new ReactBundleManager();
    }

    public static ReactBundleManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 监听js执行完毕后的回调
     */
    private void setupMarkerListener() {
        // The callbacks are not tied to a page: each registered ReadyCallback runs whenever any
        // bundle reaches RUN_JS_BUNDLE_END.
        ReactMarker.setMarkerListener(new ReactMarker.MarkerListener() {
            @Override
            public void logMarker(ReactMarkerConstants name, @Nullable String tag) {
                if (ReactMarkerConstants.RUN_JS_BUNDLE_END.equals(name)) {
                    for (ReadyCallback callback : listeners) {
                        callback.onReady();
                    }
                }
            }
        });
    }

    public void init(Context context, int size, boolean isDebug) {
        // Keeping the application context means the singleton does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
        setupMarkerListener();
        // size is handed to the LRU cache as its bound on the number of instances.
        instanceCache = new MemoryLruCache<>(size);
        debug = isDebug;

        // Reference pruning runs on every init call, which is the intended time to clean up.
        cleanupReferences();
    }


    public void addListener(ReadyCallback callback) {
        // listeners is a HashSet, so adding the same callback twice still calls it only once per
        // bundle end.
        listeners.add(callback);
    }

    public void removeInstance(String pageName) {
        instanceCache.remove(pageName);
    }

    public void putInstance(String pageName, ReactInstanceManager instance) {
        instanceCache.put(pageName, instance);
    }

    @Nullable
    public ReactInstanceManager findInstance(String projectId) {
        // The same map is used by putInstance and removeInstance under their pageName keys; an
        // unknown key gives null.
        return instanceCache.get(projectId);
    }


    /**
     * 清理引用信息为空或不存在本地的信息,此处适合的清理时机有：启动时
     */
    public void cleanupReferences() {
        final List<ReferenceInfo> referenceInfoList = ReferenceStore.loadReferenceInfos(null);

        // When no list is loaded, nothing is pruned and the config file is not rewritten.
        if (referenceInfoList == null) {
            return;
        }

        Iterator<ReferenceInfo> infoIterator = referenceInfoList.iterator();
        while (infoIterator.hasNext()) {
            final ReferenceInfo info = infoIterator.next();
            String commonRoot = info.commonPath;
            // A record is dropped if its projectId is empty or its commonPath no longer exists on
            // disk.
            if (info.projectId.isEmpty() || !new File(commonRoot).exists()) {
                //路径没记录，改引用下没有对应文件了；删除该引用
                CacheFiles.deleteFile(info.commonPath);
                // Removing through the iterator keeps the loop from failing with a
                // ConcurrentModificationException.
                infoIterator.remove();
            }
        }

        // 重写到文件系统中
        final Gson gson = new Gson();
        // The whole remaining list is written back even if nothing was removed. The TypeToken
        // keeps the List<ReferenceInfo> element type for Gson.
        CacheFiles.writeText(DownTypePaths.configFilePath(DownTypePaths.storageType(null)), gson.toJson(referenceInfoList, new com.google.gson.reflect.TypeToken<List<ReferenceInfo>>() {
        }.getType()));

    }


    public void removeListener(ReadyCallback callback) {
        listeners.remove(callback);
    }


    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public BundleUpdateListener getUpdateListener() {
        // This returns null until setUpdateListener has been called.
        return updateListener;
    }

    public void setUpdateListener(BundleUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

}
