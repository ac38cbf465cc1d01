/*
 * Binds the ten view fields of GrabTicketTopViewHolder from a card layout and clears them again on
 * unbind. Nine lookups are required and fail if their id is absent; the first-tag lookup is
 * optional and may leave its field null. No click listeners are set here.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class GrabTicketTopViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which makes a second unbind throw.
     */
    private GrabTicketTopViewHolder target;

    public GrabTicketTopViewHolder_ViewBinding(GrabTicketTopViewHolder target, View source) {
        this.target = target;

        // A required lookup fails with a message naming the field when the id is missing or the
        // view has the wrong type.
        target.mDepartureStationTv = Utils.findRequiredViewAsType(source, R.id.departure_station_tv, "field 'mDepartureStationTv'", TextView.class);
        target.mDepartureTimeTv = Utils.findRequiredViewAsType(source, R.id.departure_time_tv, "field 'mDepartureTimeTv'", TextView.class);
        target.mDepartureDayTv = Utils.findRequiredViewAsType(source, R.id.departure_day_tv, "field 'mDepartureDayTv'", TextView.class);
        target.mStopInfoImgLayout = Utils.findRequiredViewAsType(source, R.id.stop_info_img, "field 'mStopInfoImgLayout'", LinearLayout.class);
        target.mArrivalStationTv = Utils.findRequiredViewAsType(source, R.id.arrival_station_tv, "field 'mArrivalStationTv'", TextView.class);
        target.mArrivalTimeTv = Utils.findRequiredViewAsType(source, R.id.arrival_time_tv, "field 'mArrivalTimeTv'", TextView.class);
        target.mArrivalDayTv = Utils.findRequiredViewAsType(source, R.id.arrival_day_tv, "field 'mArrivalDayTv'", TextView.class);
        target.mGrabTrain = Utils.findRequiredViewAsType(source, R.id.tv_grab_train, "field 'mGrabTrain'", TextView.class);
        target.mGrabSeat = Utils.findRequiredViewAsType(source, R.id.tv_grab_seat, "field 'mGrabSeat'", TextView.class);
        // the first-tag view may be absent from the layout
        target.mTagFirstView = Utils.findOptionalViewAsType(source, R.id.iv_tag_first, "field 'mTagFirstView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Local copy, then clear, so a repeated unbind throws instead of nulling fields twice.
        GrabTicketTopViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only fields are cleared here. The stop-info click listener set by the holder stays
        // attached to its view.
        target.mDepartureStationTv = null;
        target.mDepartureTimeTv = null;
        target.mDepartureDayTv = null;
        target.mStopInfoImgLayout = null;
        target.mArrivalStationTv = null;
        target.mArrivalTimeTv = null;
        target.mArrivalDayTv = null;
        target.mGrabTrain = null;
        target.mGrabSeat = null;
        target.mTagFirstView = null;
    }
}
