/*
 * Shared base for calendar screens. It loads colors and sizes in onCreate, decides each day cell's
 * text color and holiday mark, formats day-plus-price text, and fetches the holiday list into
 * holidayMap. Cell binding reads values set in onCreate, so it must run after it. loadHolidays
 * fills holidayMap and then calls the abstract onHolidaysLoaded, where subclasses react. Past days
 * are judged against a yesterday value that is computed on first use and then cached.
 */
package com.qualerel.go.module.calendar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.helper.AnimationUtils2;
import com.qualerel.go.helper.ResourceHelper;
import com.qualerel.go.statusbar.StatusBarUtil;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.calendar.entity.obj.EmptyObject;
import com.qualerel.go.module.calendar.entity.obj.HolidayCalendarObject;
import com.qualerel.go.module.calendar.entity.resbody.GetJourneyHolidayCalendarResBody;
import com.qualerel.go.module.calendar.entity.webservice.TravelCalendarParameter;
import com.qualerel.go.module.calendar.view.CalendarCellView;
import com.qualerel.go.module.calendar.view.MonthCellDescriptor;
import com.qualerel.go.R;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.date.CalendarUtils;
import com.qualerel.utils.display.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Being abstract, it leaves adjustCalendar and renderCell from the two interfaces, and
 * onHolidaysLoaded, to concrete subclasses.
 */
