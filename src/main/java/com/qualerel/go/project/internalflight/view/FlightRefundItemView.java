/*
 * Shows one refund-and-change rule block: a title above rows of text. setRefundData builds one
 * horizontal row per non-empty inner list, stretching the first string by weight and leaving the
 * rest at their natural width. setSimpleRefund instead shows a single indented line. Both methods
 * clear the previous rows first, so either can be called repeatedly on the same view.
 */
package com.qualerel.go.project.internalflight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.entity.obj.FlightRefundDescObj;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;

import java.util.ArrayList;

/**
 * 退改签说明Item
 */
public class FlightRefundItemView extends RelativeLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_refund_info)
    LinearLayout llRefundInfo;

    public FlightRefundItemView(Context context) {
        this(context, null);
    }

    public FlightRefundItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightRefundItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.flight_refund_item_view, this);
        ButterKnife.bind(this);
    }

    /**
     * A null refundObj or an empty rule list leaves only the title, with no rows.
     */
    public void setRefundData(FlightRefundDescObj refundObj, String title) {
        tvTitle.setText(title);
        llRefundInfo.removeAllViews();
        if (refundObj != null && CollectionUtils.size(refundObj.rule) > 0) {
            for (ArrayList<String> list : refundObj.rule) {
                // Lists whose CollectionUtils.size is 0 are skipped so they add no blank rows.
                if (CollectionUtils.size(list) == 0) {
                    continue;
                }
                // 子项
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 10dp side margins inset each row from the edges of the container.
                layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 10);
                layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 10);
                llRefundInfo.addView(linearLayout, layoutParams);
                for (int i = 0; i < list.size(); i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView tvDesc = new TextView(getContext());
                    tvDesc.setTextAppearance(getContext(),  R.style.tv_hint_primary_style) ;
                    if (i == 0) {
                        // 第一个描述使用权重占满剩余宽度
                        params.weight = 1;
                        params.rightMargin = DensityUtils.dp2px(getContext(), 3);
                    }
                    tvDesc.setText(list.get(i));
                    linearLayout.addView(tvDesc, params);
                }
            }
        }
    }

    public void setSimpleRefund(String desc, String title) {
        tvTitle.setText(title);
        llRefundInfo.removeAllViews();
        TextView tvDesc = new TextView(getContext());
        tvDesc.setTextAppearance(getContext() ,  R.style.tv_hint_primary_style);
        tvDesc.setText(desc);
        // The 10dp left padding lines this text up with the row margins that setRefundData uses.
        tvDesc.setPadding(DensityUtils.dp2px(getContext(), 10), 0, 0, 0);
        llRefundInfo.addView(tvDesc);
    }
}
