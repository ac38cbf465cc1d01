/*
 * Hosts a header whose middle colored strip shrinks as a collapse progress grows, and shows a
 * slogan line in a text view. Both child views come from inflating hotel_list_slogo_layout into
 * this frame in the constructor.
 */
package com.qualerel.go.project.hotel.widget.slogolist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;

/**
 * 有下拉文字滚动的header
 */
public class HotelSlogoLayout extends FrameLayout {
    private LinearLayout middleColorLayout;
    private TextView slogoText;

    public HotelSlogoLayout(Context context) {
        this(context, null);
    }

    public HotelSlogoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.hotel_list_slogo_layout, this);
        middleColorLayout = (LinearLayout) view.findViewById(R.id.ll_middle_color);
        slogoText = (TextView) view.findViewById(R.id.tv_slogo_msg);
    }

    public void collapse() {
        setCollapseProgress(0f);
    }

    /**
     * Height is 27.5dp scaled by (1 - progress), so 0.4 gives 16.5dp and 1 gives 0. Progress is
     * capped at 1 but not floored, so negative values make the strip taller than 27.5dp. The cast
     * requires ll_middle_color to sit inside a RelativeLayout.
     */
    public void setCollapseProgress(float progress) {
        if (progress >= 1) progress = 1;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) middleColorLayout.getLayoutParams();
        params.height = (int) (DensityUtils.dip2px(getContext(), 27.5f) * (1f - progress));
        middleColorLayout.setLayoutParams(params);
    }

    /**
     * A null or empty message leaves the previously shown text in place.
     */
    public void setSlogo(String msg) {
        if (!TextUtils.isEmpty(msg))
            slogoText.setText(msg);
    }
}
