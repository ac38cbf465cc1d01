/*
 * Provides a date bar with previous-day and next-day buttons around a tappable pill that shows the
 * current date and a rotating arrow. init must run first: it fixes the pre-sale window (maxDate)
 * and the first date, and every later date change passes through updateDate. updateDate truncates
 * the date to midnight, enables each button only if a further step stays inside the window, and
 * rewrites the label. Tapping the pill opens a calendar screen through the router, but the picked
 * date is applied only when the host calls setDate or setCurrentDate.
 */
package com.qualerel.go.project.train.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.helper.DateUtils;
import com.qualerel.go.project.train.utils.TrainTrackUtils;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.display.DensityUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 选择日期的layout
 */

public class DateSelectLayout extends RelativeLayout {

    private TextView previousDayButton;
    private TextView nextDayButton;
    private TextView dateText;
    private ImageView arrowIcon;
    private Animation expandAnimation;
    private Animation collapseAnimation;

    private DateSelectListener listener;

    /**
     * Length of the selectable window in days. init replaces values of zero or below with 60, and
     * openCalendar passes it to the calendar screen.
     */
    private int preSaleDays = 60;

    /**
     * When false, all three click handlers return before doing anything. The buttons' enabled
     * state is left as updateDate set it.
     */
    private boolean selectEnabled = true;

    private Context context;

    /**
     * Consulted only by the previous-day and next-day buttons, with the candidate date. Returning
     * false leaves the date unchanged. The calendar path never calls it.
     */
    public interface DateSelectListener {
        boolean canSelect(Date selectedDate);
    }

    /**
     * Set by init to the current time plus preSaleDays - 1 days, keeping the time of day.
     * updateDate truncates it to midnight before comparing.
     */
    private Date maxDate;
    private Date currentDate;

    public DateSelectLayout(Context context) {
        this(context, null);
    }

