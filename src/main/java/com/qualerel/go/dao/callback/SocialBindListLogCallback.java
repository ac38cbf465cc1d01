/*
 * Passes the social binding list from a successful response to a BundleCallback under the request
 * tag given at construction. Business and general errors are only logged, so the callback is never
 * called on failure.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.entity.bean.SocialBindListBean;
import com.qualerel.go.module.account.BundleCallback;
import com.qualerel.utils.LogUtils;

public final class SocialBindListLogCallback extends SimpleResultHandler {
    private String requestTag;
    private BundleCallback socialBindControl;

    public SocialBindListLogCallback(BaseActivity activity, String requestTag, BundleCallback socialBindControl) {
        super(activity);
        this.requestTag = requestTag;
        this.socialBindControl = socialBindControl;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // A missing entry yields null and is skipped. A value of any other type would throw
        // ClassCastException at this cast.
        SocialBindListBean bindList = (SocialBindListBean) bundle.getSerializable("success");
        if (bindList != null) {
            // The new bundle carries only the "data" key, so the receiver does not see the other
            // entries of the response bundle.
            Bundle data = new Bundle();
            data.putSerializable("data", bindList);
            socialBindControl.onResult(requestTag, data);
        }
    }

    @Override
    public void onBizError(Bundle bundle) {
        LogUtils.info("", "handleBizError:: biz error");
    }

    @Override
    public void onError(Bundle bundle) {
        LogUtils.info("", "handleError:: error");

    }
}
