/*
 * Base for storage that hands out a DirProvider for given flags; subclasses can check whether
 * external storage is mounted.
 */
package com.qualerel.cache.key;

import android.os.Environment;

import com.qualerel.cache.dir.DirProvider;

public abstract class CacheStorage {

    protected static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public abstract DirProvider getCache(int flags);
}
