/*
 * Connects FlightCabinItemView's two text fields to the tv_price and tv_discount views in the
 * source view, failing if either is absent or of another type. unbind clears those fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.qualerel.go.project.internalflight.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightCabinItemView_ViewBinding implements Unbinder {
    private FlightCabinItemView target;

    public FlightCabinItemView_ViewBinding(FlightCabinItemView target, View source) {
        this.target = target;

        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    }

    @Override
    public void unbind() {
        FlightCabinItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_price = null;
        target.tv_discount = null;
    }
}
