/*
 * Builds the view for one insurance entry on the order detail page: the title, the fee after the
 * currency label, and a tip link that logs an event and opens an HTML page titled 保险说明 with the
 * tip text. For each insured-person record it inflates a sub-row into sub_item_layout. Each
 * sub-row shows its status, name and policy-number rows only when they have text, and a divider
 * line unless the list holds exactly one record. The inflater and context come from the base
 * class.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.resbody.OrderDetailInfoResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;

/**
 * 订单详情保险layout
 */
public class OrderDetailInsuranceLayout extends AbstractCommonEqualLayout<OrderDetailInfoResBody.InsuranceItem> {

    public OrderDetailInsuranceLayout(Context context) {
        super(context);
    }

    public OrderDetailInsuranceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View createItemView(final OrderDetailInfoResBody.InsuranceItem item, int i, int j) {
        LinearLayout viewLayout = (LinearLayout) inflater.inflate(R.layout.order_detail_insurance_item_layout, null);
        LinearLayout subItemLayout = (LinearLayout) viewLayout.findViewById(R.id.sub_item_layout);
        TextView name = (TextView) viewLayout.findViewById(R.id.tv_insurance_name);
        TextView tvTip = (TextView) viewLayout.findViewById(R.id.tv_insurance_tip);

        TextView priceTv = (TextView) viewLayout.findViewById(R.id.tv_insurance_price);

        name.setText(item.insuranceTitle);
        HotelUtils.setStyledTexts(context, priceTv, getResources().getString(R.string.label_rmb), item.insuranceFee, 13, 15);

        // The tip view always gets a listener, but when insuranceTip is empty a click does nothing
        // beyond the trace calls; only a non-empty tip is logged and opened.
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The trace-engine enter and exit calls bracket the click body, so any new click
                // work belongs between them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (!TextUtils.isEmpty(item.insuranceTip)) {
                    // The cast requires this layout to be created with an Activity as its context.
                    TrackManager.getInstance(context)
                            .trackActivity((Activity) context, "f_" + "1050", TrackManager.joinParams(new String[]{ "baoxian_sm", item.insuranceTitle }));
                    Bundle bundle = HotelHtmlActivity.createBundle("保险说明", item.insuranceTip);
                    HotelHtmlActivity.start(context, bundle);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Each record adds one freshly inflated sub-row, in list order; when the list is reported
        // empty, no sub-rows are added.
        if (!CollectionUtils.isEmpty(item.insuranceUserInfoList)) {
            for (OrderDetailInfoResBody.InsuranceUserInfo info : item.insuranceUserInfoList) {

                View subView = inflater.inflate(R.layout.order_detail_insurance_subitem_layout, null);
                View vLine = subView.findViewById(R.id.tv_line);
                LinearLayout llState = (LinearLayout) subView.findViewById(R.id.ll_insurance_state);
                LinearLayout llInsured = (LinearLayout) subView.findViewById(R.id.ll_insurance_insured);
                LinearLayout llNumber = (LinearLayout) subView.findViewById(R.id.ll_insurance_number);
                TextView tvState = (TextView) subView.findViewById(R.id.tv_status);
                TextView tvInsuredLabel = (TextView) subView.findViewById(R.id.tv_applicant_label);
                TextView tvInsuredName = (TextView) subView.findViewById(R.id.tv_applicant);
                TextView tvInsuredNumber = (TextView) subView.findViewById(R.id.tv_insurance_code);
                if (!TextUtils.isEmpty(info.insuranceStatus)) {
                    llState.setVisibility(View.VISIBLE);
                    tvState.setText(info.insuranceStatus);
                } else {
                    llState.setVisibility(View.GONE);
                }
                // The policy holder wins over the insured person: with both set, only the holder
                // is shown, labelled 投保人. The insured name, labelled 被保险人, appears only when the
                // holder is empty.
                if (!TextUtils.isEmpty(info.insuranceHolder)) {
                    tvInsuredLabel.setText("投保人");
                    tvInsuredName.setText(info.insuranceHolder);
                } else if (!TextUtils.isEmpty(info.insurancedName)) {
                    tvInsuredName.setText(info.insurancedName);
                    tvInsuredLabel.setText("被保险人");
                }
                // Visibility is decided from the TextView's final text rather than from the two
                // fields, so the row shows whenever either branch above wrote text, or when the
                // inflated layout already holds some.
                if (tvInsuredName.getText() != null && (!TextUtils.isEmpty(tvInsuredName.getText().toString()))) {
                    llInsured.setVisibility(View.VISIBLE);
                } else {
                    llInsured.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.insuranceSerialId)) {
                    llNumber.setVisibility(View.VISIBLE);
                    tvInsuredNumber.setText(info.insuranceSerialId);
                } else {
                    llNumber.setVisibility(View.GONE);
                }

                // With one record its index is always 0, so this amounts to a size check: a
                // one-record list hides the divider, while with two records both sub-rows show it.
                if (item.insuranceUserInfoList.indexOf(info) == 0 && item.insuranceUserInfoList.size() == 1) {
                    vLine.setVisibility(View.GONE);
                } else {
                    vLine.setVisibility(View.VISIBLE);
                }

                subItemLayout.addView(subView);
            }

        }

        return viewLayout;
    }
}
