/*
 * Butter Knife binding for FlightListActivity. The constructor finds eight required views by id,
 * sets them on the activity, and attaches a debounced click listener to the rv_flight view that
 * calls onViewClicked. unbind nulls the fields, then detaches that listener through the saved
 * rvFlightView, and may run only once.
 */
package com.qualerel.go.project.internalflight;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.widget.FlightListCalendarView;
import com.qualerel.go.widget.LoadErrLayout;

public class FlightListActivity_ViewBinding implements Unbinder {
    private FlightListActivity target;
    /**
     * Kept so that unbind can still remove the listener after target.rv_flight has been nulled.
     */
    private View rvFlightView;

    public FlightListActivity_ViewBinding(FlightListActivity target, View source) {
        this.target = target;

        rvFlightView = Utils.findRequiredView(source, R.id.rv_flight, "field 'rv_flight' and method 'onViewClicked'");
        target.rv_flight = Utils.castView(rvFlightView, R.id.rv_flight, "field 'rv_flight'", RecyclerView.class);
        rvFlightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on, so onViewClicked receives the RecyclerView
                // itself.
                target.onViewClicked(view);
            }
        });
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.overt_calendar = Utils.findRequiredViewAsType(source, R.id.overt_calendar, "field 'overt_calendar'", FlightListCalendarView.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.nearHeader = Utils.findRequiredView(source, R.id.layout_near, "field 'nearHeader'");
        // Field names need not match ids: errLayout comes from rl_err and progressBar from
        // loadingProgressbar.
        target.errLayout = Utils.findRequiredViewAsType(source, R.id.rl_err, "field 'errLayout'", LoadErrLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressbar, "field 'progressBar'", RelativeLayout.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FlightListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv_flight = null;
        target.rl_content = null;
        target.overt_calendar = null;
        target.toolbar_title = null;
        target.nearHeader = null;
        target.errLayout = null;
        target.progressBar = null;
        target.layoutContent = null;

        // Removing the listener also drops its captured reference to the activity.
        rvFlightView.setOnClickListener(null);
        rvFlightView = null;
    }
}
