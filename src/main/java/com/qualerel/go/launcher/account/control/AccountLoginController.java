/*
 * Drives a phone login screen: verify-code and password modes, the resend countdown, SMS
 * auto-fill, and the follow-up once the server answers. The activity injects the input, button and
 * hint views. It calls attach and detach to register this controller with the shared
 * SmsCodeManager, and onDestroy to release the presenter. Requests go through LoginRequester with
 * callbacks that receive this controller. The outcome handlers onVerifyCodeSent, showError,
 * onVerifyError and onLoginSuccess track each result under an event name built from the version
 * prefix, loginType and sourceId.
 */
package com.qualerel.go.launcher.account.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.helper.ResourceHelper;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.dao.callback.AccountDialogRetryCallback;
import com.qualerel.go.dao.callback.AccountActionCallback;
import com.qualerel.go.dao.login.LoginRequester;
import com.qualerel.go.module.account.BundleCallback;
import com.qualerel.go.module.account.LoginPresenter;
import com.qualerel.go.module.account.entity.Account;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.prefs.CityPrefs;
import com.qualerel.go.module.prefs.ThirdPartyLoginPrefs;
import com.qualerel.go.module.sms.SmsCodeListener;
import com.qualerel.go.module.sms.SmsCodeManager;
import com.qualerel.go.module.navigation.VersionConfig;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper2.DialogFactory;

import java.util.regex.Pattern;

/**
 * 登录页面控制器
 */
public final class AccountLoginController implements SmsCodeListener {
    private int loginType = 1;//[1-验证码登录 2-密码登录]
    /**
     * Count of failed code requests; once it is at least one, the hint view is shown when a
     * countdown ends.
     */
    private int errorCount;
    /**
     * True while a countdown runs; onFinish and cancelCountDown clear it.
     */
    private boolean countingDown;
    private BaseActivity activity;
    private AppCompatTextView submitButton;
    private AppCompatTextView hintView;
    private AppCompatEditText phoneInput;
    private AppCompatEditText codeInput;
    private SmsCodeManager verifyCodeManager;
    private LoginRequester accountRepository;
    private LoginCallback listener;
    private CountDownTimer countDownTimer;
    /**
     * Appended to every tracked login event name except the WeChat one.
     */
    private int sourceId;
    private VersionConfig trackPrefix;
    private AccountPrefs sessionPrefs;
    private LoginPresenter accountManager;

    public AccountLoginController(BaseActivity activity) {
        this.activity = activity;
        accountRepository = new LoginRequester(activity);
        verifyCodeManager = SmsCodeManager.getInstance(activity);
        sessionPrefs = AccountPrefs.getInstance(activity);
        trackPrefix = new VersionConfig();
        accountManager = new LoginPresenter(this.activity);
    }

    /**
     * Login success, save session
     */
    private void saveSession(Account account) {
        sessionPrefs.setAvatar(account.headImg);
        sessionPrefs.setLoginName(account.loginName);
        sessionPrefs.setMemberId(account.memberId);
        sessionPrefs.setMobile(account.mobile);
        sessionPrefs.setUserName(account.userName);
    }

    public void attach(){
        // Until this runs, codes read by the manager do not reach onCodeReceived; detach undoes
        // it.
        verifyCodeManager.setListener(this);
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setCodeInput(AppCompatEditText codeInput) {
        this.codeInput = codeInput;
    }

    /**
     * Keeps the button disabled for 60 seconds and updates its label once a second. Any running
     * timer is cancelled first, so two timers never write to the same button.
     */
    public void startCountDown(final AppCompatEditText input, final AppCompatTextView button) {
        button.setEnabled(false);
        cancelCountDown();
        countingDown = true;
        countDownTimer = new CountDownTimer(60000, 1000) {
            // The format string is loaded once, when the timer is built.
            String text = activity.getString(R.string.get_in_future);
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining seconds are truncated, e.g. 45300 ms left shows 45.
                String content = String.format(text, millisUntilFinished / 1000);
                button.setText(content);
            }
            @Override
            public void onFinish() {
                countingDown = false;
                // The button is re-enabled only when the input is non-empty; otherwise it stays
                // disabled after the countdown.
                if (!TextUtils.isEmpty(input.getText().toString())) {
                    button.setText(activity.getString(R.string.re_get_verify_code));
                    button.setTextColor(ResourceHelper.getColor(activity, R.color.main_primary));
                    button.setEnabled(true);
                }
                if (errorCount >= 1) {
                    hintView.setVisibility(View.VISIBLE);
                }
            }
        }.start();
    }

    public void setSubmitButton(AppCompatTextView button) {
        this.submitButton = button;
    }

    public void checkCode(String phone) {
        // Registers the phone as the expected sender, then starts listening. Codes reach the field
        // through onCodeReceived only after attach has set the listener and setCodeInput has set
        // the field.
        verifyCodeManager.setSenderAddress(phone);
        verifyCodeManager.startListening();
    }

    public void setListener(LoginCallback listener) {
        this.listener = listener;
    }

    public interface LoginCallback {
        void onResult(boolean result);
    }

    public void sendRequest(SimpleResultHandler bridge, String phone) {
        accountRepository.checkRegisterStatus(bridge, phone);
    }

    public void onLoginSuccess(Account account) {
        // E.g. loginType 2 and sourceId 5 give prefix + "2_1_5"; the middle part is 1 here and 0
        // in onVerifyCodeSent and onVerifyError.
        String eventName = trackPrefix.prefix + loginType + "_1_" + sourceId;
        EventTracker.trackEventValue(activity, trackPrefix.version, eventName);
        // The session is saved and the listener told before the activity finishes; the caller
        // receives the account under "result_data" with RESULT_OK.
        saveSession(account);
        if (listener != null) {
            listener.onResult(true);
        }
        Intent result = new Intent();
        result.putExtra("result_data", account);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }


