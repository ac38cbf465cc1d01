/*
 * Wires LoginRegisterActivity's mobile and code inputs, plus five clickable views, from the root
 * view and points each click at its handler. The clickable views are also kept in this binder's
 * fields, so unbind() can detach their listeners after the activity's fields are nulled. unbind()
 * may run only once.
 */
package com.qualerel.go.launcher.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

/**
 * 登陆注册页面的View绑定器
 */
public class LoginRegisterActivity_ViewBinding implements Unbinder {
    private LoginRegisterActivity target;

    /**
     * One reference per clicked view; these are the only way to reach the views once the target's
     * fields are cleared.
     */
    private View    requestCodeButton;
    private View    declarationText;
    private View    voiceCodeText;
    private View    loginButton;
    private View    wxLoginView;

    public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup, in the order find, cast into the target field, store
        // here, then attach the listener.
        View         view;
        target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mEditMobile'", AppCompatEditText.class);
        target.mEditVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_verify_code, "field 'mEditVerifyCode'", AppCompatEditText.class);
        // The description string names both the field and the method, so the error for a missing
        // view says what needed it.
        view = Utils.findRequiredView(source, R.id.button_request_code, "field 'mButtonGetCode' and method 'onRequestCodeButtonClick'");
        target.mButtonGetCode = Utils.castView(view, R.id.button_request_code, "field 'mButtonGetCode'", AppCompatTextView.class);
        requestCodeButton = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
        // double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // This handler and onLoginButtonClick receive the clicked view; the declaration,
                // voice code and wx handlers take no arguments.
                target.onRequestCodeButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_declare, "field 'mTextDeclaration' and method 'onDeclarationClick'");
        target.mTextDeclaration = Utils.castView(view, R.id.text_declare, "field 'mTextDeclaration'", AppCompatTextView.class);
        declarationText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onDeclarationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_voice_verify_code, "field 'mTextVoiceVerifyCode' and method 'onVoiceCodeClick'");
        target.mTextVoiceVerifyCode = Utils.castView(view, R.id.text_voice_verify_code, "field 'mTextVoiceVerifyCode'", AppCompatTextView.class);
        voiceCodeText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onVoiceCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_login, "field 'mButtonLogin' and method 'onLoginButtonClick'");
        target.mButtonLogin = Utils.castView(view, R.id.button_login, "field 'mButtonLogin'", AppCompatButton.class);
        loginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onLoginButtonClick(p0);
            }
        });
        // The wx login view is cast to AppCompatTextView, so the layout must declare it as that
        // type or a subclass, or the cast throws.
        view = Utils.findRequiredView(source, R.id.login_wx, "field 'mTextWxLogin' and method 'onWxLogin'");
        target.mTextWxLogin = Utils.castView(view, R.id.login_wx, "field 'mTextWxLogin'", AppCompatTextView.class);
        wxLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onWxLogin();
            }
        });
    }

    @Override
    public void unbind() {
        LoginRegisterActivity target = this.target;
        // Target is read, checked and nulled before anything else, so a second call throws without
        // touching any views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditMobile = null;
        target.mEditVerifyCode = null;
        target.mButtonGetCode = null;
        target.mTextDeclaration = null;
        target.mTextVoiceVerifyCode = null;
        target.mButtonLogin = null;
        target.mTextWxLogin = null;

        // Listeners are removed after the fields are nulled, through this binder's own references.
        requestCodeButton.setOnClickListener(null);
        requestCodeButton = null;
        declarationText.setOnClickListener(null);
        declarationText = null;
        voiceCodeText.setOnClickListener(null);
        voiceCodeText = null;
        loginButton.setOnClickListener(null);
        loginButton = null;
        wxLoginView.setOnClickListener(null);
        wxLoginView = null;
    }
}
