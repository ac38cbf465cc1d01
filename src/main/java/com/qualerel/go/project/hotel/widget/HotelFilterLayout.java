/*
 * Shows a two-column filter panel. The left list has one row per filter category, and the right
 * list shows the options of the category at selectedCategoryIndex. Selection state lives on the
 * FilterOption objects themselves, as isHighlight ("1" or empty) and isUserChecked, so after each
 * change the adapters re-read filterItems through refreshAdapters. Clicks on options change
 * highlights through updateOptionHighlight. restoreSelection rebuilds state from a map of category
 * fId to "#"-joined option lableIds, and getAllSelectedItemInternational builds the same kind of
 * map, which the confirm button hands to an InternationalHotelListActivity host. Clear, confirm
 * and option clicks are reported through TrackManager.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.project.hotel.InternationalHotelListActivity;
import com.qualerel.go.project.hotel.entity.obj.FilterItem;
import com.qualerel.go.project.hotel.entity.obj.FilterOption;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.R;
import com.qualerel.track.TrackManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HotelFilterLayout extends RelativeLayout {

    /**
     * Cast to Activity for tracking in onClearClicked, in option clicks and in
     * getAllSelectedItemInternational, so this layout has to be built with an Activity context or
     * those casts throw ClassCastException.
     */
    private Context context;
    /**
     * Held by reference and changed in place (isHighlight, isUserChecked), so whoever passed the
     * list or reads it through getData sees every selection change.
     */
    private List<FilterItem> filterItems;
    private LinearLayout titleLayout;
    private TextView titleText;
    RecyclerView filterTypeList;//左边的一列筛选项
    private RecyclerView filterOptionList;//第二列筛选值
    private CategoryAdapter categoryAdapter;
    private RightOptionAdapter optionAdapter;
    /**
     * Index into filterItems for the category shown on the right. setData and restoreSelection
     * reset it to 0 so it stays in range when the list changes.
     */
    private int selectedCategoryIndex = 0;//列表列目录选中状态

    public HotelFilterLayout(Context context, List<FilterItem> filterItems) {
        this(context, filterItems, null);
    }

    public HotelFilterLayout(Context context, List<FilterItem> filterItems, String titleName) {
        super(context);
        this.context = context;
        this.filterItems = filterItems;
        initViews();
        setTitleName(titleName);
    }

    /**
     * 更新高亮状态<br>
     * 1. 如果点击的是限制性条件，该点击选中，去掉其他高亮<br>
     * 2. 如果点击的是非限制性条件，该点击的表现为toggle，当该条件变为非选中状态，同时该列没有其他已选中的项，则设置列中的不限位高亮
     *
     * @param clickIndex 点击的index
     * @param select false表现为toggle效果，true表现为选中效果
     */
    private void updateOptionHighlight(int clickIndex, boolean select) {
        List<FilterOption> currentOptions = filterItems.get(selectedCategoryIndex).filterOptions;
        // Single-select path: the caller has already highlighted the clicked option, so this only
        // has to unhighlight the one other option that was on. Example: options [no-limit
        // (highlighted), A, B] and the user taps A; A is set to "1" by the caller, i=0 finds
        // no-limit highlighted, clears it and stops.
        if (select) {
            for (int i = 0; i < currentOptions.size(); i++) {
                if (i != clickIndex) {
                    FilterOption filterOption = currentOptions.get(i);
                    if (TextUtils.equals(filterOption.isHighlight, "1")) {
                        filterOption.isHighlight = "";
                        break;//最多找一遍，因为只可能有一个限制性条件在
                    }
                }
            }
        } else {
            // Multi-select path: the caller has already flipped the clicked option's isHighlight,
            // so the work here is keeping the no-limit option and concrete options exclusive
            // within the column.
            FilterOption currentFilter = currentOptions.get(clickIndex);
            //更新当前
            if (TextUtils.equals(currentFilter.isUnLimited, "1")) {
                //点击的是不限项：记为用户选中，并去掉其他项的高亮
                for (int i = 0; i < currentOptions.size(); i++) {
                    if (i == clickIndex) {
                        currentFilter.isUserChecked = true;
                    } else {
                        FilterOption filterOption = currentOptions.get(i);
                        if (TextUtils.equals(filterOption.isHighlight, "1")) {
                            filterOption.isHighlight = "";
                        }
                    }
                }
            }
            //更新本列选择的状态：当前列没有已选择的限制性条件时高亮不限，否则去掉不限的高亮
            if (!hasHighlightedLimitedOption(selectedCategoryIndex)) {
                // With no concrete option left on, for example after the user unticks the last
                // chosen one, every no-limit option becomes highlighted again with isUserChecked
                // false. Because of that flag, getAllSelectedItemInternational leaves it out of
                // the result.
                for (FilterOption filterOption : currentOptions) {
                    if (TextUtils.equals(filterOption.isUnLimited, "1")) {
                        filterOption.isHighlight = "1";
                        filterOption.isUserChecked=false;
                    }
                }
            } else {
                // At least one concrete option is on, so a highlighted no-limit option is switched
                // off. A column never shows no-limit together with a concrete choice.
                for (FilterOption filterOption : currentOptions) {
                    if (TextUtils.equals(filterOption.isUnLimited, "1") && TextUtils.equals(filterOption.isHighlight, "1")) {
                        filterOption.isHighlight = "";
                    }
                }
            }
        }
    }


    /**
     * 本级element中是否有限制性已选择的条件
     */
    private boolean hasHighlightedLimitedOption(int selectedCategoryIndex) {

        // Counts only highlighted options that are not no-limit. The parameter shadows the field
        // so the category adapter can ask about any row, not just the one being shown. It drives
        // both the no-limit fallback above and the left column's badge.
        boolean hasLimitedHighLightedOption = false;
        List<FilterOption> currentOptions = filterItems.get(selectedCategoryIndex).filterOptions;
        for (FilterOption filterOption : currentOptions) {
            if (TextUtils.equals(filterOption.isHighlight, "1") && !TextUtils.equals(filterOption.isUnLimited, "1")) {
                hasLimitedHighLightedOption = true;
                break;
            }
        }
        return hasLimitedHighLightedOption;
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated children are added to this RelativeLayout and the
        // returned view is this layout itself. The findViewById calls below therefore search this
        // panel.
        View view = inflater.inflate(R.layout.list_filter_popwindow_layout, this, true);
        titleLayout = (LinearLayout) view.findViewById(R.id.ll_toptitlewindow);
        titleText = (TextView) view.findViewById(R.id.tv_title_name);
        Button clear = (Button) view.findViewById(R.id.bt_clear);
        Button confirm = (Button) view.findViewById(R.id.bt_confirm);
        categoryAdapter = new CategoryAdapter();
        optionAdapter = new RightOptionAdapter();
        filterTypeList = (RecyclerView) view.findViewById(R.id.rv_filter_type);
        filterOptionList = (RecyclerView) view.findViewById(R.id.rv_filter_list);
        filterTypeList.setLayoutManager(new LinearLayoutManager(context));
        filterOptionList.setLayoutManager(new LinearLayoutManager(context));

        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The NBSEventTraceEngine enter and exit calls bracket every click handler in this
                // class and have to stay paired around the real work.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onClearClicked();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onConfirmClicked();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        filterTypeList.setAdapter(categoryAdapter);
        filterOptionList.setAdapter(optionAdapter);
    }

    private void onClearClicked() {
        //点击清空按钮上报
        Activity activity = (Activity) context;
        // Reported before the reset, so the event is sent even when nothing was selected.
        TrackManager.getInstance(context).trackActivity(activity, "f_5002", "qingkongsx");
        resetAllOptions();
    }

    private void onConfirmClicked() {
        // Only an InternationalHotelListActivity host receives the result; with any other context
        // confirm does nothing. Building the map also sends the confirm tracking event as a side
        // effect.
        if (context != null && context instanceof InternationalHotelListActivity) {
            ((InternationalHotelListActivity) context).onFilterConfirmed(getAllSelectedItemInternational());
        }
    }

    //重置所有的筛选状态
    private void resetAllOptions() {
        // Unlike clearSelection, no-limit options get isUserChecked true here. After the clear
        // button, getAllSelectedItemInternational therefore includes each no-limit lableId,
        // whereas after clearSelection it leaves them out. selectedCategoryIndex is kept, so the
        // same category stays open.
        if (!HotelUtils.isEmptyList(filterItems)) {
            for (int m = 0; m < filterItems.size(); m++) {
                FilterItem item = filterItems.get(m);
                for (int k = 0; k < item.filterOptions.size(); k++) {
                    FilterOption option = item.filterOptions.get(k);
                    option.isHighlight = TextUtils.equals(option.isUnLimited, "1") ? "1" : "";
                    option.isUserChecked = TextUtils.equals(option.isUnLimited, "1");
                }
            }
            refreshAdapters();
        }

    }

    private void notifyCategoryAdapter() {
        if (categoryAdapter != null)
            categoryAdapter.notifyDataSetChanged();
    }

    private void notifyOptionAdapter() {
        if (optionAdapter != null)
            optionAdapter.notifyDataSetChanged();
    }

    /**
     * Both lists are redrawn because the left column's badge depends on highlight state that is
     * changed from the right column.
     */
    public void refreshAdapters() {
        notifyCategoryAdapter();
        notifyOptionAdapter();
    }

    /**
     * Expects the format produced by getAllSelectedItemInternational. Example: {"c1": "a#b"}
     * highlights and user-checks the options with lableId "a" and "b" in the category whose fId is
     * "c1", and switches off the rest of that category. Categories missing from the map keep the
     * defaults set by clearSelection.
     */
    public void restoreSelection(final ArrayMap<String, String> map) {//根据map恢复原来的选中状态

        //遍历map将数据设置为选中
        Iterator iter = map.entrySet().iterator();
        // Reset first so the right adapter, refreshed inside clearSelection, reads a valid
        // category.
        selectedCategoryIndex=0;
        clearSelection();//先重置其他
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            String val = (String) entry.getValue();
            //设key对应的一列
            for (FilterItem filterItem : filterItems) {
                if (TextUtils.equals(key, filterItem.fId)) {//一列
                    // In a matched category, every option, including no-limit, is highlighted
                    // purely by membership in vals. isUserChecked also follows membership, and
                    // keys matching no fId are ignored.
                    String[] vals = val.split("#");//二级选项
                    List<FilterOption> options = filterItem.filterOptions;
                    for (FilterOption filterOption : options) {
                        boolean isFind = false;
                        // Linear match of the option against every "#" part; if a part repeats, it
                        // just matches again.
                        for (int j = 0; j < vals.length; j++) {
                            if (TextUtils.equals(filterOption.lableId, vals[j])) {
                                isFind = true;
                                break;
                            }
                        }
                        filterOption.isHighlight = isFind ? "1" : "";
                        filterOption.isUserChecked = isFind;
                    }
                }
            }
        }
        // One final redraw after all map entries are applied.
        refreshAdapters();
    }

    /**
     * 清除所有选择
     */

    public void clearSelection() {
        // A null or empty list skips both the reset and the redraw.
        if (filterItems != null && filterItems.size() > 0) {
            for (FilterItem filterItem : filterItems) {
                List<FilterOption> filterOptions = filterItem.filterOptions;
                for (FilterOption filterOption : filterOptions) {
                    filterOption.isHighlight = TextUtils.equals(filterOption.isUnLimited, "1") ? "1" : "";
                    filterOption.isUserChecked=false;
                }
            }
            refreshAdapters();
        }
    }

    /**
     * 国际专用的筛选组合
     *
     * @return ArrayMap< String, String>
     */
    public ArrayMap<String, String> getAllSelectedItemInternational() {
        // For each category, highlighted options are collected in list order. A no-limit option
        // counts only when isUserChecked is set, and concrete options always count. Their lableIds
        // are joined with "#" as the map value under the category's fId, and categories with
        // nothing collected are omitted. builder gathers every counted lableName across all
        // categories, each followed by ",", for tracking.
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        StringBuilder builder = new StringBuilder();
        for (int m = 0; m < filterItems.size(); m++) {
            String subString = "";
            FilterItem item = filterItems.get(m);
            for (int k = 0; k < item.filterOptions.size(); k++) {
                if (TextUtils.equals(item.filterOptions.get(k).isHighlight, "1")) {
                    if ((TextUtils.equals(item.filterOptions.get(k).isUnLimited, "1") && item.filterOptions.get(k).isUserChecked)
                            || !TextUtils.equals(item.filterOptions.get(k).isUnLimited, "1")) {
                        // The two branches differ only in the "#" separator, which is placed
                        // before every id after the first. Example: ids a then b give "a#b".
                        if (subString.length() == 0) {
                            subString = subString + item.filterOptions.get(k).lableId;
                            builder.append(item.filterOptions.get(k).lableName);
                            builder.append(",");
                        } else {
                            subString = subString + "#" + item.filterOptions.get(k).lableId;
                            builder.append(item.filterOptions.get(k).lableName);
                            builder.append(",");
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(subString)) {
                map.put(item.fId, subString);
            }
        }

        //打下点击的确定按钮
        if (!TextUtils.isEmpty(builder.toString())) {
            // Drops the trailing comma: names A and B give "A,B," and then "A,B". The event is
            // sent only when at least one option was counted.
            String result = builder.toString().substring(0, builder.toString().lastIndexOf(","));
            Activity activity = (Activity) context;
            TrackManager.getInstance(context).trackActivity(
                    activity,
                    "f_5002",
                    TrackManager.joinParams(new String[]{"shaixuantc", result}));
        }
        return map;
    }

    /**
     * Returns the live list, not a copy, so it reflects every click since the last setData.
     */
    public List<FilterItem> getData() {
        return filterItems;
    }

    /**
     * A null argument is ignored and the old list kept. The new list's own isHighlight and
     * isUserChecked values decide what is shown, because nothing is reset here.
     */
    public void setData(List<FilterItem> filterItems) {
        if (filterItems != null) {
            selectedCategoryIndex=0;
            this.filterItems = filterItems;
            refreshAdapters();
        }

    }


    public void setTitleName(String titleName) {
        // An empty or null title hides the title bar. A later non-empty title sets the text but
        // leaves the bar's visibility as it is.
        if (TextUtils.isEmpty(titleName)) {
            if (titleLayout != null)
                titleLayout.setVisibility(GONE);
        } else {
            titleText.setText(titleName);
        }
    }

    /**
     * Left column, one row per FilterItem. Tapping a row makes it the selected category and
     * redraws both lists, so the right column switches to that category's options.
     */
    private class CategoryAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return filterItems != null ? filterItems.size() : 0;
        }

        public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
            // Inflated against filterTypeList without attaching, because RecyclerView adds the row
            // itself.
            View cell = LayoutInflater.from(context).inflate(R.layout.hotel_filter_right_left_part, filterTypeList, false);
            return new CategoryViewHolder(cell);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCategoryViewHolder(parent, viewType);
        }

        @NBSInstrumented
        class CategoryViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
            TextView nameText;
            TextView countText;
            RelativeLayout itemLayout;

            private CategoryViewHolder(View itemView) {
                super(itemView);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_left_item);
                nameText = (TextView) itemView.findViewById(R.id.tv_label);//name
                countText = (TextView) itemView.findViewById(R.id.tv_count);//选择记录条数
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The row's current adapter position becomes the category index read by both
                // adapters.
                selectedCategoryIndex = getAdapterPosition();
                refreshAdapters();
                NBSEventTraceEngine.onClickEventExit();
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindCategoryViewHolder((CategoryViewHolder) viewHolder, position);
        }

        public void bindCategoryViewHolder(CategoryViewHolder viewHolder, int position) {
            FilterItem item = filterItems.get(position);
            viewHolder.nameText.setText(item.fName);
            // The badge appears only when a concrete option in this category is on. A highlighted
            // no-limit option does not show it.
            boolean hasLimitedHighLightedOption = hasHighlightedLimitedOption(position);//只有限制性条件被选中才显示
            viewHolder.countText.setVisibility(hasLimitedHighLightedOption ? VISIBLE : GONE);

            // The open category is drawn with blue text on white, and the others with primary text
            // on the filter background.
            if (selectedCategoryIndex == position) {
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.main_blue));
                viewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.main_white));
            } else {
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.main_primary));
                viewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.hotel_filter_bg));
            }
        }
    }

    private class RightOptionAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Guards a null or empty list, a null category and null options by returning 0. The
            // get calls still rely on selectedCategoryIndex being in range for the current list.
            return filterItems != null && !filterItems.isEmpty() && filterItems.get(selectedCategoryIndex) != null
                    && filterItems.get(selectedCategoryIndex).filterOptions != null ? filterItems.get(selectedCategoryIndex).filterOptions.size() : 0;
        }

        public OptionViewHolder createOptionViewHolder(ViewGroup parent, int viewType) {
            View cell = LayoutInflater.from(context).inflate(R.layout.hotel_filter_right_right_part, filterOptionList, false);
            return new OptionViewHolder(cell);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createOptionViewHolder(parent, viewType);
        }

        @NBSInstrumented
        class OptionViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
            TextView label;
            CheckBox checkBox;


            private OptionViewHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.tv_label);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
                itemView.setOnClickListener(this);
            }


            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                FilterItem currentFilterItem = (FilterItem) filterItems.get(selectedCategoryIndex);
                // Only canMultiSelect "1" allows several choices. Any other value, including null,
                // makes the column single-select.
                boolean singleSelect = !TextUtils.equals(currentFilterItem.canMultiSelect, "1");//一列中是否只能选择一个，默认是0，也为不支持多选"1"支持多选
                // Read before any change. In multi-select, true means this click turns the option
                // off.
                boolean currentCheckStatus = checkBox.isChecked();
                FilterOption currentFilterOption = currentFilterItem.filterOptions.get(getAdapterPosition());
                if (singleSelect) {
                    // In a single-select column, tapping the already chosen option does nothing
                    // and is not tracked, so the column cannot be emptied this way.
                    if (currentCheckStatus) {//已经选中的，不做处理
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    // Marks the tapped option as chosen by the user; updateOptionHighlight with
                    // select=true then clears the previously chosen one.
                    checkBox.setChecked(true);//设置当前选中
                    currentFilterOption.isHighlight = "1";
                    currentFilterOption.isUserChecked = true;//点击选中，所以用户有点击
                    updateOptionHighlight(getAdapterPosition(), true);
                    notifyOptionAdapter();
                } else {
                    // Toggles the option, then lets updateOptionHighlight move the highlight to or
                    // from the no-limit option to match.
                    checkBox.setChecked(!currentCheckStatus);//设置对应选择值 toggle状态
                    currentFilterOption.isHighlight = currentCheckStatus ? "" : "1";
                    updateOptionHighlight(getAdapterPosition(), false);//根据异动进行更新其他选择
                    notifyOptionAdapter();
                }

                //点击筛选项上报
                TrackManager.getInstance(context).trackActivity(
                        (Activity) context,
                        "f_1036",
                        TrackManager.joinParams(new String[]{"3011", currentFilterItem.fName, TextUtils.equals(currentFilterOption.isHighlight, "1") ? "取消选中" : "选中"}));

                //并要改变左侧的提示信息
                notifyCategoryAdapter();
                NBSEventTraceEngine.onClickEventExit();
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindOptionViewHolder((OptionViewHolder) viewHolder, position);
        }

        /**
         * The checkbox background is a radio style for single-select columns and a checkbox style
         * otherwise. Its checked state is taken from isHighlight, so after any notify the rows
         * mirror the model.
         */
        public void bindOptionViewHolder(OptionViewHolder viewHolder, int position) {
            List<FilterOption> optionList = filterItems.get(selectedCategoryIndex).filterOptions;
            FilterItem currentFilterItem = (FilterItem) filterItems.get(selectedCategoryIndex);
            boolean singleSelect = !TextUtils.equals(currentFilterItem.canMultiSelect, "1");//一列中是否只能选择一个，默认是0，也为不支持多选"1"支持多选
            FilterOption currentOption = (FilterOption) optionList.get(position);
            viewHolder.label.setText(currentOption.lableName);
            viewHolder.checkBox.setBackgroundResource(singleSelect ? R.drawable.selector_radionbutton_type : R.drawable.checkbox_common_selector);//单选
            viewHolder.checkBox.setChecked(TextUtils.equals(currentOption.isHighlight, "1"));
        }
    }


}
