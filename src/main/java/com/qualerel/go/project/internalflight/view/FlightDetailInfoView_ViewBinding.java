/*
 * Connects FlightDetailInfoView's seventeen fields to views found by id in the source view, and
 * releases them on demand. The constructor stores the target and looks up each field with
 * findRequiredViewAsType. That call fails when an id is absent or its view is of another type, so
 * the layout must contain every one of these ids with the declared widget type. The field name
 * passed with each lookup only labels that failure message. unbind is the counterpart: it clears
 * the stored target and every field, after which the view has no usable child references until
 * bound again.
 */
package com.qualerel.go.project.internalflight.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightDetailInfoView_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses this to detect a second call.
     */
    private FlightDetailInfoView target;

    public FlightDetailInfoView_ViewBinding(FlightDetailInfoView target, View source) {
        this.target = target;

        target.llActualFlight = Utils.findRequiredViewAsType(source, R.id.ll_actual_flight, "field 'llActualFlight'", LinearLayout.class);
        target.llFlightInfo = Utils.findRequiredViewAsType(source, R.id.ll_flight_info, "field 'llFlightInfo'", LinearLayout.class);
        // This field is bound to id rl_flight_stop_info even though the names differ, so renaming
        // either must keep this pairing.
        target.rlFlightFtopInfo = Utils.findRequiredViewAsType(source, R.id.rl_flight_stop_info, "field 'rlFlightFtopInfo'", RelativeLayout.class);
        target.rlFlightStopContainer = Utils.findRequiredViewAsType(source, R.id.rl_flight_stop_container, "field 'rlFlightStopContainer'", RelativeLayout.class);
        target.tvTitleDate = Utils.findRequiredViewAsType(source, R.id.tv_title_date, "field 'tvTitleDate'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
        target.rlLine = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'rlLine'", RelativeLayout.class);
        target.tvArrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'tvArrivalTime'", TextView.class);
        target.tvAirportStart = Utils.findRequiredViewAsType(source, R.id.tv_airport_start, "field 'tvAirportStart'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.tvAirportArrival = Utils.findRequiredViewAsType(source, R.id.tv_airport_arrival, "field 'tvAirportArrival'", TextView.class);
        target.tvSecondDay = Utils.findRequiredViewAsType(source, R.id.tv_second_day, "field 'tvSecondDay'", TextView.class);
        target.tvFlightInfo = Utils.findRequiredViewAsType(source, R.id.tv_flight_info, "field 'tvFlightInfo'", TextView.class);
        target.tvFood = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tvFood'", TextView.class);
        target.tvActualFlight = Utils.findRequiredViewAsType(source, R.id.tv_actual_flight, "field 'tvActualFlight'", TextView.class);
        target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    }

    /**
     * May run only once: the target is taken and the stored reference cleared before the fields
     * are nulled, so a repeat call throws IllegalStateException. After that, a later
     * bindFlightInfo on the view would meet null fields.
     */
    @Override
    public void unbind() {
        FlightDetailInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llActualFlight = null;
        target.llFlightInfo = null;
        target.rlFlightFtopInfo = null;
        target.rlFlightStopContainer = null;
        target.tvTitleDate = null;
        target.tvStartTime = null;
        target.ivClock = null;
        target.rlLine = null;
        target.tvArrivalTime = null;
        target.tvAirportStart = null;
        target.tvTotalTime = null;
        target.tvAirportArrival = null;
        target.tvSecondDay = null;
        target.tvFlightInfo = null;
        target.tvFood = null;
        target.tvActualFlight = null;
        target.tvAllTime = null;
    }
}
