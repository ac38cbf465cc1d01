/*
 * Returns the PrefsStore that PrefsStore.open gives for the context and a fixed name.
 */
package com.qualerel.rn.update.cache;

import android.content.Context;

import com.qualerel.utils.storage.PrefsStore;

public class CacheHelper {
    public static PrefsStore getCache(Context context) {
        return PrefsStore.open(context, "");
    }
}
