/*
 * Resolves the cache root to the app's private cache directory, supplied by the Context.
 */
package com.qualerel.cache.dir;

import android.content.Context;

import java.io.File;

/**
 * The app's private cache directory.
 */
public class InternalDir implements DirProvider {

    @Override
    public File resolve(Context context) {
        return context.getCacheDir();
    }
}
