/*
 * Turns the reply to an email bind or change request into fragment UI. Success returns the result.
 * Code "5502" opens a dialog. Any other business error, or a network-level error, shows a toast
 * with the server's description.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultError;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.launcher.ui.fragment.AccountAlterEmailFragment;

/**
 * 修改邮箱的数据请求回调
 *
 */
public final class AlterEmailCallback extends SimpleResultHandler
{
    private AccountAlterEmailFragment fragment;

    public AlterEmailCallback(BaseActivity activity, AccountAlterEmailFragment fragment)
    {
        super(activity);
        this.fragment = fragment;
    }

    // 绑定/修改邮箱成功
    @Override
    public void onSuccess(Bundle msg)
    {
        fragment.returnResult();
    }

    // 修改邮箱的bizError
    @Override
    public void onBizError(Bundle msg)
    {
        Bundle bundle = msg.getBundle("bizError");
        if (bundle != null)
        {
            // Code "5502" is the only code that gets a dialog. Every other code, including a
            // missing one, falls through to a toast with the same description.
            if(TextUtils.equals(bundle.getString("code"), "5502"))
                fragment.showEmailDialog(bundle.getString("desc"));
            else
                fragment.showToast(bundle.getString("desc"));
        }
    }

    // 修改邮箱网络等error
    @Override
    public void onError(Bundle msg)
    {
        // Reads the description from the ResultError parcelable stored under "error", the same
        // text shape the business-error path shows.
        String error = ((ResultError) msg.getParcelable("error")).desc;
        fragment.showToast(error);
    }

}
