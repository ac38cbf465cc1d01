/*
 * Second step of the reset: sends the code the user received, then asks whether the reset has
 * finished. Submitting shows a loading overlay and calls sendCaptchar. onCaptcharSent either
 * chains checkPasswordRetrieveStatus with the overlay still up, or clears the overlay and shows
 * the message. onRetrieveStatus clears the overlay and finishes on success. The requestId and
 * phone from the intent are used in these calls.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.helper.LoadingViewHelper;
import com.qualerel.go.project.train.control.Train12306Manager;
import com.qualerel.go.project.train.control.eventbus.CheckoutPasswordRetrieveStatusEvent;
import com.qualerel.go.project.train.control.eventbus.SendCaptCharKeyEvent;
import com.qualerel.go.project.train.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回12306密码：提交手机收到的验证码，再查询重置结果（extras: requestId, phone）
 */
public class Train12306ForgetPasswordVerifyCodeActivity extends ActionBarActivity {

    AppCompatTextView mTextTitle;
    AppCompatTextView mTextInfo;
    AppCompatEditText mEditVerifyCode;

    private String requestId;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_12306_forget_password_verify_code_activity);
        ButterKnife.bind(this);
        setTitle("找回12306密码");
        requestId = getIntent().getStringExtra("requestId");
        phone = getIntent().getStringExtra("phone");
        mTextInfo.setText("验证码已发送至 " + phone);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void onSubmitButtonClick() {
        // The code is trimmed, so a code made only of spaces fails the empty check and sends
        // nothing.
        String code = mEditVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        LoadingViewHelper.getInstance().showLoading(this, content());
        // The requestId and phone from the previous screen tie this code to the reset it belongs
        // to.
        Train12306Manager.getInstance().sendCaptchar(this, requestId, phone, "", code);
    }

    /**
     * 验证码已提交，查询密码重置状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaptcharSent(SendCaptCharKeyEvent event) {
        // On success the overlay stays up, because the status query that follows clears it in
        // onRetrieveStatus.
        if ("1000".equals(event.result.code)) {
            Train12306Manager.getInstance().checkPasswordRetrieveStatus(this, requestId);
        } else {
            LoadingViewHelper.getInstance().clearViews(content());
            Train12306Manager.getInstance().showMessageDialog(this, event.result.description);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveStatus(CheckoutPasswordRetrieveStatusEvent event) {
        LoadingViewHelper.getInstance().clearViews(content());
        if ("1000".equals(event.result.code)) {
            ToastUtils.showToast("密码已重置，请用新密码登录");
            // Success closes only this screen.
            finish();
        } else {
            Train12306Manager.getInstance().showMessageDialog(this, event.result.description);
        }
    }

    private ViewGroup content() {
        return (ViewGroup) getWindow().findViewById(android.R.id.content);
    }
}
