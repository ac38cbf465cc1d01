/*
 * Connects FlightNoticePurchaseFragment's five view fields to their ids in source, each required
 * to exist with the right type; unbind() nulls all five after checking that the binding is still
 * live.
 */
package com.qualerel.go.project.internalflight.widget.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

/**
 * Holds the fragment only between construction and unbind(); afterwards target is null.
 */
public class FlightNoticePurchaseFragment_ViewBinding implements Unbinder {
    private FlightNoticePurchaseFragment target;

    public FlightNoticePurchaseFragment_ViewBinding(FlightNoticePurchaseFragment target, View source) {
        this.target = target;

        target.tvServiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_service_desc, "field 'tvServiceDesc'", TextView.class);
        target.tvConvoyTitle = Utils.findRequiredViewAsType(source, R.id.tv_convoy_title, "field 'tvConvoyTitle'", TextView.class);
        target.llConvoyContainer = Utils.findRequiredViewAsType(source, R.id.ll_convoy_container, "field 'llConvoyContainer'", LinearLayout.class);
        target.tvWelfareTitle = Utils.findRequiredViewAsType(source, R.id.tv_welfare_title, "field 'tvWelfareTitle'", TextView.class);
        target.llWelfareContainer = Utils.findRequiredViewAsType(source, R.id.ll_welfare_container, "field 'llWelfareContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FlightNoticePurchaseFragment target = this.target;
        // A binding can be released only once: the first call nulls target, so any later call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvServiceDesc = null;
        target.tvConvoyTitle = null;
        target.llConvoyContainer = null;
        target.tvWelfareTitle = null;
        target.llWelfareContainer = null;
    }
}
