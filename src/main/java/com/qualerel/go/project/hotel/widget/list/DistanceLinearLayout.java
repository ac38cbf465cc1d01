/*
 * Builds a distance filter panel: a title row naming the reference place and a row of selectable
 * option labels. setDistanceValue must run first, because it inflates the title and creates the
 * option container that the refresh, reset and setEnabled methods read. Each option keeps its
 * value as its view tag, and the option whose tag equals selectedValue is marked selected. Clicks,
 * setDistance, resetDefault and setEnabled move that value. getSelectDistance reports it only
 * after a click or a reset has set hasSelect.
 */
package com.qualerel.go.project.hotel.widget.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.obj.FilterItem;
import com.qualerel.go.project.hotel.entity.obj.FilterOption;
import com.qualerel.go.R;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;

import java.util.ArrayList;

/**
 * 距离筛选LinearLayout
 */
public class DistanceLinearLayout extends LinearLayout {

    /**
     * Options from the BaseFilterInfo overload of setDistanceValue; labels come from tagName and
     * tags from tagValue.
     */
    private ArrayList<BaseFilterInfo> filterInfos;
    // 记录属性名称
    private String selectedName;
    // 记录属性值
    private String selectedValue;

    // 标题
    private TextView titleText;
    // 距离Text
    private TextView areaText;
    // 选项Layout
    private LinearLayout optionContainer;

    /**
     * isCurrentCity and isLongClick choose the default place name shown when no distance text is
     * given. Long-click mode gives "目的地", the current city gives hotel_my_location, and otherwise
     * hotel_city_center is used.
     */
    private boolean isCurrentCity;  // 是否当前城市
    private boolean isLongClick;    // 是否长按模式
    /**
     * These three hold the flags from the last updateDisplayText call; the shown code only writes
     * them.
     */
    private boolean isWithinCity;   // 是否选中市内
    private boolean isCenterSelected;   // 是否选中中心
    private boolean isCityCenter;  // 是否市中心

    /**
     * Stays false until a click or resetDefault. Until then getSelectDistance returns "", even
     * when a value was set through setDistance.
     */
    private boolean hasSelect = false;

    /**
     * Options from the FilterItem overload; labels come from lableName and tags from lableId.
     */
    private FilterItem filterItem;

    public DistanceLinearLayout(Context context) {
        super(context);
    }