    public DateSelectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initViews();
    }

    //更新时间显示 day>0  向后推迟相应天数  day<0  向前提前相应天数
    private void updateDate(Date date, int day) {
        // Needs maxDate, so init must have run first. The stored date is always at midnight.
        currentDate = shiftDate(date, day);

        //当前日期比当前最小日期大  点击向前按钮有效
        if (currentDate.getTime() > shiftDate(new Date(), 0).getTime()) {
            previousDayButton.setEnabled(true);
        } else {
            previousDayButton.setEnabled(false);
        }

        //当前日期比当前最大日期小  点击向后按钮有效
        if (currentDate.getTime() < shiftDate(maxDate, 0).getTime()) {
            nextDayButton.setEnabled(true);
        } else {
            nextDayButton.setEnabled(false);
        }

        //获取星期
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);

        String week = "";
        // All seven weekdays are covered, so week is never left empty.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                week = "周日";
                break;

            case Calendar.MONDAY:
                week = "周一";
                break;

            case Calendar.TUESDAY:
                week = "周二";
                break;

            case Calendar.WEDNESDAY:
                week = "周三";
                break;

            case Calendar.THURSDAY:
                week = "周四";
                break;

            case Calendar.FRIDAY:
                week = "周五";
                break;

            case Calendar.SATURDAY:
                week = "周六";
                break;
        }

        //更新时间显示
        dateText.setText((calendar.get(Calendar.MONTH) + 1) + "月 " + calendar.get(Calendar.DAY_OF_MONTH) + " 日 " + week);
    }

    /**
     * Adds day days through DAY_OF_YEAR, which rolls across month and year ends. It then
     * round-trips the result through a yyyy-MM-dd format to drop the time. For example, 15:30
     * shifted by -1 becomes 00:00 of the previous day. If parsing fails, the error is logged and
     * the untruncated date is returned.
     */
    private Date shiftDate(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, day);

        Date newDate = calendar.getTime();

        try {
            newDate = sdf.parse(sdf.format(newDate));
        } catch (ParseException e) {
            ExceptionLogger.printStackTrace(e);
        }

        return newDate;
    }

    private void initViews() {

        int horizontalPadding = DensityUtils.dp2px(context, 10);
        setPadding(horizontalPadding, horizontalPadding - 3, horizontalPadding, horizontalPadding);

        //按钮文本颜色
        int normalTextColor = ContextCompat.getColor(getContext(), R.color.main_white_60);
        int disableTextColor = ContextCompat.getColor(getContext(), R.color.main_white_60);
        int pressedTextColor = ContextCompat.getColor(getContext(), R.color.main_white);

        //设置颜色
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        }, new int[]{normalTextColor, disableTextColor, pressedTextColor});


        previousDayButton = new TextView(context);
        previousDayButton.setPadding(horizontalPadding / 2, horizontalPadding / 2, horizontalPadding / 2, horizontalPadding / 2);
        previousDayButton.setText("前一天");

        previousDayButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        previousDayButton.setTextColor(colorStateList);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        previousDayButton.setLayoutParams(layoutParams);
        previousDayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each return path in this handler calls onClickEventExit, so every enter stays
                // paired with an exit.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //禁用  不触发动作
                if (!selectEnabled) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                TrainTrackUtils.trackTrainListQyt();
                //当前日期向前推一天
                Date date = shiftDate(currentDate, -1);
                if (listener != null) {
                    if (listener.canSelect(date)) {
                        updateDate(currentDate, -1);
                    }
                } else {
                    updateDate(currentDate, -1);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        nextDayButton = new TextView(context);
        nextDayButton.setPadding(horizontalPadding / 2, horizontalPadding / 2, horizontalPadding / 2, horizontalPadding / 2);
        nextDayButton.setText("后一天");
        nextDayButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        nextDayButton.setTextColor(colorStateList);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        nextDayButton.setLayoutParams(layoutParams);
        nextDayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //不可用  不触发动作
                if (!selectEnabled) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                TrainTrackUtils.trackTrainListHyt();
                //当前日期延后一天
                Date date = shiftDate(currentDate, 1);
                if (listener != null) {
                    if (listener.canSelect(date)) {
                        updateDate(currentDate, 1);
                    }
                } else {
                    updateDate(currentDate, 1);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        LinearLayout centerLayout = new LinearLayout(context);
        centerLayout.setFocusable(false);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerLayout.setGravity(Gravity.CENTER);
        centerLayout.setPadding(DensityUtils.dp2px(context,15), DensityUtils.dp2px(context,4),DensityUtils.dp2px(context,10), DensityUtils.dp2px(context,4));
        centerLayout.setLayoutParams(layoutParams);

        // Eight values are four corners times an x/y radius pair. A 30dp radius on all of them
        // gives a pill shape.
        float[] radii = new float[8];
        Arrays.fill(radii, DensityUtils.dp2px(getContext(), 30));
        StateListDrawable stateListDrawable = new StateListDrawable();

        GradientDrawable normalShape = new GradientDrawable();
        normalShape.setColor(0x33FFFFFF);
        normalShape.setCornerRadii(radii);

        GradientDrawable pressedShape = new GradientDrawable();
        pressedShape.setColor(0xFF2075C9);
        pressedShape.setCornerRadii(radii);

        // The unpressed shape is listed first with a negated state so that it matches whenever the
        // view is not pressed.
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalShape);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedShape);

        centerLayout.setBackgroundDrawable(stateListDrawable);

        dateText = new TextView(context);
        dateText.setTextColor(ContextCompat.getColor(context, R.color.main_white));
        dateText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        arrowIcon = new ImageView(context);

        arrowIcon.setImageResource(R.drawable.train_arrow_down_white);
        LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearParam.setMargins(horizontalPadding, 0, 0, 0);
        arrowIcon.setLayoutParams(linearParam);

        centerLayout.addView(dateText);
        centerLayout.addView(arrowIcon);


        // Rotates about the icon's centre. fillAfter keeps the arrow at 180 degrees until
        // collapseArrow runs.
        expandAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        expandAnimation.setInterpolator(new LinearInterpolator());
        expandAnimation.setDuration(200);
        expandAnimation.setFillAfter(true);

        collapseAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        collapseAnimation.setInterpolator(new LinearInterpolator());
        collapseAnimation.setDuration(200);
        collapseAnimation.setFillAfter(true);

        centerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //禁用  不触发动作
                if (!selectEnabled) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                TrainTrackUtils.trackTrainListRl();
                openCalendar();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        addView(previousDayButton);
        addView(nextDayButton);
        addView(centerLayout);
    }


    /**
     * When called directly this skips the selectEnabled check. It only rotates the arrow and
     * starts the calendar route with jump code 17. Nothing in this class reads the calendar's
     * answer.
     */
    public void openCalendar() {

        arrowIcon.startAnimation(expandAnimation);

        Bundle bundle = new Bundle();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        // The calendar receives the current date and the window length, both as strings.
        bundle.putString("selectedDate", DateUtils.formatIsoDate(calendar));
        bundle.putString("preSalePeriod", preSaleDays + "");

        Router.bundleRoute(TrainBridge.CALENDAR).setJumpCode(17).putBundle(bundle).start(context);
    }

    public void setDate(Date currentDate) {

        updateDate(currentDate, 0);
    }

    /**
     * 初始化  保存当前日期，预售天数，日期改变监听类
     */
    public void init(Date current, int preSaleDays, DateSelectListener listener) {

        this.listener = listener;

        // For example, 30 stays 30, while 0 or -5 becomes 60.
        this.preSaleDays = preSaleDays <= 0 ? 60 : preSaleDays;
        //保存有效的日期范围
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The minus one makes today day 1 of the window. With 60 days, the last selectable date is
        // today + 59.
        calendar.add(Calendar.DAY_OF_YEAR, this.preSaleDays - 1);
        maxDate = calendar.getTime();

        setCurrentDate(current);
    }

    /**
     * 设置选择日期是否有效
     */
    public void setSelectEnabled(boolean enabled){
        selectEnabled=enabled;
    }

    /**
     * Rotates from 180 to 360, which ends in the same orientation the arrow started in.
     */
    public void collapseArrow() {
        arrowIcon.startAnimation(collapseAnimation);
    }

    public void setCurrentDate(Date currentDate) {

        setDate(currentDate);
    }
}
