/*
 * Collects small helpers for domestic flight screens: passenger age on the travel date, Chinese
 * weekday labels, flight duration, order-keeping de-duplication of lists, touch-area widening and
 * event tracking. The two age methods share parseDay and dayOf, which turn both dates into
 * calendars set to 12:00 so that only the day matters.
 */
package com.qualerel.go.project.internalflight.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.icu.text.Transliterator;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;

import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.project.internalflight.entity.obj.FlightConditionItem;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.display.DensityUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * 国内机票公用方法：乘客年龄、星期、航班耗时、筛选去重、埋点
 */
public class FlightPassengerUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * 按出行日期计算年龄（天）。生日为空或无法解析时不当作婴儿，返回 Integer.MAX_VALUE。
     */
    public static int getAgeInDays(String birthday, Calendar travelDate) {
        Calendar birth = parseDay(birthday);
        if (birth == null) {
            return Integer.MAX_VALUE;
        }
        Calendar travel = dayOf(travelDate);
        // Both sides sit at 12:00, so the quotient counts whole days between the dates; a birthday
        // 30 days before travel gives 30, and a birthday after the travel date gives a negative
        // number.
        return (int) ((travel.getTimeInMillis() - birth.getTimeInMillis()) / (24L * 60 * 60 * 1000));
    }

    /**
     * 按出行日期计算周岁。生日为空或无法解析时返回 Integer.MAX_VALUE（按成人）。
     */
    public static int getAgeInYears(String birthday, Calendar travelDate) {
        Calendar birth = parseDay(birthday);
        if (birth == null) {
            return Integer.MAX_VALUE;
        }
        Calendar travel = dayOf(travelDate);
        int age = travel.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // The year difference is one too many until the birthday has been reached in the travel
        // year; e.g. a birthday on month 5 day 20 with travel on month 5 day 19 ten years later
        // gives 10 − 1 = 9.
        if (travel.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (travel.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && travel.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * 中文姓名转拼音（小写，无声调），用于同音乘客的比较
     */
    public static String toPinyin(String chinese) {
        if (TextUtils.isEmpty(chinese)) {
            return "";
        }
        // The chain turns Han characters into Latin letters, strips accents and lower-cases the
        // result, and the spaces between syllables are then removed.
        return Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower").transliterate(chinese).replace(" ", "");
    }

    public static void trackEvent(Activity activity, String eventKey, String label, String value) {
        EventTracker.trackEventWithParams(activity, eventKey, label, value);
    }

    /**
     * 日历条的星期文字，如“周一”
     */
    public static String formatWeekLabel(Date date) {
        return "周" + getWeekDay(date);
    }

    /**
     * 星期几的中文数字（日、一 … 六）
     */
    public static String getWeekDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // e.g. a Monday has DAY_OF_WEEK 2 and maps to index 1, giving "一".
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 起飞到降落的分钟数（yyyy-MM-dd HH:mm），无法解析时为 0
     */
    public static int getTotalTimeCost(FlightInfoSimpleListObject flight) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            Date flyOff = format.parse(flight.flyOffTime);
            Date arrival = format.parse(flight.arrivalTime);
            // Both times include the date, so a flight landing after midnight still counts
            // forward; e.g. 22:30 to 01:10 the next day gives 160 minutes.
            return (int) ((arrival.getTime() - flyOff.getTime()) / (60 * 1000));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 去掉重复的筛选条件（按 id 和 tag），保留第一次出现的顺序
     */
    public static void removeDuplicates(List<FlightConditionItem> items) {
        if (items == null) {
            return;
        }
        // Equality comes from the items' equals and hashCode; the LinkedHashSet keeps the first of
        // each equal group in its original order, and the caller's list is rewritten in place.
        List<FlightConditionItem> kept = new ArrayList<>(new LinkedHashSet<>(items));
        items.clear();
        items.addAll(kept);
    }

    /**
     * 筛选结果中同一航班（例如 12:00 同属上午和下午）只保留一次
     */
    public static void processFlightList(List<FlightInfoSimpleListObject> flights) {
        if (flights == null) {
            return;
        }
        List<FlightInfoSimpleListObject> kept = new ArrayList<>(new LinkedHashSet<>(flights));
        flights.clear();
        flights.addAll(kept);
    }

    /**
     * 扩大 view 的点击区域（dp），由父 view 的 TouchDelegate 转发
     */
    public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            // Without a parent there is nothing to host the delegate yet, so the call is repeated
            // on the view's queue until it has one.
            view.post(() -> expandTouchArea(view, top, bottom, left, right));
            return;
        }
        // Posting waits until the parent has laid out, so getHitRect returns the view's real
        // bounds in parent coordinates.
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.top -= DensityUtils.dp2px(view.getContext(), top);
            rect.bottom += DensityUtils.dp2px(view.getContext(), bottom);
            rect.left -= DensityUtils.dp2px(view.getContext(), left);
            rect.right += DensityUtils.dp2px(view.getContext(), right);
            // A parent holds a single TouchDelegate, so this replaces any delegate set earlier for
            // another child of the same parent.
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    private static Calendar parseDay(String day) {
        if (TextUtils.isEmpty(day)) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day));
            return dayOf(calendar);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Calendar dayOf(Calendar source) {
        // Cloned so the caller's calendar is left untouched; a null source falls back to the
        // AppInfo calendar.
        Calendar day = (Calendar) (source != null ? source : AppInfo.getInstance().getCalendar()).clone();
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
