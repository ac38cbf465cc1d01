/*
 * Adapter for a flight's passenger list. It fills the shared passenger row with each passenger's
 * name, seat number and showContext text, and reports row taps to an optional CheckInListener with
 * the passenger's name and a numeric form of pFlag.
 */
package com.qualerel.go.module.journey.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.module.journey.entity.obj.FlightCheckinObject;
import com.qualerel.utils.string.StringParser;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.widget.adapter.HeadFootAdapter;

import java.util.List;

/**
 * 乘机人列表：姓名、座位号、舱位，与火车卡片的乘客行共用 journey_item_train_passenger。
 */
public class PassengerAdapter extends HeadFootAdapter<FlightCheckinObject.Passenger> {

    private CheckInListener mCheckInListener;

    public PassengerAdapter(Context context, List<FlightCheckinObject.Passenger> data) {
        super(context, data);
    }

    public void setCheckInListener(CheckInListener listener) {
        mCheckInListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.journey_item_train_passenger, null);
        }
        TextView nameView = (TextView) ViewUtils.findView(convertView, R.id.tv_name);
        TextView numView = (TextView) ViewUtils.findView(convertView, R.id.tv_seat_num);
        TextView typeView = (TextView) ViewUtils.findView(convertView, R.id.tv_seat_type);

        final FlightCheckinObject.Passenger object = getItem(position);
        // A null passenger shows as an empty row instead of failing, and tapping that row does
        // nothing.
        nameView.setText(object == null ? "" : object.pName);
        numView.setText(object == null || TextUtils.isEmpty(object.seatNo) ? "" : object.seatNo);
        typeView.setText(object == null ? "" : object.showContext);
        // The listener is reset on every bind so a reused row reports the passenger it now shows.
        // mCheckInListener is read at tap time, so it can be set after the list is displayed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mCheckInListener != null && object != null) {
                    // pFlag is a string; it is turned into the int check status, with 0 given to
                    // parseIntOr as the fallback.
                    mCheckInListener.onCheckInClick(object.pName, StringParser.parseIntOr(object.pFlag, 0));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    public interface CheckInListener {
        void onCheckInClick(String passengerName, int checkStatus);
    }
}
