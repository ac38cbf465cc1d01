/*
 * A phone login screen. AccountLoginController owns the phone and code inputs, the get-code
 * button, the hint view and the countdown. It reports outcomes through LoginCallback, and only a
 * true result calls onLoginSuccess. Every action validates the phone through checkedMobile before
 * the controller acts. An SMS code switches the controller to code mode and a voice code to
 * password mode, and the login button follows whichever mode is current. attach in onCreate pairs
 * with cancelCountDown, detach and onDestroy in teardown.
 */
package com.qualerel.go.launcher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.dao.callback.AccountDialogCallback;
import com.qualerel.go.launcher.account.control.AccountLoginController;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper2.DialogFactory;
import com.qualerel.widget.helper2.DialogFactory.DialogBuilder;

/**
 * 登录注册页面（短信验证码/语音验证码登录）
 * extras: "flag" = -1 时隐藏微信登录入口（未安装微信）
 */
public class LoginRegisterActivity extends ActionBarActivity {

    AppCompatEditText mEditMobile;
    AppCompatEditText mEditVerifyCode;
    AppCompatTextView mButtonGetCode;
    AppCompatTextView mTextDeclaration;
    AppCompatTextView mTextVoiceVerifyCode;
    AppCompatButton mButtonLogin;
    AppCompatTextView mTextWxLogin;

    private AccountLoginController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        setTitle(getString(R.string.login));
        ButterKnife.bind(this);

        controller = new AccountLoginController(this);
        controller.setPhoneInput(mEditMobile);
        controller.setCodeInput(mEditVerifyCode);
        controller.setSubmitButton(mButtonGetCode);
        controller.setHintView(mTextVoiceVerifyCode);
        controller.setListener(new AccountLoginController.LoginCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    onLoginSuccess();
                }
            }
        });
        // attach runs only after every view and the listener are handed to the controller.
        controller.attach();

        // A "flag" of -1 hides the WeChat entry; absence or any other value keeps it.
        if (getIntent().getIntExtra("flag", 0) == -1) {
            mTextWxLogin.setVisibility(View.GONE);
        }
    }

    /**
     * 登录成功（会员已保存），子类据此返回结果
     */
    protected void onLoginSuccess() {
    }

    /**
     * 手机号为空或格式错误时提示，返回null
     */
    private String checkedMobile() {
        String phone = mEditMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.input_mobile), this);
            return null;
        }
        if (!controller.isValidPhone(phone)) {
            ToastUtils.show(getString(R.string.input_correct_mobile), this);
            return null;
        }
        return phone;
    }

    void onRequestCodeButtonClick(View view) {
        String phone = checkedMobile();
        if (phone != null) {
            // Code mode is set before sending, so a later login click goes through loginWithCode.
            controller.switchToCodeMode();
            controller.sendRequest(new AccountDialogCallback(this, controller), phone);
            // The steps run in a fixed order: send the SMS request with a dialog callback, start
            // the code check, then start the countdown on the get-code button.
            controller.checkCode(phone);
            controller.startCountDown(mEditMobile, mButtonGetCode);
        }
    }

    void onVoiceCodeClick() {
        String phone = checkedMobile();
        if (phone != null) {
            // A voice code switches to password mode, so the next login click goes through
            // loginWithPassword.
            controller.switchToPasswordMode();
            controller.requestVerifyCode(phone);
            DialogBuilder builder = DialogFactory.createConfirm(this, getString(R.string.voice_code_sent));
            builder.setRightButtonText(getString(R.string.got_it));
            builder.setRightButtonListener(new LoginRegisterClickListener(builder));
            builder.show();
        }
    }

    void onLoginButtonClick(View view) {
        // The phone is validated again at login, so a number edited after the code was requested
        // is still checked.
        if (checkedMobile() == null) {
            return;
        }
        if (TextUtils.isEmpty(mEditVerifyCode.getText())) {
            ToastUtils.show(getString(R.string.input_verify_code), this);
            return;
        }
        if (controller.isCodeMode()) {
            controller.loginWithCode();
        } else {
            controller.loginWithPassword();
        }
    }

    void onDeclarationClick() {
        DialogBuilder builder = DialogFactory.createConfirm(this, getString(R.string.login_declaration));
        builder.setRightButtonText(getString(R.string.got_it));
        builder.setRightButtonListener(new LoginRegisterClickListener(builder));
        builder.show();
    }

    void onWxLogin() {
        controller.loginWithWechat();
    }

    /**
     * Closes the given dialog; the clicked view is not used.
     */
    static void onDialogClick(DialogBuilder host, View view) {
        host.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before detaching, and controller cleanup runs before the
        // activity's own destruction.
        controller.cancelCountDown();
        controller.detach();
        controller.onDestroy();
        super.onDestroy();
    }
}
