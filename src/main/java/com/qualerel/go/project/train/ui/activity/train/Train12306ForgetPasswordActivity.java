/*
 * Collects the phone, certificate number and new password to start a 12306 password reset, then
 * moves on to the code-entry screen. The screen stays registered on EventBus from onCreate to
 * onDestroy and asks Train12306Manager for saved registration data, which arrives as a
 * RegisteredDataEvent and fills only empty fields. onNextStepButtonClick sends the reset request
 * behind a loading overlay. onRetrieveResult clears the overlay and either routes on with the
 * requestId and phone or shows the returned message.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.helper.LoadingViewHelper;
import com.qualerel.go.project.train.control.Train12306Manager;
import com.qualerel.go.project.train.control.eventbus.RegisteredDataEvent;
import com.qualerel.go.project.train.control.eventbus.RetrieveNewPasswordResultEvent;
import com.qualerel.go.project.train.entity.obj.RegisteredDataBean;
import com.qualerel.urlroute.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回12306密码：注册手机号、证件号和新密码，提交后进入验证码页
 */
public class Train12306ForgetPasswordActivity extends ActionBarActivity {

    AppCompatTextView mTextTitle;
    AppCompatTextView mTextInfo;
    AppCompatEditText mEditPhone;
    AppCompatEditText mEditIdCode;
    AppCompatEditText mEditPassword;
    AppCompatButton mButtonNext;

    /**
     * 最近一次注册的资料，证件类型取自这里；没有时按二代身份证
     */
    private RegisteredDataBean registeredData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_12306_forget_password_activity);
        ButterKnife.bind(this);
        setTitle("找回12306密码");
        // Sets the button's initial state; with all fields empty it starts disabled.
        onTextChanged();
        // Registered before the request below is made, so the reply already has a subscriber
        // whenever it is posted.
        EventBus.getDefault().register(this);
        // 用最近一次注册的资料预填手机号和证件号
        Train12306Manager.getInstance().getRegisteredData(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Next is enabled only when all three trimmed fields are non-empty, so a field holding only
     * whitespace counts as empty.
     */
    void onTextChanged() {
        mButtonNext.setEnabled(!TextUtils.isEmpty(TrainRegister12306Activity.text(mEditPhone))
                && !TextUtils.isEmpty(TrainRegister12306Activity.text(mEditIdCode))
                && !TextUtils.isEmpty(TrainRegister12306Activity.text(mEditPassword)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisteredData(RegisteredDataEvent event) {
        // Stored even when its data is null, so onNextStepButtonClick reads the certificate type
        // from the latest event.
        registeredData = event.result;
        if (registeredData.data != null) {
            // User input takes priority: a field the user has already filled is not overwritten by
            // the saved data.
            if (TextUtils.isEmpty(TrainRegister12306Activity.text(mEditPhone))) {
                mEditPhone.setText(registeredData.data.mobileNo);
            }
            if (TextUtils.isEmpty(TrainRegister12306Activity.text(mEditIdCode))) {
                mEditIdCode.setText(registeredData.data.certificateNo);
            }
        }
    }

    void onNextStepButtonClick() {
        RegisteredDataBean bean = new RegisteredDataBean();
        bean.data = new RegisteredDataBean.Data();
        // Falls back to "1" when there is no saved data or its type is empty. The number and phone
        // always come from the fields.
        bean.data.certificateType = registeredData != null && registeredData.data != null
                && !TextUtils.isEmpty(registeredData.data.certificateType) ? registeredData.data.certificateType : "1";
        bean.data.certificateNo = TrainRegister12306Activity.text(mEditIdCode);
        bean.data.mobileNo = TrainRegister12306Activity.text(mEditPhone);
        // The overlay stays up until onRetrieveResult clears it.
        LoadingViewHelper.getInstance().showLoading(this, content());
        Train12306Manager.getInstance().retrieveNewPassword(this, bean, TrainRegister12306Activity.text(mEditPassword));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveResult(RetrieveNewPasswordResultEvent event) {
        LoadingViewHelper.getInstance().clearViews(content());
        // Only code "1000" proceeds. The verify screen passes requestId back with the code it
        // submits and shows the phone to the user.
        if ("1000".equals(event.result.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("requestId", event.result.requestId);
            bundle.putString("phone", TrainRegister12306Activity.text(mEditPhone));
            Router.bundleRoute(TrainBridge.FORGET_PASSWORD12306_VERIFY_CODE).putBundle(bundle).start(this);
        } else {
            Train12306Manager.getInstance().showMessageDialog(this, event.result.description);
        }
    }

    /**
     * Same lookup as Base12306Activity.content. It is repeated here because this class extends
     * ActionBarActivity directly.
     */
    private ViewGroup content() {
        return (ViewGroup) getWindow().findViewById(android.R.id.content);
    }
}
