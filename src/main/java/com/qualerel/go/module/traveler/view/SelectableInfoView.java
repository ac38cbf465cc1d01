/*
 * Shows one traveler info row with a checkbox and left and right texts. A tap anywhere on the row
 * flips the checkbox and reports the new state to a CheckedChangeListener. The row installs its
 * own click listener at creation and ignores outside ones, so taps can only toggle the box;
 * setChecked changes the box without calling the listener.
 */
package com.qualerel.go.module.traveler.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;

/**
 * 带有选择框的乘客信息条目
 */

public class SelectableInfoView extends LinearLayout {
    private CheckBox checkBox;
    private TextView leftText;
    private TextView rightText;
    private CheckedChangeListener listener;

    public SelectableInfoView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.traveler_selectable_single_info, this);
        checkBox = (CheckBox) findViewById(R.id.cb_single_info);
        leftText = (TextView) findViewById(R.id.tv_single_info_type);
        rightText = (TextView) findViewById(R.id.tv_single_info_desc);
        // Calls the super method because this class's own setOnClickListener ignores its argument.
        super.setOnClickListener(createClickListener());
    }

    private OnClickListener createClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Toggles first, so the listener receives the new state; for example, an unchecked
                // box reports true.
                checkBox.setChecked(!checkBox.isChecked());

                if (listener != null) {
                    listener.onCheckedChanged(SelectableInfoView.this, checkBox.isChecked());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setCheckBoxVisibility(int visibility) {
        checkBox.setVisibility(visibility);
    }

    // 设置是否被选中
    public void setChecked(boolean isChecked) {
        // Only the checkbox changes; the listener is not called.
        checkBox.setChecked(isChecked);
    }

    // 是否设置可以点击
    @Override
    public void setClickable(boolean clickable) {
        // Turning clicks off also drops the toggle listener set in initView; passing true does not
        // reinstall it.
        if (!clickable) {
            super.setOnClickListener(null);
        }

        super.setClickable(clickable);
    }

    // 设置左边的文字
    public void setLeftText(String text) {
        leftText.setText(text);
    }

    // 设置选中状态变化监听器
    public void setOnCheckedChangeListener(CheckedChangeListener l) {
        // A null listener is allowed; taps then just toggle the box.
        listener = l;
    }

    // 让外部不再能修改自身的监听器
    @Override
    public void setOnClickListener(OnClickListener l) {
    }

    // 设置右边的文字
    public void setRightText(String text) {
        rightText.setText(text);
    }

    // 选中状态变化监听器
    public interface CheckedChangeListener {
        void onCheckedChanged(SelectableInfoView view, boolean isChecked);
    }
}
