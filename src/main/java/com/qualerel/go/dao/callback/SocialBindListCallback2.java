package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.entity.bean.SocialBindListBean;
import com.qualerel.go.module.account.BundleCallback;

public final class SocialBindListCallback2 extends SimpleResultHandler {
    private String requestTag;
    private BundleCallback socialBindControl;

    public SocialBindListCallback2(BaseActivity activity, String requestTag, BundleCallback socialBindControl) {
        super(activity);
        this.socialBindControl = socialBindControl;
        this.requestTag = requestTag;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        SocialBindListBean bindList = (SocialBindListBean) bundle.getSerializable("success");
        if (bindList != null) {
            Bundle data = new Bundle();
            data.putSerializable("data", bindList);
            socialBindControl.onResult(requestTag, data);
        }
    }

    @Override
    public void onBizError(Bundle bundle) {
        Bundle bizError = bundle.getBundle("bizError");
        if (bizError != null) {
            Bundle data = new Bundle(bizError);
            socialBindControl.onResult(requestTag, data);
        }
    }
}
