/*
 * Wires FlightSelectCabinHeader's annotated fields to the views of its inflated layout and routes
 * taps on the stop label to showStopWindow. The constructor looks up each id under source, checks
 * that the view exists and has the expected type, and assigns it to the target. unbind later
 * clears those fields and removes the listener. It may run only once per binding instance.
 */
package com.qualerel.go.project.internalflight.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightSelectCabinHeader_ViewBinding implements Unbinder {
    /**
     * Header being bound. unbind sets it to null, and that is how a second unbind is detected.
     */
    private FlightSelectCabinHeader target;
    /**
     * Kept so unbind can detach the click listener it installed.
     */
    private View stopView;

    public FlightSelectCabinHeader_ViewBinding(FlightSelectCabinHeader target, View source) {
        this.target = target;

        View view;
        target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_actual_flight = Utils.findRequiredViewAsType(source, R.id.tv_actual_flight, "field 'tv_actual_flight'", TextView.class);
        target.tv_depature_time = Utils.findRequiredViewAsType(source, R.id.tv_depature_time, "field 'tv_depature_time'", TextView.class);
        target.tv_depature_airport = Utils.findRequiredViewAsType(source, R.id.tv_depature_airport, "field 'tv_depature_airport'", TextView.class);
        // tv_stop is looked up once as a plain View because the same instance serves both the
        // field and the click handler. The description names both for the missing-view error.
        view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tv_stop' and method 'showStopWindow'");
        target.tv_stop = Utils.castView(view, R.id.tv_stop, "field 'tv_stop'", TextView.class);
        stopView = view;
        // Quick repeated taps are filtered by the debouncing listener before they reach
        // showStopWindow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showStopWindow();
            }
        });
        target.tv_arrive_time = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tv_arrive_time'", TextView.class);
        target.tv_arrive_airport = Utils.findRequiredViewAsType(source, R.id.tv_arrive_airport, "field 'tv_arrive_airport'", TextView.class);
        target.rl_flight = Utils.findRequiredViewAsType(source, R.id.rl_flight, "field 'rl_flight'", RelativeLayout.class);
        target.tv_punctual_rate = Utils.findRequiredViewAsType(source, R.id.tv_punctual_rate, "field 'tv_punctual_rate'", TextView.class);
        target.tv_food = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tv_food'", TextView.class);
        target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    }

    @Override
    public void unbind() {
        FlightSelectCabinHeader target = this.target;
        // A second unbind fails fast here instead of clearing already released fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_icon = null;
        target.tv_company = null;
        target.tv_date = null;
        target.tv_actual_flight = null;
        target.tv_depature_time = null;
        target.tv_depature_airport = null;
        target.tv_stop = null;
        target.tv_arrive_time = null;
        target.tv_arrive_airport = null;
        target.rl_flight = null;
        target.tv_punctual_rate = null;
        target.tv_food = null;
        target.tv_duration = null;

        // Removing the listener drops its captured reference to the target.
        stopView.setOnClickListener(null);
        stopView = null;
    }
}
