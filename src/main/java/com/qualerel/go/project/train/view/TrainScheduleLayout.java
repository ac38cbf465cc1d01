/*
 * Card showing one train's departure and arrival stations, times, train number and duration. The
 * constructor reads colours and a background from the TrainAlterTicketBackground styleable.
 * initViews applies each one only when it is nonzero, and applies the hint colour only when a text
 * colour is also set. bindSchedule takes any TrainScheduleData and splits each yyyy-MM-dd HH:mm
 * time into a day part and a clock part. Only the departure day gets a weekday name.
 */
package com.qualerel.go.project.train.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.support.core.util.log.error.trace.ExceptionLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 车次信息卡片布局
 *
 */
public class TrainScheduleLayout extends RelativeLayout {

    /**
     * fromTime and toTime must be yyyy-MM-dd HH:mm for the day and time split. The other values
     * are shown as given.
     */
    public interface TrainScheduleData {
        String fromTime();

        String toTime();

        String duration();

        String trainNo();

        String fromStation();

        String toStation();
    }

    private int backgroundResId;
    private int textColor;
    private int hintColor;

    private TextView departureStationView;
    private TextView departureTimeView;
    private TextView departureDayView;
    private TextView trainNoView;
    private TextView usedTimeView;
    private TextView arrivalStationView;
    private TextView arrivalTimeView;
    private TextView arrivalDayView;

    private TextView stopLeftLine;
    private TextView stopRightLine;
    private TextView stopInfoView;

    private View contentLayout;

    /**
     * Shared by formatDisplayTime and bindSchedule. SimpleDateFormat keeps mutable state, so these
     * calls belong on one thread.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public TrainScheduleLayout(Context context) {
        this(context, null);
    }

    public TrainScheduleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainScheduleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // An attribute left unset reads as 0, which initViews treats as keeping the layout's own
        // default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TrainAlterTicketBackground);
        backgroundResId = array.getResourceId(R.styleable.TrainAlterTicketBackground_trainBackgroundId, 0);
        textColor = array.getColor(R.styleable.TrainAlterTicketBackground_trainTextColor, 0);
        hintColor = array.getColor(R.styleable.TrainAlterTicketBackground_trainHintColor, 0);
        array.recycle();

        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.train_ticket_detail_card, null);
        addView(view);

        departureStationView = (TextView) view.findViewById(R.id.departure_station_tv);
        departureTimeView = (TextView) view.findViewById(R.id.departure_time_tv);
        departureDayView = (TextView) view.findViewById(R.id.departure_day_tv);
        trainNoView = (TextView) view.findViewById(R.id.train_no_tv);
        usedTimeView = (TextView) view.findViewById(R.id.used_time_tv);
        arrivalStationView = (TextView) view.findViewById(R.id.arrival_station_tv);
        arrivalTimeView = (TextView) view.findViewById(R.id.arrival_time_tv);
        arrivalDayView = (TextView) view.findViewById(R.id.arrival_day_tv);
        contentLayout = view.findViewById(R.id.content_layout);

        stopLeftLine = (TextView) view.findViewById(R.id.tv_stop_left_line);
        stopRightLine = (TextView) view.findViewById(R.id.tv_stop_right_line);
        stopInfoView = (TextView) view.findViewById(R.id.tv_stop_info);

        if (backgroundResId != 0) {
            contentLayout.setBackgroundResource(backgroundResId);
        }
        if (textColor != 0) {
            departureStationView.setTextColor(textColor);
            departureTimeView.setTextColor(textColor);
            departureDayView.setTextColor(textColor);
            arrivalStationView.setTextColor(textColor);
            arrivalTimeView.setTextColor(textColor);
            arrivalDayView.setTextColor(textColor);

            // Hint colours, and the hint-style stop badge, apply only when textColor is also set.
            if (hintColor != 0) {
                usedTimeView.setTextColor(hintColor);
                trainNoView.setTextColor(hintColor);
                stopInfoView.setTextColor(hintColor);
                stopLeftLine.setBackgroundColor(hintColor);
                stopRightLine.setBackgroundColor(hintColor);

                stopInfoView.setBackgroundResource(R.drawable.train_shape_station_corners_hint);
            }
        }
    }

    /**
     * Turns a yyyy-MM-dd HH:mm string into M月d日 HH:mm. For example, month 3, day 9 at 08:05
     * becomes 3月9日 08:05, and bindSchedule splits on that single space. If parsing fails, the
     * error is logged and the current time is formatted instead, so the result is never null.
     */
    public String formatDisplayTime(String test) {
        Date time = new Date();
        final SimpleDateFormat simpleDate = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
        try {
            time = dateTimeFormat.parse(test);
        } catch (ParseException e1) {
            ExceptionLogger.log(e1);
        }
        return simpleDate.format(time);
    }

    /**
     * Calendar numbers Sunday 1 to Saturday 7. The shift makes Monday 1 and Sunday 7, so
     * Wednesday, Calendar's 4, becomes 3 and maps to 周三.
     */
    public String getWeekdayName(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int dayForWeek = 0;
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            dayForWeek = 7;
        } else {
            dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        }

        String weekday = "";
        switch (dayForWeek) {
            case 1:
                weekday = "周一";
                break;
            case 2:
                weekday = "周二";
                break;
            case 3:
                weekday = "周三";
                break;
            case 4:
                weekday = "周四";
                break;
            case 5:
                weekday = "周五";
                break;
            case 6:
                weekday = "周六";
                break;
            case 7:
                weekday = "周日";
                break;
            default:
                break;
        }
        return weekday;
    }

    /**
     * A null data leaves the card unchanged. Departure shows the date plus weekday and the time;
     * arrival shows only the date and time.
     */
    public void bindSchedule(TrainScheduleData data) {
        if (data != null) {
            departureStationView.setText(data.fromStation());
            if (data.fromTime() != null) {
                String from = formatDisplayTime(data.fromTime());
                if (from != null && !TextUtils.isEmpty(from)) {
                    String[] depFragments = from.split(" ");
                    String week = "";
                    try {
                        // The string is parsed a second time for the weekday. If that fails, week
                        // stays empty and the day text ends with a trailing space.
                        week = getWeekdayName(dateTimeFormat.parse(data.fromTime()));
                    } catch (ParseException e1) {
                        ExceptionLogger.log(e1);
                    }
                    departureDayView.setText(depFragments[0] + " " + week);
                    departureDayView.setVisibility(VISIBLE);
                    // Index 1 is the HH:mm part that follows the single space in the display
                    // pattern.
                    departureTimeView.setText(depFragments[1]);
                }
            }
            trainNoView.setText(data.trainNo());
            usedTimeView.setText(data.duration());
            arrivalStationView.setText(data.toStation());
            if (data.toTime() != null) {
                String to = formatDisplayTime(data.toTime());
                if (to != null) {
                    String[] arrFragments = to.split(" ");
                    arrivalDayView.setText(arrFragments[0]);
                    arrivalDayView.setVisibility(VISIBLE);
                    arrivalTimeView.setText(arrFragments[1]);
                }
            }
        }
    }
}
