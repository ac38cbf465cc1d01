/*
 * Shows a payment deadline as a running countdown inside a sentence whose time portion is
 * highlighted. setTime starts a one-second CountDownTimer that redraws the text on each tick. When
 * it ends, the text shows zero and the registered listener, if any, is told; cancelTimer stops it
 * early.
 */
package com.qualerel.go.module.pay;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.string.style.StyledTextBuilder;

import java.util.Locale;

public class PayCountDownView extends LinearLayout{

    public interface CountDownListener {
        void onCountdownFinished();
    }

    private TextView timeView;
    private CountDownTimer timer;
    private CountDownListener listener;

    public PayCountDownView(Context context) {
        this(context, null);
    }

    public PayCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pay_count_down_view, this);
        initViews();
    }

    /**
     * Hours appear only when positive: 3725 seconds gives 01:02:05, while 125 seconds gives 02:05.
     */
    private String formatTime(int hour, int minute, int second) {
        String hourText = String.format(Locale.getDefault(), "%02d", hour);
        String minuteText = String.format(Locale.getDefault(), "%02d", minute);
        String secondText = String.format(Locale.getDefault(), "%02d", second);

        if (hour > 0) {
            return hourText + ":" + minuteText + ":" +secondText;
        }
        else {
            return minuteText + ":" + secondText;
        }
    }

    private void initViews() {
        timeView = (TextView)findViewById(R.id.time);
    }

    /**
     * Splits whole seconds into parts. For 3725, totalMinutes is 62, giving hour 1, minute 2 and
     * second 5.
     */
    private void updateDisplay(int totalSeconds) {
        int totalMinutes = totalSeconds / 60;
        int hour = totalMinutes / 60;
        int minute = totalMinutes % 60;
        int second = totalSeconds % 60;
        String timeText = formatTime(hour, minute, second);
        String finalText = "剩余支付时间 " + timeText +" 超时将取消订单";
        // timeText is passed as the styled part, coloured main_yellow and bold within the full
        // sentence.
        SpannableStringBuilder builder = new StyledTextBuilder(finalText, timeText).applyColor(getResources().getColor(R.color.main_yellow)).applyStyle(Typeface.BOLD).getText();
        timeView.setText(builder);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void setTime(long second) {
        // Seconds become milliseconds using long arithmetic, with a tick every 1000ms; each call
        // builds and starts a new timer.
        timer = new CountDownTimer(1000 * second, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59998ms left shows as 59 seconds.
                updateDisplay((int)(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Sets the display to zero at the end instead of leaving the last tick's value.
                updateDisplay(0);
                if (listener != null) {
                    listener.onCountdownFinished();
                }
            }
        };
        timer.start();
    }
}
