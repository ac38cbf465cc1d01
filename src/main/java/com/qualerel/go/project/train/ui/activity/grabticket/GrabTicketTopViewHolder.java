/*
 * Fills the top card of the grab-ticket screen from a TrainSchedule: stations, departure date,
 * departure and arrival times, and a day offset. A tap on the stop-info area opens the station
 * detail page. The constructor binds views first, so any setter works only after construction.
 * fromTime and toTime must each hold a date and a time separated by a space.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.ui.activity.html.TrainStationDetailActivity;
import com.qualerel.go.project.train.utils.TrainDateUtils;
import com.qualerel.go.project.train.utils.TrainTrackUtils;

public class GrabTicketTopViewHolder {

    @BindView(R.id.departure_station_tv)
    TextView mDepartureStationTv;
    @BindView(R.id.departure_time_tv)
    TextView mDepartureTimeTv;
    @BindView(R.id.departure_day_tv)
    TextView mDepartureDayTv;
    @BindView(R.id.stop_info_img)
    LinearLayout mStopInfoImgLayout;
    @BindView(R.id.arrival_station_tv)
    TextView mArrivalStationTv;
    @BindView(R.id.arrival_time_tv)
    TextView mArrivalTimeTv;
    @BindView(R.id.arrival_day_tv)
    TextView mArrivalDayTv;
    @BindView(R.id.tv_grab_train)
    TextView mGrabTrain;
    @BindView(R.id.tv_grab_seat)
    TextView mGrabSeat;
    @BindView(R.id.iv_tag_first)
    ImageView mTagFirstView;

    private Context context;

    public GrabTicketTopViewHolder(Context context, View top) {
        // Fills the @BindView fields through the generated binding. The returned Unbinder is
        // discarded, so these bindings are never cleared from here.
        ButterKnife.bind(this, top);
        this.context = context;
    }

    /**
     * Kept on the holder, but the click listener below reads the method parameter of the same
     * name, which shadows this field.
     */
    private TrainSchedule trainSchedule;

    public void bindTrainSchedule(final TrainSchedule trainSchedule) {
        this.trainSchedule = trainSchedule;
        mDepartureStationTv.setText(trainSchedule.fromCity);
        mArrivalStationTv.setText(trainSchedule.toCity);
        // A value shaped "<date> <time>" splits into [date, time]. A value without a space leaves
        // no index 1, and the reads below throw.
        String[] fromTimeString = trainSchedule.fromTime.split(" ");
        String[] toTimeString = trainSchedule.toTime.split(" ");
        mDepartureDayTv.setText(TrainDateUtils.formatMonthDay(fromTimeString[0]));
        // A positive result shows as "+N" next to the arrival time (1 gives "+1"). Zero or a
        // negative result hides that view.
        int day = TrainDateUtils.daysBetween(trainSchedule.fromTime, trainSchedule.toTime);
        if (day > 0) {
            mArrivalDayTv.setVisibility(View.VISIBLE);
            mArrivalDayTv.setText("+" + day);
        } else {
            mArrivalDayTv.setVisibility(View.GONE);
        }
        mDepartureTimeTv.setText(fromTimeString[1]);
        mArrivalTimeTv.setText(toTimeString[1]);

        // Each bindTrainSchedule call replaces the previous listener, so the latest schedule wins.
        mStopInfoImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit trace calls bracket the handler, so new handler code belongs
                // between them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                TrainTrackUtils.trackOrderDetailTrainInfo();
                if (null != context && null != trainSchedule) {
                    // Only the date part of fromTime is passed on; the time is dropped.
                    TrainStationDetailActivity.start(context, trainSchedule.fromCity, trainSchedule.toCity, trainSchedule.trainNum, trainSchedule.fromTime.split(" ")[0]);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Unlike the seat text, an empty value is set as is and the view stays visible.
     */
    public void setGrabTrainText(String text) {
        mGrabTrain.setText(text);
    }

    public void setFirstTagVisible(boolean visible) {
        // the first-tag view is optional: a card without it has no tag to show
        if (mTagFirstView != null) {
            mTagFirstView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setGrabSeatText(String text) {
        // A null or empty text hides the seat view; any other text shows it.
        if (TextUtils.isEmpty(text)) {
            mGrabSeat.setVisibility(View.GONE);
        } else {
            mGrabSeat.setVisibility(View.VISIBLE);
            mGrabSeat.setText(text);
        }
    }
}
