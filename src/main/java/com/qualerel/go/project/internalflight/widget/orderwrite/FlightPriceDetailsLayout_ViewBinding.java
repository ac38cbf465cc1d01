/*
 * Fills the price layout's name, price and count fields with views found by id under the root.
 * unbind nulls them again and throws if the bindings were already cleared.
 */
package com.qualerel.go.project.internalflight.widget.orderwrite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightPriceDetailsLayout_ViewBinding implements Unbinder {
    private FlightPriceDetailsLayout target;

    /**
     * All three ids must exist in the inflated layout. If one is missing, the lookup throws during
     * init of the owning layout.
     */
    public FlightPriceDetailsLayout_ViewBinding(FlightPriceDetailsLayout target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    public void unbind() {
        FlightPriceDetailsLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvNum = null;
    }
}
