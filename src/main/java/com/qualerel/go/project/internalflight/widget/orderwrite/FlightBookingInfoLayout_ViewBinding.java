/*
 * Looks up the flight info layout's seven views by id under the given root and writes them into
 * the layout's package-visible fields. unbind nulls those fields and the target, and throws if
 * called twice.
 */
package com.qualerel.go.project.internalflight.widget.orderwrite;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightBookingInfoLayout_ViewBinding implements Unbinder {
    /**
     * This is null after unbind. The owning layout drops its binder after one unbind and binds
     * afresh on reattach, so that path never reaches the throw.
     */
    private FlightBookingInfoLayout target;

    /**
     * Every id is required. A missing or wrongly typed view makes the lookup throw, and the error
     * surfaces from ButterKnife.bind in the layout's constructor.
     */
    public FlightBookingInfoLayout_ViewBinding(FlightBookingInfoLayout target, View source) {
        this.target = target;
        target.tvFlightDate = Utils.findRequiredViewAsType(source, R.id.tv_flight_date, "field 'tvFlightDate'", TextView.class);
        target.tvFlightWeek = Utils.findRequiredViewAsType(source, R.id.tv_flight_week, "field 'tvFlightWeek'", TextView.class);
        target.tvFlightTime = Utils.findRequiredViewAsType(source, R.id.tv_flight_time, "field 'tvFlightTime'", TextView.class);
        target.tvFlightNum = Utils.findRequiredViewAsType(source, R.id.tv_flight_num, "field 'tvFlightNum'", TextView.class);
        target.llFlightTimeInfo = Utils.findRequiredViewAsType(source, R.id.ll_flight_time_info, "field 'llFlightTimeInfo'", LinearLayout.class);
        target.tvAirportName = Utils.findRequiredViewAsType(source, R.id.tv_airport_name, "field 'tvAirportName'", TextView.class);
        target.llAirTicketPrice = Utils.findRequiredViewAsType(source, R.id.ll_air_ticket_price, "field 'llAirTicketPrice'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FlightBookingInfoLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvFlightDate = null;
        target.tvFlightWeek = null;
        target.tvFlightTime = null;
        target.tvFlightNum = null;
        target.llFlightTimeInfo = null;
        target.tvAirportName = null;
        target.llAirTicketPrice = null;
    }
}
