/*
 * Reports that a social-binding request finished by calling the BundleCallback with the request
 * tag fixed at construction. No payload is passed, and the response bundle's contents are never
 * read.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.module.account.BundleCallback;
import com.qualerel.utils.LogUtils;

public final class SocialBindEmptyCallback extends SimpleResultHandler {
    private String requestTag;
    private BundleCallback socialBindControl;

    public SocialBindEmptyCallback(BaseActivity activity, String requestTag, BundleCallback socialBindControl) {
        super(activity);
        this.requestTag = requestTag;
        this.socialBindControl = socialBindControl;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogUtils.info("", "");
        // The data argument is null, so the receiver can tell this result apart only by requestTag
        // and must not read the bundle.
        socialBindControl.onResult(requestTag, null);
    }
}
