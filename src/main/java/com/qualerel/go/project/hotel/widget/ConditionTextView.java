/*
 * A one-line filter-condition chip: it inflates a layout holding one TextView, shows text in it,
 * routes taps on that text to a caller's listener, and reports a width, capped by setWidthMax,
 * that a container can use to lay chips out.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;

public class ConditionTextView extends LinearLayout {
    private TextView conditionTextView;
    /**
     * Width cap in pixels; 0 means no cap, and only setWidthMax changes it.
     */
    private int maxWidth = 0;

    public ConditionTextView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 初始化视图
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        inflate(context, R.layout.layout_noresult_condition, this);

        conditionTextView = (TextView) findViewById(R.id.load_tv_condition);
    }

    /**
     * 获取当前条件显示文本
     */
    public String getConditionText() {
        // Any exception while reading the text yields an empty string.
        String temp = "";
        try {
            temp = conditionTextView.getText().toString();
        } catch (Exception ex) {

        }
        return temp;
    }

    /**
     * 获取当前空间整体的宽度
     */
    public float getTextLength() {
        float curLength = 0;

        if (conditionTextView != null) {
            TextPaint paint = conditionTextView.getPaint();
            String text = conditionTextView.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                // Measured text plus horizontal padding plus 10dp: with 80px of text, 8px of
                // padding on each side and 10dp equal to 20px, the result is 116. Empty text gives
                // 0.
                curLength = paint.measureText(text)
                        + (conditionTextView.getPaddingLeft() + conditionTextView
                        .getPaddingRight() + DensityUtils.dp2px(this.getContext(), 10));

                if (maxWidth > 0 && curLength > maxWidth) {
                    return maxWidth;
                }
            }
        }
        return curLength;
    }

    /**
     * 设置条件显示文本
     */
    public void setConditionText(String text) {
        // Null or empty text is ignored, so the previous text stays.
        if (!TextUtils.isEmpty(text)) {
            conditionTextView.setText(text);
        }
    }

    /**
     * 设置删除点击监听
     */
    public void setDelClickListen(View.OnClickListener listen) {
        conditionTextView.setOnClickListener(listen);
    }

    /**
     * 设置最大宽度
     */
    public void setWidthMax(int maxWidth) {
        // Values of 10 or less are ignored; otherwise 10 is held back, so 200 caps both the text
        // view and getTextLength at 190.
        if (maxWidth > 10) {
            this.maxWidth = maxWidth - 10;
            conditionTextView.setWidth(this.maxWidth);
        }
    }
}
