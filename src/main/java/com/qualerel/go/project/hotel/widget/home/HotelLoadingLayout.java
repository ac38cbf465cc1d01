/*
 * Centered single-line loading text with 12dp of vertical padding, converted to pixels for the
 * current screen density, used as a pull-to-refresh header or footer.
 */
package com.qualerel.go.project.hotel.widget.home;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.utils.display.DensityUtils;

/**
 * HotelPullToRefreshBase 的头部/底部加载视图：一行居中的"正在加载"文字
 */
public class HotelLoadingLayout extends LinearLayout {

    public HotelLoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context, 12);
        setPadding(0, padding, 0, padding);
        TextView textView = new TextView(context);
        textView.setText("正在加载…");
        textView.setTextColor(0xff999999);
        addView(textView);
    }
}
