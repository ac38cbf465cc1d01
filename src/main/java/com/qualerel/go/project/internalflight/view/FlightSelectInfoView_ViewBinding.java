/*
 * Binds FlightSelectInfoView's annotated fields to the views of its layout by id and routes
 * booking-button taps to booking. The constructor fails on a missing or wrongly typed view. unbind
 * clears the fields and the listener and may be called only once.
 */
package com.qualerel.go.project.internalflight.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightSelectInfoView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks bindings that were already released.
     */
    private FlightSelectInfoView target;
    private View bookingView;

    public FlightSelectInfoView_ViewBinding(FlightSelectInfoView target, View source) {
        this.target = target;

        View view;
        target.ll_product_info = Utils.findRequiredViewAsType(source, R.id.ll_product_info, "field 'll_product_info'", LinearLayout.class);
        target.tv_product_desc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tv_product_desc'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        // Found as a plain View so the same instance can be cast for tv_booking and given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_booking, "field 'tv_booking' and method 'booking'");
        target.tv_booking = Utils.castView(view, R.id.tv_booking, "field 'tv_booking'", TextView.class);
        bookingView = view;
        // Debounced so quick repeated taps on the booking button are filtered before booking runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.booking();
            }
        });
        target.tv_product_type = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tv_product_type'", TextView.class);
    }

    @Override
    public void unbind() {
        FlightSelectInfoView target = this.target;
        // A second unbind throws rather than touching the fields of an already released view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_product_info = null;
        target.tv_product_desc = null;
        target.tv_price = null;
        target.tv_booking = null;
        target.tv_product_type = null;

        // Detaching the listener drops its captured reference to the target.
        bookingView.setOnClickListener(null);
        bookingView = null;
    }
}
