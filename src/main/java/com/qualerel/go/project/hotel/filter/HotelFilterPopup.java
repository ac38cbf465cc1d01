/*
 * Shows a dimmed, bottom-aligned popup that lists filter groups, each a row of tappable text
 * chips; a single-choice group keeps at most one chip checked, while a multi-choice group allows
 * any number. The pending selection lives in the adapter's selectedFilters map, keyed by
 * filterCode. show() seeds that map with a deep copy of the caller's map, and chip taps add or
 * remove entries in it. Confirm deep-copies it into resultFilters and passes that map to the
 * listener; reset empties it and redraws. Call setData to supply rows and setAnchorView before
 * show, because showAtLocation needs the anchor view.
 */
package com.qualerel.go.project.hotel.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.FilterTypes;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.list.FlowLayout;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.widget.adapter.ArrayDataAdapter;
import com.qualerel.widget.listview.SimulateListView;
import com.qualerel.widget.popup.DimPopupWindow;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class HotelFilterPopup {
    /**
     * Used only by show() as the parent view passed to showAtLocation, so it must be set before
     * the first show().
     */
    private View anchorView;
    private DimPopupWindow filterPopup;
    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    private SimulateListView listView;
    private Button confirmButton;
    private Button resetButton;
    private FilterListAdapter adapter;

    /**
     * May stay null; both button handlers then skip the callback but still update the adapter
     * state.
     */
    private FilterActionListener listener;

    /**
     * 筛选框重置或确定时回调
     */
    public interface FilterActionListener {
        /**
         * 确定过滤条件时回调
         */
        void onConfirm(ConcurrentMap<String, FilterTypes> filters);

        /**
         * 重置过滤条件时回调
         */
        void onReset();
    }

    /**
     * The whole view tree and the adapter are built here, so getAdapter() never returns null after
     * construction.
     */
    public HotelFilterPopup(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        rootView = inflater.inflate(R.layout.international_hotel_room_filter_pop_layout, null);
        confirmButton = (Button) rootView.findViewById(R.id.btn_hotel_filter_confirm);
        resetButton = (Button) rootView.findViewById(R.id.btn_hotel_filter_reset);
        filterPopup = new DimPopupWindow(context);
        // The content is a fixed 340dp tall, converted to pixels for the screen density, and fills
        // the parent's width; the bottom-align rule pins it to the parent's bottom edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 340.0f));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.setLayoutParams(params);
        filterPopup.setContentView(rootView);
        listView = (SimulateListView) rootView.findViewById(R.id.hotel_filter_list_view);
        adapter = new FilterListAdapter(context);
        listView.setAdapter(adapter);
        bindListeners();
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The old resultFilters map is emptied before it is replaced, so a map handed to
                // an earlier onConfirm call is cleared in place when the user confirms again.
                adapter.resultFilters.clear();
                adapter.resultFilters = FilterUtils.deepCopyMap(adapter.selectedFilters);
                // The pending selection is cleared after copying, so the listener gets a map that
                // later taps cannot change; the next show() seeds the selection again.
                adapter.selectedFilters.clear();
                // The popup is dismissed before the callback runs, so the listener sees the popup
                // already closing.
                filterPopup.dismissWithAnimation();
                if (listener != null) {
                    listener.onConfirm(adapter.resultFilters);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Reset clears only the pending selection and redraws the chips; resultFilters is
                // left as it was, and the popup stays open.
                adapter.selectedFilters.clear();
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onReset();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public FilterListAdapter getAdapter() {
        return adapter;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * 填充列表项
     */
    public void setData(GetHotelInfoResBody.RoomFilters roomFilters) {
        // A null body is ignored, so the rows from the previous setData call remain.
        if (roomFilters != null) {
            adapter.setData(roomFilters.groupFilters);
        }
    }

    public void setListener(FilterActionListener listener) {
        this.listener = listener;
    }

    /**
     * 弹出上次选择的的条件
     */
    public void show(ConcurrentMap<String, FilterTypes> filters) {
        // The popup opens first, and only then is the previous selection restored and the list
        // redrawn from it.
        filterPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        adapter.setFilters(filters);
    }

    /**
     * Binds one row per filter group: a title plus a FlowLayout of chips. Each chip's checked
     * state is drawn from selectedFilters when that map holds the chip's code, and from the
     * server's isChecked flag otherwise.
     */
    public class FilterListAdapter extends ArrayDataAdapter<GetHotelInfoResBody.GroupFilters> {
        /**
         * Backgrounds for a checked chip in a multi-choice group, for a checked chip in a
         * single-choice group, and for an unchecked chip; getView uses these three.
         */
        private int selectedBgRes = R.drawable.btn_filter_common_selected;
        private int singleChoiceBgRes = R.drawable.hotel_filter_single_choice_bg;
        private int restBgRes = R.drawable.btn_filter_common_rest;
        /**
         * 缓存条件 --> 已选中的过滤条件
         */
        public ConcurrentMap<String, FilterTypes> selectedFilters = new ConcurrentHashMap<String, FilterTypes>();
        /**
         * 回调条件 --> 当前列表被勾选的过滤条件
         */
        public ConcurrentMap<String, FilterTypes> resultFilters = new ConcurrentHashMap<String, FilterTypes>();

        private LayoutInflater inflater;
        private Context context;
        /**
         * This one params instance is shared by every chip: width wraps the text, height is 33dp,
         * and a 6dp right margin separates neighbouring chips.
         */
        private LinearLayout.LayoutParams itemParams;

        public FilterListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            itemParams.height = DensityUtils.dip2px(this.context, 33.0f);
            itemParams.setMargins(0, 0, DensityUtils.dip2px(this.context, 6.0f), 0);
        }

        /**
         * In a multi-choice group only the tapped chip flips. In a single-choice group every chip
         * in the row is visited: the tapped one flips and all others are cleared, so tapping the
         * checked chip leaves none checked. For example, with chips A, B, C and B checked, tapping
         * C removes B's code from selectedFilters and adds C's.
         */
        private void toggleItem(FlowLayout layout, int index, boolean isMultiSelect) {
            if(isMultiSelect){
                TextView item = (TextView) layout.getChildAt(index);
                // The tag is the FilterTypes that getView attached, which is the cached selection
                // entry when one existed.
                FilterTypes type = (FilterTypes) item.getTag();
                String titleCode = type.filterCode;
                item.setSelected(!item.isSelected());
                if (item.isSelected()) {
                    item.setTextAppearance(context, R.style.tv_hint_blue_style);
                    item.setBackgroundResource(R.drawable.selector_btn_filter_common_multiselected);
                    FilterTypes cachedType = selectedFilters.get(titleCode);
                    // An existing entry is kept as is; a new entry is created with isChecked set
                    // to "1" so that getView draws the chip checked on the next redraw.
                    if (cachedType == null) {
                        cachedType = new FilterTypes();
                        cachedType.isHighlight = "1";
                        cachedType.isChecked = "1";
                        cachedType.filterCode = titleCode;
                        cachedType.andOr = type.andOr;
                        cachedType.filterName = type.filterName;
                        selectedFilters.put(titleCode, cachedType);
                    }
                } else {
                    // 取消勾选，同时更新缓存条件
                    item.setTextAppearance(context, R.style.tv_hint_primary_style);
                    item.setBackgroundResource(R.drawable.btn_filter_common_rest);
                    FilterTypes cachedType = selectedFilters.get(titleCode);
                    if (cachedType != null) {
                        selectedFilters.remove(titleCode);
                    }
                }

                // Setting a background resource also applies the drawable's own padding, so the
                // 13dp horizontal padding is applied again after every background change.
                item.setPadding(DensityUtils.dip2px(context, 13.0f), 0, DensityUtils.dip2px(context, 13.0f), 0);
            } else {
                int len = layout.getChildCount();
                for (int i = 0; i < len; i++) {
                    TextView item = (TextView) layout.getChildAt(i);
                    FilterTypes type = (FilterTypes) item.getTag();
                    String titleCode = type.filterCode;
                    // A chip other than the tapped one is always cleared, whatever state it had
                    // before.
                    item.setSelected(i == index ? !item.isSelected() : false);
                    if (item.isSelected()) {
                        item.setTextAppearance(context, R.style.tv_hint_blue_style);
                        item.setBackgroundResource(R.drawable.hotel_filter_single_choice_bg);
                        FilterTypes cachedType = selectedFilters.get(titleCode);
                        if (cachedType == null) {
                            cachedType = new FilterTypes();
                            cachedType.isHighlight = "1";
                            cachedType.filterCode = titleCode;
                            cachedType.andOr = type.andOr;
                            cachedType.filterName = type.filterName;
                            cachedType.isChecked = "1";
                            selectedFilters.put(titleCode, cachedType);
                        }
                    } else {
                        item.setTextAppearance(context, R.style.tv_hint_primary_style);
                        item.setBackgroundResource(R.drawable.btn_filter_common_rest);
                        // 取消勾选，同时更新缓存条件
                        FilterTypes cachedType = selectedFilters.get(titleCode);
                        if (cachedType != null) {
                            selectedFilters.remove(titleCode);
                        }
                    }
                    item.setPadding(DensityUtils.dip2px(context, 13.0f), 0, DensityUtils.dip2px(context, 13.0f), 0);
                }
            }


        }

        /**
         * 填充之前选中的筛选条件
         *
         * @param cachedFilters
         */
        public void setFilters(ConcurrentMap<String, FilterTypes> cachedFilters) {
            // The map reference is replaced with a deep copy, so taps inside the popup never
            // change the map the caller passed in.
            selectedFilters = FilterUtils.deepCopyMap(cachedFilters);
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.hotel_detail_filter_list_item, null);
            }
            TextView title = (TextView) ViewUtils.findView(view, R.id.hotel_filter_list_title);
            final FlowLayout layout = (FlowLayout) ViewUtils.findView(view, R.id.hotel_filter_list_flow_layout);
            // 清空列表项
            layout.removeAllViews();
            GetHotelInfoResBody.GroupFilters groupFilters = (GetHotelInfoResBody.GroupFilters) getItem(position);
            boolean canMultiSelect = false;
            ArrayList<FilterTypes> groupItems = null;
            if (groupFilters != null) {
                title.setText(groupFilters.groupTitle);
                groupItems = groupFilters.filterTypes;
                // Only the exact value "1" enables multi-select; a missing or any other value
                // makes the group single-choice.
                canMultiSelect = TextUtils.equals(groupFilters.canMultiSelect, "1");
            }
            if (!HotelUtils.isEmptyList(groupItems)) {
                int len = groupItems.size();
                for (int i = 0; i < len; i++) {
                    TextView text = (TextView) inflater.inflate(R.layout.hotel_filter_pop_text_item, null);
                    FilterTypes type = groupItems.get(i);
                    // A pending selection for this code overrides the server's flags, so reopening
                    // the popup shows the previously chosen chips as checked.
                    FilterTypes cached = this.selectedFilters.get(type.filterCode);
                    if (cached != null) {
                        // 更新为之前选中的条件项
                        type = cached;
                    }
                    boolean bool = TextUtils.equals(type.isChecked, "1");
                    text.setText(type.filterName);
                    text.setSelected(bool);
                    if (bool) {
                        // 将默认选中的条件加入到缓存中
                        text.setTextAppearance(context, R.style.tv_hint_blue_style);
                        text.setBackgroundResource(canMultiSelect ? selectedBgRes : singleChoiceBgRes);
                        // Every chip drawn as checked is added to resultFilters when its code is
                        // absent, so server-default checks appear there even before the user
                        // confirms.
                        if (!resultFilters.containsKey(type.filterCode)) {
                            FilterTypes cacheType = new FilterTypes();
                            cacheType.isHighlight = type.isHighlight;
                            cacheType.filterCode = type.filterCode;
                            cacheType.filterName = type.filterName;
                            cacheType.andOr = type.andOr;
                            cacheType.isChecked = type.isChecked;
                            resultFilters.put(cacheType.filterCode, cacheType);
                        }
                    } else {
                        text.setTextAppearance(context, R.style.tv_hint_primary_style);
                        text.setBackgroundResource(restBgRes);
                    }
                    text.setLayoutParams(itemParams);
                    text.setPadding(DensityUtils.dip2px(context, 13.0f), 0, DensityUtils.dip2px(context, 13.0f), 0);
                    layout.addView(text);
                    // The tag is set after the chip is added; toggleItem reads it later to find
                    // the chip's code and name.
                    text.setTag(type);
                    // The index matches the chip's child position in the layout because the layout
                    // was just emptied and chips are added in list order.
                    final int index = i;
                    final boolean isMultiSelect = canMultiSelect;
                    text.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            toggleItem(layout, index, isMultiSelect);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            }
            return view;
        }

    }
}
