/*
 * Binds the candidate trains for a ticket grab and records each train's selection in bit 1 of its
 * trainTag, with bit 8 showing a first-choice badge. Each row shows the stations, times and a
 * formatted duration, with the seat class names spread across one line. A click either toggles the
 * selection, capped at four trains, or, when selectable is false, hands the train to
 * TrainSelectListener.onTrainClicked. In both cases all rows are redrawn and the listener receives
 * the new selected count. getSelectedTrains and getSelectedCount read the selection back from the
 * tags.
 */
package com.qualerel.go.project.train.ui.activity.grabticket.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.frame.adapter.base.BaseListAdapter;
import com.qualerel.go.project.train.utils.TrainDateUtils;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.go.R;
import com.qualerel.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢票车次
 */
public class GrabTrainAdapter extends BaseListAdapter<TrainSchedule> {
    /**
     * Optional. Without it, clicks still change the tags, but selectedCount is not refreshed.
     */
    TrainSelectListener listener;
    /** 是否支持选择车次 **/
    public boolean selectable = true;
    /** 选中的车次个数 **/
    private int selectedCount = 0;

    public GrabTrainAdapter(Context context, List<TrainSchedule> data) {
        super(context, data, R.layout.train_grab_train_item);
    }

    @Override
    protected void bindView(ViewHolder holder, final TrainSchedule train, int position) {
        TextView tv_fromStation = (TextView) holder.findView(R.id.fromStation_tv);
        TextView tv_departureTime = (TextView) holder.findView(R.id.departure_time_tv);
        TextView tv_trainNumber = (TextView) holder.findView(R.id.train_no_tv);
        TextView tv_duration = (TextView) holder.findView(R.id.duration_tv);
        TextView tv_toStation = (TextView) holder.findView(R.id.toStation_tv);
        TextView tv_arrivalTime = (TextView) holder.findView(R.id.arrival_time_tv);
        LinearLayout ticketsInfoLayout = (LinearLayout) holder.findView(R.id.ticketsInfoLayout);
        final ImageView iv_select = (ImageView) holder.findView(R.id.iv_train_select);
        ImageView iv_first = (ImageView) holder.findView(R.id.iv_grab_train_first);

        String usedTime = train.usedTime;
        // usedTime must be a whole number for formatDuration. A value that fails to parse, such as
        // "abc", is shown as is with 分钟 appended, giving "abc分钟".
        try {
            long usedTimeLong = Long.parseLong(train.usedTime);
            usedTime = TrainDateUtils.formatDuration(usedTimeLong);
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
            usedTime = usedTime + "分钟";
        }

        tv_fromStation.setText(train.fromCity);
        // Only the second space-separated token is shown, so a fromTime like "day 08:30" shows
        // "08:30". The same holds for toTime, so both must contain a space.
        tv_departureTime.setText(train.fromTime.split(" ")[1]);
        tv_trainNumber.setText(train.trainNum);
        tv_duration.setText(usedTime);
        tv_toStation.setText(train.toCity);
        tv_arrivalTime.setText(train.toTime.split(" ")[1]);

        iv_first.setVisibility(((train.trainTag & 8) != 0) ? View.VISIBLE : View.GONE);
        iv_select.getDrawable().setLevel(((train.trainTag & 1) != 0) ? 3 : 2);
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // An already selected train is deselected even when selectable is false. In that
                // mode only unselected trains go to onTrainClicked, and their tags stay unchanged.
                if ((train.trainTag & 1) != 0) {//已选中的点击后取消选中
                    train.trainTag &= ~1;
                } else if (!selectable) {//不支持选择车次时,交给监听处理
                    if (listener != null) {
                        listener.onTrainClicked(train);
                    }
                } else if (selectedCount < 4) {//未选中的点击后选中
                    train.trainTag |= 1;
                } else {
                    ToastUtils.showToast(R.string.train_grab_tain_seat_max);
                }
                notifyDataChanged();
                // selectedCount is recounted from the tags only here, so the cap uses the count
                // taken at the last click that had a listener.
                if (listener != null) {
                    selectedCount = getSelectedCount();
                    listener.onSelectedCountChanged(selectedCount);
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

        // The layout is cleared first so that rebinding a row does not stack labels from an
        // earlier bind.
        ticketsInfoLayout.removeAllViews();
        if (!CollectionUtils.isEmpty(train.ticketState)) {
            for (int i = 0; i < train.ticketState.size(); i++) {
                TextView tv = new TextView(context);
                // Width 0 with weight 1 gives each seat label an equal share of the line. The
                // first label is left-aligned, the last right-aligned and the rest centered, so
                // three labels sit left, center and right, while a single label is left-aligned
                // because the i == 0 case wins.
                LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                tv.setLayoutParams(tvLp);
                tv.setTextColor(context.getResources().getColor(R.color.main_secondary));
                tv.setTextSize(12);
                if (i == 0) {
                    tv.setGravity(Gravity.LEFT);
                } else {
                    if (i >= train.ticketState.size() - 1) {
                        tv.setGravity(Gravity.RIGHT);
                    } else {
                        tv.setGravity(Gravity.CENTER);
                    }
                }
                tv.setText(train.ticketState.get(i).seatCn);
                ticketsInfoLayout.addView(tv);
            }
        }
    }

    public void setListener(TrainSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置是否支持选择车次
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * 获取已选中车次
     */
    public ArrayList<TrainSchedule> getSelectedTrains() {
        // items must be non-null. A new list is built on each call, holding the selected trains in
        // list order.
        ArrayList<TrainSchedule> trains = new ArrayList<TrainSchedule>();
        for (TrainSchedule s : items) {
            if ((s.trainTag & 1) != 0) {
                trains.add(s);
            }
        }
        return trains;
    }

    /**
     * 获取已选中车次的个数
     */
    public int getSelectedCount() {
        // Counts the items with bit 1 set. The click handler uses this to refresh selectedCount.
        int count = 0;
        for (TrainSchedule s : items) {
            if ((s.trainTag & 1) != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * onSelectedCountChanged follows every click with the recounted value. onTrainClicked fires
     * only when selectable is false and the clicked train was not selected.
     */
    public interface TrainSelectListener {
        void onSelectedCountChanged(int count);

        /**
         * 点击车次
         */
        void onTrainClicked(TrainSchedule train);
    }
}
