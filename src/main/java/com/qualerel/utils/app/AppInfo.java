/*
 * Process-wide clock: the device time shifted by a stored millisecond offset, also given as a
 * Calendar and as a name string that sorts by time.
 */
package com.qualerel.utils.app;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时钟：本机时间加上与服务器的时间差
 */
public class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();

    /**
     * 与服务器的时间差（毫秒）
     */
    private long timeDelta;

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public long getTimeDelta() {
        return timeDelta;
    }

    public void setTimeDelta(long timeDelta) {
        this.timeDelta = timeDelta;
    }

    /**
     * Example: a device time of 1000000 with a delta of -500 gives 999500.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + timeDelta;
    }

    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getCurrentTime());
        return calendar;
    }

    /**
     * 按当前时间生成的文件名，精确到毫秒
     */
    public String uniqueName() {
        // Seventeen digits; hour 14, minute 3, second 4 and millisecond 5 make the name end in
        // 140304005. Two calls in one millisecond give equal names.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(getCalendar().getTime());
    }
}
