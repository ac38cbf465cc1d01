/*
 * Static helpers that parse train times, compare or shift them, and format durations and dates for
 * display. Times come as "yyyy-MM-dd HH:mm" and get ":00" appended before parsing, except where a
 * method takes full seconds. Each method builds its own SimpleDateFormat, so no formatter is
 * shared between calls. Every method that parses catches the failure and returns a default
 * instead: 0, "", false, true or the input string.
 */
package com.qualerel.go.project.train.utils;

import android.util.Log;

import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.utils.CollectionUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrainDateUtils {
    /**
     * 计算两个日期（格式为 yyyy-MM-dd HH:mm）相差的天数，解析失败返回 0
     */
    public static int daysBetween(String date1, String date2) {
        // Default locale and time zone apply; seconds are appended to match this pattern.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        try {
            Date d1 = df.parse(date1 + ":00");
            Date d2 = df.parse(date2 + ":00");
            // Both times are cut to midnight so only calendar days count: 23:50 on one day and
            // 00:10 on the next give 1, not 0.
            cal.setTime(d1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            d1 = cal.getTime();

            cal.setTime(d2);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            d2 = cal.getTime();

            // The result is negative when date2 falls on an earlier day than date1.
            long difference = (d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24);//把相差的毫秒数转换为天数

            return (int) difference;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 格式化时间
     * eg : 1分 - 11时48分
     *
     * @param minute:分钟
     * @return string
     */
    public static String formatDuration(long minute) {
        long day = 0;
        long hour = 0;
        StringBuilder result = new StringBuilder();

        // Strictly greater: 60 is not split and gives "60分", while 125 gives "2时5分".
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;   //剩余分钟
        }

        // Likewise 24 hours stays "24时"; 1500 minutes becomes 25 hours, then "1天1时".
        if (hour > 24) {
            day = hour / 24;
            hour = hour % 24;    //剩余小时
        }

        if (day > 0) {
            result.append(day).append("天");
        }

        if (hour > 0) {
            result.append(hour).append("时");
        }

        if (minute > 0) {
            result.append(minute).append("分");
        }

        // Zero or negative input appends nothing and returns an empty string.
        return result.toString();
    }

    /**
     * 格式化日期
     * dateStr：格式为 2014-12-01
     * return ： 12月1日
     */
    public static String formatMonthDay(String dateStr) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat outputFormat = new SimpleDateFormat("M月d日", Locale.CHINA);

        try {
            // On a parse failure the error is logged and the original string is returned
            // unchanged.
            dateStr = outputFormat.format(inputFormat.parse(dateStr));
        } catch (ParseException e) {
            com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
        }

        return dateStr;
    }

    /**
     * 取时刻表首末站出发时间中较晚的一个，再提前三小时
     * timeSchedules:时刻表
     * return:格式为 yyyy-MM-dd HH:mm:ss 的时间，时刻表为空或解析失败时返回空串
     */
    public static String getBoardingDeadline(ArrayList<TrainSchedule> timeSchedules) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String deadline = "";
            if (!CollectionUtils.isEmpty(timeSchedules)) {
                int size = timeSchedules.size();
                // fromTime is read as "yyyy-MM-dd HH:mm"; ":00" completes the pattern.
                Date firstTime = df.parse(timeSchedules.get(0).fromTime + ":00");
                Date arriveTime = firstTime;

                // With more than one entry, the later of the first and last fromTime is kept;
                // equal times keep the last, which is the same instant.
                if (size != 1) {
                    arriveTime = df.parse(timeSchedules.get(size - 1).fromTime + ":00");
                    long difference = firstTime.getTime() - arriveTime.getTime();

                    if (difference > 0) {
                        arriveTime = firstTime;
                    }
                }

                // Three hours are 10,800,000 ms, which fits in int arithmetic.
                Date firstDate = new Date(arriveTime.getTime() - (1000 * 60 * 60 * 3));     //提前三小时
                deadline = df.format(firstDate);
            }
            return deadline;
        } catch (Exception e) {
            // Any failure, such as a malformed fromTime, is logged and yields an empty string.
            Log.d("TAJ_TAG", "TAJ_TAG" + e.toString());
            return "";
        }
    }

    /**
     * 判断是不是在当地凌晨时间
     *
     * @return true - 是
     */
    public static boolean isNightTime() {
        Calendar now = Calendar.getInstance();
        int mHour = now.get(Calendar.HOUR_OF_DAY);
        int mMinute = now.get(Calendar.MINUTE);
        // True from 22:51 through 05:59 local time; 22:50 itself gives false.
        return (mHour == 22 && mMinute > 50) || (mHour < 6) || (mHour >= 23);
    }

    /**
     * 判断顾客当前的时间是不是在【出发时间，到达时间】之间
     *
     * @param compareTime :顾客当前的时间
     * @param depTime     :出发时间
     * @param arrTime     :到达时间
     * @return true:  在
     */
    public static boolean isBetween(String compareTime, String depTime, String arrTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowTime;
        Date dep;
        Date arrive;
        try {
            // These inputs must already carry seconds; no ":00" is appended here.
            nowTime = df.parse(compareTime);
            dep = df.parse(depTime);
            arrive = df.parse(arrTime);
            // Both bounds are exclusive: a time equal to depTime or arrTime returns false.
            if (nowTime.getTime() > dep.getTime() && nowTime.getTime() < arrive.getTime()) {
                return true;
            }
        } catch (ParseException e) {
            com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
        }

        return false;
    }

    /**
     * 把字符串中的数字按 天、时、分 换算成分钟数
     */
    public static int parseDurationMinutes(String duration) {
        int allMinute = 0;
        try {
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(duration);
            List<Integer> time = new ArrayList<>();
            // Every run of digits is taken in order and unit text is ignored, so "1天2时3分" gives
            // 1*1440 + 2*60 + 3 = 1563.
            while (m.find()) {
                time.add(Integer.valueOf(m.group()));
            }
            // The count of numbers, not their units, decides the meaning: "2时" alone gives 2, and
            // four or more numbers give 0.
            if (time.size() == 3) {
                allMinute = time.get(0) * 24 * 60 + time.get(1) * 60 + time.get(2);
            } else if (time.size() == 2) {
                allMinute = time.get(0) * 60 + time.get(1);
            } else if (time.size() == 1) {
                allMinute = time.get(0);
            }
        } catch (Exception e) {
            // Reached for null input or a digit run too large for int, both giving 0.
            return 0;
        }

        return allMinute;
    }

    /**
     * 毫秒格式化为 HH:mm:ss，不足一小时为 mm:ss
     */
    public static String formatElapsed(long millisecond) {
        // Sub-second remainders are dropped: 3,725,000 ms gives "01:02:05", and 65,000 ms gives
        // "01:05".
        int seconds = (int) (millisecond / 1000);
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        int second = (seconds % 3600) % 60;
        String hourStr = String.format(Locale.getDefault(), "%02d", hour);
        String minuteStr = String.format(Locale.getDefault(), "%02d", minute);
        String secondStr = String.format(Locale.getDefault(), "%02d", second);
        if (hour > 0) {
            return hourStr + ":" + minuteStr + ":" + secondStr;
        } else {
            return minuteStr + ":" + secondStr;
        }
    }

    /**
     * 出发时间距现在是否不少于三小时，解析失败返回 true
     */
    public static boolean isBeyondThreeHours(String depTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowTime;
        Date dep;
        try {
            // depTime lacks seconds, so ":00" is appended.
            dep = df.parse(depTime + ":00");
            nowTime = new Date(System.currentTimeMillis());
            long diff = dep.getTime() - nowTime.getTime();//这样得到的差值是毫秒级别
            // The day constant 86,400,000 fits in int; the whole-day part is removed before hours
            // and minutes are derived.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);

            Log.d("TAJ_TAG *******", "" + days + "天" + hours + "小时" + minutes + "分");
            // One full day ahead, or exactly 3 hours, returns true; 2 hours 59 minutes, or a past
            // departure with negative parts, returns false.
            if (days > 0 || hours >= 3) {
                return true;
            }

        } catch (Exception e) {
            return true;
        }

        return false;
    }

    /**
     * 格式化日期
     * dateStr：格式为 2014-12-01 12:00:00
     * return ： 12月1日 12:00
     */
    public static String formatMonthDayTime(String dateStr) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String temp = "";
        try {
            Date date = df.parse(dateStr);
            // Unlike formatMonthDay, a parse failure here returns "" rather than the input.
            temp = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
        }

        return temp;
    }


}
