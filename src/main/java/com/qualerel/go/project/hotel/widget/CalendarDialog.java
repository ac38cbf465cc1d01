/*
 * Shows a year-and-month picker dialog with a year title, twelve month cells and two arrows that
 * step the year. The shown year is the base calendar in calendarData plus its iOffset; arrow taps
 * move that offset between 0 and iMaxSel, where an iMaxSel of 0 sets no upper limit, and then
 * updateYear and refreshMonths redraw. In the base year, cells before the base month are greyed
 * and taps on them are refused. Month taps, and the performClick calls made after each redraw, all
 * pass through onClick into selectMonth, which moves the highlight. OK sends the year and the
 * chosen cell's tag to the KeyValueListener and closes the dialog.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.callback.KeyValueListener;
import com.qualerel.go.project.hotel.entity.obj.CalendarForYXQReqData;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.ui.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@NBSInstrumented
public class CalendarDialog extends Dialog implements View.OnClickListener {

    /**
     * Shared with the caller and changed here: getCurCal is the base calendar, getiOffset is the
     * number of years added to it, and getiMaxSel is the highest offset the right arrow may reach,
     * with 0 meaning no limit.
     */
    public CalendarForYXQReqData calendarData = new CalendarForYXQReqData();
    public static int initialIndex = 0;
    private KeyValueListener dateCallback;
    private Activity activity;
    private Context context;
    private Resources resources;
    private LayoutInflater layoutInflater;
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
    /**
     * Zero-based Calendar.MONTH of the base calendar, and also the index of that month's cell in
     * textViewlist; it stays -1 until initCalendar runs.
     */
    private int currentMonth = -1;
    private TextView monthTitleView, monthText1, monthText2,
            monthText3, monthText4, monthText5, monthText6, monthText7,
            monthText8, monthText9, monthText10, monthText11,
            monthText12;
    private ArrayList<TextView> textViewlist = new ArrayList<TextView>();
    private ImageButton leftArrow, rightArrow;
    private TextView okButton;
    /**
     * The highlighted month cell, whose tag OK returns. It is set in initCalendar, so it is
     * non-null by the time clicks can arrive.
     */
    private TextView selectedMonthView;

    /**
     * Keeps the activity for the invalid-month toast and the callback that OK calls, and swaps in
     * the caller's calendarData.
     */
    public CalendarDialog(Activity activity, KeyValueListener dateCallback, CalendarForYXQReqData calendarData) {
        this(activity);
        this.context = activity;
        this.resources = context.getResources();// 获取资源
        this.activity = activity;
        this.dateCallback = dateCallback;
        this.calendarData = calendarData;

    }

    public CalendarDialog(Context context) {
        super(context, R.style.CompactDialog);
        this.context = context;
        this.resources = context.getResources();// 获取资源
    }

    /**
     * 选择月份
     */
    private void selectMonth(View v) {
        // 对同一年的历史月份进行处理
        if (calendarData.getiOffset() == 0
                && Integer.valueOf((String) v.getTag()) <= currentMonth) {
            // Only in the base year (offset 0): the cell's tag is parsed as an integer and
            // compared with the zero-based currentMonth. With currentMonth 4, a tag of "4" or
            // lower is refused with a toast and the highlight stays where it was.
            ToastUtils.show("该时间已无效！", activity);
            return;
        }
        // The old cell is unhighlighted only when it differs, so re-clicking the selected cell, as
        // refreshMonths does, just repaints it.
        if (selectedMonthView != null && selectedMonthView != v) {
            unhighlightMonth(selectedMonthView);
        }
        highlightMonth(v);
        selectedMonthView = (TextView) v;
    }

    /**
     * Needs the content view to be set first. Every month cell shares this listener, so onClick
     * treats any view it does not match as a month cell.
     */
    private void bindViews() {
        monthTitleView = ((TextView) findViewById(R.id.current_month_textview));
        leftArrow = ((ImageButton) findViewById(R.id.imgbtn_left));
        rightArrow = ((ImageButton) findViewById(R.id.imgbtn_right));
        okButton = (TextView) findViewById(R.id.btn_ok);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        okButton.setOnClickListener(this);
        monthText1 = (TextView) findViewById(R.id.tv_month1);
        monthText2 = (TextView) findViewById(R.id.tv_month2);
        monthText3 = (TextView) findViewById(R.id.tv_month3);
        monthText4 = (TextView) findViewById(R.id.tv_month4);
        monthText5 = (TextView) findViewById(R.id.tv_month5);
        monthText6 = (TextView) findViewById(R.id.tv_month6);
        monthText7 = (TextView) findViewById(R.id.tv_month7);
        monthText8 = (TextView) findViewById(R.id.tv_month8);
        monthText9 = (TextView) findViewById(R.id.tv_month9);
        monthText10 = (TextView) findViewById(R.id.tv_month10);
        monthText11 = (TextView) findViewById(R.id.tv_month11);
        monthText12 = (TextView) findViewById(R.id.tv_month12);
        monthText1.setOnClickListener(this);
        monthText2.setOnClickListener(this);
        monthText3.setOnClickListener(this);
        monthText4.setOnClickListener(this);
        monthText5.setOnClickListener(this);
        monthText6.setOnClickListener(this);
        monthText7.setOnClickListener(this);
        monthText8.setOnClickListener(this);
        monthText9.setOnClickListener(this);
        monthText10.setOnClickListener(this);
        monthText11.setOnClickListener(this);
        monthText12.setOnClickListener(this);

        // List index i must be the cell for Calendar.MONTH value i, because initCalendar and
        // refreshMonths look cells up by month.
        textViewlist.add(monthText1);
        textViewlist.add(monthText2);
        textViewlist.add(monthText3);
        textViewlist.add(monthText4);
        textViewlist.add(monthText5);
        textViewlist.add(monthText6);
        textViewlist.add(monthText7);
        textViewlist.add(monthText8);
        textViewlist.add(monthText9);
        textViewlist.add(monthText10);
        textViewlist.add(monthText11);
        textViewlist.add(monthText12);
    }

    /**
     * Window animation, gravity and the transparent background are set before show(). Tapping
     * outside cancels the dialog without calling the callback.
     */
    public void showCentered() {
        getWindow().setWindowAnimations(
                R.style.centerDialogWindowAnim);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.gravity = Gravity.CENTER;
        getWindow().setAttributes(wlp);
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        show();
    }

    @Override
    public void onClick(View v) {
        // Every return path below calls onClickEventExit to pair with this enter call, so any new
        // early return needs the same.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == leftArrow) {
            int tempOffset = calendarData.getiOffset();
            // Offset 0 is the base year and the lower bound, so the left arrow does nothing there.
            if (tempOffset == 0) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // 重置左右箭头样式
            if (tempOffset == 1) {
                leftArrow
                        .setImageResource(R.drawable.arrow_list_common_left);
            } else {
                leftArrow
                        .setImageResource(R.drawable.arrow_list_common_left);
            }
            // When the current offset is at most iMaxSel, the right arrow turns blue again because
            // a later year becomes reachable.
            if (tempOffset <= calendarData.getiMaxSel()) {
                rightArrow
                        .setImageResource(R.drawable.arrow_list_blue_common_right);
            }
            calendarData.setiOffset(tempOffset - 1);
            updateYear();
            refreshMonths();
        } else if (v == rightArrow) {
            int tempOffset = calendarData.getiOffset();
            // 重置左右箭头样式
            if (calendarData.getiMaxSel() != 0
                    && tempOffset == calendarData.getiMaxSel()) {
                // With iMaxSel 2: from offset 0 the arrow stays blue, from 1 it turns grey because
                // the next step reaches the last year, and at 2 this toast blocks the move. An
                // iMaxSel of 0 skips both checks, so the year can keep advancing.
                ToastUtils.show("已经是最后一年！", context);
                NBSEventTraceEngine.onClickEventExit();
                return;
            } else if (calendarData.getiMaxSel() != 0
                    && tempOffset == calendarData.getiMaxSel() - 1) {
                rightArrow.setImageResource(R.drawable.arrow_list_common_right);
            } else {
                rightArrow.setImageResource(R.drawable.arrow_list_blue_common_right);
            }

            if (tempOffset >= 0) {
                leftArrow.setImageResource(R.drawable.arrow_list_common_left);
            }
            calendarData.setiOffset(tempOffset + 1);
            updateYear();
            refreshMonths();
        } else if (v == okButton) {
            // 年份
            int tempYear = ((Calendar) (calendarData.getCurCal().clone()))
                    .get(Calendar.YEAR)
                    + calendarData.getiOffset();
            // 月份
            String tempMonth = (String) selectedMonthView.getTag();
            // The year is the base calendar's year plus the offset, so offset 1 gives the
            // following year, sent as a decimal string. The month is the selected cell's tag
            // string as it is, not the zero-based Calendar value.
            dateCallback.onKeyValue(tempYear + "", tempMonth);
            cancel();
        } else {
            selectMonth(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before bindViews and initCalendar look up its views, which is why
        // the calls come in this order.
        setContentView(R.layout.page_choose_creditcard_calender);
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bindViews();
        initCalendar();
    }

    private void highlightMonth(View v) {
        v.setBackgroundResource(R.drawable.calendar_item_sel_bg);
        ((TextView) v).setTextColor(resources
                .getColor(R.color.main_white));
    }

    private void initCalendar() {
        Calendar curCal;
        // With no base calendar given, the app's current calendar becomes the base and is stored
        // back into calendarData, which updateYear and the OK branch later clone.
        if (calendarData.getCurCal() == null) {
            // 当前时间
            curCal = AppInfo.getInstance().getCalendar();
            calendarData.setCurCal(curCal);
        } else {
            // A base that was passed in is cloned, so reading it here never changes the caller's
            // calendar.
            curCal = (Calendar) calendarData.getCurCal().clone();
            curCal.set(Calendar.YEAR, curCal.get(Calendar.YEAR));
        }

        currentMonth = curCal.get(Calendar.MONTH);//获取当前月
        // The dialog opens with the base month selected, looked up in the cell list by its
        // zero-based month.
        selectedMonthView = textViewlist.get(currentMonth);// 选择的月份控件

        monthTitleView.setText(yearFormat.format(curCal.getTime()));
        updateYear();
        refreshMonths();
        int tempOffset = calendarData.getiOffset();
        if (tempOffset == 0) { // 默认展示的是当前年，则会禁用前一年的左箭头
            leftArrow
                    .setImageResource(R.drawable.arrow_list_common_left);
        } else if (tempOffset == calendarData.getiMaxSel()) {
            rightArrow
                    .setImageResource(R.drawable.arrow_list_common_right);
        }
        // 当前选择年默认点击当前月
        selectedMonthView.performClick();
    }

    private void unhighlightMonth(View v) {
        v.setBackgroundResource(R.color.main_white);
        ((TextView) v).setTextColor(resources
                .getColor(R.color.main_secondary));
    }

    /**
     * Works on a clone so the stored base keeps its year. It needs a non-null base, so
     * initCalendar must run first. The title shows the base year plus the offset in the "yyyy年"
     * pattern.
     */
    private void updateYear() {
        Calendar tempCal = (Calendar) calendarData.getCurCal().clone();
        int curYear = tempCal.get(Calendar.YEAR);
        tempCal.set(Calendar.YEAR, curYear + calendarData.getiOffset());
        monthTitleView.setText(yearFormat.format(tempCal.getTime()));
    }

    /**
     * 刷新月份
     */
    private void refreshMonths() {
        // 左右箭头移动到了当前月份前面，则将当前月设置为选择月份
        if (calendarData.getiOffset() == 0
                && Integer.valueOf((String) selectedMonthView
                .getTag()) < (currentMonth + 1)) {
            // Without this reset, the performClick at the end would hit selectMonth's base-year
            // check, show the invalid toast and leave no cell highlighted.
            selectedMonthView = textViewlist.get(currentMonth); // 默认选择当前月份
        }

        // In the base year every cell gets a white background, and index i below currentMonth gets
        // the disabled colour, so currentMonth 4 greys cells 0 to 3. In other years only the text
        // colour is reset, and backgrounds, including the old highlight, are left as they were.
        for (int i = 0; i < textViewlist.size(); i++) {
            TextView tv = textViewlist.get(i);
            // 当前年份时，之前的月份显示为不可用
            if (calendarData.getiOffset() == 0) {
                if (i < currentMonth) {
                    tv.setBackgroundColor(resources
                            .getColor(R.color.main_white));
                    tv.setTextColor(resources
                            .getColor(R.color.main_disable));
                } else {
                    tv.setBackgroundColor(resources
                            .getColor(R.color.main_white));
                    tv.setTextColor(resources
                            .getColor(R.color.main_secondary));
                }
            } else {
                tv.setTextColor(resources
                        .getColor(R.color.main_secondary));
            }
        }
        // 点击当前选择的月份
        selectedMonthView.performClick();
    }
}
