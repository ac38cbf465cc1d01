/*
 * Builds one centred row per YouhuiItem with the item title and its price after the currency
 * label. The price string is passed to the styling helper as is, with no parsing or sign handling,
 * unlike the price-detail layout.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.YouhuiItem;
import com.qualerel.go.project.hotel.query.HotelUtils;

/**
 * 订单详情页面 layout
 */
public class OrderDetailPriceLayout extends AbstractCommonEqualLayout<YouhuiItem> {

    public OrderDetailPriceLayout(Context context) {
        super(context);
    }

    public OrderDetailPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View createItemView(YouhuiItem item, int i, int j) {
        View viewlayout = inflater.inflate(R.layout.order_detail_price_layout, null);

        TextView tvTitle = (TextView) viewlayout.findViewById(R.id.pay_type_title);
        TextView tvPrice = (TextView) viewlayout.findViewById(R.id.tv_price);

        tvTitle.setText(item.title);
        HotelUtils.setStyledTexts(context, tvPrice, getResources().getString(R.string.label_rmb), item.price, 13, 15);
        // Gravity is set in code after the text, overriding any gravity the layout file gives both
        // views.
        tvTitle.setGravity(Gravity.CENTER);
        tvPrice.setGravity(Gravity.CENTER);

        return viewlayout;
    }
}
