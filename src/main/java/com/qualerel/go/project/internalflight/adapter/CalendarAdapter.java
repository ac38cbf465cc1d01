/*
 * Feeds a strip of date cells. The constructor builds every midnight-truncated day from the
 * AppInfo calendar up to, but not including, the same day twelve months later. selectDate then
 * picks a 15-day window from that list around the chosen day and stores the selected position
 * within it. Each cell shows a week label or month, the day, and a price looked up by formatted
 * date in the PriceLookup given to setPriceMap. A click on any cell other than the selected one
 * reports its date and window position to the OnDateSelectListener, but the highlight only moves
 * when selectDate runs again; visibleDates stays null until the first selectDate call.
 */
package com.qualerel.go.project.internalflight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.utils.FlightPassengerUtils;
import com.qualerel.go.project.internalflight.utils.PriceLookup;
import com.qualerel.go.project.internalflight.widget.SlantedTextView;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.date.CalendarUtils;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Date> allDates;
    private List<Date> visibleDates;
    /**
     * Position of the selected day inside visibleDates, not allDates, once selectDate finishes;
     * bind and the click check compare cell positions against it.
     */
    private int selectedIndex;
    private OnDateSelectListener listener;
    /**
     * Keyed by formatted date strings and holding price strings; while it is null, no cell shows a
     * price.
     */
    private PriceLookup<String> priceMap;

    public CalendarAdapter(Context context) {
        this.context = context;
        //build all dates for the next 12 months
        Calendar start = truncateTime(AppInfo.getInstance().getCalendar());
        Calendar end = truncateTime(AppInfo.getInstance().getCalendar());
        end.add(Calendar.MONTH, 12);// add 12 month later

        allDates = buildDates(start, end);
    }

    /**
     * Moves start forward one day at a time while end is strictly after it, so the end day is left
     * out and the caller's start Calendar is changed. Example: start Jan 1 and end Jan 4 give Jan
     * 1, 2 and 3.
     */
    private List<Date> buildDates(Calendar start, Calendar end) {
        List<Date> list = new ArrayList<>();
        while (end.after(start)) {
            list.add(start.getTime());
            start.add(Calendar.DATE, 1);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(visibleDates);
    }

    /**
     * Picks a 15-day window: the first 15 days when the index is near the start, the last 15 when
     * it is near the end, and otherwise 7 days on each side. Example: with 365 dates and index
     * 100, subList(93, 108) is shown and selectedIndex becomes 7.
     */
    public int selectDate(Calendar date) {
        if (date != null) {
            // Truncates a clone so that the caller's Calendar keeps its time fields.
            Date day = truncateTime((Calendar) date.clone()).getTime();
            selectedIndex = allDates.indexOf(day);
            // Indices 0 to 6 have fewer than seven days before them. A day missing from allDates
            // gives -1 and also lands here; it then stays -1, so no cell is highlighted.
            if (selectedIndex < 7) { //0 -6
                visibleDates = allDates.subList(0, 15);
            } else if (allDates.size() - selectedIndex < 8) {
                visibleDates = allDates.subList(allDates.size() - 15, allDates.size());
            } else {
                visibleDates = allDates.subList(selectedIndex - 7, selectedIndex + 8);
            }
            // Turns the index into a position within the window, which bind and the click check
            // use.
            selectedIndex = visibleDates.indexOf(day);
            notifyDataSetChanged();

        }
        // With a null date nothing changes, and the previous index is returned.
        return selectedIndex;
    }


    public CalendarHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.flight_list_calendar_item, parent, false);
        return new CalendarHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CalendarHolder) holder, position);
    }


    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void bindViewHolder(CalendarHolder holder, int position) {
        holder.bind(visibleDates.get(position), position);
    }

    public void setPriceMap(PriceLookup<String> priceMap) {
        this.priceMap = priceMap;
    }


    public class CalendarHolder extends RecyclerView.ViewHolder {
        private SlantedTextView monthTag;
        private TextView weekText;
        private TextView dayText;
        private TextView priceText;
        private LinearLayout container;
        private View divider;

        public CalendarHolder(View itemView) {
            super(itemView);
            monthTag = (SlantedTextView) itemView.findViewById(R.id.iflight_month_tag);
            weekText = (TextView) itemView.findViewById(R.id.iflight_overt_calendar_week);
            dayText = (TextView) itemView.findViewById(R.id.iflight_overt_calendar_day);
            priceText = (TextView) itemView.findViewById(R.id.iflight_overt_calendar_price);
            container = (LinearLayout) itemView.findViewById(R.id.iflight_calendar_item);
            divider = itemView.findViewById(R.id.calendar_divider);
        }

        /**
         * The selected cell has a white background, blue week and day text and a bold red price;
         * the other cells have a transparent background, white text and a normal-weight price.
         */
        private void bind(Date currentDate, final int position) {

            // A fresh Calendar on each bind; the click listener captures it and hands it to
            // onDateClick.
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            int date = calendar.get(Calendar.DATE);
            boolean isSelected = position == selectedIndex;

            // The cast requires the item container's background to be a GradientDrawable; setColor
            // changes it in place.
            GradientDrawable drawable = (GradientDrawable) container.getBackground();
            drawable.setColor(isSelected ? context.getResources().getColor(R.color.main_white) : Color.TRANSPARENT);

            monthTag.setTextColor(context.getResources().getColor(isSelected ? R.color.main_white : R.color.main_blue))
                .setSlantedBackgroundColor(context.getResources().getColor(isSelected ? R.color.main_blue : R.color.main_white));

            weekText.setTextColor(context.getResources().getColor(isSelected ? R.color.main_blue : R.color.main_white));

            dayText.setTextColor(context.getResources().getColor(isSelected ? R.color.main_blue : R.color.main_white));

            priceText.setTextColor(context.getResources().getColor(isSelected ? R.color.main_red : R.color.main_white));

            priceText.setTypeface(isSelected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

            if (date == 1) { // first day of a month shows the month instead of the week day
                weekText.setText(String.format("", calendar.get(Calendar.MONTH) + 1));
            } else {
                weekText.setText(FlightPassengerUtils.formatWeekLabel(currentDate));

            }

            dayText.setText(String.format(Locale.getDefault(), "", date));


            // Without a price map, no lookup is made; a price that StringParser does not turn into
            // a value above zero leaves the price text empty.
            String price = priceMap == null ? null : priceMap.get(CalendarUtils.formatDate(currentDate));
            if (StringParser.parseIntValue(price) > 0) {
                priceText.setText(String.format("", price));
            } else {
                priceText.setText("");
            }

            // The listener is replaced on every bind so that it carries this cell's date and
            // position; a click on the already selected cell does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (listener != null && position != selectedIndex) {
                        listener.onDateClick(calendar, position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    public interface OnDateSelectListener {
        void onDateClick(Calendar date, int position);
    }


    /**
     * Zeroes the hour, minute, second and millisecond of the given Calendar in place and returns
     * that same object.
     */
    public Calendar truncateTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

}
