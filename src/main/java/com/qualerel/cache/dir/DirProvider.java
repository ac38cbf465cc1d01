/*
 * Gives the cache's root directory for one storage location, resolved from a Context.
 */
package com.qualerel.cache.dir;

import android.content.Context;

import java.io.File;

/**
 * Root directory of one storage location.
 */
public interface DirProvider {

    File resolve(Context context);
}