    /**
     * Is mobile number
     */
    public boolean isValidPhone(CharSequence phone) {
        // Accepts exactly 11 digits: a leading 1, then one of 3, 4, 5, 7 or 8, then nine more
        // digits. Spaces, a country code or a second digit of 6 fail.
        Pattern pattern = Pattern.compile("^[1][34578][0-9]{9}$");
        return pattern.matcher(phone).matches();
    }

    public void detach() {
        verifyCodeManager.removeListener();
    }

    public void setPhoneInput(AppCompatEditText phoneInput) {
        this.phoneInput = phoneInput;

    }

    public void setHintView(AppCompatTextView hintView) {
        this.hintView = hintView;
        // The hint starts hidden and is revealed only by the countdown's onFinish after an error.
        hintView.setVisibility(View.GONE);
    }

    @Override
    public void onCodeReceived(String code) {
        codeInput.setText(code);
    }

    public void requestVerifyCode(String phone) {
        AccountDialogRetryCallback callback=new AccountDialogRetryCallback(activity, this);
        // Asks for the code by voice; the retry callback receives this controller.
        accountRepository.requestVoiceVerifyCode(callback, phone);
    }

    public boolean isCounting() {
        return countingDown;
    }

    public void cancelCountDown() {
        // countingDown is reset only when a timer exists; before the first countdown it is already
        // false.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countingDown = false;
        }
    }

    public void onVerifyCodeSent(String message) {
        // E.g. loginType 1 and sourceId 5 give prefix + "1_0_5".
        String eventName = trackPrefix.prefix + loginType + "_" + 0 + "_" + sourceId;
        EventTracker.trackEventValue(activity, trackPrefix.version, eventName);
        ToastUtils.show(message, activity);
    }

    public void increaseErrorCount() {
        errorCount++;
    }

    /**
     * 验证码请求失败：计入错误次数并提示
     */
    public void showError(String message) {
        increaseErrorCount();
        ToastUtils.show(message, activity);
    }

    public void onVerifyError(String code) {
        String codeSource = CityPrefs.getInstance(activity).getLoginSwitch();
        // Extends the send event with the stored login switch value, e.g. prefix + "1_0_5_" +
        // switch.
        String event = trackPrefix.prefix + loginType + "_" + "0" + "_" + sourceId + "_" + codeSource;
        EventTracker.trackEventValue(activity, trackPrefix.version, event);
        // Code "1202" shows a one-button notice and "1203" offers cancel or retry; any other code
        // is only tracked.
        if (TextUtils.equals(code, "1202")) {
            DialogFactory.DialogBuilder builder = DialogFactory.createConfirm(activity, activity.getString(R.string.verify_code_error));
            builder.setRightButtonText(activity.getString(R.string.got_it));
            builder.setRightTextColor(ResourceHelper.getColor(activity, R.color.main_blue));
            builder.show();
        } else if (TextUtils.equals(code, "1203")) {
            final DialogFactory.DialogBuilder builder = DialogFactory.createWithTwoButtons(activity, activity.getString(R.string.verify_code_disable), activity.getString(android.R.string.cancel), activity.getString(R.string.regain));
            builder.setLeftTextColor(ResourceHelper.getColor(activity, R.color.main_blue));
            builder.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    builder.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            builder.setRightTextColor(ResourceHelper.getColor(activity, R.color.main_blue));
            builder.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Retry repeats the current mode: code mode clicks the submit button, and
                    // password mode calls loginWithPassword directly.
                    if (isCodeMode()) {
                        submitButton.performClick();
                    } else if (isPasswordMode()) {
                        loginWithPassword();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            builder.show();
        }
    }

    public void switchToPasswordMode() {
        loginType = 2;
    }

    public void switchToCodeMode() {
        loginType = 1;
    }

    public boolean isPasswordMode() {
        return loginType == 2;
    }

    public boolean isCodeMode() {
        return loginType == 1;
    }

    public void loginWithCode() {
        String phone = phoneInput.getText().toString();
        String verifyCode = codeInput.getText().toString();
        // Nothing is sent when the code field is empty.
        if (!TextUtils.isEmpty(verifyCode)) {
            AccountActionCallback callback=new AccountActionCallback(activity, this);
            accountRepository.confirmLogin(callback, phone, verifyCode);
        }
    }

    public void loginWithPassword() {
        String loginName = phoneInput.getText().toString();
        // In password mode the same field that takes the SMS code holds the voice code (confirmvoiceverifycodelogin).
        String password = codeInput.getText().toString();
        // An empty second field sends nothing; the login name is taken from the phone field.
        if (!TextUtils.isEmpty(password)) {
            AccountActionCallback callback=new AccountActionCallback(activity, this);
            accountRepository.voiceLogin(callback, loginName, password);
        }
    }

    public void loginWithWechat() {
        String loginSwitch = CityPrefs.getInstance(activity).getLoginSwitch();
        String eventName = trackPrefix.prefix + "wx_" + loginSwitch;
        EventTracker.trackEventValue(activity, trackPrefix.version, eventName);

        // The third-party login type is stored before the presenter is called, and the callback
        // given here ignores its result.
        ThirdPartyLoginPrefs.getInstance(activity.getApplicationContext()).setThirdLoginType("4");
        accountManager.reloginWechat(new BundleCallback() {
            @Override
            public void onResult(String from, Bundle result) {

            }
        });
    }

    /**
     * Releases the login presenter.
     */
    public void onDestroy() {
        // Releases the presenter created in the constructor; the SMS listener is removed
        // separately by detach.
        if (accountManager != null) {
            accountManager.release();
        }
    }
}
