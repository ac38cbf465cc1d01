/*
 * Steers the social login flow from the bind-status check result. A status equal to
 * CheckSocialUserBindStatusBean.BOUND makes the LoginPresenter load the bind list. Any other
 * status sends it to goBindMobile. Business and general errors pass their description text to
 * showError. A cancelled request shows the login_cancelled string as a toast.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultError;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.entity.bean.CheckSocialUserBindStatusBean;
import com.qualerel.go.module.account.LoginPresenter;
import com.qualerel.utils.ui.ToastUtils;

public final class SocialBindStatusCallback extends SimpleResultHandler {
    private LoginPresenter bindControl;

    public SocialBindStatusCallback(BaseActivity activity, LoginPresenter bindControl) {
        super(activity);
        this.bindControl = bindControl;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        CheckSocialUserBindStatusBean bindStatus = (CheckSocialUserBindStatusBean) bundle
                .getSerializable("success");
        if (bindStatus != null) {
            // A null or unexpected isBind value is not equal to BOUND, so it takes the
            // goBindMobile branch.
            if (TextUtils.equals(bindStatus.isBind, CheckSocialUserBindStatusBean.BOUND)) {
                bindControl.loadBindList();
            } else {
                bindControl.goBindMobile();
            }
        }
    }

    @Override
    public void onBizError(Bundle bundle) {
        Bundle bizError = bundle.getBundle("bizError");
        // A response without a "bizError" bundle reaches neither showError nor any other presenter
        // method.
        if (bizError != null) {
            String desc = bizError.getString("desc");
            bindControl.showError(desc);
        }
    }

    @Override
    public void onError(Bundle bundle) {
        ResultError error = bundle.getParcelable("error");
        if (error != null) {
            bindControl.showError(error.desc);
        }
    }

    @Override
    public void onCancel(Bundle bundle) {
        // The cancel bundle is not read; only the fixed string resource is shown.
        ToastUtils.show(activity.getString(R.string.login_cancelled), activity);
    }
}
