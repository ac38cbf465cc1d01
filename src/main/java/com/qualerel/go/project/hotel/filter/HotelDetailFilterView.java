/*
 * Room filtering for the hotel detail page: a row of quick-filter chips plus a popup of grouped
 * filters, both writing into one map of selected filters keyed by filter code. Each change runs
 * refreshFilterState, which filters the bound price-policy list and room list through FilterUtils,
 * fills each room's lowest price, hands the results to the adapters, toggles the empty view and
 * updates the count badge; refreshOutFilterData redraws the chips from the same map. The host
 * calls setPriceViews, bindRoomData and setEmptyView before setRoomFilters, because setRoomFilters
 * already refreshes and may touch the empty view and clear button.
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
import com.qualerel.go.project.hotel.HotelDetailActivity;
import com.qualerel.go.project.hotel.adapter.HotelDetailAdapter;
import com.qualerel.go.project.hotel.adapter.PricePolicyAdapter;
import com.qualerel.go.project.hotel.entity.obj.ConditionEntity;
import com.qualerel.go.project.hotel.entity.obj.FilterTypes;
import com.qualerel.go.project.hotel.entity.obj.HotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.HotelLoadErrLayout;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.utils.string.StringFlags;
import com.qualerel.utils.string.StringParser;
import com.qualerel.widget.adapter.ArrayDataAdapter;
import com.qualerel.widget.listview.MeasuredListView;
import com.qualerel.widget.listview.SimulateListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * @brief 详情页 新版房型筛选
 */
public class HotelDetailFilterView extends LinearLayout {
	/**
	 * Used for dp conversion and for tracking calls; tracking casts it to BaseActivity, so the
	 * view must be built with such an activity.
	 */
	private Context context;

	// 外部筛选Adapter
	private FilterAdapter adapter;

	private SimulateListView listView;

	/**
	 * Tapping this opens the popup with the current selection.
	 */
	private RelativeLayout filterContainer;

	/**
	 * Badge with the number of selected filters, hidden when there are none.
	 */
	private TextView filterCountView;

	private FilterPopWindow filterDialog;

	private Button clearButton;

	/**
	 * Selected filters shown as removable conditions in the empty view; rebuilt on each
	 * showEmptyView.
	 */
	private ArrayList<FilterTypes> outFilters = new ArrayList<FilterTypes>();

	private MeasuredListView priceListView;

	private PricePolicyAdapter roomAdapter;

	private HotelDetailAdapter groupAdapter;

	/**
	 * Unfiltered source list; each refreshFilterState filters a new list from it.
	 */
	private ArrayList<PricePolicyInfoObject> pricePolicies;

	private ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> roomPolicyMap;

	/**
	 * Unfiltered rooms, filtered the same way on each refresh.
	 */
	private ArrayList<HotelRoomObject> rooms;

	/**
	 * Null until setRoomFilters accepts a complete filter set; chip refresh does nothing while it
	 * is null.
	 */
	private GetHotelInfoResBody.RoomFilters roomFilters;

	private HotelLoadErrLayout emptyLayout;

	private LayoutInflater inflater;

	public HotelDetailFilterView(Context context) {
		this(context, null);
	}

