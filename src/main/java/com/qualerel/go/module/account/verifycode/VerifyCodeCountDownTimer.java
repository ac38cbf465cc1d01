/*
 * Counts down on a send button once per second. It disables the button when constructed, shows the
 * seconds left on each tick and re-enables the button with resend text when done.
 */
package com.qualerel.go.module.account.verifycode;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.qualerel.go.R;

/**
 * 验证码倒计时
 * 1000ms/s
 */
public class VerifyCodeCountDownTimer extends CountDownTimer {

    private TextView countdownView;

    public VerifyCodeCountDownTimer(int millisInFuture, final TextView countdownView) {
        // The argument is in seconds despite its name: 60 becomes 60000 ms with a 1000 ms
        // interval. The view is stored before start can be called, which onTick relies on.
        this(millisInFuture * 1000, 1000);
        this.countdownView = countdownView;
        this.countdownView.setEnabled(false);
    }

    /**
     * @param millisInFuture    总计时的时间 单位：毫秒
     * @param countDownInterval 每隔多久调用onTick方法 单位：毫秒
     */
    private VerifyCodeCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * 读取string.xml中的string
     */
    public String getString(int id) {
        return countdownView.getResources().getString(id);
    }

    @Override
    public void onFinish() {
        this.countdownView.setEnabled(true);
        this.countdownView.setText(getString(R.string.verify_code_resend));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms left shows as 59.
        this.countdownView.setText(millisUntilFinished / 1000 + getString(R.string.verify_code_second_left));
    }
}
