/*
 * Resolves the cache root to a folder on external storage whose name comes from the CacheManager
 * singleton.
 */
package com.qualerel.cache.dir;

import android.content.Context;
import android.os.Environment;

import com.qualerel.cache.CacheManager;

import java.io.File;

/**
 * The folder named by CacheManager's root name on external storage.
 */
public class ExternalDir implements DirProvider {

    @Override
    public File resolve(Context context) {
        // Only builds the path; the folder is not created here and may not exist yet.
        return new File(Environment.getExternalStorageDirectory(), CacheManager.getInstance(context).getRootName());
    }
}