    public DistanceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void inflateTitleView() {
        // Inflated against this layout without attaching, then added by hand; each call adds
        // another title row.
        LinearLayout distanceTitleLayout = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.hotel_distance_title_view, this, false);
        titleText = (TextView) distanceTitleLayout
                .findViewById(R.id.tv_target_title);
        areaText = (TextView) distanceTitleLayout
                .findViewById(R.id.tv_target_area);
        this.addView(distanceTitleLayout);
    }

    /**
     * 根据筛选信息动态生成界面
     */
    @SuppressWarnings("deprecation")
    private void buildOptionViews() {
        optionContainer = new LinearLayout(getContext());
        optionContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams containerLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The option row spans the full width and sits 9dp below the title.
        containerLP.topMargin = DensityUtils.dp2px(getContext(), 9);
        this.addView(optionContainer, containerLP);

        if (!CollectionUtils.isEmpty(filterInfos)) {
            for (BaseFilterInfo filterInfo : filterInfos) {
                // Inflating with this LinearLayout as root gives the view
                // LinearLayout.LayoutParams, which makes the cast in the margin step valid. The
                // params are kept when the view is added to optionContainer.
                TextView textView = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.hotel_distance_textview, this, false);
                textView.setText(filterInfo.tagName);
                textView.setTag(filterInfo.tagValue);
                textView.setOnClickListener(clickListener);
                textView.setSelected(TextUtils.equals(selectedValue, filterInfo.tagValue));
                optionContainer.addView(textView);
                // Every option after the first gets a 5dp left margin, so a row of three options
                // has gaps only before the second and the third.
                if (filterInfos.indexOf(filterInfo) != 0) {
                    LayoutParams textViewLP = (LayoutParams) textView
                            .getLayoutParams();
                    textViewLP.leftMargin = DensityUtils.dp2px(getContext(), 5);
                    textView.setLayoutParams(textViewLP);
                }
            }
        }
        // Handles the FilterItem source the same way, matching selectedValue against lableId.
        if (filterItem != null && !CollectionUtils.isEmpty(filterItem.filterOptions)) {
            for (FilterOption filterOption : filterItem.filterOptions) {
                TextView textView = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.hotel_distance_textview, this, false);
                textView.setText(filterOption.lableName);
                textView.setTag(filterOption.lableId);
                textView.setOnClickListener(clickListener);
                textView.setSelected(TextUtils.equals(selectedValue, filterOption.lableId));
                optionContainer.addView(textView);
                if (filterItem.filterOptions.indexOf(filterOption) != 0) {
                    LayoutParams textViewLP = (LayoutParams) textView
                            .getLayoutParams();
                    textViewLP.leftMargin = DensityUtils.dp2px(getContext(), 5);
                    textView.setLayoutParams(textViewLP);
                }
            }
        }
    }

    /**
     * 根据选中状态更新界面
     */
    private void refreshSelectedState() {
        // Selection depends only on the tags: the child whose tag equals selectedValue is selected
        // and all others are cleared. For example, selectedValue "-1" selects the option tagged
        // "-1" if one exists. The casts assume every child is an option built in buildOptionViews.
        int count = optionContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) optionContainer.getChildAt(i);
            String lableId = (String) textView.getTag();
            textView.setSelected(TextUtils.equals(selectedValue, lableId));
        }
    }

    /**
     * 重置为默认样式
     */
    public void resetDefault() {
        // "-1" is also the value setDistance substitutes for an empty or "0" value and the tag
        // setEnabled reselects.
        selectedValue = "-1";
        selectedName = "不限";
        hasSelect = true;
        String distanceText = isLongClick ? "目的地" :
                isCurrentCity ? getContext().getString(R.string.hotel_my_location) :
                        getContext().getString(R.string.hotel_city_center);
        // The title falls back to the default place name with all suffix flags off, so neither "内"
        // nor "中心" is appended.
        updateDisplayText(distanceText, false, false, false);
        refreshSelectedState();
    }

    public void setDistance(String selectValue, String selectName) {
        selectedValue = selectValue;
        selectedName = selectName;
        // Normalizes the input: null, empty or "0" become "-1", and an empty name becomes "不限".
        // For example, setDistance("0", null) selects the "-1" option with the name "不限".
        // hasSelect is not changed here.
        if (TextUtils.isEmpty(selectedValue) || TextUtils.equals(selectedValue, "0")) {
            selectedValue = "-1";
        }
        if (TextUtils.isEmpty(selectedName)) {
            selectedName = "不限";
        }
        refreshSelectedState();
    }

    public void updateDisplayText(String distanceText, boolean isWithinCity
            , boolean isCenterSelected, boolean enterCityCenter) {
        this.isWithinCity = isWithinCity;
        this.isCenterSelected = isCenterSelected;
        this.isCityCenter = enterCityCenter;
        // When the text starts with the hotel_distance string, every occurrence of that string is
        // removed, so only the rest is shown.
        if (!TextUtils.isEmpty(distanceText) && distanceText
                .startsWith(getResources().getString(R.string.hotel_distance))) {
            distanceText = distanceText
                    .replace(getResources().getString(R.string.hotel_distance), "");
        }
        // Empty text, or text equal to the hotel_whole_city string, shows the default place name
        // instead.
        if (TextUtils.isEmpty(distanceText)
                || TextUtils.equals(distanceText, getResources().getString(R.string.hotel_whole_city))) {
            String placeName = isLongClick ? "目的地" :
                    isCurrentCity ? getResources().getString(R.string.hotel_my_location) :
                            getResources().getString(R.string.hotel_city_center);
            areaText.setText(placeName);
        } else {
            areaText.setText(distanceText);
        }
        // Within-city text hides the title and gets "内" appended unless the passed text already
        // ends with it; for example "3km" becomes "3km内".
        titleText.setVisibility(isWithinCity ? GONE : VISIBLE);
        if (isWithinCity && !distanceText.endsWith("内")) {
            areaText.append("内");
        }
        // A selected center overrides the title visibility set above. Entering the city center
        // shows the title and appends "中心"; otherwise the title is hidden and "内" is appended.
        // Each suffix is added only if the passed text lacks that ending.
        if (isCenterSelected) {
            titleText.setVisibility(enterCityCenter ? VISIBLE : GONE);
            if (enterCityCenter && !distanceText.endsWith("中心")) {
                areaText.append("中心");
            } else if (!enterCityCenter && !distanceText.endsWith("内")) {
                areaText.append("内");
            }
        }
    }

    public void setShown(boolean isShown) {
        setVisibility(isShown ? VISIBLE : GONE);
    }

    public String getSelectDistance() {
        // Returns "" until hasSelect is set, which tells callers a value was never chosen.
        return hasSelect ? selectedValue : "";
    }

    public String getSelectedDistanceName() {
        // Stores the default as well, so later reads also return "不限".
        if (TextUtils.isEmpty(selectedName)) {
            selectedName = "不限";
        }
        return selectedName;
    }

    public void setDistanceValue(FilterItem item) {
        // Each call adds another title row and option row, and optionContainer then points at the
        // newest row.
        filterItem = item;
        inflateTitleView();
        buildOptionViews();
    }

    /**
     * 数据源
     *
     * @param infos 数据源
     */
    public void setDistanceValue(ArrayList<BaseFilterInfo> infos) {
        filterInfos = infos;
        inflateTitleView();
        buildOptionViews();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Requires setDistanceValue to have run, since optionContainer is created there. Disabling
        // deselects every option, then reselects the one tagged "-1" and clears selectedValue to
        // "". Enabling only turns the options back on and keeps their selected state.
        for (int index = 0; index < optionContainer.getChildCount(); index++) {
            View childAt = optionContainer.getChildAt(index);
            childAt.setEnabled(enabled);
            if (!enabled) {
                childAt.setSelected(false);
                String tagName = (String) childAt.getTag();
                if (TextUtils.equals(tagName, "-1")) {
                    childAt.setSelected(true);
                    selectedValue = "";
                }
            }
        }
    }

    public void setIsCurrentCity(boolean isCurrentCity) {
        this.isCurrentCity = isCurrentCity;
    }

    public void setIsLongClick(boolean isLongClick) {
        this.isLongClick = isLongClick;
        // Entering long-click mode re-enables the options; leaving it keeps the current enabled
        // state.
        if (isLongClick) {
            setEnabled(true);
        }
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Clicking the option that is already selected does nothing. Any other option sets
            // hasSelect and passes its tag and label to setDistance, which normalizes them and
            // refreshes the row.
            if (!v.isSelected()) {
                hasSelect = true;
                String value = (String) v.getTag();
                String name = ((TextView) v).getText().toString();
                setDistance(value, name);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
}
