/*
 * Shows a row of quick room-filter chips plus a popup with the full grouped filters, and uses the
 * chosen filters to narrow the hotel's room list and price-policy list. Selections live in
 * selectedFilters, keyed by filter code. The chips, the popup's confirm, the surround button and
 * the no-result panel all edit that map and then run the same refresh steps: clear the highlight
 * flags, rebuild the chip list, and re-filter both lists through FilterUtils. Room and price data
 * must be set before setFilterData, because its refresh is what first applies any filter to them.
 * FilterListener is told after chip, popup and condition changes.
 */
package com.qualerel.go.project.hotel.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.adapter.InternationalPricePolicyAdapter;
import com.qualerel.go.project.hotel.adapter.RoomExpandableAdapter;
import com.qualerel.go.project.hotel.entity.obj.ConditionEntity;
import com.qualerel.go.project.hotel.entity.obj.FilterTypes;
import com.qualerel.go.project.hotel.entity.obj.HotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.HotelLoadErrLayout;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.utils.string.StringFlags;
import com.qualerel.utils.string.StringParser;
import com.qualerel.widget.adapter.ArrayDataAdapter;
import com.qualerel.widget.listview.SimulateListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class InternationalHotelRoomFilterView extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;
    private SimulateListView listView;
    private OutFilterAdapter adapter;
    private RelativeLayout filterContainer;
    private HotelFilterPopup filterDialog;
    private TextView filterCountView;
    private TextView filterTextView;
    /**
     * Set only by setFilterData, and only when both its group list and out-show list are
     * non-empty. resetHighlightStates and clearConflictingFilters read it without a null check, so
     * they need setFilterData to have succeeded first.
     */
    private GetHotelInfoResBody.RoomFilters roomFilters;

    private RoomExpandableAdapter roomListAdapter;
    private ArrayList<HotelRoomObject> roomObjects;
    private ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> roomPricePolicies;
    private InternationalPricePolicyAdapter priceAdapter;
    private ArrayList<PricePolicyInfoObject> pricePolicyInfos;

    private HotelLoadErrLayout loadErrLayout;
    private Button surroundHotelButton;
    /**
     * The selected filters shown as removable conditions in the no-result panel; the remove
     * callback takes items out of this same list.
     */
    private ArrayList<FilterTypes> outFilterList = new ArrayList<FilterTypes>();
    /**
     * Keyed by filterCode. onConfirm and setFilterData replace it with the popup's own map instead
     * of copying, so later chip toggles and removals edit that shared map in place.
     */
    public ConcurrentMap<String, FilterTypes> selectedFilters = new ConcurrentHashMap<String, FilterTypes>();
    private FilterListener filterListener;

    public InternationalHotelRoomFilterView(Context context) {
        this(context, null);
    }

    public InternationalHotelRoomFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InternationalHotelRoomFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initViews, because the inflater, popup and adapter are all built from it.
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent and attached with addView at the end of this method.
        View view = inflater.inflate(R.layout.international_hotel_room_fiter_layout, null);
        listView = (SimulateListView) view.findViewById(R.id.hotel_detail_filter_list_view);
        filterDialog = new HotelFilterPopup(context);
        adapter = new OutFilterAdapter(context);
        listView.setAdapter(adapter);
        filterContainer = (RelativeLayout) view.findViewById(R.id.hotel_detail_tv_filter_container);
        filterCountView = (TextView) view.findViewById(R.id.hotel_filter_count);
        filterTextView = (TextView) view.findViewById(R.id.hotel_detail_tv_filter);
        loadErrLayout = (HotelLoadErrLayout) view.findViewById(R.id.load_err_layout);
        surroundHotelButton = (Button) view.findViewById(R.id.look_surround_hotel);
        surroundHotelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracks the tap, then empties every selection. Flags are cleared before
                // refreshFilterList, so with an empty map the chip list falls back to the
                // unmodified out-show filters.
                TrackManager.getInstance(context).trackActivity((BaseActivity) context, "f_5003", "quanbuqingkong");
                clearAllFilters();
                refreshFilterState();
                resetHighlightStates();
                refreshFilterList();
            }
        });
        filterContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the current selection to the popup so it opens with those filters checked.
                filterDialog.show(selectedFilters);
                TrackManager.getInstance(context).trackActivity((BaseActivity) context, "f_5003", "fangxingshaixuan");
            }
        });
        filterDialog.setListener(new HotelFilterPopup.FilterActionListener() {
            @Override
            public void onReset() {
                TrackManager.getInstance(context).trackActivity((BaseActivity) context, "f_5003", "qingkongsx");
            }

            @Override
            public void onConfirm(ConcurrentMap<String, FilterTypes> filterTypes) {
                // The popup's map becomes the live selection. Flags are cleared before the list
                // rebuild, so only the selected instances substituted by refreshFilterList keep
                // showing as checked.
                selectedFilters = filterTypes;
                resetHighlightStates();
                refreshFilterList();
                refreshFilterState();
                trackSelectedFilters();
                if (filterListener != null) {
                    filterListener.onFilterChanged();
                }
            }
        });
        addView(view);
    }

    /**
     * Keeps the order of outShowFilter and swaps in the selected instance wherever a code is
     * selected. Example: codes A, B, C with B selected gives [A, selected B, C]. Selected codes
     * not in outShowFilter never appear as chips, and duplicate codes collapse into their first
     * position.
     */
    public void refreshFilterList() {
        if (roomFilters != null) {
            if (HotelUtils.isEmptyMap(selectedFilters)) {
                adapter.setData(roomFilters.outShowFilter);
            } else {
                LinkedHashMap<String, FilterTypes> map = new LinkedHashMap<String, FilterTypes>();
                ArrayList<FilterTypes> list = new ArrayList<FilterTypes>();
                for (FilterTypes type : roomFilters.outShowFilter) {
                    map.put(type.filterCode, type);
                }
                for (String key : map.keySet()) {
                    FilterTypes type = selectedFilters.get(key);
                    if (type != null) {
                        // put on an existing key replaces the value in place, so the LinkedHashMap
                        // order is unchanged while its key set is being iterated.
                        map.put(type.filterCode, type);
                    }
                }
                for (String key : map.keySet()) {
                    list.add(map.get(key));
                }
                adapter.setData(list);
            }
        }
    }

    /**
     * Stores references only and runs no refresh; the next refreshFilterState filters these lists.
     */
    public void setRoomData(RoomExpandableAdapter roomAdapter,
                            ArrayList<HotelRoomObject> rooms,
                            ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> pricePolicies) {
        this.roomListAdapter = roomAdapter;
        this.roomObjects = rooms;
        this.roomPricePolicies = pricePolicies;
    }

    public void setPriceData(InternationalPricePolicyAdapter adapter, ArrayList<PricePolicyInfoObject> policies) {
        this.priceAdapter = adapter;
        this.pricePolicyInfos = policies;
    }

    public void setFilterData(GetHotelInfoResBody.RoomFilters roomFilters,View popAnchorView) {
        // If the response has no groups or no out-show filters, nothing changes, including any
        // earlier roomFilters and selection.
        if (roomFilters == null
                || HotelUtils.isEmptyList(roomFilters.groupFilters)
                || HotelUtils.isEmptyList(roomFilters.outShowFilter)) {
            return;
        }
        this.roomFilters = roomFilters;
        filterDialog.setAnchorView(popAnchorView);
        adapter.setData(roomFilters.outShowFilter);
        filterDialog.setData(roomFilters);
        // From here on, the selection is the popup adapter's result map, so a selection the popup
        // already holds is applied by the refresh below.
        selectedFilters = filterDialog.getAdapter().resultFilters;
        refreshFilterState();
    }

    private void resetHighlightStates() {
        // Sets both flags to "0" on every filter object the response owns. Entries that
        // toggleFilterItem creates for the map are separate objects, so they keep "1".
        for (GetHotelInfoResBody.GroupFilters group : roomFilters.groupFilters) {
            for (FilterTypes type : group.filterTypes) {
                type.isHighlight = "0";
                type.isChecked = "0";
            }
        }
        for (FilterTypes type : roomFilters.outShowFilter) {
            type.isHighlight = "0";
            type.isChecked = "0";
        }
    }

    private void refreshFilterState() {
        // Gathers the selected codes that FilterUtils matches against the price policies and the
        // rooms.
        ArrayList<String> list = new ArrayList<String>();
        for (String cat : selectedFilters.keySet()) {
            if (!list.contains(cat)) {
                list.add(cat);
            }
        }
        // Each list is filtered only when it has data, so an adapter whose source list is empty
        // keeps its current contents.
        if (!HotelUtils.isEmptyList(pricePolicyInfos)) {
            ArrayList<PricePolicyInfoObject> pricePolicies = FilterUtils.filterPricePolicies(list, pricePolicyInfos);
            priceAdapter.setPolicies(pricePolicies);
        }
        if (!HotelUtils.isEmptyList(roomObjects)) {
            FilteredRooms result = FilterUtils.filterRooms(list, roomObjects);
            // Minimum prices are written onto the filtered rooms before the adapter gets them, so
            // the rows can show the lowest rate that is still available.
            applyRoomMinPrices(result);
            roomListAdapter.setData(result.rooms, result.roomPolicies);
        }
        // The no-result panel counts only adapters that were supplied. With both present, it shows
        // only when both are empty; for example, 0 policies and 3 room groups hide it. With
        // neither present, its visibility is left as it is.
        if (priceAdapter != null && roomListAdapter != null) {
            if ((priceAdapter.getCount() == 0 && roomListAdapter.getGroupCount() == 0)) {
                showNoResultView();
            } else {
                hideNoResultView();
            }
        } else if (priceAdapter == null && roomListAdapter != null) {
            if (roomListAdapter.getGroupCount() == 0) {
                showNoResultView();
            } else {
                hideNoResultView();
            }
        } else if (priceAdapter != null && roomListAdapter == null) {
            if (priceAdapter.getCount() == 0) {
                showNoResultView();
            } else {
                hideNoResultView();
            }
        }
        // The badge shows how many filters are selected and is hidden when there are none.
        filterCountView.setVisibility(HotelUtils.isEmptyMap(selectedFilters) ? View.GONE : View.VISIBLE);
        filterCountView.setText(String.valueOf(selectedFilters.size()));
    }

    /**
     * Turns the error layout into a no-result panel: no retry button, a 10dp top padding, and the
     * active filters listed as conditions the user can tap to remove.
     */
    private void showNoResultView() {
        loadErrLayout.setVisibility(View.VISIBLE);
        loadErrLayout.hideErrorViews();
        loadErrLayout.showNoResultText("未找到合适的房型");
        loadErrLayout.setNoResultTips("您可以尝试删除以下筛选条件");
        loadErrLayout.findViewById(R.id.load_btn_retry).setVisibility(View.GONE);

        loadErrLayout.setPadding(loadErrLayout.getPaddingLeft(),
                DensityUtils.dpToPx(context, 10), loadErrLayout.getPaddingRight(), loadErrLayout.getPaddingBottom());

        TextView tipsView = (TextView) loadErrLayout.findViewById(R.id.load_tv_noresult);
        tipsView.setCompoundDrawables(null, null, null, null);
        tipsView.setVisibility(View.VISIBLE);

        loadErrLayout.findViewById(R.id.ll_noresult_conditions).setPadding(0, DensityUtils.dpToPx(context, 12), 0, DensityUtils.dpToPx(context, 12));
        loadErrLayout.showRefreshButton();

        // Kept in the field so the callback below removes the tapped item from the same list it
        // was built from.
        outFilterList = getOutFilterList();
        loadErrLayout.showConditions(outFilterList, new HotelLoadErrLayout.ConditionChangeListener() {
            @Override
            public void onConditionChanged(ConditionEntity entity) {
                // Removing a condition goes through the same reset, rebuild and refresh steps as a
                // popup confirm, then tracks the name and tells the listener.
                FilterTypes filterTypes = (FilterTypes) entity;
                outFilterList.remove(filterTypes);
                selectedFilters.remove(filterTypes.filterCode);
                resetHighlightStates();
                refreshFilterList();
                refreshFilterState();
                trackFilterRemoved(filterTypes.filterName);
                if (filterListener != null) {
                    filterListener.onFilterChanged();
                }
            }
        });
        surroundHotelButton.setVisibility(View.GONE);
    }

    private void hideNoResultView() {
        loadErrLayout.setVisibility(View.GONE);
        loadErrLayout.hideErrorViews();
        surroundHotelButton.setVisibility(View.GONE);
    }

    // Stores on each room the lowest total and average price among its price policies.
    private void applyRoomMinPrices(FilteredRooms result) {
        ArrayList<HotelRoomObject> rooms = result.rooms;
        ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> roomPolicies = result.roomPolicies;
        if (!HotelUtils.isEmptyList(rooms)) {
            for (HotelRoomObject roomObject : rooms) {
                if (roomPolicies != null) {
                    if (roomPolicies.get(roomObject) != null) {
                        // -1 marks "not seeded yet", and the first policy seeds both minimums.
                        // Example: totals 500 and 420 with averages 250 and 210 give
                        // roomMinRateTotal "420" and roomMinRate "210". An empty policy list
                        // leaves both at -1, and they are stored as "-1".
                        int minTotal = -1, minAverage = -1;
                        for (PricePolicyInfoObject policy : roomPolicies.get(roomObject)) {
                            if (minTotal == -1 && minAverage == -1) {
                                minTotal = StringParser.parseIntValue(policy.totalAmountROP);
                                minAverage = StringParser.parseIntValue(policy.averageRateForShow);
                            } else {
                                if (minTotal > StringParser.parseIntValue(policy.totalAmountROP)) {
                                    minTotal = StringParser.parseIntValue(policy.totalAmountROP);
                                }
                                if (minAverage > StringParser.parseIntValue(policy.averageRateForShow)) {
                                    minAverage = StringParser.parseIntValue(policy.averageRateForShow);
                                }
                            }
                        }
                        roomObject.roomMinRateTotal = String.valueOf(minTotal);
                        roomObject.roomMinRate = String.valueOf(minAverage);
                    }
                }
            }
        }
        result.roomPolicies = roomPolicies;
    }

    private ArrayList<FilterTypes> getOutFilterList() {
        // Built from the map's values in ConcurrentHashMap iteration order, which need not be the
        // order of selection.
        ArrayList<FilterTypes> outFilterList = new ArrayList<FilterTypes>();
        for (String cat : selectedFilters.keySet()) {
            outFilterList.add(selectedFilters.get(cat));
        }
        return outFilterList;
    }

    private void trackFilterRemoved(String filterName) {
        // Sends the remove event with the name of the filter taken out from the no-result panel.
        TrackManager.getInstance(context).trackActivity((BaseActivity) context, "f_5003",
                TrackManager.joinParams("shaixuan-wjg", filterName));
    }

    private void toggleFilterItem(final TextView textView, int position) {
        // Flips and restyles the chip at once. Padding is set again after the background change,
        // because a new background can replace the view's padding.
        textView.setSelected(!textView.isSelected());
        textView.setTextAppearance(context,
                textView.isSelected() ? R.style.tv_hint_blue_style : R.style.tv_hint_secondary_style);
        textView.setBackgroundResource(textView.isSelected() ? R.drawable.btn_filter_common_selected : R.drawable.btn_filter_common_rest);
        textView.setPadding(DensityUtils.dpToPx(context, 13), 0, DensityUtils.dpToPx(context, 13), 0);
        // This may be the selected instance that refreshFilterList put in place of the response's
        // own object.
        FilterTypes filterTypes = adapter.getItem(position);
        String cat = filterTypes.filterCode;
        if (textView.isSelected()) {
            // Clears the single-select groups holding this code, which includes this code itself.
            // When the code sits in such a group, the lookup below misses and a fresh entry is
            // made.
            clearConflictingFilters(filterTypes);
            if (selectedFilters.get(cat) != null) {
                // The code is already selected and was not cleared, which happens when it belongs
                // to no single-select group. Its stored state is copied onto the chip's object
                // instead of adding a second entry.
                FilterTypes outFilter = selectedFilters.get(cat);
                filterTypes.filterCode = outFilter.filterCode;
                filterTypes.andOr = outFilter.andOr;
                filterTypes.filterName = outFilter.filterName;
                filterTypes.isHighlight = outFilter.isHighlight;
                filterTypes.isChecked = outFilter.isChecked;
            } else {
                // New entries are separate copies flagged "1", so resetHighlightStates does not
                // clear them.
                FilterTypes newFilter = new FilterTypes();
                newFilter.andOr = filterTypes.andOr;
                newFilter.filterCode = filterTypes.filterCode;
                newFilter.isHighlight = "1";
                newFilter.isChecked = "1";
                newFilter.filterName = filterTypes.filterName;
                selectedFilters.put(cat, newFilter);
            }
            trackFilterSelected(textView.getText().toString());
        } else {
            if (selectedFilters.get(cat) != null) {
                selectedFilters.remove(cat);
            }
        }
        // Same order as every other change: clear flags, rebuild chips from the map, then
        // re-filter the lists and update the badge.
        resetHighlightStates();
        refreshFilterList();
        refreshFilterState();
    }

    private void trackFilterSelected(String filterName) {
        TrackManager.getInstance(context).trackActivity((BaseActivity) context, "f_5003",
                TrackManager.joinParams("shaixuanks", filterName));
    }

    // Drops every selection of the single-select groups that contain the given filter.
    private void clearConflictingFilters(FilterTypes filterTypes) {
        // Keyed by group, so a group that holds the code more than once is still cleared once.
        ConcurrentMap<GetHotelInfoResBody.GroupFilters, ArrayList<FilterTypes>> garbages = new ConcurrentHashMap<GetHotelInfoResBody.GroupFilters, ArrayList<FilterTypes>>();
        for (GetHotelInfoResBody.GroupFilters group : roomFilters.groupFilters) {
            // Groups flagged by canMultiSelect may keep several selections, so they are skipped.
            if (StringFlags.isOne(group.canMultiSelect))
                continue;
            for (FilterTypes type : group.filterTypes) {
                if (TextUtils.equals(filterTypes.filterCode, type.filterCode)) {
                    garbages.put(group, group.filterTypes);
                }
            }
        }
        // Removes every code of each matched group, whatever its selection state.
        for (GetHotelInfoResBody.GroupFilters garbage : garbages.keySet()) {
            for (FilterTypes type : garbage.filterTypes) {
                selectedFilters.remove(type.filterCode);
            }
        }
    }

    public void clearAllFilters() {
        // Hides the panels and empties both this map and the popup's selectedFilters, but does no
        // re-filtering. A caller must run refreshFilterState itself to bring the lists back.
        loadErrLayout.setVisibility(View.GONE);
        surroundHotelButton.setVisibility(View.GONE);
        filterCountView.setVisibility(View.GONE);
        outFilterList.clear();
        selectedFilters.clear();
        filterDialog.getAdapter().selectedFilters.clear();
        filterDialog.getAdapter().notifyDataSetChanged();
        if (priceAdapter != null) {
            priceAdapter.notifyDataSetChanged();
        }
        if (roomListAdapter != null) {
            roomListAdapter.notifyDataSetChanged();
        }
    }

    public void setDefaultSelectFacility(String code) {
        String[] codes = code.split(",");
    }

    public void setFilterAction(FilterListener listener) {
        filterListener = listener;
    }

    private void trackSelectedFilters() {
        // The event parameters are a fixed tag followed by the name of each selected filter.
        ArrayList<String> params = new ArrayList<String>();
        params.add("shaixuantc");
        for (String key : selectedFilters.keySet()) {
            params.add(selectedFilters.get(key).filterName);
        }
        String[] values = new String[params.size()];
        params.toArray(values);
        TrackManager.getInstance(context).trackActivity((BaseActivity) context, "f_5003", TrackManager.joinParams(values));
    }

    public void setFilterViewOnClickable(boolean clickable) {
        // The chips read the enabled flag only when they bind, so the adapter is refreshed to
        // restyle them. The popup opener and its label colour follow the same flag.
        adapter.setItemsEnabled(clickable);
        adapter.notifyDataSetChanged();
        filterContainer.setClickable(clickable);
        if (clickable) {
            filterTextView.setTextColor(getResources().getColor(R.color.main_secondary));
        } else {
            filterTextView.setTextColor(getResources().getColor(R.color.disable_color));
        }
    }

    /**
     * Fired after chip toggles, popup confirms and condition removals; the surround button's
     * clear-all does not fire it.
     */
    public interface FilterListener {
        void onFilterChanged();
    }

    /**
     * Binds each FilterTypes to a chip styled by its isChecked flag and, when enabled, sends taps
     * to toggleFilterItem.
     */
    private class OutFilterAdapter extends ArrayDataAdapter<FilterTypes> {
        private LayoutInflater inflater;
        private LinearLayout.LayoutParams itemLayoutParams;
        /**
         * False until setFilterViewOnClickable(true) is called, so chips start greyed out and
         * ignore taps.
         */
        private boolean enabled;

        public OutFilterAdapter(Context context) {
            InternationalHotelRoomFilterView.this.context = context;
            inflater = LayoutInflater.from(context);
            itemLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Fixed 27dp chip height, with 2dp above, 3dp below and 7dp to the right between
            // chips.
            itemLayoutParams.height = DensityUtils.dpToPx(context, 27);
            itemLayoutParams.setMargins(0,
                    DensityUtils.dpToPx(context, 2), DensityUtils.dpToPx(context, 7), DensityUtils.dpToPx(context, 3));
        }

        public void setItemsEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are reused, so the listener below is set again on each bind to capture the
            // current position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.hotel_filter_out_item, null);
            }
            final TextView textView = (TextView) ViewUtils.findView(convertView, R.id.tv_content);
            FilterTypes filterType = mData.get(position);
            if (filterType != null) {
                textView.setText(filterType.filterName);
                // Only the string "1" counts as checked; any other value, including null, shows
                // the chip as unchecked.
                boolean checked = TextUtils.equals("1", filterType.isChecked);
                textView.setSelected(checked);
                if (enabled) {
                    textView.setTextAppearance(context,
                            textView.isSelected() ? R.style.tv_hint_blue_style : R.style.tv_hint_secondary_style);
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toggleFilterItem(textView, position);
                            if (filterListener != null) {
                                filterListener.onFilterChanged();
                            }
                        }
                    });
                } else {
                    textView.setTextAppearance(context, R.style.tv_hint_secondary_style);
                    // A disabled chip gets the grey text colour on top of the secondary style,
                    // whatever its checked state.
                    textView.setTextColor(getResources().getColor(R.color.disable_color));
                }
                // The background follows the checked state even for a disabled chip, so a disabled
                // selection still looks selected.
                textView.setBackgroundResource(checked ? R.drawable.btn_filter_common_selected : R.drawable.btn_filter_common_rest);
                textView.setLayoutParams(itemLayoutParams);
                // Set after the background for the same reason as in toggleFilterItem.
                textView.setPadding(DensityUtils.dpToPx(context, 13), 0, DensityUtils.dpToPx(context, 13), 0);
            }
            return convertView;
        }
    }
}
