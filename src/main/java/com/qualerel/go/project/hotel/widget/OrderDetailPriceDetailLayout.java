/*
 * Builds one price-group view per OrderPrivilege: a title, a signed total, and one row per
 * YouhuiItem in orderPrivilegeDetail. Amounts are parsed to int only to choose the sign; a
 * negative value is shown as a minus before the currency label, followed by its absolute value. A
 * group whose detail list is empty is returned hidden, so only groups with detail rows appear.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.YouhuiItem;
import com.qualerel.go.project.hotel.entity.resbody.OrderDetailInfoResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.utils.string.StringParser;

/**
 * 订单详情页的价格明细layout
 */
public class OrderDetailPriceDetailLayout extends AbstractCommonEqualLayout<OrderDetailInfoResBody.OrderPrivilege> {
    public OrderDetailPriceDetailLayout(Context context) {
        super(context);
    }

    public OrderDetailPriceDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View createItemView(OrderDetailInfoResBody.OrderPrivilege orderPrivilege, int i, int j) {
        View groupView = inflater.inflate(R.layout.price_detail_group_item, null);

        TextView tvTitle = (TextView) groupView.findViewById(R.id.tv_youhui_title);
        TextView tvTotal = (TextView) groupView.findViewById(R.id.tv_youhui_total);
        LinearLayout llSubItem = (LinearLayout) groupView.findViewById(R.id.ll_youhui_item);

        tvTitle.setText(orderPrivilege.title);
        int amount = StringParser.parseIntValue(orderPrivilege.amount);
        // Example: amount "120" keeps its original string after the label; amount "-30" parses to
        // -30 and is shown as "-" plus the label plus "30".
        if (amount >= 0) {
            HotelUtils.setStyledTexts(context, tvTotal, getResources().getString(R.string.label_rmb), orderPrivilege.amount,
                    13, 15);
        } else {
            HotelUtils.setStyledTexts(context, tvTotal, "-" + getResources().getString(R.string.label_rmb),
                    String.valueOf(Math.abs(amount)), 13, 15);
        }
        tvTitle.setGravity(Gravity.CENTER);
        tvTotal.setGravity(Gravity.CENTER);

        llSubItem.removeAllViews();

        // Group visibility depends on the detail list alone, so a group that has a title and total
        // but no detail rows is still hidden.
        if (!HotelUtils.isEmptyList(orderPrivilege.orderPrivilegeDetail)) {
            groupView.setVisibility(View.VISIBLE);
            llSubItem.setVisibility(View.VISIBLE);

            for (YouhuiItem youhuiItem : orderPrivilege.orderPrivilegeDetail) {
                View mItemView = inflater.inflate(R.layout.hotel_write_order_price_detail_item, null);
                TextView tvName = (TextView) mItemView.findViewById(R.id.tv1);
                TextView tvComment = (TextView) mItemView.findViewById(R.id.tv2);
                TextView tvPrice = (TextView) mItemView.findViewById(R.id.tv3);
                tvName.setText(youhuiItem.title);

                // The label is rebuilt for each row, so one row's isShowSymbol minus does not
                // carry over into the next row.
                String RMB = getResources().getString(R.string.label_rmb);
                if (youhuiItem.isShowSymbol) {
                    RMB = "-" + RMB;
                }

                // When isSubShow is false, the subtitle view is left as the layout inflates it.
                if (youhuiItem.isSubShow) {
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setText(youhuiItem.subTitle);
                }

                // A positive price is shown as its original string; otherwise the minus goes
                // before the label, so "-15" with isShowSymbol false becomes "-" plus the label
                // plus "15".
                int price = StringParser.parseIntValue(youhuiItem.price);
                if (price > 0) {
                    HotelUtils.setStyledTexts(context, tvPrice, RMB, youhuiItem.price, 13, 15);
                } else {
                    HotelUtils.setStyledTexts(context, tvPrice, "-" + RMB, String.valueOf(Math.abs(price)), 13, 15);
                }

                llSubItem.addView(mItemView);
            }

        } else {
            groupView.setVisibility(View.GONE);
            llSubItem.setVisibility(View.GONE);
        }

        return groupView;
    }
}
