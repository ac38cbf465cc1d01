/*
 * Callback that delivers a result Bundle tagged with a string key.
 */
package com.qualerel.go.module.account;

import android.os.Bundle;

/**
 * Bundle 回调
 */
public interface BundleCallback {

    void onResult(String key, Bundle data);
    
}
