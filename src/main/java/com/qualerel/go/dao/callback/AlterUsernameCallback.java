/*
 * Maps the reply to a username change onto the fragment. Success returns the result to the
 * fragment. Business and network errors both become a toast carrying the server's description.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultError;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.launcher.ui.fragment.AccountAlterUsernameFragment;

/**
 * 修改用户名的数据请求回调
 *
 */
public final class AlterUsernameCallback extends SimpleResultHandler
{
    private AccountAlterUsernameFragment fragment;

    public AlterUsernameCallback(BaseActivity activity, AccountAlterUsernameFragment fragment)
    {
        super(activity);
        this.fragment = fragment;
    }

    // 用户名修改成功
    @Override
    public void onSuccess(Bundle msg)
    {
        fragment.returnResult();
    }

    // 用户名修改失败
    @Override
    public void onBizError(Bundle msg)
    {
        // The toast appears only when the nested "bizError" bundle exists. Otherwise the failure
        // gives no feedback.
        Bundle bundle = msg.getBundle("bizError");
        if (bundle != null)
            fragment.showToast(bundle.getString("desc"));
    }

    // 用户名修改请求失败
    @Override
    public void onError(Bundle msg)
    {
        // The network error's text comes from the "desc" field of the ResultError parcelable under
        // "error".
        String error = ((ResultError) msg.getParcelable("error")).desc;
        fragment.showToast(error);
    }
}
