/*
 * Binds the refund fragment's view fields to views found by id under a root view, and clears them
 * again. The constructor looks up seventeen views under source and writes each one straight into a
 * fragment field, so those fields must not be private. unbind nulls the same fields and the stored
 * target, and a second unbind throws.
 */
package com.qualerel.go.project.internalflight.widget.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightRefundFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is set to null by unbind, and that null is how a
     * repeated unbind is detected.
     */
    private FlightRefundFragment target;

    /**
     * Each lookup requires the id to exist under source and the view to cast to the given class.
     * The library throws, naming the quoted field, when a view is missing or has the wrong type.
     * So a layout that loses one of these ids fails while binding, not later on first use.
     */
    public FlightRefundFragment_ViewBinding(FlightRefundFragment target, View source) {
        this.target = target;
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.tvBabyType = Utils.findRequiredViewAsType(source, R.id.tv_baby_type, "field 'tvBabyType'", TextView.class);
        target.tvAdultTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_adult_ticket_price, "field 'tvAdultTicketPrice'", TextView.class);
        target.tvChildTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_child_ticket_price, "field 'tvChildTicketPrice'", TextView.class);
        target.tvBabyTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_baby_ticket_price, "field 'tvBabyTicketPrice'", TextView.class);
        target.tvAdultOiltaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_adult_oiltax_price, "field 'tvAdultOiltaxPrice'", TextView.class);
        target.tvChildOiltaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_child_oiltax_price, "field 'tvChildOiltaxPrice'", TextView.class);
        target.tvBabyOiltaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_baby_oiltax_price, "field 'tvBabyOiltaxPrice'", TextView.class);
        target.tvAdultAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_adult_all_price, "field 'tvAdultAllPrice'", TextView.class);
        target.tvChildAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_child_all_price, "field 'tvChildAllPrice'", TextView.class);
        target.tvBabyAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_baby_all_price, "field 'tvBabyAllPrice'", TextView.class);
        target.tvRefundTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_title, "field 'tvRefundTitle'", TextView.class);
        target.llRefundInfo = Utils.findRequiredViewAsType(source, R.id.ll_refund_info, "field 'llRefundInfo'", LinearLayout.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvRefundRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_remark_title, "field 'tvRefundRemarkTitle'", TextView.class);
        target.llRefundRemark = Utils.findRequiredViewAsType(source, R.id.ll_refund_remark, "field 'llRefundRemark'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local before this.target is cleared, so the fields can still be
        // nulled after the guard. Nulling them drops the fragment's references to views it may
        // outlive.
        FlightRefundFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.llContent = null;
        target.llPrice = null;
        target.tvBabyType = null;
        target.tvAdultTicketPrice = null;
        target.tvChildTicketPrice = null;
        target.tvBabyTicketPrice = null;
        target.tvAdultOiltaxPrice = null;
        target.tvChildOiltaxPrice = null;
        target.tvBabyOiltaxPrice = null;
        target.tvAdultAllPrice = null;
        target.tvChildAllPrice = null;
        target.tvBabyAllPrice = null;
        target.tvRefundTitle = null;
        target.llRefundInfo = null;
        target.tvCompany = null;
        target.tvRefundRemarkTitle = null;
        target.llRefundRemark = null;
    }
}
