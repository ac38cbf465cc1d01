/*
 * List adapter that fills one row per passenger of a train order and turns taps on the row's
 * buttons into listener callbacks. setDisplayState supplies the order status and whether the
 * original ticket is being viewed. bindView combines these with each passenger's own ticket status
 * to choose which of the view-ticket, alter and refund buttons appear. Each button carries its
 * passenger as a view tag, and onClick reads it back and forwards it to the listener set through
 * setListener.
 */
package com.qualerel.go.project.train.ui.activity.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.project.train.entity.obj.PassengerObj;
import com.qualerel.go.project.train.frame.adapter.base.BaseListAdapter;
import com.qualerel.go.project.train.ui.activity.order.consts.OrderStatus;
import com.qualerel.go.project.train.ui.activity.order.consts.PassengerTicketStatus;

import java.util.List;

@NBSInstrumented
public class PassengerAdapter extends BaseListAdapter<PassengerObj> implements View.OnClickListener {
    /**
     * Compared against OrderStatus.STATUS_2 to allow the refund and alter buttons; it stays 0
     * until setDisplayState is called.
     */
    private int orderStatus;
    /**
     * When true, every passenger with a known status gets the view-ticket button, whatever their
     * change status.
     */
    private boolean showOriginal;
    private PassengerActionListener listener;

    private PassengerAdapter() {
        super(null, null, 0);
    }

    public PassengerAdapter(Context context, List<PassengerObj> data) {
        super(context, data, R.layout.train_order_detail_passenger_item);
    }

    public void setDisplayState(int orderStatus, boolean showOriginal) {
        this.orderStatus = orderStatus;
        this.showOriginal = showOriginal;
    }

    @Override
    protected void bindView(BaseListAdapter.ViewHolder holder, PassengerObj item, int position) {
        TextView passengerNameTv = (TextView) holder.findView(R.id.passenger_name_tv);
        TextView passengerTypeTv = (TextView) holder.findView(R.id.passenger_type_tv);
        TextView trainSeatTypeTv = (TextView) holder.findView(R.id.train_seat_type_tv);
        TextView passportTv = (TextView) holder.findView(R.id.passport_tv);
        TextView statusTv = (TextView) holder.findView(R.id.status_tv);
        TextView originalBtn = (TextView) holder.findView(R.id.see_other_ticket_tv);
        TextView alterBtn = (TextView) holder.findView(R.id.alter_ticket_tv);
        TextView refundBtn = (TextView) holder.findView(R.id.refund_tv);
        TextView passengerTitleTv = (TextView) holder.findView(R.id.tv_passenger_title);
        View buttonListLayout = holder.findView(R.id.layout_button_list);

        // Each bind starts with the status label and all buttons hidden, so what shows depends
        // only on this item and not on what the row displayed before.
        statusTv.setVisibility(View.GONE);
        originalBtn.setVisibility(View.GONE);
        alterBtn.setVisibility(View.GONE);
        refundBtn.setVisibility(View.GONE);

        // The tagged passenger is what onClick hands to the listener, so it is set again on every
        // bind.
        originalBtn.setTag(item);
        alterBtn.setTag(item);
        refundBtn.setTag(item);

        originalBtn.setOnClickListener(this);
        alterBtn.setOnClickListener(this);
        refundBtn.setOnClickListener(this);

        // Number the passenger title only when there is more than one passenger
        passengerTitleTv.setText("乘车人" + (getDataSize() == 1 ? "" : String.valueOf(position + 1)));
        passengerNameTv.setText(item.PassengerName);
        passengerTypeTv.setText(item.PassengerTypeDesc);

        // With SeatNo empty or equal to SeatType only the car number shows; otherwise the two are
        // joined, e.g. CarNo "05" and SeatNo "12A" give "0512A".
        if (TextUtils.isEmpty(item.SeatNo) || TextUtils.equals(item.SeatNo, item.SeatType)) {
            trainSeatTypeTv.setText(item.CarNo);
        } else {
            trainSeatTypeTv.setText(item.CarNo + item.SeatNo);
        }

        passportTv.setText(item.CertificateNo);

        // An unknown status yields null and skips all the logic below, leaving the label and
        // buttons hidden by the reset above.
        PassengerTicketStatus s = PassengerTicketStatus.getStatus(item.PassengerStatus);
        if (s != null) {
            // STATUS_7 and STATUS_24 show no label; every other known status shows its description
            // in that status's color.
            if (!s.status.equals(PassengerTicketStatus.STATUS_7.status)
                    && !s.status.equals(PassengerTicketStatus.STATUS_24.status)) {
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText(item.PassengerStatusDesc);
                statusTv.setTextColor(s.ticketStatusColor);
            } else {
                statusTv.setVisibility(View.GONE);
            }

            int visibleCount = 0;
            // Refund and alter are offered only for an order in STATUS_2: refund for passenger
            // STATUS_16 or STATUS_18, alter only for STATUS_16. A STATUS_16 passenger therefore
            // gets both buttons and visibleCount reaches 2.
            if (this.orderStatus == OrderStatus.STATUS_2.id) {
                if (TextUtils.equals(s.status, PassengerTicketStatus.STATUS_16.status)
                        || TextUtils.equals(s.status, PassengerTicketStatus.STATUS_18.status)) {
                    refundBtn.setVisibility(View.VISIBLE);
                    visibleCount++;
                }
                if (TextUtils.equals(s.status, PassengerTicketStatus.STATUS_16.status)) {
                    alterBtn.setVisibility(View.VISIBLE);
                    visibleCount++;
                }
            }

            // showOriginal takes precedence and labels the button for the original ticket.
            // Otherwise the button is for the changed ticket and shows unless the change status is
            // "0", including when it is null, since TextUtils.equals(null, "0") is false.
            if (this.showOriginal) {
                originalBtn.setVisibility(View.VISIBLE);
                originalBtn.setText("查看原票");
                visibleCount++;
            } else if (!TextUtils.equals(item.PassengerChangeTicketStatus, "0")) {
                originalBtn.setVisibility(View.VISIBLE);
                originalBtn.setText("查看改签票");
                visibleCount++;
            }
            // Hide the button row when no action button is shown
            buttonListLayout.setVisibility(visibleCount == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void setListener(PassengerActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.see_other_ticket_tv) {
            PassengerObj passengerObj = (PassengerObj) v.getTag();
            if (this.listener != null) {
                this.listener.onSeeOtherTicketClick(passengerObj);
            }
        } else if (id == R.id.alter_ticket_tv) {
            PassengerObj obj = (PassengerObj) v.getTag();
            if (obj != null && this.listener != null) {
                this.listener.onAlterTicketClick(obj);
            }
        } else if (id == R.id.refund_tv) {
            PassengerObj obj = (PassengerObj) v.getTag();
            if (obj != null && this.listener != null) {
                this.listener.onRefundClick(obj);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Callbacks for the three row buttons, each given the passenger of the tapped row.
     */
    public interface PassengerActionListener {
        void onSeeOtherTicketClick(PassengerObj obj);

        void onAlterTicketClick(PassengerObj obj);

        void onRefundClick(PassengerObj obj);
    }
}
