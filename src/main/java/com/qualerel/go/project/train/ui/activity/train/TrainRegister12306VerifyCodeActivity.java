/*
 * Collects the SMS code for a 12306 sign-up and submits it with the name, ID number and phone
 * number passed in as extras. Both register and resend show a loading view and call
 * Train12306Manager. Their results come back as EventBus events delivered on the main thread, and
 * each handler clears the loading view. A "1000" code on registration opens the success page and
 * closes this one; any other code shows its description in a message dialog.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.helper.LoadingViewHelper;
import com.qualerel.go.project.train.control.Train12306Manager;
import com.qualerel.go.project.train.control.eventbus.RegisterResultEvent;
import com.qualerel.go.project.train.control.eventbus.ResultMessageEvent;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.urlroute.Router;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册12306账号：输入手机收到的验证码后提交注册（extras: name, idCode, phone）
 */
public class TrainRegister12306VerifyCodeActivity extends Base12306Activity {

    AppCompatEditText mEditCode;
    AppCompatTextView mTextTitle;
    AppCompatTextView mTextInfo;
    AppCompatButton mButtonRegister;

    /**
     * Read once in onCreate and reused unchanged by both the register request and the resend
     * request.
     */
    private String name;
    private String idCode;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_register_12306_verify_code_activity);
        ButterKnife.bind(this);
        setTitle("注册12306账号");
        name = getIntent().getStringExtra("name");
        idCode = getIntent().getStringExtra("idCode");
        phone = getIntent().getStringExtra("phone");
        mTextInfo.setText("验证码已发送至 " + phone);
        mTextInfo.setOnClickListener(new VerifyCodeClickListener(this));
        // Register starts disabled, and only onVerifyCodeChanged enables it.
        mButtonRegister.setEnabled(false);
    }

    void onVerifyCodeChanged(Editable s) {
        // Trimming keeps input of only spaces from enabling the button. For example, "  " trims to
        // "" and disables it, while " 1234 " enables it.
        mButtonRegister.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }

    /**
     * 点击提示文字：焦点回到验证码输入框
     */
    void onViewClicked(View v) {
        mEditCode.requestFocus();
    }

    void onRegisterButtonClick() {
        LoadingViewHelper.getInstance().showLoading(this, content());
        Train12306Manager.getInstance().registerAccount(this, name, idCode, phone, mEditCode.getText().toString().trim());
    }

    /**
     * 重新获取验证码
     */
    void onRequestCodeClick() {
        LoadingViewHelper.getInstance().showLoading(this, content());
        // Resend reuses checkRegisterStatus with the original identity data, and its answer
        // arrives in onCodeRequested.
        Train12306Manager.getInstance().checkRegisterStatus(this, name, idCode, phone);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeRequested(ResultMessageEvent event) {
        // Cleared first, so the loading view goes away whether the request succeeded or failed.
        LoadingViewHelper.getInstance().clearViews(content());
        if ("1000".equals(event.result.code)) {
            ToastUtils.showToast("验证码已重新发送");
        } else {
            Train12306Manager.getInstance().showMessageDialog(this, event.result.description);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterResult(RegisterResultEvent event) {
        LoadingViewHelper.getInstance().clearViews(content());
        if ("1000".equals(event.result.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("userName", event.result.userName);
            Router.bundleRoute(TrainBridge.REGISTER12306_SUCCESS).putBundle(bundle).start(this);
            // Finishing here means Back on the success page does not return to an already used
            // code form.
            finish();
        } else {
            Train12306Manager.getInstance().showMessageDialog(this, event.result.description);
        }
    }
}
