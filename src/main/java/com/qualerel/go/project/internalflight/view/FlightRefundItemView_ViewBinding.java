/*
 * Binds FlightRefundItemView's title and rule-container fields to the views of its inflated
 * layout, and nulls them on unbind. A missing or mismatched id throws at lookup, and unbinding
 * twice throws because the target reference has already been cleared.
 */
package com.qualerel.go.project.internalflight.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightRefundItemView_ViewBinding implements Unbinder {
    private FlightRefundItemView target;

    public FlightRefundItemView_ViewBinding(FlightRefundItemView target2, View source) {
        this.target = target2;
        target2.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target2.llRefundInfo = Utils.findRequiredViewAsType(source, R.id.ll_refund_info, "field 'llRefundInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local so the fields can still be nulled after this.target is
        // cleared.
        FlightRefundItemView target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.tvTitle = null;
        target2.llRefundInfo = null;
    }
}
