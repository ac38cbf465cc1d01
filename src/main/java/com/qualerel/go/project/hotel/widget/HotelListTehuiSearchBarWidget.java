/*
 * Builds its children in code: a vertical column with check-in and check-out text on the left,
 * then a weighted keyword box and a delete icon on the right. The code constructor builds the
 * views and fills them at once. The layout constructor builds nothing, so an instance created from
 * a layout needs initView before any setter that touches a view. Text is derived in
 * updateConditions from the stored dates and descriptions, so every setter stores its value and
 * then re-renders through it.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.widget.edittext.AutoClearEditText;

import java.util.Calendar;

/**
 * 酒店列表顶部的组合搜索框：左侧入住/离店日期，右侧关键字输入框和清除按钮。
 * 既可由布局（rl_edit）创建，也可在代码中带日期和提示文字创建（钟点房只显示入住日）。
 */
public class HotelListTehuiSearchBarWidget extends LinearLayout {

    public AutoClearEditText keywordView;
    private TextView comeDateView;
    private TextView leaveDateView;
    private LinearLayout dateLayout;
    private ImageView deleteView;

    private String comeDate;
    private String leaveDate;
    private Calendar comeCalendar;
    private Calendar leaveCalendar;
    private String comeDateDesc;
    private String leaveDateDesc;
    private String hint;
    private boolean singleDate;
    private boolean isInternational;

    public HotelListTehuiSearchBarWidget(Context context, AttributeSet attrs) {
        // Views are not created here; call initView before setSearchInfo, updateConditions or the
        // other view setters.
        super(context, attrs);
    }

    public HotelListTehuiSearchBarWidget(Context context, String comeDate, String leaveDate,
                                         String comeDateDesc, String leaveDateDesc, String hint) {
        super(context);
        initView();
        setSearchInfo(comeDate, leaveDate, hint, comeDateDesc, leaveDateDesc);
    }

    /** 建立日期列、输入框和清除按钮，只建一次 */
    public void initView() {
        // keywordView doubles as the built marker, so repeat calls add no second set of children.
        if (keywordView != null) {
            return;
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        dateLayout = new LinearLayout(getContext());
        dateLayout.setOrientation(VERTICAL);
        comeDateView = new TextView(getContext());
        leaveDateView = new TextView(getContext());
        dateLayout.addView(comeDateView);
        dateLayout.addView(leaveDateView);
        addView(dateLayout);
        keywordView = new AutoClearEditText(getContext());
        keywordView.setSingleLine(true);
        // Not focusable, so tapping it does not open the keyboard inside this widget.
        keywordView.setFocusable(false);
        // Zero width with weight 1 lets the keyword box take all the width left after the date
        // column and the delete icon.
        addView(keywordView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        deleteView = new ImageView(getContext());
        deleteView.setImageResource(R.drawable.iconbtn_search_delete_common);
        addView(deleteView);
    }

    public void setSearchInfo(String comeDate, String leaveDate, String hint, String comeDateDesc, String leaveDateDesc) {
        this.comeDate = comeDate;
        this.leaveDate = leaveDate;
        this.hint = hint;
        this.comeDateDesc = comeDateDesc;
        this.leaveDateDesc = leaveDateDesc;
        keywordView.setHint(hint);
        updateConditions(false);
    }

    /** 按当前日期刷新日期列 */
    public void updateConditions(boolean keepKeyword) {
        // When keepKeyword is false the hint is reapplied; the typed text itself is never touched
        // here.
        if (!keepKeyword) {
            keywordView.setHint(hint);
        }
        // A non-empty description such as 今天 replaces the raw date, giving 住 今天. A null or empty
        // description falls back to the date, and a null date shows just the prefix.
        comeDateView.setText("住 " + (TextUtils.isEmpty(comeDateDesc) ? emptyIfNull(comeDate) : comeDateDesc));
        leaveDateView.setText("离 " + (TextUtils.isEmpty(leaveDateDesc) ? emptyIfNull(leaveDate) : leaveDateDesc));
        // Single-date mode, used for hourly rooms, hides the check-out row.
        leaveDateView.setVisibility(singleDate ? GONE : VISIBLE);
    }

    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    public AutoClearEditText getSearchEditText() {
        return keywordView;
    }

    public void setTextDeleteListener(View.OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }

    public void setSearchBoxDrawable(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    public void setSearchBoxBg(int color) {
        setBackgroundColor(color);
    }

    public void setSingleDateChoose(boolean singleDate) {
        this.singleDate = singleDate;
        updateConditions(true);
    }

    /** 地图模式下不显示日期列 */
    public void setMapMode(boolean mapMode) {
        dateLayout.setVisibility(mapMode ? GONE : VISIBLE);
    }

    public void setIsInternaitional(boolean isInternational) {
        this.isInternational = isInternational;
    }

    public void setComeDate(String comeDate) {
        this.comeDate = comeDate;
        // Clears the description so that updateConditions shows the new raw date.
        this.comeDateDesc = null;
        updateConditions(true);
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
        this.leaveDateDesc = null;
        updateConditions(true);
    }

    public void setComeCalendar(Calendar comeCalendar) {
        this.comeCalendar = comeCalendar;
    }

    public void setmLeaveCalendar(Calendar leaveCalendar) {
        this.leaveCalendar = leaveCalendar;
    }
}
