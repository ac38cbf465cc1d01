/*
 * Butter Knife binding for FlightCabinSelectActivity. The constructor looks up seven required
 * views by id and assigns them to the activity without attaching any click handlers, and unbind
 * clears them.
 */
package com.qualerel.go.project.internalflight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.view.FlightSelectCabinHeader;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.widget.divider.DividerLinearLayout;
import com.qualerel.widget.scrollview.observable.ObservableScrollView;

public class FlightCabinSelectActivity_ViewBinding implements Unbinder {
    private FlightCabinSelectActivity target;

    /**
     * Each id must resolve under source to the stated class, for example flight_head to
     * FlightSelectCabinHeader; otherwise the lookup throws and fields set before it stay assigned.
     */
    public FlightCabinSelectActivity_ViewBinding(FlightCabinSelectActivity target, View source) {
        this.target = target;

        target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", ObservableScrollView.class);
        target.flight_head = Utils.findRequiredViewAsType(source, R.id.flight_head, "field 'flight_head'", FlightSelectCabinHeader.class);
        target.ll_cabin_container = Utils.findRequiredViewAsType(source, R.id.ll_cabin_container, "field 'll_cabin_container'", DividerLinearLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
        target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", LoadErrLayout.class);
    }

    @Override
    public void unbind() {
        FlightCabinSelectActivity target = this.target;
        // target is null after the first unbind, so calling it again throws IllegalStateException
        // instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sv_content = null;
        target.flight_head = null;
        target.ll_cabin_container = null;
        target.ll_content = null;
        target.ll_tab = null;
        target.rlProgress = null;
        target.errLayout = null;
    }
}
