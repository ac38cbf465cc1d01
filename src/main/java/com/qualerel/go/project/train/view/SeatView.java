/*
 * Custom seat widget: a RelativeLayout that inflates its own layout and keeps one TextView for the
 * seat label. It passes its enabled and selected states down to its direct children, so their
 * state-based drawables and colours follow the parent.
 */
package com.qualerel.go.project.train.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;

/**
 * @function 座位View类
 */

public class SeatView extends RelativeLayout {

    private TextView seatText;

    public SeatView(Context context) {
        // Every constructor except the Lollipop one chains into the three-argument constructor, so
        // inflation and initView run exactly once.
        this(context, null);
    }

    public SeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come before initView, because findViewById only finds the seat TextView
        // once the layout is attached to this view.
        inflate(context, R.layout.train_layout_seat, this);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SeatView(Context context, AttributeSet attrs, int defStyleAttr,
                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, R.layout.train_layout_seat, this);
        initView();
    }

    /**
     * Casts the label's params to RelativeLayout.LayoutParams, so the seat TextView must sit
     * directly under a RelativeLayout. The 5dp top margin is converted to pixels for the current
     * screen density.
     */
    public void initView() {
        seatText = (TextView) findViewById(R.id.seat);
        RelativeLayout.LayoutParams lp = (LayoutParams) seatText
                .getLayoutParams();
        lp.topMargin = DensityUtils.dipToPx(getContext(), 5.0F);
        seatText.setLayoutParams(lp);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Updates only direct children; deeper descendants keep their own state.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    public void setSeat(String seat) {
        seatText.setText(seat);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Works the same way as setEnabled, so the children's selected state follows the parent's.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected);
        }
    }
}
