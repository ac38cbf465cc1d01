/*
 * Builds the header of the traveler list from a layout: a title and an add area with its own text.
 */
package com.qualerel.go.module.traveler.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;

/**
 * 契约人列表的头部
 */

public class TravelerListHeaderView extends LinearLayout {

    private TextView titleText;
    private TextView buttonText;
    private LinearLayout  addLayout;

    public TravelerListHeaderView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.traveler_list_header, this);
        titleText = (TextView) findViewById(R.id.tv_title);
        addLayout = (LinearLayout) findViewById(R.id.ll_add);
        buttonText = (TextView) findViewById(R.id.tv_add);
    }

    public void setButtonText(String text) {
        buttonText.setText(text);
    }

    // 点击事件只作用于添加按钮区域
    @Override
    public void setOnClickListener(OnClickListener l) {
        // Overridden so that a listener set on the header fires only for taps on the add area, not
        // on the title or the rest of the header.
        addLayout.setOnClickListener(l);
    }

    // 设置标题文字
    public void setTitle(int resourceId) {
        // Takes a string resource id; the String overload sets literal text.
        titleText.setText(resourceId);
    }

    public void setTitle(String text) {
        titleText.setText(text);
    }
}
