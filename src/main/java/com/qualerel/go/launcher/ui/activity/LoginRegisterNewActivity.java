/*
 * A WeChat-first login screen. Its controller only gets a result listener, which calls
 * onLoginSuccess on a true result for subclasses to act on. The WeChat icon starts a WeChat login,
 * and the declaration link shows a one-button confirm dialog. No inputs or countdown are attached,
 * so teardown only calls controller.onDestroy.
 */
package com.qualerel.go.launcher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.launcher.account.control.AccountLoginController;
import com.qualerel.widget.helper2.DialogFactory;
import com.qualerel.widget.helper2.DialogFactory.DialogBuilder;

/**
 * 微信优先的登录页面
 */
public class LoginRegisterNewActivity extends ActionBarActivity {

    AppCompatTextView mTextDeclaration;

    private AccountLoginController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register_new);
        setTitle(getString(R.string.login));
        ButterKnife.bind(this);

        controller = new AccountLoginController(this);
        // A false result is ignored, so this screen stays open after a failed login.
        controller.setListener(new AccountLoginController.LoginCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    onLoginSuccess();
                }
            }
        });
    }

    /**
     * 登录成功（会员已保存），子类据此返回结果
     */
    protected void onLoginSuccess() {
    }

    /**
     * The same declaration dialog as the SMS login screen, dismissed through
     * LoginRegisterClickListener.
     */
    void onDeclarationClick() {
        DialogBuilder builder = DialogFactory.createConfirm(this, getString(R.string.login_declaration));
        builder.setRightButtonText(getString(R.string.got_it));
        builder.setRightButtonListener(new LoginRegisterClickListener(builder));
        builder.show();
    }

    void onWxIconClick() {
        controller.loginWithWechat();
    }

    @Override
    protected void onDestroy() {
        controller.onDestroy();
        super.onDestroy();
    }
}