	public HotelDetailFilterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HotelDetailFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initView();
	}

	private void initView() {
		View view = inflater.inflate(R.layout.hotel_detail_fiter_widget_layout,
				null);

		listView = ((SimulateListView) view
				.findViewById(R.id.hotel_detail_filter_list_view));

		filterDialog = new FilterPopWindow(context);

		adapter = new FilterAdapter(context);
		listView.setAdapter(adapter);

		filterContainer = ((RelativeLayout) view
				.findViewById(R.id.hotel_detail_tv_filter_container));

		filterCountView = ((TextView) view.findViewById(R.id.hotel_filter_count));

		filterContainer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				filterDialog.showWithFilters(selectedFilters);
				TrackManager.getInstance(context).trackActivity(
						(BaseActivity) context,
						"f_1004",
						"fangxingshaixuan");
			}
		});

        // Reset in the popup is only logged here; the selection changes only on confirm.
        filterDialog.setOnFilterListener(new FilterPopWindow.OnFilterListener() {

			@Override
			public void onReset() {
                TrackManager.getInstance(context).trackActivity(
                        (BaseActivity) context, "f_1004",
                        "qingkong");
			}

			@Override
			public void onConfirm(ConcurrentMap<String, FilterTypes> map) {

				// The popup's map replaces the reference instead of being copied in, so later chip
				// taps edit that same map.
				selectedFilters = map;
				// 更新外部筛选数据
				refreshOutFilterData();
				// 设置房型，产品筛选
				refreshFilterState();
				
				//统计所选的筛选条件
				trackSelectedFilters();

			}
		});

		addView(view);
	}

	// 用户选择所有筛选条件
	public ConcurrentMap<String, FilterTypes> selectedFilters = new ConcurrentHashMap<String, FilterTypes>();

	/**
	 * @brief 刷新数据
	 */
	private void refreshFilterState() {
		// 产品
		ArrayList<PricePolicyInfoObject> filterPolicies = null;
		// 房型
		FilteredRooms filteredRooms = null;
		// 当前筛选条件code列表
		ArrayList<String> selecteCodes = new ArrayList<String>();
		// 清空
		selecteCodes.clear();

		// 获取各类型筛选条件的code
		for (String key : selectedFilters.keySet()) {
			if (!selecteCodes.contains(key)) {
				selecteCodes.add(key);
			}
		}

		// Policies are filtered only when a source list is bound; this also needs priceListView
		// and roomAdapter from setPriceViews.
		if (!HotelUtils.isEmptyList(pricePolicies)) {
			filterPolicies = FilterUtils.filterPricePolicies(selecteCodes,
					pricePolicies);
			roomAdapter.setPricePolicies(filterPolicies);
			// The policy list is hidden rather than shown empty when no policy matches.
			if (!CollectionUtils.isEmpty(filterPolicies)) {
				priceListView.setVisibility(View.VISIBLE);
			} else {
				priceListView.setVisibility(View.GONE);
			}
		}

		if (!HotelUtils.isEmptyList(rooms)) {
			// Rooms are filtered only when a room list is bound, which bindRoomData pairs with
			// groupAdapter.
			filteredRooms = FilterUtils.filterRooms(selecteCodes, rooms);
			// 填充房型价格信息
			fillRoomPrices(filteredRooms);
			// Floor prices are filled before the adapter receives the rooms, so rows show the
			// minimum among the filtered policies.
			groupAdapter.setRoomList(filteredRooms.rooms,
					filteredRooms.roomPolicies);
		}

		// The empty view shows only when every bound adapter has no rows: with both bound, 0
		// policies and 3 room groups keeps the results visible; with neither bound, nothing
		// changes.
		if (roomAdapter != null && groupAdapter != null) {
			if (roomAdapter.getCount() == 0 && groupAdapter.getGroupCount() == 0) {
				showEmptyView();
			} else {
				hideEmptyView();
			}
		} else if (roomAdapter == null && groupAdapter != null) {
			if (groupAdapter.getGroupCount() == 0) {
				showEmptyView();
			} else {
				hideEmptyView();
			}
		} else if (roomAdapter != null && groupAdapter == null) {
			if (roomAdapter.getCount() == 0) {
				showEmptyView();
			} else {
				hideEmptyView();
			}
		}

		// The count is the number of distinct codes in the map; for example, two chips plus one
		// popup option gives 3.
		filterCountView.setVisibility(HotelUtils.isEmptyMap(selectedFilters)? View.GONE
						: View.VISIBLE);
		filterCountView.setText(String.valueOf(selectedFilters.size()));
	}

	/**
	 * @brief 刷新筛选
	 */
	private void refreshOutFilterData() {

		// Until setRoomFilters accepts filters, there are no chips to update.
		if (roomFilters != null) {
			// With no selection, the chips fall back to the server list as sent.
			if (HotelUtils.isEmptyMap(selectedFilters)) {
				// 设置房型筛选数据
				adapter.setData(roomFilters.outShowFilter);

			} else {
				// LinkedHashMap keeps the server order of chips while letting selected entries
				// replace them by code; with a duplicate code, the later item wins but stays at
				// the first position.
				LinkedHashMap<String, FilterTypes> tempMap = new LinkedHashMap<String, FilterTypes>();
				ArrayList<FilterTypes> tempFilters = new ArrayList<FilterTypes>();

				// 将数组数据放入Map
				for (FilterTypes item : roomFilters.outShowFilter) {
					tempMap.put(item.filterCode, item);
				}

				// 更新Map
				for (String key : tempMap.keySet()) {
					// Swapping in the selected object makes the chip show its name and
					// isHighlight; put only replaces a value because selected entries are keyed by
					// their own filterCode, which keeps this key iteration valid.
					FilterTypes types = selectedFilters.get(key);
					if (types != null) {
						tempMap.put(types.filterCode, types);
					}
				}

				// 将Map数据放入数组
				for (String key : tempMap.keySet()) {
					tempFilters.add(tempMap.get(key));
				}

				// 设置已经选中的筛选数据
				adapter.setData(tempFilters);

			}
		}
	}

	/**
	 * 房型筛选Adapter
	 */
	private class FilterAdapter extends ArrayDataAdapter<FilterTypes> {

		private LayoutInflater itemInflater;
		LinearLayout.LayoutParams itemLayoutParams;

		/**
		 * Writes the same constructor context into the outer field, then builds one layout params
		 * object shared by every chip.
		 */
		public FilterAdapter(Context context){
			HotelDetailFilterView.this.context = context;
			itemInflater = LayoutInflater.from(context);
			itemLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Chips are 27dp tall, with 2dp top, 7dp right and 3dp bottom margins.
			itemLayoutParams.height = DensityUtils.dpToPx(
						HotelDetailFilterView.this.context, 27);
			itemLayoutParams.setMargins(
					0,
					DensityUtils.dpToPx(HotelDetailFilterView.this.context,
							2),
					DensityUtils.dpToPx(HotelDetailFilterView.this.context, 7),
					DensityUtils.dpToPx(HotelDetailFilterView.this.context, 3));
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final View view;
			// Recycled rows are reused; when the item is non-null, each bind resets all chip state
			// from the data.
			if(convertView == null)	{
				view = 	itemInflater.inflate(R.layout.hotel_filter_out_item,null);
			}else{
				view = convertView;
			}
			final TextView textView = (TextView) ViewUtils.findView(view, R.id.tv_content);

			FilterTypes data = (FilterTypes) mData.get(position);

			if (data != null) {

				textView.setText(data.filterName);

				// Only the string "1" counts as highlighted; any other value, including null,
				// draws the rest state.
				boolean isSelected = TextUtils.equals("1", data.isHighlight);
				int bg = isSelected ? R.drawable.btn_filter_common_selected
						: R.drawable.btn_filter_common_rest;

				textView.setSelected(isSelected);
				textView.getPaint().setFakeBoldText(isSelected);
				textView.setBackgroundResource(bg);
				textView.setLayoutParams(itemLayoutParams);
				// Padding is set after the background because setBackgroundResource can replace
				// padding with the drawable's own.
				textView.setPadding(
						DensityUtils.dpToPx(HotelDetailFilterView.this.context, 13),
						0,
						DensityUtils.dpToPx(HotelDetailFilterView.this.context, 13),
						0);


				// A new listener on each bind captures the current position, which selected uses
				// to read the adapter item.
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						selected(textView, position);

					}
				});
			}

			return view;

		}
	}

	// 选中状态
	private void selected(TextView textView, int index) {

		// Toggles from the view's current state rather than from the data, then restyles the chip
		// the same way getView does.
		boolean selected = textView.isSelected();
		selected = !selected;
		int bg;

		textView.setSelected(selected);
		textView.getPaint().setFakeBoldText(selected);

		bg = selected ? R.drawable.btn_filter_common_selected
				: R.drawable.btn_filter_common_rest;

		textView.setBackgroundResource(bg);

		textView.setPadding(DensityUtils.dpToPx(context, 13), 0,
				DensityUtils.dpToPx(context, 13), 0);

		// Read before the map changes; the add branch and the remove branch both use this code.
		String fileterCode = adapter.getItem(index).filterCode;

		if (selected) {

			ArrayList<String> sames = new ArrayList<String>();

			FilterTypes types = adapter.getItem(index);

			// Runs before the lookup below, so tapping a chip in a single-select group drops it
			// and its siblings from the map and falls through to the fresh insert.
			removeConflictingFilters(types);

			// Reached with a match only for a code already in the map that no single-select group
			// holds; the stored entry's fields are written back onto the chip item.
			for (String key : selectedFilters.keySet()) {

				if (TextUtils.equals(key, fileterCode)) {

					FilterTypes storeTypes = selectedFilters.get(key);

					// 已选中相同的筛选条件，使用已保存的数据

					adapter.getItem(index).filterCode = storeTypes.filterCode;
					adapter.getItem(index).andOr = storeTypes.andOr;
					adapter.getItem(index).filterName = storeTypes.filterName;
					adapter.getItem(index).isHighlight = storeTypes.isHighlight;
					sames.add(key);

				}
			}

			// A new selection stores a copy of the chip with isHighlight "1", so the chip draws as
			// selected once refreshOutFilterData swaps it in.
			if (HotelUtils.isEmptyList(sames)) {
				String filterA = fileterCode;
				FilterTypes filterB = new FilterTypes();
				filterB.andOr = adapter.getItem(index).andOr;
				filterB.filterCode = adapter.getItem(index).filterCode;
				filterB.isHighlight = "1";
				filterB.filterName = adapter.getItem(index).filterName;
				selectedFilters.put(filterA, filterB);

			}

			// Logs code 3074 in the select branch with the 1-based position.
			trackFilterItem("3074", index, textView.getText().toString());

			// 同步外部筛选的选中状态
			refreshOutFilterData();

		} else {

			// Deselecting removes only this code; other selections, including ones made in the
			// popup, stay.
			if (selectedFilters.get(fileterCode) != null) {
				selectedFilters.remove(fileterCode);
			}

			trackFilterItem("3075", index, textView.getText().toString());

		}

		// Both branches end by re-filtering rooms and policies with the updated map.
		refreshFilterState();
	}

	/**
	 * 移除互斥的筛选条件
	 */
	private void removeConflictingFilters(FilterTypes types) {

		// Collects each single-select group (canMultiSelect not "1") that contains the tapped
		// code; the map keys dedupe a group matched more than once. Example: a group with A and B,
		// B selected, A tapped: both are removed here, and selected re-adds A.
		ConcurrentMap<GetHotelInfoResBody.GroupFilters, ArrayList<FilterTypes>> map = new ConcurrentHashMap<GetHotelInfoResBody.GroupFilters, ArrayList<FilterTypes>>();

		// 查找互斥分组
		for (GetHotelInfoResBody.GroupFilters item : roomFilters.groupFilters) {
			if (!StringFlags.isOne(item.canMultiSelect)) {

				for (FilterTypes it : item.filterTypes) {
					if (TextUtils.equals(types.filterCode, it.filterCode)) {
						map.put(item, item.filterTypes);
					}
				}
			}
		}

		// 根据分组信息移除互斥的筛选条件
		for (GetHotelInfoResBody.GroupFilters filtersGroup : map.keySet()) {

			for (FilterTypes item : filtersGroup.filterTypes) {

				selectedFilters.remove(item.filterCode);
			}
		}
	}

	/**
	 * 填充房型最低价
	 */
	private void fillRoomPrices(FilteredRooms filteredRooms) {
		ArrayList<HotelRoomObject> filteredRoomList = filteredRooms.rooms;
		ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> roomPolicies = filteredRooms.roomPolicies;

		if (!HotelUtils.isEmptyList(filteredRoomList)) {
			for (HotelRoomObject room : filteredRoomList) {

				// Rooms without a policy list keep their previous floor price and full-room flag.
				if (roomPolicies != null && roomPolicies.get(room) != null) {

					// 取产品最低价
					int floorPriceInt = -1;

					for (PricePolicyInfoObject info : roomPolicies.get(room)) {
						// -1 marks no price yet. For "320", "288", "300" the value goes to 320,
						// then 288, so roomFloorPrice becomes "288". An empty list leaves "-1",
						// and a price parsing to -1 is overwritten by the next one.
						if (floorPriceInt == -1) {
							floorPriceInt = StringParser.parseIntValue(info.roomAvgDiscountPrice);
						} else {

							if (floorPriceInt > StringParser.parseIntValue(info.roomAvgDiscountPrice)) {

								floorPriceInt = StringParser.parseIntValue(info.roomAvgDiscountPrice);
							}
						}
					}

					// Full-room state is stored as "1" or "0" on the room object, next to its
					// floor price.
					room.isFullRoom = HotelDetailActivity.isFullRoom(room) ? "1" : "0";
					room.roomFloorPrice =String.valueOf(floorPriceInt);
				}
			}
		}

		filteredRooms.roomPolicies = roomPolicies;
	}

	// 统计外部筛选
	private void trackFilterClick(String filterName) {
		// Called when a condition is removed from the empty view; logs 3077 with its name.
		TrackManager.getInstance(context).trackActivity(
				(BaseActivity) context,
				"f_1004",
				TrackManager.joinParams(new String[]{"3077",
                        filterName}));
	}

	// 统计弹窗筛选
	private void trackFilterItem(String filterStatus, int position, String filterName) {

		// position + 1 is added before the string join, so index 0 is logged as "1".
		TrackManager.getInstance(context).trackActivity(
				(BaseActivity) context,
				"f_1004",
				TrackManager.joinParams(new String[]{filterStatus, position + 1 + "",
                        filterName}));
	}

	// 清除所有筛选条件的高亮状态
	private void clearHighlights() {
		// Resets isHighlight to "0" on every grouped and chip filter, so chips draw as selected
		// only through entries swapped in from the selection map.
		for (GetHotelInfoResBody.GroupFilters gf : roomFilters.groupFilters) {

			for (FilterTypes types : gf.filterTypes) {
				types.isHighlight = "0";
			}
		}

		for (FilterTypes types : roomFilters.outShowFilter) {
			types.isHighlight = "0";
		}

	}

	// 显示空状态view
	private void showEmptyView() {

		// Turns the load-error layout into a no-result panel: error views and the retry button are
		// hidden, and the message and padding are set.
		emptyLayout.setVisibility(View.VISIBLE);
		emptyLayout.hideErrorViews();
		emptyLayout.showNoResultText("未找到合适的房型");
		emptyLayout.setNoResultTips("您可以尝试删除以下筛选条件");

		emptyLayout.findViewById(R.id.load_btn_retry).setVisibility(View.GONE);

		TextView textView = (TextView) emptyLayout.findViewById(R.id.load_tv_noresult);

		textView.setCompoundDrawables(null, null, null, null);
		textView.setVisibility(View.VISIBLE);
		emptyLayout.findViewById(R.id.ll_noresult_conditions).setPadding(0, DensityUtils.dpToPx(context, 12),0, DensityUtils.dpToPx(context, 12));
		emptyLayout.showRefreshButton();
		// Rebuilt from the map each time, so the list matches the current selection.
		outFilters = getOutFilterList();
		emptyLayout.showConditions(outFilters, new HotelLoadErrLayout.ConditionChangeListener() {
			@Override
			public void onConditionChanged(ConditionEntity newCondition) {

				// Removing one condition updates both the shown list and the map, then re-filters;
				// if results are still empty, refreshFilterState calls showEmptyView again with
				// the shorter list.
				FilterTypes types = (FilterTypes) newCondition;
				outFilters.remove(types);
				selectedFilters.remove(types.filterCode);
				refreshOutFilterData();
				refreshFilterState();
				trackFilterClick(types.filterName);
			}
		});

		// Clear-all appears only with the empty view and hides with it.
		clearButton.setVisibility(View.VISIBLE);

	}

	private void hideEmptyView() {
		emptyLayout.setVisibility(View.GONE);
		emptyLayout.hideErrorViews();
		clearButton.setVisibility(View.GONE);
	}

	// 获取所有已选筛选条件
	private ArrayList<FilterTypes> getOutFilterList() {
		// Order follows the map's iteration order, which need not match the order of selection.
		ArrayList<FilterTypes> filterTypes = new ArrayList<FilterTypes>();
		for (String key : selectedFilters.keySet()) {
			filterTypes.add(selectedFilters.get(key));
		}
		return filterTypes;
	}

	/**
	 * 统计选中的筛选条件
	 */
	private void trackSelectedFilters() {
		// Logs 3076 followed by the names of all selected filters as one joined parameter list.
		ArrayList<String> filters = new ArrayList<String>();
		
		filters.add("3076");
		
		for(String key : selectedFilters.keySet()){
			filters.add(selectedFilters.get(key).filterName);
		}
		
		String [] filterArr = filters.toArray(new String[filters.size()]);
		
		TrackManager.getInstance(context).trackActivity((BaseActivity) context, "f_1004", TrackManager.joinParams(filterArr));
	}
	
	/**
	 * 清空所有筛选条件
	 */
	public void clearFilters() {
		// Resets the views and every selection store, but does not re-filter; the clear button
		// follows with refreshFilterState.
		emptyLayout.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);
		filterCountView.setVisibility(View.GONE);
		outFilters.clear();
		// Empties whichever map selectedFilters references, such as the popup adapter's
		// confirmedFilterMap after setRoomFilters.
		selectedFilters.clear();
		filterDialog.getAdapter().filterMap.clear();
		// With the map empty, this resets the chips to the server list.
		refreshOutFilterData();
		filterDialog.getAdapter().notifyDataSetChanged();
		// Adapters may be unbound; bound ones are only asked to redraw their current lists.
		if(roomAdapter!=null){
            roomAdapter.notifyDataSetChanged();
		}
		if(groupAdapter!=null){
			groupAdapter.notifyDataSetChanged();
		}

	}
	// 绑定房型数据
	public void bindRoomData(HotelDetailAdapter adapter, ArrayList<HotelRoomObject> rooms, ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> roomPolicyMap) {
		// Only stores references; nothing is filtered until the next refreshFilterState.
		groupAdapter = adapter;
		this.rooms = rooms;
		this.roomPolicyMap = roomPolicyMap;
	}

	// 绑定筛选条件
	public void setRoomFilters(GetHotelInfoResBody.RoomFilters roomFilters, View headView) {

		// Incomplete filters are ignored entirely, leaving roomFilters null and no chips.
		if (roomFilters == null || HotelUtils.isEmptyList(roomFilters.groupFilters) || HotelUtils.isEmptyList(roomFilters.outShowFilter))
			return;


		this.roomFilters = roomFilters;
		filterDialog.setAnchorView(headView);
		adapter.setData(roomFilters.outShowFilter);
		filterDialog.setRoomFilters(roomFilters);
		// From here on, chip taps and the popup share one selection map.
		selectedFilters = filterDialog.getAdapter().confirmedFilterMap;

		// Needs setEmptyView first when an adapter is bound, since the empty-state step uses
		// emptyLayout and clearButton.
		refreshFilterState();
		// Resets server-sent highlights after the first refresh.
		clearHighlights();

	}
	// 空状态布局view
	public void setEmptyView(HotelLoadErrLayout empty, Button clearButton) {
		this.clearButton = clearButton;
		emptyLayout = empty;
		// Clear-all logs, clears, then re-filters with no selection and redraws the chips.
		this.clearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TrackManager.getInstance(context).trackActivity((BaseActivity) context, "f_1004", "quanbuqingkong");
				clearFilters();
				refreshFilterState();
				refreshOutFilterData();
			}
		});

	}

	/**
	 * Must come before any refresh with a non-empty policy list, which uses priceListView and
	 * roomAdapter.
	 */
	public void setPriceViews(MeasuredListView priceListView,
			PricePolicyAdapter roomAdapter, ArrayList<PricePolicyInfoObject> pricePolicies) {
		this.priceListView = priceListView;
		this.roomAdapter = roomAdapter;
		this.pricePolicies = pricePolicies;

	}
}
