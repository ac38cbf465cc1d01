/*
 * Binds FlightInfoFragment's llContent to the ll_content view in source and clears it again on
 * unbind(); unbinding twice throws IllegalStateException.
 */
package com.qualerel.go.project.internalflight.widget.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightInfoFragment_ViewBinding implements Unbinder {
    private FlightInfoFragment target;

    public FlightInfoFragment_ViewBinding(FlightInfoFragment target, View source) {
        this.target = target;

        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'"
                , LinearLayout.class);
    }

    @Override
    public void unbind() {
        FlightInfoFragment target = this.target;
        // The target field doubles as the already-unbound flag, since it is nulled right after
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
    }
}
