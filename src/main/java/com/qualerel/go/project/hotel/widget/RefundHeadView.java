/*
 * Header for a refund detail screen. Every constructor inflates its layout into this LinearLayout
 * and looks up the amount and count TextViews, and setHeadText writes both at once. The two views
 * are public, so callers may also set them directly.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.ui.ViewUtils;

/**
 * 订单退款详情头部, widget
 */
public class RefundHeadView extends LinearLayout {

    public TextView amountView;
    public TextView countView;

    public RefundHeadView(Context context) {
        super(context);
        initViews();
    }

    public RefundHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RefundHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.ordrer_comb_refund_detail_head_layout, this);
        amountView = ViewUtils.findView(this, R.id.tv_head_amount);
        countView = ViewUtils.findView(this, R.id.tv_head_count);
    }

    /**
     * Because every constructor runs initViews first, both views exist by the time this is called.
     */
    public void setHeadText(CharSequence amountValue, CharSequence countValue) {
        amountView.setText(amountValue);
        countView.setText(countValue);
    }
}
