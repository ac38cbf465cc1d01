/*
 * Builds a horizontal header row: three sort tabs and a filter button, each of equal width, with
 * user choices forwarded to a TrainFilterListener. A tab click closes the filter popup. Only in
 * single-select mode does it also move the selection and report the tab's tag as the sort style.
 * The filter button toggles a FilterPopup whose confirm callback is passed straight through. When
 * the popup is dismissed, the button is unselected and the icon shows whether any filter is
 * active. The popup is created in init, is used by every public method, and is enabled or disabled
 * by setSingleSelect.
 */
package com.qualerel.go.project.train.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.project.train.ui.activity.schedule.filter.FilterPopup;
import com.qualerel.go.project.train.ui.activity.schedule.filter.model.TrainType;
import com.qualerel.go.R;

import java.util.List;

/**
 * 搜索结果头部
 * 包括最早出发、最近到达等控制View
 *
 */
public class TrainScheduleFilterLayout extends LinearLayout {
    /**
     * Its visibility follows the result of filterDialog.hasFilters() after train types are set and
     * after the popup closes.
     */
    ImageView filterIcon;

    /**
     * Starts as the first tab, which is drawn selected. Only tabClickListener changes it.
     */
    private View selectedTab;
    /**
     * False by default, so until setSingleSelect(true) a tab click only closes the popup.
     */
    private boolean singleSelect;

    private FilterPopup filterDialog;
    private TrainFilterListener filterListener;

    public interface TrainFilterListener {
        void onTabSelected(int sortStyle);

        void onConfirm(String trainNo, List<String> fromSiteName,
                       List<String> toSiteName, List<String> classNameList,
                       List<String> fromTime, List<String> toTime);
    }

    public TrainScheduleFilterLayout(Context context) {
        super(context);
        init();
    }

    public TrainScheduleFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrainScheduleFilterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public TrainScheduleFilterLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // 过滤
        filterDialog = new FilterPopup(getContext(), new FilterPopup.FilterListener() {

            @Override
            public void onConfirm(String trainNo, List<String> fromSiteName, List<String> toSiteName,
                                  List<String> classNameList, List<String> fromTime, List<String> toTime) {
                if (filterListener != null) {
                    filterListener.onConfirm(trainNo, fromSiteName, toSiteName, classNameList, fromTime, toTime);
                }
            }
        });

        int dp2 = (int) getResources().getDimension(R.dimen.traveler_2dp);
        int dp10 = (int) getResources().getDimension(R.dimen.traveler_10dp);
        int dp15 = (int) getResources().getDimension(R.dimen.traveler_15dp);
        setPadding(dp10, dp15, dp10, dp15);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.main_white);

        // view state
        int selectColor = ContextCompat.getColor(getContext(), R.color.train_price_color);
        // ColorStateList uses the first matching row, so pressed wins over selected, and the empty
        // row is the fallback colour.
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_selected}, new int[]{}};
        int[] colors = new int[]{selectColor, selectColor, ContextCompat.getColor(getContext(), R.color.train_text_color_9)};

        // 排序1 最早出发
        TextView tab1 = new TextView(getContext());
        // The tag is the sort style sent to onTabSelected: 1, 2 or 3 for the three tabs.
        tab1.setTag(1);
        selectedTab = tab1;

        // Zero width with weight 1 gives all four items equal shares of the row.
        LayoutParams layout1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layout1.weight = 1.0f;
        tab1.setGravity(Gravity.CENTER);
        tab1.setLines(1);
        tab1.setText(R.string.train_earliest_departure);
        tab1.setTextSize(14.0f);
        tab1.setTextColor(new ColorStateList(states, colors));
        tab1.setSelected(true);
        tab1.setOnClickListener(tabClickListener);

        // 排序2 最近到达
        TextView tab2 = new TextView(getContext());
        tab2.setTag(2);
        LayoutParams layout2 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layout2.weight = 1.0f;
        tab2.setGravity(Gravity.CENTER);
        tab2.setLines(1);
        tab2.setText(R.string.train_earliest_arrival);
        tab2.setTextSize(14.0f);
        tab2.setTextColor(new ColorStateList(states, colors));
        tab2.setOnClickListener(tabClickListener);

        // 排序3 最短时间
        TextView tab3 = new TextView(getContext());
        tab3.setTag(3);
        LayoutParams layout3 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layout3.weight = 1.0f;
        tab3.setGravity(Gravity.CENTER);
        tab3.setLines(1);
        tab3.setText(R.string.train_shortest_time);
        tab3.setTextSize(14.0f);
        tab3.setTextColor(new ColorStateList(states, colors));
        tab3.setOnClickListener(tabClickListener);

        // 筛选 item
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent. layout4 supplies its params when it is added.
        View filterItemView = inflater.inflate(R.layout.train_schedule_filter_layout_item, null);

        final TextView filterText = (TextView) filterItemView.findViewById(R.id.tv_filter);
        filterIcon = (ImageView) filterItemView.findViewById(R.id.iv_filter);
        LayoutParams layout4 = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layout4.weight = 1.0f;

        filterText.setTextColor(new ColorStateList(states, colors));
        filterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Clicking the filter text while the popup is open closes it; otherwise the stored
                // selection is restored and the popup is shown.
                if (filterDialog.isShowing()) {
                    v.setSelected(false);
                    filterDialog.dismiss();
                } else {
                    v.setSelected(true);
                    filterDialog.restoreSelection();
                    filterDialog.show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Keeps filterText's selected state and the icon in step with the popup whenever it is
        // dismissed.
        filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                filterText.setSelected(false);
                filterIcon.setVisibility(filterDialog.hasFilters() ? View.VISIBLE : View.GONE);
            }
        });

        addView(tab1, layout1);
        addView(tab2, layout2);
        addView(tab3, layout3);
        addView(filterItemView, layout4);
    }

    /**
     * Clears filters and hides the icon. Tab selection and single-select mode are left as they
     * are.
     */
    public void reset() {
        filterDialog.clearFilters();
        filterIcon.setVisibility(View.GONE);
    }

    public void setSelectedStations(List<String> departureStations, List<String> arrivalStations) {
        filterDialog.setSites(departureStations, arrivalStations);
    }


    /**
     * One flag both unlocks tab switching and enables the popup.
     */
    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
        filterDialog.setEnabled(singleSelect);
    }

    public void setFilterListener(TrainFilterListener listener) {
        this.filterListener = listener;
    }

    private OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            filterDialog.dismiss();
            // Re-clicking the current tab, or any tab while singleSelect is false, reports
            // nothing. Precondition: filterListener is set before single-select is turned on.
            if (singleSelect && selectedTab != v) {
                selectedTab.setSelected(false);
                selectedTab = v;
                selectedTab.setSelected(true);
                // The tag was stored as an Integer in init, so this cast unboxes it to the sort
                // style.
                filterListener.onTabSelected((int) selectedTab.getTag());
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * The icon is refreshed here from hasFilters, as well as when the popup is dismissed.
     */
    public void setTrainClass(List<TrainType> typeList) {
        filterDialog.setTrainTypes(typeList);
        filterIcon.setVisibility(filterDialog.hasFilters() ? View.VISIBLE : View.GONE);
    }
}
