/*
 * Opens the PrefsStore named "train" for the given context, serving as this module's cache.
 */
package com.qualerel.go.project.train.utils;

import android.content.Context;

import com.qualerel.utils.storage.PrefsStore;

/**
 * 描述：火车票模块缓存Provider
 */
public class TrainCacheProvider {

    public static PrefsStore getTrainCache(Context context) {
        return PrefsStore.open(context, "train");
    }
}
