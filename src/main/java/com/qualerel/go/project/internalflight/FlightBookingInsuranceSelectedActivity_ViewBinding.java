/*
 * Butter Knife binding that fills two FlightBookingInsuranceSelectedActivity fields from source
 * and clears them in unbind, which may run only once.
 */
package com.qualerel.go.project.internalflight;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightBookingInsuranceSelectedActivity_ViewBinding implements Unbinder {
    private FlightBookingInsuranceSelectedActivity target;

    public FlightBookingInsuranceSelectedActivity_ViewBinding(FlightBookingInsuranceSelectedActivity target, View source) {
        this.target = target;

        // llInsurance is bound as a ListView, so a view of another class under ll_insurance makes
        // the lookup throw.
        target.llInsurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'llInsurance'", ListView.class);
        target.btnInsurance = Utils.findRequiredViewAsType(source, R.id.btn_insurance, "field 'btnInsurance'", Button.class);
    }

    @Override
    public void unbind() {
        FlightBookingInsuranceSelectedActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llInsurance = null;
        target.btnInsurance = null;
    }
}
