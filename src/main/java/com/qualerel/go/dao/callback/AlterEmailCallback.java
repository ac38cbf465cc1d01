package com.qualerel.go.dao.callback;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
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
    public void handleSuccess(Bundle msg)
    {
        fragment.onAlterSuccess();
    }

    // 修改邮箱的bizError
    @Override
    public void handleBizError(Bundle msg)
    {
        Bundle bundle = msg.getBundle("bizError");
        if (bundle != null)
        {
            if(TextUtils.equals(bundle.getString("code"), "5502"))
                fragment.showBizError(bundle.getString("desc"));
            else
                fragment.showError(bundle.getString("desc"));
        }
    }

    // 修改邮箱网络等error
    @Override
    public void handleError(Bundle msg)
    {
        String error = msg.getString("error");
        fragment.showError(error);
    }

}
