/*
 * Assigns FlightEuipmentItemView's icon and text fields from its inflated layout by id, and clears
 * them again on unbind. Lookup throws when either id is missing or has another view type. A second
 * unbind throws because the target has already been cleared.
 */
package com.qualerel.go.project.internalflight.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightEuipmentItemView_ViewBinding implements Unbinder {
    private FlightEuipmentItemView target;

    public FlightEuipmentItemView_ViewBinding(FlightEuipmentItemView target2, View source) {
        this.target = target2;
        target2.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target2.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        FlightEuipmentItemView target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first is what makes any repeated unbind fail the check above.
        this.target = null;
        target2.ivIcon = null;
        target2.tvDesc = null;
    }
}
