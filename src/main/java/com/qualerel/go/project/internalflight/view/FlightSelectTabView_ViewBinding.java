/*
 * Looks up three required TextViews in the source view and stores them on the target
 * FlightSelectTabView, then clears those fields in unbind. unbind works only once, because a
 * second call finds the target already null and throws.
 */
package com.qualerel.go.project.internalflight.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightSelectTabView_ViewBinding implements Unbinder {
    private FlightSelectTabView target;

    public FlightSelectTabView_ViewBinding(FlightSelectTabView target, View source) {
        this.target = target;

        target.tv_cabin_name = Utils.findRequiredViewAsType(source, R.id.tv_cabin_name, "field 'tv_cabin_name'", TextView.class);
        target.tv_lowest_price = Utils.findRequiredViewAsType(source, R.id.tv_lowest_price, "field 'tv_lowest_price'", TextView.class);
        target.tv_blue_line = Utils.findRequiredViewAsType(source, R.id.tv_blue_line, "field 'tv_blue_line'", TextView.class);
    }

    @Override
    public void unbind() {
        FlightSelectTabView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields so that a repeated unbind fails at the null
        // check.
        this.target = null;

        target.tv_cabin_name = null;
        target.tv_lowest_price = null;
        target.tv_blue_line = null;
    }
}
