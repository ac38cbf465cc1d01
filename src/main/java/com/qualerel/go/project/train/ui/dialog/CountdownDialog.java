/*
 * Shows a centered, non-cancelable popup that counts down for four seconds and then closes itself.
 * The constructor finds the countdown label in contentView, which must already exist once the
 * superclass constructor returns, and creates the timer. show starts the timer each time the popup
 * appears, each tick rewrites the label, and onFinish writes 0 and dismisses.
 */
package com.qualerel.go.project.train.ui.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.go.project.train.view.PopupDialog;
import com.qualerel.go.R;

public class CountdownDialog extends PopupDialog{
    private TextView countdownText;
    private CountDownTimer timer;

    public CountdownDialog(Context context) {
        super(context);
        initWindow();
    }

    private void initWindow() {
        countdownText = (TextView) contentView.findViewById(R.id.ctdTimeTv);
        timer = new CountDownTimer(4000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Division runs before string concatenation and truncates: with 2995 ms left the
                // label shows 2, so each tick shows whole seconds rounded down.
                countdownText.setText(millisUntilFinished/1000 + "秒");
            }

            @Override
            public void onFinish() {
                countdownText.setText("0秒");
                dismiss();
            }
        };
        setCancelable(false);
    }

    @Override
    protected ParamsBuilder applyParams(ParamsBuilder params) {
        params.setGravity(Gravity.CENTER);
        params.setWindowAnimation(0);
        params.setDialogWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.train_countdown_progressbar;
    }

    @Override
    public void show() {
        super.show();
        if (timer!=null){
            timer.start();
        }
    }
}
