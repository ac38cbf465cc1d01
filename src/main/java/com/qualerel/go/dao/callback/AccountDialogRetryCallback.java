/*
 * Takes the server's reply for the login/registration retry dialog. Only a business error is acted
 * on: its "desc" text is logged and handed to the controller. Success does nothing.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.launcher.account.control.AccountLoginController;
import com.qualerel.utils.LogUtils;

/**
 * 登录注册重试弹窗的请求回调
 *
 */
public final class AccountDialogRetryCallback extends SimpleResultHandler
{
    /**
     * Controller that displays the error text. It is fixed at construction.
     */
    private AccountLoginController controller;

    public AccountDialogRetryCallback(BaseActivity activity, AccountLoginController controller)
    {
        super(activity);
        this.controller = controller;
    }

    @Override
    public void onSuccess(Bundle msg)
    {
    }

    @Override
    public void onBizError(Bundle msg)
    {
        Bundle bundle = msg.getBundle("bizError");
        String reason;

        // A reply without the nested "bizError" bundle is dropped silently, so no error reaches
        // the retry dialog.
        if (bundle != null)
        {
            reason = bundle.getString("desc");

            LogUtils.info("", "handleBizError::reason=" + reason);

            controller.showError(reason);
        }
    }
}
