/*
 * Renders each TrainSchedule as a list row: stations, times, train number, formatted duration,
 * lowest price, and either per-seat-class counts or one status line. Each row lands in one of
 * three states, marked by the item view's tag and enabled flag: not bookable (disabled, tag false,
 * red message), bookable with seats (enabled, tag false), or bookable but sold out (enabled, tag
 * true, grab label shown). Seat counts are written into the existing child TextViews of the
 * tickets layout by index.
 */
package com.qualerel.go.project.train.ui.activity.schedule.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.R;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.frame.adapter.base.BaseListAdapter;
import com.qualerel.go.project.train.utils.TrainDateUtils;

import java.util.List;

/**
 * Function Name : TrainScheduleAdapter
 */
public class TrainScheduleAdapter extends BaseListAdapter<TrainSchedule> {
    public TrainScheduleAdapter(Context context, List<TrainSchedule> dataSourceList) {
        super(context, dataSourceList, R.layout.train_schedule_item);
    }

    /**
     * Returns true at the first seat class whose count is above zero; an empty seatStatistics list
     * gives false.
     */
    private boolean hasSeatsAvailable(TrainSchedule schedule) {
        boolean hasSeats = false;
        for (int i = 0; i < schedule.seatStatistics.size(); i++) {
            if (schedule.seatStatistics.get(i).seatNum > 0) {
                hasSeats = true;
                break;
            }
        }
        return hasSeats;
    }


    @Override
    protected void bindView(ViewHolder holder, TrainSchedule schedule, int position) {
        TextView fromStationTv = (TextView) holder.findView(R.id.fromStation_tv);
        TextView departureTimeTv = (TextView) holder.findView(R.id.departure_time_tv);
        TextView trainNoTv = (TextView) holder.findView(R.id.train_no_tv);
        TextView durationTv = (TextView) holder.findView(R.id.duration_tv);
        TextView toStationTv = (TextView) holder.findView(R.id.toStation_tv);
        TextView arrivalTimeTv = (TextView) holder.findView(R.id.arrival_time_tv);
        TextView ticketsInfoTv = (TextView) holder.findView(R.id.ticketsInfo_tv);
        LinearLayout ticketsInfoLayout = (LinearLayout) holder.findView(R.id.ticketsInfoLayout);
        TextView minPriceTv = (TextView) holder.findView(R.id.minPriceTv);
        TextView grabTagTv = (TextView) holder.findView(R.id.tv_grab_tag);


        // 格式化时间
        String duration = schedule.usedTime;
        try {
            // usedTime is parsed as a long before formatting; if that throws, the raw text gets a
            // "分钟" suffix, so "abc" shows as "abc分钟".
            duration = TrainDateUtils.formatDuration(Long.parseLong(schedule.usedTime));
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
            duration = duration + "分钟";
        }


        fromStationTv.setText(schedule.fromCity);
        // Shows the text after the first space; a fromTime with no space makes index 1 throw
        // ArrayIndexOutOfBoundsException. The same holds for toTime below.
        departureTimeTv.setText(schedule.fromTime.split(" ")[1]);


        trainNoTv.setText(schedule.trainNum);
        durationTv.setText(duration);
        toStationTv.setText(schedule.toCity);
        // Only a trailing ".0" is removed, so 120.0 shows as "120" while 120.5 stays "120.5".
        minPriceTv.setText(String.valueOf(schedule.minSeatPrice).replaceAll("\\.0$", ""));


        arrivalTimeTv.setText(schedule.toTime.split(" ")[1]);

        // The not-bookable branch runs when isBook is not "1" and there is either a note or an
        // isBook other than "2". So isBook "1" always shows seats, and isBook "2" shows seats only
        // when the note is empty.
        if (!"1".equals(schedule.isBook) && (!TextUtils.isEmpty(schedule.note) || !"2".equals(schedule.isBook))) {
            holder.itemView.setTag(false);
            holder.itemView.setEnabled(false);
            grabTagTv.setVisibility(View.GONE);
            ticketsInfoLayout.setVisibility(View.GONE);
            ticketsInfoTv.setVisibility(View.VISIBLE);
            ticketsInfoTv.setTextColor(ContextCompat.getColor(context, R.color.main_red));
            // The message comes from note first, then from trainFlagMsg when trainFlag is not "0",
            // and otherwise from fixed text.
            if (!TextUtils.isEmpty(schedule.note)) {
                ticketsInfoTv.setText(schedule.note);
            } else if (!"0".equals(schedule.trainFlag)) {
                ticketsInfoTv.setText(schedule.trainFlagMsg);
            } else {
                ticketsInfoTv.setText("该车次不可预订");
            }
        } else {
            holder.itemView.setEnabled(true);
            ticketsInfoLayout.setVisibility(View.VISIBLE);
            ticketsInfoTv.setVisibility(View.GONE);
            // Child views are reused across rows, so every child is reset: shown and recoloured
            // when a seat entry has its index, hidden otherwise. With 4 children and 2 entries,
            // children 2 and 3 are hidden.
            for (int i = 0; i < ticketsInfoLayout.getChildCount(); i++) {
                if (i < schedule.seatStatistics.size()) {
                    TrainSchedule.SeatStatistics seatStatis = schedule.seatStatistics.get(i);
                    // For a seat class whose short name is followed by count 5, the text is that
                    // name plus "5张".
                    String seatText = seatStatis.seatShortCn.concat(String.valueOf(seatStatis.seatNum)).concat("张");
                    TextView childTv = (TextView) ticketsInfoLayout.getChildAt(i);
                    childTv.setText(seatText);
                    childTv.setVisibility(View.VISIBLE);
                    if (seatStatis.seatNum > 0) {
                        childTv.setTextColor(ContextCompat.getColor(context, R.color.main_primary));
                    } else {
                        childTv.setTextColor(ContextCompat.getColor(context, R.color.main_hint));
                        String textBoba = "(抢)";
                        SpannableStringBuilder spannableString = new SpannableStringBuilder();
                        spannableString.append(seatText).append(textBoba);
                        ForegroundColorSpan boBaTvSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.main_yellow));
                        // The span runs from seatText.length() to the end, so it covers only the
                        // appended "(抢)"; the count keeps the hint colour and the suffix turns
                        // yellow.
                        spannableString.setSpan(boBaTvSpan, seatText.length(), seatText.length() + textBoba.length(), Spanned
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        childTv.setText(spannableString);
                    }
                } else {
                    ticketsInfoLayout.getChildAt(i).setVisibility(View.GONE);
                }
            }
            // This check runs after the seat texts are filled; when every count is zero, the seat
            // layout is replaced by one status line and the grab label. The item stays enabled
            // from the earlier setEnabled(true).
            if (!hasSeatsAvailable(schedule)) {
                holder.itemView.setTag(true);
                ticketsInfoLayout.setVisibility(View.GONE);
                ticketsInfoTv.setVisibility(View.VISIBLE);
                ticketsInfoTv.setTextColor(ContextCompat.getColor(context, R.color.main_secondary));
                ticketsInfoTv.setText("该车次坐席均售空");
                grabTagTv.setVisibility(View.VISIBLE);
            } else {
                // Tag, enabled flag and grab label are set again here because the recycled view
                // may still hold another state from an earlier row.
                holder.itemView.setTag(false);
                holder.itemView.setEnabled(true);
                grabTagTv.setVisibility(View.GONE);
            }
        }
    }
}
