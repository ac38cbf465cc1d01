/*
 * Handles the refund detail route by forwarding four order extras to HotelRefundDetailActivity. It
 * writes them back into the request's own bundle under the same keys, so every other extra in that
 * bundle reaches the activity too. A null request starts nothing.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.go.project.hotel.HotelRefundDetailActivity;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * 国际酒店退款详情
 */
public class InternationalHotelRefundManualTarget extends ContextAction {


    private String mOrderSerialId;
    private String mExtendOrderType;
    private String mProjectTag;
    private String mMemberId;


    @Override
    public void actEvent(Context context, RouteRequest request) {
        if (request != null) {
            mOrderSerialId = request.getExtra("orderSerialId");
            mExtendOrderType = request.getExtra("extendOrderType");
            mProjectTag = request.getExtra("projectTag");
            mMemberId = request.getExtra("orderMemberId");
            Intent it = new Intent();
            // The request's bundle is used by reference, so the puts below change it in place.
            Bundle bundle = request.bundle;
            bundle.putString("orderSerialId", mOrderSerialId);
            bundle.putString("extendOrderType", mExtendOrderType);
            bundle.putString("projectTag", mProjectTag);
            bundle.putString("orderMemberId", mMemberId);
            it.setClass(context, HotelRefundDetailActivity.class);
            it.putExtras(bundle);
            context.startActivity(it);
        }
    }

}
