/*
 * First step of 12306 registration. It checks the name, ID number and phone locally, asks
 * Train12306Manager whether they can register, and on success routes to the code screen with all
 * three values. The answer arrives as a ResultMessageEvent, received only while the screen is
 * started because Base12306Activity registers on EventBus in onStart.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.helper.LoadingViewHelper;
import com.qualerel.go.project.train.control.Train12306Manager;
import com.qualerel.go.project.train.control.eventbus.ResultMessageEvent;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.go.project.train.utils.ValidateUtils;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.validate.MobileValidator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册12306账号：填写姓名、身份证号、手机号，检查可否注册后进入验证码页
 */
public class TrainRegister12306Activity extends Base12306Activity {

    AppCompatTextView mTextTitle;
    AppCompatTextView mTextInfo;
    AppCompatEditText mEditName;
    AppCompatEditText mEditIdCode;
    AppCompatEditText mEditPhone;
    AppCompatButton mButtonNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_register_12306_activity);
        ButterKnife.bind(this);
        setTitle("注册12306账号");
        // 姓名填写说明
        mTextInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.bundleRoute(TrainBridge.REGISTER12306_NAME_EDIT_ILLUSTRATE).start(TrainRegister12306Activity.this);
            }
        });
        onTextChanged();
    }

    /**
     * Next stays disabled until all three trimmed fields have text. Format checks wait until the
     * click.
     */
    void onTextChanged() {
        mButtonNext.setEnabled(!TextUtils.isEmpty(text(mEditName)) && !TextUtils.isEmpty(text(mEditIdCode))
                && !TextUtils.isEmpty(text(mEditPhone)));
    }

    void onNextStepClick() {
        // The ID number is checked before the phone, so only the first failing field gets a toast,
        // and no request is sent.
        if (!ValidateUtils.isValidIdCard(text(mEditIdCode))) {
            ToastUtils.showToast("请输入正确的身份证号");
        } else if (!MobileValidator.isMobileNumber(text(mEditPhone))) {
            ToastUtils.showToast("请输入正确的手机号");
        } else {
            // onRegisterStatusChecked clears this overlay whatever code comes back.
            LoadingViewHelper.getInstance().showLoading(this, content());
            Train12306Manager.getInstance().checkRegisterStatus(this, text(mEditName), text(mEditIdCode), text(mEditPhone));
        }
    }

    /**
     * 检查注册状态的结果：可以注册时进入验证码页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterStatusChecked(ResultMessageEvent event) {
        LoadingViewHelper.getInstance().clearViews(content());
        // The values are read from the fields again here, so any edits made while the check ran
        // are what get forwarded.
        if ("1000".equals(event.result.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("name", text(mEditName));
            bundle.putString("idCode", text(mEditIdCode));
            bundle.putString("phone", text(mEditPhone));
            Router.bundleRoute(TrainBridge.REGISTER_VERIFY_CODE).putBundle(bundle).start(this);
        } else {
            Train12306Manager.getInstance().showMessageDialog(this, event.result.description);
        }
    }

    /**
     * Also used by Train12306ForgetPasswordActivity. The value is trimmed, so surrounding spaces
     * never count as input.
     */
    static String text(AppCompatEditText editText) {
        return editText.getText().toString().trim();
    }
}
