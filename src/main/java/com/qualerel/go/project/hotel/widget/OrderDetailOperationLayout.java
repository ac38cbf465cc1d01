/*
 * Builds one tag cell for the order detail page from an OrderDetailCommonItem: the tag name,
 * centred, plus an optional tip badge in tv_first_cut.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.OrderDetailCommonItem;

/**
 * 订单详情页  标记分类
 */
public class OrderDetailOperationLayout extends AbstractCommonEqualLayout<OrderDetailCommonItem> {


    public OrderDetailOperationLayout(Context context) {
        super(context);
    }

    public OrderDetailOperationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View createItemView(OrderDetailCommonItem item, int i, int j) {
        View viewLayout = inflater.inflate(R.layout.order_detail_oper_item, null);

        TextView triangleTv = (TextView) viewLayout.findViewById(R.id.tv_first_cut);
        TextView name = (TextView) viewLayout.findViewById(R.id.tv_title);
        // The badge shows only when tagTip has text; an empty or null tip hides it, so no blank
        // badge appears.
        if (TextUtils.isEmpty(item.tagTip)) {
            triangleTv.setVisibility(View.GONE);
        } else {
            triangleTv.setText(item.tagTip);
            triangleTv.setVisibility(View.VISIBLE);
        }
        name.setText(item.tagName);

        // Gravity is set in code, so it overrides whatever the layout file sets for tv_title.
        name.setGravity(Gravity.CENTER);



        return viewLayout;
    }
}
