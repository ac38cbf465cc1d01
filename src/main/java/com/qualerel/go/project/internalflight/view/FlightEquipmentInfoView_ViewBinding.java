/*
 * Connects a FlightEquipmentInfoView to the views in its inflated layout and later releases them.
 * The constructor looks up each id under source and assigns the result to the matching field of
 * the target. unbind nulls those same fields and drops the target reference, so a binding can be
 * unbound once and is then spent.
 */
package com.qualerel.go.project.internalflight.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightEquipmentInfoView_ViewBinding implements Unbinder {
    private FlightEquipmentInfoView target;

    /**
     * Utils.findRequiredViewAsType throws if an id is missing from source or belongs to a
     * different view type, and its error message names the quoted field. Each id therefore has to
     * stay present in the layout with a matching widget class.
     */
    public FlightEquipmentInfoView_ViewBinding(FlightEquipmentInfoView target2, View source) {
        this.target = target2;
        target2.llStars = Utils.findRequiredViewAsType(source, R.id.ll_stars, "field 'llStars'", LinearLayout.class);
        target2.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'tvDelayTime'", TextView.class);
        target2.tvCorridorBridgeRate = Utils.findRequiredViewAsType(source, R.id.tv_corridor_bridge_rate, "field 'tvCorridorBridgeRate'", TextView.class);
        target2.tvCorridorBridgeDesc = Utils.findRequiredViewAsType(source, R.id.tv_corridor_bridge_desc, "field 'tvCorridorBridgeDesc'", TextView.class);
        target2.llComfortable = Utils.findRequiredViewAsType(source, R.id.ll_comfortable, "field 'llComfortable'", LinearLayout.class);
        target2.llEntertainment = Utils.findRequiredViewAsType(source, R.id.ll_entertainment, "field 'llEntertainment'", LinearLayout.class);
        target2.llDepService = Utils.findRequiredViewAsType(source, R.id.ll_dep_service, "field 'llDepService'", LinearLayout.class);
        target2.rlDepBridge = Utils.findRequiredViewAsType(source, R.id.rl_dep_bridge, "field 'rlDepBridge'", RelativeLayout.class);
        target2.rlComfortable = Utils.findRequiredViewAsType(source, R.id.rl_comfortable, "field 'rlComfortable'", RelativeLayout.class);
        target2.rlEntertainment = Utils.findRequiredViewAsType(source, R.id.rl_entertainment, "field 'rlEntertainment'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing this.target, so the fields can still be
        // nulled after the reference is gone.
        FlightEquipmentInfoView target2 = this.target;
        // A second unbind finds target null and throws instead of passing silently.
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first marks this binding as used, so the check above catches any
        // later call.
        this.target = null;
        target2.llStars = null;
        target2.tvDelayTime = null;
        target2.tvCorridorBridgeRate = null;
        target2.tvCorridorBridgeDesc = null;
        target2.llComfortable = null;
        target2.llEntertainment = null;
        target2.llDepService = null;
        target2.rlDepBridge = null;
        target2.rlComfortable = null;
        target2.rlEntertainment = null;
    }
}
