/*
 * Abstract base for a countdown shown as day, hour, minute and second units. A millisecond total
 * is split into per-unit values kept in unitTimes. Subclasses supply one view per unit through
 * createTimeView and render each unit's text in updateTimeView. setUnitTime or setTimeInMills has
 * to create a unit's view before updateDisplay will touch it. updateDisplay rewrites only units
 * whose value changed and reports each change to the listener, and detaching from the window
 * cancels the timer if one is set.
 */
package com.qualerel.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import java.text.DecimalFormat;

/**
 * Description:倒计时视图基类。
 *
 */
public abstract class CountDownView extends LinearLayout {
    private boolean padding = true;
    /**
     * Current value of each unit, keyed by UNIT_POS_*; a missing key reads as 0.
     */
    private SparseIntArray unitTimes;
    /**
     * One view per unit, created lazily by setUnitTime; units never set have no view and are
     * skipped by updateDisplay.
     */
    private SparseArray<View> timeViews;
    private SparseIntArray unitVisibility;
    private CountDownTimer timer;
    private OnTimeUnitChangeListener listener;
    private Context context;
    private boolean paused = false;
    private int unitColor;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateDisplay(0L);
        }
    };

    //各个time Unit的位置标示
    public static final int UNIT_POS_DAY = 0;
    public static final int UNIT_POS_HOUR = 1;
    public static final int UNIT_POS_MIN = 2;
    public static final int UNIT_POS_SEC = 3;

    /**
     * Returns unitPos when it is one of the four UNIT_POS_* constants and -1 otherwise, which
     * setUnitTime uses to ignore unknown positions.
     */
    private int validUnit(int unitPos) {
        int result = -1;
        switch (unitPos) {
            case UNIT_POS_DAY:
            case UNIT_POS_HOUR:
            case UNIT_POS_MIN:
            case UNIT_POS_SEC:
                result = unitPos;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Each unit takes the quotient of what the larger units left over, so 90061000 ms gives 1 day,
     * 1 hour, 1 minute and 1 second. A view is updated and the listener notified only when the
     * value differs from unitTimes, which is then brought up to date, so repeating the same time
     * changes nothing.
     */
    private void updateDisplay(long timeInMills) {
        long count = timeInMills;
        View v;
        int convertTime;
        v = timeViews.get(UNIT_POS_DAY);
        convertTime = (int) (count / MILLS_IN_DAY);
        if (v != null && unitTimes.get(UNIT_POS_DAY) != convertTime) {
            updateTimeView(v, UNIT_POS_DAY, formatUnit(convertTime));
            unitTimes.put(UNIT_POS_DAY, convertTime);
            notifyUnitChanged(UNIT_POS_DAY, convertTime);
        }
        count -= (convertTime) * MILLS_IN_DAY;
        v = timeViews.get(UNIT_POS_HOUR);
        convertTime = (int) (count / MILLS_IN_HOUR);
        if (v != null && unitTimes.get(UNIT_POS_HOUR) != convertTime) {
            updateTimeView(v, UNIT_POS_HOUR, formatUnit(convertTime));
            unitTimes.put(UNIT_POS_HOUR, convertTime);
            notifyUnitChanged(UNIT_POS_HOUR, convertTime);
        }
        count -= (convertTime) * MILLS_IN_HOUR;
        v = timeViews.get(UNIT_POS_MIN);
        convertTime = (int) (count / MILLS_IN_MIN);
        if (v != null && unitTimes.get(UNIT_POS_MIN) != convertTime) {
            updateTimeView(v, UNIT_POS_MIN, formatUnit(convertTime));
            unitTimes.put(UNIT_POS_MIN, convertTime);
            notifyUnitChanged(UNIT_POS_MIN, convertTime);
        }
        count -= (convertTime * MILLS_IN_MIN);
        v = timeViews.get(UNIT_POS_SEC);
        convertTime = (int) (count / MILLS_IN_SEC);
        if (v != null && unitTimes.get(UNIT_POS_SEC) != convertTime) {
            updateTimeView(v, UNIT_POS_SEC, formatUnit(convertTime));
            unitTimes.put(UNIT_POS_SEC, convertTime);
            notifyUnitChanged(UNIT_POS_SEC, convertTime);
        }
    }

    private void init(Context context) {
        this.context = context;
        unitTimes = new SparseIntArray();
        timeViews = new SparseArray<View>();
        unitVisibility = new SparseIntArray();
    }

    /**
     * Rebuilds the total from whole units only, so after setTimeInMills(1500) this returns 1000.
     */
    private long calculateMillis() {
        long timeInMills = unitTimes.get(UNIT_POS_DAY) * MILLS_IN_DAY;
        timeInMills += unitTimes.get(UNIT_POS_HOUR) * MILLS_IN_HOUR;
        timeInMills += unitTimes.get(UNIT_POS_MIN) * MILLS_IN_MIN;
        timeInMills += unitTimes.get(UNIT_POS_SEC) * MILLS_IN_SEC;
        return timeInMills;
    }

    /**
     * With padding on, values get at least two digits: 5 becomes "05", while 123 is shown as
     * "123".
     */
    private String formatUnit(int time) {
        String unit = String.valueOf(time);
        if (padding) {
            String pattern = "00";
            if (unit.length() > 2) {
                for (int i = 2; i < unit.length(); ++i) {
                    pattern = pattern + "0";
                }
            }
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.applyPattern(pattern);
            unit = decimalFormat.format(time);
        }
        return unit;
    }

    /**
     * Called by setUnitTime the first time a unit is set; returning null makes setUnitTime throw.
     */
    protected abstract View createTimeView(Context context, int unitPos);

    /**
     * Receives a unit's formatted text each time updateDisplay finds that the unit's value
     * changed.
     */
    protected abstract void updateTimeView(View timeView, int unitPos, String display);

    private void notifyUnitChanged(int unitPos, int newTime) {
        if (listener != null) {
            listener.onTimeUnitChanged(unitPos, newTime);
        }
    }

    public interface OnTimeUnitChangeListener {
        void onTimeUnitChanged(int unitPos, int newTime);
    }

    private static final long MILLS_IN_DAY = 1000L * 60 * 60 * 24;
    private static final long MILLS_IN_HOUR = 1000L * 60 * 60;
    private static final long MILLS_IN_MIN = 1000L * 60;
    private static final long MILLS_IN_SEC = 1000L;

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Stores the value even beyond the unit's natural range (such as 90 minutes) and ignores only
     * unknown positions; it does not redraw the view itself.
     */
    public void setUnitTime(int unitPos, int time) {
        if (validUnit(unitPos) != -1) {
            unitTimes.put(unitPos, time);
            View targetView = timeViews.get(unitPos);
            if (targetView == null) {
                targetView = createTimeView(context, unitPos);
                if (targetView != null) {
                    timeViews.put(unitPos, targetView);
                } else {
                    throw new IllegalArgumentException("the time view must not be null!");
                }
            }
        }
    }

    public void setUnitVisibility(int unitPos, int visibility) {
        unitVisibility.put(unitPos, visibility);
    }

    /**
     * Returns the live map, so caller changes alter the stored unit values.
     */
    public SparseIntArray getTime() {
        return unitTimes;
    }

    public long getTimeInMills() {
        return calculateMillis();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer, if one is set, so it stops ticking once the view leaves the window.
        cancel();
        super.onDetachedFromWindow();
    }

    public void setOnTimeUnitChangeListener(OnTimeUnitChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Splits the total the same way updateDisplay does, but stores each unit through setUnitTime
     * so missing views get created. For example, 3723000 ms stores 0 days, 1 hour, 2 minutes and 3
     * seconds.
     */
    public void setTimeInMills(long timeInMills) {
        long count = timeInMills;
        int convertTime;
        convertTime = (int) (count / MILLS_IN_DAY);
        setUnitTime(UNIT_POS_DAY, convertTime);
        count -= (convertTime) * MILLS_IN_DAY;
        convertTime = (int) (count / MILLS_IN_HOUR);
        setUnitTime(UNIT_POS_HOUR, convertTime);
        count -= (convertTime) * MILLS_IN_HOUR;
        convertTime = (int) (count / MILLS_IN_MIN);
        setUnitTime(UNIT_POS_MIN, convertTime);
        count -= (convertTime * MILLS_IN_MIN);
        convertTime = (int) (count / MILLS_IN_SEC);
        setUnitTime(UNIT_POS_SEC, convertTime);
    }

    public void setTimeUnitVisibility(int visibility) {
        setUnitVisibility(UNIT_POS_DAY, visibility);
        setUnitVisibility(UNIT_POS_HOUR, visibility);
        setUnitVisibility(UNIT_POS_MIN, visibility);
        setUnitVisibility(UNIT_POS_SEC, visibility);
    }

    public void setUnitColor(int color) {
        unitColor = color;
    }
}
