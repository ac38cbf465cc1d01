/*
 * Shows one read-only traveler info row, such as nationality or a document. A label sits on the
 * left and a value on the right, both inflated from a layout into this horizontal LinearLayout.
 */
package com.qualerel.go.module.traveler.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;

/**
 * 用来显示乘客信息条目,例如国籍,证件等等.
 *
 */

public class SingleInfoView extends LinearLayout {
    private TextView leftText;
    private TextView rightText;

    public SingleInfoView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.traveler_single_info, this);
        leftText = (TextView) findViewById(R.id.tv_single_info_type);
        rightText = (TextView) findViewById(R.id.tv_single_info_desc);
    }

    public TextView getRightText() {
        return rightText;
    }

    // 设置左边的文字
    public void setLeftText(String text) {
        leftText.setText(text);
    }

    // 设置左边的textview的宽度
    public void setLeftTextWidth(int width) {
        // Width is in pixels; the label's layout params must be LinearLayout params for this cast
        // to succeed.
        LayoutParams layoutParams = (LayoutParams) leftText.getLayoutParams();
        layoutParams.width = width;
        leftText.setLayoutParams(layoutParams);
    }

    // 设置右边的文字
    public void setRightText(String text) {
        rightText.setText(text);
    }
}
