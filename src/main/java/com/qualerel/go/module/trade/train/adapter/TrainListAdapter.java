/*
 * Two-level train list: type-0 rows are TrainSchedule summaries, and type-1 rows are TicketState
 * seat rows listed beneath an expanded schedule. convert binds each row by its type. Tapping a
 * schedule row rotates its arrow and, once the rotation ends, collapses or expands that schedule's
 * seat rows through the library's expandable-item support. A schedule with no seat rows instead
 * reports the tap to scheduleClickListener, and a seat row's select button reports its parent
 * schedule and seat to ticketSelectListener. Either listener may be left unset, since every call
 * checks for null.
 */
package com.qualerel.go.module.trade.train.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.module.trade.train.entity.obj.TicketState;
import com.qualerel.go.module.trade.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.utils.TrainDateUtils;

import java.util.List;

public class TrainListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private OnTicketSelectListener ticketSelectListener;
    private OnScheduleClickListener scheduleClickListener;

    /**
     * Types 0 and 1 are each tied to a layout here, and convert casts by the same numbers. So an
     * item's getItemType must match its class: 0 for TrainSchedule, 1 for TicketState.
     */
    public TrainListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.trade_train_grab_train_item);
        addItemType(1, R.layout.trade_train_info_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                final TrainSchedule schedule = (TrainSchedule) item;
                String duration = schedule.usedTime;
                // When usedTime parses as a long, TrainDateUtils.formatDuration formats it. On any
                // exception the raw text is kept with 分钟 appended, so "2h" shows as "2h分钟".
                try {
                    long time = Long.parseLong(schedule.usedTime);
                    duration = TrainDateUtils.formatDuration(time);
                } catch (Exception e) {
                    com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
                    duration += "分钟";
                }
                helper.setText(R.id.fromStation_tv, schedule.fromCity);
                helper.setText(R.id.departure_time_tv, schedule.fromTime);
                helper.setText(R.id.train_no_tv, schedule.trainNum);
                helper.setText(R.id.duration_tv, duration);
                helper.setText(R.id.toStation_tv, schedule.toCity);
                helper.setText(R.id.arrival_time_tv, schedule.toTime);
                // Concatenating with an empty string passes seatPrice to setText as text, whatever
                // its declared type.
                helper.setText(R.id.tv_price, "" + schedule.seatPrice);

                final TextView useDayView = (TextView) helper.getView(R.id.tv_use_day);
                // The day-offset badge is hidden when usedDay is empty or "0"; otherwise it reads
                // "+" plus the value, so "1" shows "+1".
                if (TextUtils.isEmpty(schedule.usedDay) || TextUtils.equals("0", schedule.usedDay)) {
                    useDayView.setVisibility(View.GONE);
                } else {
                    useDayView.setText("+" + schedule.usedDay);
                    useDayView.setVisibility(View.VISIBLE);
                }

                final ImageView arrow = (ImageView) helper.getView(R.id.tv_arrow);
                final LinearLayout contentLayout = (LinearLayout) helper.getView(R.id.ll_content);
                // The arrow icon and the card background both follow the schedule's expanded flag
                // and are set in both branches, so a recycled row is reset on every bind.
                if (schedule.isExpanded()) {
                    arrow.setImageResource(R.drawable.coupon_icon_up);
                } else {
                    arrow.setImageResource(R.drawable.coupon_icon_down);
                }

                if (schedule.isExpanded()) {
                    contentLayout.setBackgroundResource(R.drawable.bg_trade_train_ticket_shape_top);
                } else {
                    contentLayout.setBackgroundResource(R.drawable.bg_trade_train_ticket_shape);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // The position is read at tap time and captured for the animation
                        // callback, so collapse or expand acts on the row where it stood when
                        // tapped.
                        final int position = helper.getAdapterPosition();
                        if (schedule.isExpanded()) {
                            try {
                                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_up);
                                animation.setInterpolator(new LinearInterpolator());
                                // setFillAfter keeps the arrow at its rotated end pose instead of
                                // snapping back when the animation ends.
                                animation.setFillAfter(true);
                                arrow.startAnimation(animation);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // The list collapses only after the rotation ends, so the
                                        // arrow finishes turning before the seat rows disappear.
                                        collapse(position, false);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            } catch (Exception e) {
                                com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
                            }
                        } else {
                            // Only a schedule with at least one seat row expands; otherwise the
                            // tap goes to scheduleClickListener if one is set.
                            if (schedule.getSubItems() != null && schedule.getSubItems().size() > 0) {
                                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_bottom);
                                animation.setInterpolator(new LinearInterpolator());
                                animation.setFillAfter(true);
                                arrow.startAnimation(animation);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        expand(position, false);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            } else if (scheduleClickListener != null) {
                                scheduleClickListener.onScheduleClick(schedule);
                            }
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
            case 1:
                final TicketState state = (TicketState) item;
                helper.setText(R.id.tv_name, state.seatCn);
                // Seat rows show the remaining count as 剩N张 and the price with a ¥ prefix, so
                // seatNum 3 gives 剩3张.
                helper.setText(R.id.tv_num, "剩" + state.seatNum + "张");
                helper.setText(R.id.tv_price, "¥" + state.seatPrice);

                TextView selectView = (TextView) helper.getView(R.id.tv_select);
                TextView overView = (TextView) helper.getView(R.id.tv_over);
                LinearLayout seatContentLayout = (LinearLayout) helper.getView(R.id.ll_content);

                // A seat count of exactly 0 swaps the select button for the tv_over view, so a
                // seat with none left cannot be chosen from this row.
                if (state.seatNum == 0) {
                    overView.setVisibility(View.VISIBLE);
                    selectView.setVisibility(View.GONE);
                } else {
                    overView.setVisibility(View.GONE);
                    selectView.setVisibility(View.VISIBLE);
                }

                int pos = helper.getAdapterPosition();
                if (getItem(pos) != null && getItem(pos).getItemType() != 0) {
                    seatContentLayout.setBackgroundResource(R.color.main_white);
                } else {
                    seatContentLayout.setBackgroundResource(R.drawable.bg_trade_train_ticket_shape_bottom);
                }

                selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // getParentPosition locates the expanded schedule this seat row belongs
                        // to, so the listener receives both the train and the chosen seat.
                        TrainSchedule s = (TrainSchedule) getItem(getParentPosition(state));
                        if (ticketSelectListener != null) {
                            ticketSelectListener.onTicketSelected(s, state);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                break;
        }
    }

    public void setTicketSelectListener(OnTicketSelectListener ticketSelectListener) {
        this.ticketSelectListener = ticketSelectListener;
    }

    public void setScheduleClickListener(OnScheduleClickListener scheduleClickListener) {
        this.scheduleClickListener = scheduleClickListener;
    }

    public interface OnTicketSelectListener {
        void onTicketSelected(TrainSchedule s, TicketState state);
    }

    public interface OnScheduleClickListener {
        void onScheduleClick(TrainSchedule schedule);
    }
}
