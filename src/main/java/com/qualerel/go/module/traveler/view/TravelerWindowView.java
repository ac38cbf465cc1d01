/*
 * Shows a traveler info window with a title and scrollable content, both inflated from a layout
 * and set through setContent.
 */
package com.qualerel.go.module.traveler.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualerel.go.R;

/**
 * 显示乘客信息提示窗口
 *
 */

public class TravelerWindowView extends LinearLayout {
    private ScrollView scrollView;
    private TextView titleText;
    private TextView contentText;

    public TravelerWindowView(Context context) {
        super(context);
        inflate(getContext(), R.layout.traveler_info_window, this);
        initView();
    }

    // 初始化View
    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.sv_traveler_window);
        titleText = (TextView) findViewById(R.id.tv_traveler_window_title);
        contentText = (TextView) findViewById(R.id.tv_traveler_window_content);
    }

    // 设置内容
    public void setContent(String title, String content) {
        // Empty or null arguments leave the current text as is, so setContent(null, "x") changes
        // only the body and keeps the old title.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
    }

}
