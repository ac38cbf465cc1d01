/*
 * Binds the seat classes for a ticket grab and keeps their selection inside each TicketState's
 * seatTag bit field. Bit 1 marks a seat as selected and bit 8 marks the first-choice seat, while
 * bit 4 decides whether a seat may be picked before any first choice exists. The hasFirstSeat flag
 * mirrors whether a first choice is set. It is computed once from the data in the constructor and
 * then kept up to date by the click handler. Clicks change the shared items, redraw all rows and
 * notify a SeatChangeListener, after which callers read the result through getSelectedSeats,
 * getHighestPriceSelectedSeat or hasSelectedSpecialSeat.
 */
package com.qualerel.go.project.train.ui.activity.grabticket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.frame.adapter.base.BaseListAdapter;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.go.R;
import com.qualerel.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢票席别
 */
public class GrabSeatAdapter extends BaseListAdapter<TicketState> {
    SeatChangeListener listener;

    /**
     * Cached number of selected seats that caps new selections at five. It is recounted after a
     * click only when a listener is set.
     */
    private int selectedCount = 0;
    /** 是否已有首选席别 **/
    boolean hasFirstSeat = false;

    public GrabSeatAdapter(Context context, List<TicketState> data) {
        super(context, data, R.layout.train_grab_seat_item);
        hasFirstSeat = computeFirstSeatFlag();
    }

    /**
     * Returns true if any seat already carries bit 8. items must be non-null, because the
     * constructor calls this directly.
     */
    private boolean computeFirstSeatFlag() {
        for (TicketState ts : items) {
            if ((ts.seatTag & 8) != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void bindView(ViewHolder holder, final TicketState seat, int position) {
        TextView tv_name = (TextView) holder.findView(R.id.tv_seat_name);
        TextView tv_price = (TextView) holder.findView(R.id.tv_seat_price);
        ImageView iv_first = (ImageView) holder.findView(R.id.iv_seat_first);
        final ImageView iv_select = (ImageView) holder.findView(R.id.iv_seat_select);

        tv_name.setText(seat.seatCn);
        tv_price.setText("¥" + seat.seatPrice);
        iv_first.setVisibility(((seat.seatTag & 8) != 0) ? View.VISIBLE : View.GONE);
        iv_select.getDrawable().setLevel(((seat.seatTag & 1) != 0) ? 3 : 2);

        if (!hasFirstSeat) {//不存在首选席别时，只有可选的席别才能选择
            // Seats without bit 4 get a hidden, disabled icon and a disabled row, so they ignore
            // taps until a first choice exists.
            boolean available = (seat.seatTag & 4) != 0;
            iv_select.setVisibility(available ? View.VISIBLE : View.GONE);
            iv_select.setEnabled(available);
            holder.itemView.setEnabled(available);
        } else {
            iv_select.setVisibility(View.VISIBLE);
            iv_select.setEnabled(true);
            holder.itemView.setEnabled(true);
        }
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Deselecting a first-choice seat clears the whole selection rather than promoting
                // another seat. hasFirstSeat then goes back to false, and the next pick becomes
                // the new first choice.
                if ((seat.seatTag & 1) != 0) {
                    if ((seat.seatTag & 8) != 0) {//取消首选席别的选中状态，所有的状态都取消选中
                        for (TicketState st : items) {
                            st.seatTag &= ~1;
                        }
                        seat.seatTag &= ~8;
                        hasFirstSeat = false;
                    } else {//取消普通席别的选中状态
                        seat.seatTag &= ~1;
                    }
                } else {//选中该席别
                    // The first seat picked while no first choice exists gets bit 8. With four
                    // seats already selected, a fifth pick passes because 4 < 5, and a sixth only
                    // shows the max-seat toast.
                    if (!hasFirstSeat)
                        seat.seatTag |= 8;

                    if (selectedCount < 5) {
                        seat.seatTag |= 1;
                    } else {
                        ToastUtils.showToast(R.string.train_grab_tain_seat_max);
                    }
                    hasFirstSeat = true;
                }
                // Rebinding every row makes the icon levels and enabled states follow the new tags
                // and flag.
                notifyDataChanged();
                if (listener != null) {
                    selectedCount = getSelectedSeats().size();
                    listener.onSeatChanged();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                iv_select.performClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setListener(SeatChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 获取选种的席别
     */
    public ArrayList<TicketState> getSelectedSeats() {
        ArrayList<TicketState> selectedSeats = new ArrayList<>();
        // A new list is built on each call, holding the selected TicketState objects in list
        // order.
        if (items != null) {
            for (TicketState ts : items) {
                if ((ts.seatTag & 1) != 0) {
                    selectedSeats.add(ts);
                }
            }
        }
        return selectedSeats;
    }

    /**
     * 获取选中的所有席别类型中，价格最高的席别
     */
    public TicketState getHighestPriceSelectedSeat() {
        TicketState highest = null;
        if (items != null) {
            for (TicketState ts : items) {
                // Prices are parsed as floats on every comparison, and the strict less-than keeps
                // the earlier seat on a tie. For example, selected prices "150.5" and "80" return
                // the 150.5 seat. The result is null when nothing is selected.
                if ((ts.seatTag & 1) != 0 && (highest == null || Float.parseFloat(highest.seatPrice) < Float.parseFloat(ts.seatPrice))) {
                    highest = ts;
                }
            }
        }
        return highest;
    }

    /**
     * 获取是否选中了特殊席别
     */
    public int hasSelectedSpecialSeat() {
        if (!CollectionUtils.isEmpty(items)) {
            for (TicketState ts : items) {
                // Returns 1 as soon as any selected seat has seatType "10", otherwise 0.
                if ((ts.seatTag & 1) != 0 && ts.seatType.equals("10")) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Called after each icon or row click, once the tags have changed and the rows have been
     * redrawn.
     */
    public interface SeatChangeListener {
        void onSeatChanged();
    }
}
