/*
 * Draws a vertical strip of letters and turns touches on it into letter selections.
 * dispatchTouchEvent maps the touch's y coordinate to a row, tells the OnLetterSelectListener, and
 * shows the chosen letter in a popup centered on the root view. On release it posts the popup's
 * dismissal through the Handler, 200 ms later. onDraw and the touch mapping both split the height
 * into 26 equal rows, whatever the length of the letters array passed to setLetters.
 */
package com.qualerel.go.module.pay.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;

/**
 * 刀片索引
 *
 */
public class BladeView extends View {
    /**
     * While letters is null nothing is drawn and dispatchTouchEvent returns false, so touches are
     * not consumed here.
     */
    String[] letters;
    /**
     * Row last reported to the listener, or -1 for none. Comparing against it stops a finger
     * resting on one row from notifying again and again.
     */
    int currentIndex = -1;
    Paint paint = new Paint();
    boolean touching = false;

    private OnLetterSelectListener listener;

    private TextView hintView;

    private PopupWindow popup;

    private Handler handler = new Handler();
    /**
     * Posted on release by scheduleDismiss. The null check covers a release that happens before
     * any popup was created.
     */
    Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            if (popup != null) {
                popup.dismiss();
            }
        }
    };

    //region 构造器

    public BladeView(Context context) {
        super(context);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BladeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //endregion

    private void scheduleDismiss() {
        handler.postDelayed(dismissTask, 200);
    }

    /**
     * The hint view and popup are built on the first call and reused afterwards, so later calls
     * only change the text and then show or refresh the window.
     */
    private void showHint(int index) {
        if (popup == null) {
            handler.removeCallbacks(dismissTask);
            hintView = new TextView(getContext());
            hintView.setBackgroundResource(R.drawable.corners_city_tag_bg);
            hintView.setTextColor(0xffffffff);
            hintView.setTextSize(getResources().getDimension(R.dimen.text_size_title));
            hintView.setGravity(Gravity.CENTER);

            // The popup is a square, 80 dp on each side, converted to pixels for PopupWindow.
            int d = DensityUtils.dp2px(getContext(), 80);
            popup = new PopupWindow(hintView, d, d);
        }

        String text = letters[index];
        hintView.setText(text);

        // A popup that is already up is refreshed in place; otherwise it is shown centered over
        // the root view.
        if (popup.isShowing()) {
            popup.update();
        } else {
            popup.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        }



    }

    /**
     * The hint popup appears only when a listener is set, because showHint is called inside the
     * null check.
     */
    private void notifyLetterSelected(int index) {
        if (listener != null) {
            listener.onLetterSelected(letters[index]);
            showHint(index);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (letters == null) {
            return false;
        }

        final int action = ev.getAction();
        final float y = ev.getY();
        final int oldIndex = currentIndex;
        // The height is split into 26 equal rows: with a height of 520 and a y of 130, 130 / 520 *
        // 26 = 6.5, which truncates to row 6. Truncation toward zero also maps a y just above the
        // top to row 0. Rows at or beyond letters.length are ignored below.
        final int index = (int) ((y / getHeight()) * 26);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touching = true;
                if (oldIndex != index && index >= 0 && index < letters.length) {
                    notifyLetterSelected(index);
                    currentIndex = index;
                    invalidate();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (oldIndex != index && index >= 0 && index < letters.length) {
                    notifyLetterSelected(index);
                    currentIndex = index;
                    invalidate();
                }

                break;
            }

            // Resetting currentIndex lets the next touch on the same row notify again.
            case MotionEvent.ACTION_UP: {
                touching = false;
                currentIndex = -1;

                scheduleDismiss();
                invalidate();
                break;
            }
        }

        // Every event is consumed while letters is set. super.dispatchTouchEvent is not called, so
        // onTouchEvent is not reached from this path.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (letters != null) {

            int height = getHeight();
            int width = getWidth();

            // Integer row height; each letter's baseline sits at the bottom of its row. A height
            // of 520 gives 20-pixel rows, and the first baseline is at y 20.
            int singleHeight = height / 26;

            for (int i = 0; i < letters.length; i++) {
                paint.setColor(getResources().getColor(R.color.main_blue));
                paint.setTextSize(getResources().getDimension(R.dimen.text_size_xsmall));
                paint.setAntiAlias(true);

                // Horizontal centering: half the view width minus half the measured text width.
                float xPos = width / 2 - paint.measureText(letters[i]) / 2;
                float yPos = singleHeight * i + singleHeight;
                canvas.drawText(letters[i], xPos, yPos, paint);
                // reset clears the color, size and anti-aliasing, which is why they are set again
                // at the top of each pass.
                paint.reset();
            }

        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {


        return super.onTouchEvent(event);
    }


    //region Getter & Setter

    public void setLetters(String[] letters) {
        this.letters = letters;

        invalidate();
    }

    public void setOnItemClickListener(OnLetterSelectListener listener) {
        this.listener = listener;
    }

    //endregion

    //region 回调接口

    /**
     * 字母选择回调接口
     */
    public interface OnLetterSelectListener {
        void onLetterSelected(String letter);
    }

    //endregion


}
