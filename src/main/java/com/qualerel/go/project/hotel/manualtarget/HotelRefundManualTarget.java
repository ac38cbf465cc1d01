/*
 * Opens HotelRefundDetailActivity. It reads four route extras into fields, puts them into the
 * route's own bundle under the same keys, and starts the activity with that bundle. A null request
 * does nothing.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.go.project.hotel.HotelRefundDetailActivity;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 *酒店退款详情
 */
public class HotelRefundManualTarget extends ContextAction {
    /**
     * The fields keep the values of the latest request between calls.
     */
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
            mMemberId=request.getExtra("orderMemberId");
            // The route's own bundle is forwarded, so every other entry it holds also reaches the
            // refund page.
            Bundle bundle = request.bundle;
            Intent intent = new Intent();
            bundle.putString("orderSerialId", mOrderSerialId);
            bundle.putString("extendOrderType", mExtendOrderType);
            bundle.putString("projectTag", mProjectTag);
            bundle.putString("orderMemberId",mMemberId);
            intent.setClass(context, HotelRefundDetailActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

    }
}
