/*
 * Butter Knife binding for a row ViewHolder of the insurance list. The constructor finds five
 * required views under source by id and stores them in the holder, and unbind nulls them again and
 * may be called only once.
 */
package com.qualerel.go.project.internalflight;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightBookingInsuranceSelectedActivity$InsuranceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FlightBookingInsuranceSelectedActivity.InsuranceAdapter.ViewHolder target;

    /**
     * source is the row's view, and each id must exist under it with the stated class or the
     * lookup throws with the field named in its message.
     */
    public FlightBookingInsuranceSelectedActivity$InsuranceAdapter$ViewHolder_ViewBinding(FlightBookingInsuranceSelectedActivity.InsuranceAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvInsuranceSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_insurance_sub_title, "field 'tvInsuranceSubTitle'", TextView.class);
        target.cbInsurance = Utils.findRequiredViewAsType(source, R.id.cb_insurance, "field 'cbInsurance'", CheckedTextView.class);
    }

    @Override
    public void unbind() {
        FlightBookingInsuranceSelectedActivity.InsuranceAdapter.ViewHolder target = this.target;
        // Guards against a second unbind: target becomes null on the first call, so a repeat call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvInsurance = null;
        target.ivTips = null;
        target.tvPrice = null;
        target.tvInsuranceSubTitle = null;
        target.cbInsurance = null;
    }
}