public abstract class BaseCalendarActivity extends BaseActivity
        implements CalendarDateAdjuster, CalendarCellRenderer {

    /**
     * initColors fills these color and size fields during onCreate, and they are read while cells
     * are bound. primaryColor, accentColor and defaultColor all read the same color resource.
     */
    public int primaryColor;
    public int invalidColor;
    public int whiteColor;
    public int accentColor;
    public int defaultColor;
    public int secondaryColor;
    public int hintColor;
    public int orangeColor;
    public int inactiveColor;
    public float defaultTextSize;
    public float cellTextSize;
    public float priceTextSize;
    /**
     * Defaults to false and is what isSelectable reports. It is public, so a subclass or caller
     * can turn selection on.
     */
    public boolean selectable;

    /**
     * These four are set in onCreate. holidayTextSize is 13dp in pixels and is copied into each
     * cell's textY. selectedColor overrides the mark color on selected cells.
     */
    private int holidayTextSize;
    private int restColor;
    private int workColor;
    private int selectedColor;
    /**
     * Parses each holidayDate in the response, which must be in yyyy-MM-dd form; any other form
     * throws during loading.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Keyed by CalendarUtils.getDayKey. A later entry with the same key replaces the earlier one.
     */
    protected SparseArray<HolidayCalendarObject> holidayMap = new SparseArray<>();
    /**
     * When true, bindCell leaves cells outside the current month invisible and binds nothing else
     * on them.
     */
    protected boolean hideUnavailable = false;

    /** 初始化Calendar的颜色 */
    private void initColors() {
        primaryColor = getResources().getColor(R.color.main_primary);
        invalidColor = getResources().getColor(R.color.calendar_cell_novalidate);
        whiteColor = getResources().getColor(R.color.main_white);
        accentColor = getResources().getColor(R.color.main_primary);
        defaultColor = getResources().getColor(R.color.main_primary);
        secondaryColor = getResources().getColor(R.color.main_secondary);

        orangeColor = getResources().getColor(R.color.main_orange);
        hintColor = getResources().getColor(R.color.main_hint);

        inactiveColor = getResources().getColor(R.color.calendar_text_inactive);
        cellTextSize = getResources().getDimension(R.dimen.calendar_text_normal);
        priceTextSize = getResources().getDimension(R.dimen.calendar_price_text);
        defaultTextSize = getResources().getDimension(R.dimen.calendar_text_normal);
    }

    /** 获取今天的时间 */
    public Calendar getCurrentCalendar() {
        return AppInfo.getInstance().getCalendar();
    }

    private Date yesterday;

    /** 获取昨天的时间 */
    private void initYesterday() {
        // Cloned so that moving back a day does not shift the calendar held by AppInfo. The result
        // keeps the current time of day.
        Calendar today = (Calendar) getCurrentCalendar().clone();
        today.add(Calendar.DAY_OF_MONTH, -1);
        yesterday = today.getTime();
    }

    /** 给日历上方补日期的时候的颜色 */
    public int getCellBackgroundColor(MonthCellDescriptor cell) {
        return secondaryColor;
    }

    /** 根据状态确定字体颜色 */
    public int getCellTextColor(MonthCellDescriptor cell, boolean currentMonthHide, CalendarCellView cellView) {
        // Each later check overrides the earlier ones, so precedence rises down the list. A
        // selected cell dated two days ago still ends up inactiveColor, because the past-date
        // check runs last. currentMonthHide being false also yields inactiveColor.
        int textColor = defaultColor;
        if (cell.edge) {
            textColor = primaryColor;
        }
        if (cell.isToday()) {
            textColor = accentColor;
        }
        if (!currentMonthHide) {
            textColor = inactiveColor;
        }
        if (cell.isSelected()) {
            // selected text color
            textColor = whiteColor;
        }
        if (isBeforeYesterday(cell.getDate())) {
            textColor = inactiveColor; // 可设置过去不可达未来可点
        }
        return textColor;
    }

    /**
     * 根据不同的条件创建日历中的小天数的字体颜色
     */
    public SpannableStringBuilder buildHighlightedText(
            String text, int primaryColor, int secondaryColor, int secondaryTextSize) {
        // The parameters shadow the color fields of the same name, but whiteColor is still the
        // field. Text before the first newline gets primaryColor. Text after it gets
        // secondaryColor at secondaryTextSize dp, or primaryColor when that equals whiteColor. For
        // 12, newline, 300 with a white primary, both parts are white. The newline character
        // itself carries no span.
        SpannableStringBuilder ret = new SpannableStringBuilder(text);
        int index = text.indexOf("\n");
        if (index == -1) {
            ret.setSpan(new ForegroundColorSpan(primaryColor), 0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan primaryColorSpan = new ForegroundColorSpan(primaryColor);
            ForegroundColorSpan secondaryColorSpan = new ForegroundColorSpan(secondaryColor);
            ForegroundColorSpan price;
            if (primaryColor == whiteColor) {
                price = primaryColorSpan;
            } else {
                price = secondaryColorSpan;
            }

            ret.setSpan(primaryColorSpan, 0, index , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ret.setSpan(price, index + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ret.setSpan(new AbsoluteSizeSpan(secondaryTextSize, true), index + 1, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ret;
    }

    /**
     * Appends the price on a new line. A nonzero number gets a ¥ sign, a zero value such as 0 or
     * 0.00 appends nothing, and non-numeric text is appended as is. For day 5 and price 300 the
     * result is 5, newline, ¥300; the original price string is used, not the parsed number. price
     * must not be null, since parseDouble throws NullPointerException, which this catch does not
     * handle.
     */
    protected String appendPrice(String dayString, String price) {
        try {
            Double priceNumber = Double.valueOf(Double.parseDouble(price));
            if (priceNumber != 0) {
                dayString += "\n" + "¥" + price;
            }
        } catch (NumberFormatException e) {
            dayString += "\n" + price;
        }
        return dayString;
    }

    /**
     * 加载节假日的的数据
     */
    public void loadHolidays() {
        ServiceRequest serviceRequest = new ServiceRequest(TravelCalendarParameter.GET_CALENDAR_HOLIDAY_WITH_BU_JIA);
        NetRequest netRequest = RequestFactory.create(serviceRequest, new EmptyObject(), GetJourneyHolidayCalendarResBody.class);
        HotelRequestContext hotelRequestContext = new HotelRequestContext() {

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // Business errors, network errors and cancellation are ignored below.
                // onHolidaysLoaded is therefore called only after a successful response with a
                // non-null list.
                GetJourneyHolidayCalendarResBody resBody = (GetJourneyHolidayCalendarResBody) jsonResponse.getPreParseResponseBody();
                if (resBody != null) {
                    ArrayList<HolidayCalendarObject> holidayCalendarObjectArrayList = resBody.calendarHolidayBJList;

                    if (holidayCalendarObjectArrayList == null) {
                        return;
                    }
                    // One unparseable holidayDate throws out of the loop. Entries stored before it
                    // stay in holidayMap, but onHolidaysLoaded is not called.
                    try {
                        for (int i = 0; i < holidayCalendarObjectArrayList.size(); i++) {
                            HolidayCalendarObject item = holidayCalendarObjectArrayList.get(i);
                            if (item != null && item.holidayDate != null) {
                                Date date = dateFormat.parse(item.holidayDate);
                                if (date != null) {
                                    int key = CalendarUtils.getDayKey(date);
                                    holidayMap.put(key, item);
                                }
                            }
                        }
                        onHolidaysLoaded();
                    } catch (Exception e) {
                        ExceptionLogger.printStackTrace(e);
                    }
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
            }
        };
        sendRequest(netRequest, hotelRequestContext);
    }

    public abstract void onHolidaysLoaded();

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    /**
     * 设置Calendar中Cell的属性,如有无点击事件，文字共和色等
     */
    public void bindCell(CharSequence text, MonthCellDescriptor cell, boolean currentMonthHide, CalendarCellView cellView) {
        // In this branch the cell is never in the current month, so it is made INVISIBLE and its
        // text, state and holiday mark are left as they were.
        if (hideUnavailable && !cell.isCurrentMonth()) {
            // 不是当前月的日期
            cellView.setVisibility(cell.isCurrentMonth() ? View.VISIBLE : View.INVISIBLE);
        } else {
            cellView.setVisibility(cell.isCurrentMonth() ? View.VISIBLE : View.INVISIBLE);
            // 过去的日期不可点击
            if (isBeforeYesterday(cell.getDate())) {
                cellView.setClickable(false);
            } else {
                cellView.setClickable(true);
            }
            // 设置天数
            cellView.setText(text);
            // 天数是否模糊掉
            cellView.setEnabled(currentMonthHide);
            // 是否可以被点击
            cellView.setSelectable(cell.isSelectable());
            // 天数是否被点中
            cellView.setSelected(cell.isSelected());
            // currentMonthHide drives both the enabled state and the current-month flag, while
            // visibility above follows cell.isCurrentMonth.
            cellView.setCurrentMonth(currentMonthHide);
            /** 天数是否时今天 */
            cellView.setToday(cell.isToday());

            cellView.textY = holidayTextSize;
            // Holiday type 1 draws the rest mark in restColor and type 2 draws the work mark in
            // workColor. Both use inactiveColor when currentMonthHide is false. Any other value
            // clears the mark.
            int type = cell.getHolidayType();
            /** 节假日的设置 */
            if (1 == type) {
                int color = currentMonthHide ? restColor : inactiveColor;
                cellView.setPaintColor(color);
                cellView.text = "休";
            } else if (2 == type) {
                int color = currentMonthHide ? workColor : inactiveColor;
                cellView.setPaintColor(color);
                cellView.text = "班";
            } else {
                cellView.text = "";
            }
            // Checked after the holiday branch, so a selected cell's mark is drawn in
            // selectedColor whatever its holiday type.
            if (cellView.isSelected()) {
                cellView.setPaintColor(selectedColor);
            }
            // Stores the descriptor on the view, so code that only has the view can read the cell
            // back.
            cellView.setTag(cell);
        }
    }

    /** 将日期设置为当前时间的最早的一秒 */
    public void clearTime(Calendar startCal) {
        // Mutates the passed calendar in place: 15:42:07.300 becomes 00:00:00.000 on the same day.
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
    }

    /** 判断时间是否早于昨天的此刻 */
    protected boolean isBeforeYesterday(Date date) {
        // yesterday is computed on the first call and reused for the activity's lifetime, so it
        // does not advance if the screen stays open past midnight. It keeps the current time, so a
        // date at midnight yesterday counts as before it while midnight today does not, unless now
        // is exactly midnight. date must be non-null.
        if (yesterday == null) {
            initYesterday();
        }
        return date.before(yesterday);
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with onCreate: opening sets activity_in_from_bottom through overrideExitAnimation,
        // and closing sets activity_out_from_bottom here, after super.finish.
        AnimationUtils2.overrideEnterAnimation(this, R.anim.activity_out_from_bottom);
    }

    private int cornerRadius;
    private int gapSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets an opaque white window background and status bar before initColors, then sets the
        // remaining sizes and holiday colors that bindCell reads. dp values are converted to
        // pixels for this device's density.
        Drawable drawable = ResourceHelper.getDrawable(this, R.color.main_white);
        setWindowBackground(drawable);
        StatusBarUtil.setStatusBarColor(this, 0xffffffff);
        initColors();

        cornerRadius = DensityUtils.dp2px(this, 6);
        holidayTextSize = DensityUtils.dp2px(this, 13);
        restColor = getResources().getColor(R.color.main_blue);
        workColor = getResources().getColor(R.color.main_hint);
        selectedColor = getResources().getColor(R.color.main_white);

        gapSize = DensityUtils.dp2px(this, 9);

        AnimationUtils2.overrideExitAnimation(this, R.anim.activity_in_from_bottom);
    }
}
