/*
 * Builds and drives the hotel list screen's top area: the normal and hourly-room search bars, the
 * four-tab filter bar (location, price/star, sort, filter) and the second-level filter chips. It
 * writes every user choice into the host activity's shared searchParam, resets pageIndex to 1 and
 * calls requestHotelList. onAttach stores the activity, onCreateView binds the layout and builds
 * both bars, and onActivityCreated picks the price tables and calls requestTopFilters. On success,
 * applyTopFilters builds the tab views from topFilters. refreshAll later re-syncs chips, location
 * tab, price/star title and filter count from the activity's last listResBody, and
 * onActivityResult applies keyword (132), city (110) and date (135) results.
 */
package com.qualerel.go.project.hotel.fragment.list;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.project.hotel.HTDListActivity;
import com.qualerel.go.project.hotel.HotelKeyWordActivity;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.obj.DateInfo;
import com.qualerel.go.project.hotel.entity.obj.PriceAndStarInfo;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelListByLonlatReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelTopFiltersReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelListByLonlatResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.go.project.hotel.entity.resbody.HotelKeywordAutoCompleteResBody;
import com.qualerel.go.project.hotel.hotelactionbar.ActionbarMenuItemView;
import com.qualerel.go.project.hotel.hotelactionbar.Actionbar;
import com.qualerel.go.project.hotel.hotelactionbar.HotelActionbarView;
import com.qualerel.go.project.hotel.hotelactionbar.TCActionBarInfo;
import com.qualerel.go.project.hotel.query.FilterUtils;
import com.qualerel.go.project.hotel.query.HotelDateHelper;
import com.qualerel.go.project.hotel.query.PriceRangeConfig;
import com.qualerel.go.project.hotel.query.RefreshNotifier;
import com.qualerel.go.project.hotel.query.SearchCondition;
import com.qualerel.go.project.hotel.widget.ExpandTabView;
import com.qualerel.go.project.hotel.widget.FilterView;
import com.qualerel.go.project.hotel.widget.HotelFilterPriceAndStarView;
import com.qualerel.go.project.hotel.widget.HotelFilterSortView;
import com.qualerel.go.project.hotel.widget.HotelListTehuiSearchBarWidget;
import com.qualerel.go.project.hotel.widget.HotelLocationAreaView;
import com.qualerel.go.project.hotel.widget.list.HotelSecondFilterView;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.date.DateConverter;
import com.qualerel.utils.string.StringParser;
import com.qualerel.widget.edittext.AutoClearEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class HTDTopFilterFragment extends HotelListBaseFragment  {

	/**
	 * Set in onAttach and cleared in onDetach. Nearly every method reads its searchParam, price
	 * indexes and pageIndex, so methods without a null check assume the fragment is attached.
	 */
	private HTDListActivity listActivity;

	ExpandTabView expandTabView;//顶部筛选

	LinearLayout listActionBar;//列表actionBar

	LinearLayout hourActionBar;//钟点房 actionBar

	LinearLayout hourSearchBar;//钟点房搜索栏

	/**
	 * Cleared and refilled by updateSecFilter on each refresh and hidden when the result has no
	 * sub filters. updateMapListToggle resets its translationY to 0.
	 */
	public RelativeLayout secFilterLayout;//二级筛选ViewGroup

	TextView positionText;//列表浏览位置 "当前/总数"

	/**
	 * Created once, in the first updateSecFilter call that has a result, and reused after that, so
	 * its selection state survives refreshes. Until then it is null, which is why the callers
	 * below check it.
	 */
	HotelSecondFilterView secFilterView;//二级筛选视图
	HotelFilterSortView sortView;//排序视图
	HotelFilterPriceAndStarView priceStarView;//价格星级
	HotelListTehuiSearchBarWidget searchBarWidget;
	HotelLocationAreaView locationAreaView;
	FilterView filterView;//筛选视图
	AutoClearEditText searchEditText;//搜索框
	EditText hourSearchEditText;//钟点房搜索框

	/**
	 * Built in initActionBar. The title of its primary menu item (map or list) decides which way
	 * the map/list button switches.
	 */
	public HotelActionbarView actionBarWidget;
	Actionbar hourTitleBar;

	/**
	 * Null until requestTopFilters succeeds. applyTopFilters builds the tab views from it, and
	 * buildStarTagIndexes, selectSortTab and updateSecFilter read it later.
	 */
	public 	GetHotelTopFiltersResBody topFilters;

	/**
	 * priceNames holds the values written to priceLow/priceMax, and starNames the labels of the
	 * same ranges; onActivityCreated picks both by isHourRoom. The code indexes priceNames with
	 * indexes whose full range is starNames.length - 1, so the two arrays must have the same
	 * length.
	 */
	public 	String[] priceNames;
	public 	String[] starNames;
	public 	String[] tagNames = null;

	/**
	 * 同步日期
	 */
	private void syncDates(Calendar startDate, Calendar endDate) {
		// Formats each calendar once and persists both through HotelDateHelper. It then writes the
		// same values to searchParam, the list action bar's search box and the hourly search bar,
		// so both bars agree whichever mode is visible. Both calendars must be non-null because
		// getTime is called on each. Callers reset pageIndex and request the list themselves.
		String inDate = DateConverter.formatDate(startDate.getTime());
		String endDateStr = DateConverter.formatDate(endDate.getTime());
		HotelDateHelper.saveDates(startDate,endDate);

		listActivity.searchParam.setComeCalendar(startDate);
		listActivity.searchParam.setLeaveCalendar(endDate);
		listActivity.searchParam.setComeDate(inDate);
		listActivity.searchParam.setLeaveDate(endDateStr);

		actionBarWidget.getSearchBar().setComeDate(inDate);
		actionBarWidget.getSearchBar().setComeCalendar(startDate);
		actionBarWidget.getSearchBar().setLeaveDate(endDateStr);
		actionBarWidget.getSearchBar().setmLeaveCalendar(endDate);

		searchBarWidget.setComeDate(inDate);
		searchBarWidget.setComeCalendar(startDate);
		searchBarWidget.setLeaveDate(endDateStr);
		searchBarWidget.setmLeaveCalendar(endDate);
	}


	/**
	 * 选中星级index，拼接成相应的 index string ，用逗号分割
	 */
	private String buildStarTagIndexes(ArrayList<BaseFilterInfo> starInfos) {
		// Maps each selected star to its position in topFilters.starFilter.tagInfoList and joins
		// the positions with commas; selections at positions 1 and 3 give "1,3". A star missing
		// from that list contributes -1. An empty tag list returns "0", while an empty selection
		// with a non-empty tag list returns "". The comma test uses starInfos.indexOf, so it
		// assumes no repeated entries: for [A, B, A] the last A reports position 0 and gets a
		// trailing comma. topFilters.starFilter must be non-null.
		String indexStr = "0";
		if (!CollectionUtils.isEmpty(topFilters.starFilter.tagInfoList))	{
			StringBuilder tagIndexBuilder = new StringBuilder();
			for (BaseFilterInfo starInfo : starInfos) {
				tagIndexBuilder.append("" + topFilters.starFilter.tagInfoList.indexOf(starInfo));
				if (starInfos.indexOf(starInfo) != starInfos.size() - 1) {
					tagIndexBuilder.append(",");
				}
			}
			indexStr = tagIndexBuilder.toString();
		}
		return indexStr;
	}

	/**
	 * searchEditText is only assigned in initActionBar, so calls before that do nothing. Focus is
	 * requested before the text is set.
	 */
	private void setSearchText(String key){
		if(searchEditText!=null){
			searchEditText.requestFocus();
			searchEditText.setText(key);
		}
	}

	private void initActionBar() {
		// Builds the normal-mode action bar inside listActionBar: an embedded search box
		// pre-filled with searchParam's dates, and a right-side map/list button.
		actionBarWidget = new HotelActionbarView(listActivity, listActionBar);//顶部
		actionBarWidget.setBackgroundColorRes(R.color.hotel_main_blue);
		final HotelListTehuiSearchBarWidget comboSearchBox = actionBarWidget.getSearchBar();
		comboSearchBox.initView();
		comboSearchBox.setSearchInfo(listActivity.searchParam.getComeDate(),listActivity.searchParam.getLeaveDate(),listActivity.getString(R.string.hotel_search_top_hint),listActivity.searchParam.getComeDateDesc(),listActivity.searchParam.getLeaveDateDesc());
		comboSearchBox.setSearchBoxDrawable(R.drawable.hotel_search_layout_bg);
		actionBarWidget.setTitle("");

		// The menu item is shown here before it is styled, and shown again below once its click
		// listener has been attached.
		TCActionBarInfo info = new TCActionBarInfo();
		info.setTitle(getString(R.string.hotel_str_map));
		info.setGravity(TCActionBarInfo.ItemDrawableGravity.RIGHT_CENTER_VERTICAL);
		actionBarWidget.showMenuItem(info);
		actionBarWidget.getPrimaryMenuItem().setTitleColor(R.color.hotel_main_blue);

		searchEditText = actionBarWidget.getSearchBar().getSearchEditText();
		searchEditText.setFocusable(true);
		searchEditText.setFocusableInTouchMode(true);

		// Pre-fills the box only when a location tag exists and its tagType is not "5". The
		// keyword is applied second, so it overwrites the tag name when both are present. With no
		// location tag nothing is filled here; onResume and updateSearchHint fill the box later.
		if(listActivity.searchParam.locationTag!=null&&!TextUtils.equals("5",listActivity.searchParam.locationTag.tagType)){
			if(!TextUtils.isEmpty(listActivity.searchParam.locationTag.tagName)){
				setSearchText(listActivity.searchParam.locationTag.tagName);
			}

			if(!TextUtils.isEmpty(listActivity.searchParam.getKeyWord())){
				setSearchText(listActivity.searchParam.getKeyWord());
			}

		}

		info.setClickListener(new ActionbarMenuItemView.ItemClickListener() {
			@Override
			public void onItemClick() {
				// Ignored while a list request is loading. The button's current title picks the
				// direction: the map title opens the map and anything else returns to the list.
				// updateMapListToggle swaps that title. Either way, open tab and chip popups are
				// closed.
				if(listActivity!=null&&!listActivity.isLoading){//防止重复点击
					if (TextUtils.equals(actionBarWidget.getPrimaryMenuItem().getTitle().toString(), getString(R.string.hotel_str_map))) {
						listActivity.trackEvent("ditu");
						listActivity.showMap();
					}else {
						listActivity.showList();
					}
					expandTabView.dismissPopup();
					clearSecFilter();
				}
			}
		});
		actionBarWidget.showMenuItem(info);

		actionBarWidget.getSearchBar().setTextDeleteListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The clear button removes the location tag together with the keyword, or only the
				// keyword. It always drops the distance filter, sub filters, tag filters, sort and
				// the "97"/"98" chip selections, then reloads from page 1, so the list fully
				// resets rather than keeping stale filters.
				if (listActivity.searchParam.locationTag != null) {
					listActivity.searchParam.locationTag = null;
					listActivity.searchParam.setKeyWord("");
				} else if (!TextUtils.isEmpty(listActivity.searchParam.getKeyWord())) {
					listActivity.searchParam.setKeyWord("");
				}
				listActivity.searchParam.selectedFilter = null;
				searchEditText.setText("");
				listActivity.searchParam.subFilters = null;
				listActivity.searchParam.filterItems = null;
				listActivity.searchParam.selectedSort = null;
				if (secFilterView != null) {
					secFilterView.clearSelection("97");
					secFilterView.clearSelection("98");
				}
				listActivity.pageIndex = 1;
				listActivity.requestHotelList();
			}
		});
		actionBarWidget.getPrimaryMenuItem().setIcon(R.drawable.icon_ditu);
		searchEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the keyword screen with request code 132 and passes the current text, city
				// ids, the last known coordinates and the hourly-room flag. The result is applied
				// in onActivityResult. Nothing opens while a list request is loading.
				if (!listActivity.isLoading) {
					TrackManager.getInstance(listActivity).trackActivity(listActivity,"f_1036","sousuokuang");
					Intent intent = new Intent(listActivity,HotelKeyWordActivity.class);
					intent.putExtra("keyword",((EditText)view).getText().toString());
					intent.putExtra("cityId",listActivity.searchParam.getCityId());
					intent.putExtra("cType",listActivity.searchParam.getDistrictId());
					intent.putExtra("smallCityId", listActivity.searchParam.getBrandId());
					intent.putExtra("lat",""+ LocationManager.getLastPlace().getLatitude());
					intent.putExtra("lon", ""+LocationManager.getLastPlace().getLongitude());
					intent.putExtra("isFromMainPage", false);
					intent.putExtra("isInternational", false);
					intent.putExtra("extra_is_hour_room", listActivity.isHourRoom);
					startActivityForResult(intent, 132);
				}
			}
		});
	}


	/**
	 * 初始化搜索Bar
	 */
	private void initSearchBar() {
		// Builds the hourly-room search bar inside hourSearchBar, using single-date choice when
		// isHourRoom is set.
		searchBarWidget = new HotelListTehuiSearchBarWidget(listActivity, listActivity.searchParam.getComeDate(), listActivity.searchParam.getLeaveDate(),
				listActivity.searchParam.getComeDateDesc(), listActivity.searchParam.getLeaveDateDesc(), getString(R.string.hotel_search_top_hint));
		searchBarWidget.setSearchBoxBg(getResources().getColor(R.color.main_white));
		searchBarWidget.setSingleDateChoose(listActivity.isHourRoom);
		hourSearchEditText = searchBarWidget.getSearchEditText();
		// The edit text cannot take focus, so it is never typed into. A touch only opens the
		// keyword screen.
		hourSearchEditText.setFocusable(false);
		hourSearchEditText.setFocusableInTouchMode(false);
		hourSearchEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					// Only ACTION_UP opens the keyword screen (request code 132) and consumes the
					// event. Returning false for other actions leaves press handling to the view's
					// default behaviour.
					case MotionEvent.ACTION_UP: {
						TrackManager.getInstance(listActivity).trackActivity(listActivity, "f_1036", "sousuokuang");
						Intent intent = new Intent(listActivity, HotelKeyWordActivity.class);
						intent.putExtra("keyword", hourSearchEditText.getText().toString());
						intent.putExtra("cityId", listActivity.searchParam.getCityId());
						intent.putExtra("cType", listActivity.searchParam.getDistrictId());
						intent.putExtra("smallCityId", listActivity.searchParam.getBrandId());
						intent.putExtra("lat", "" + LocationManager.getLastPlace().getLatitude());
						intent.putExtra("lon", "" + LocationManager.getLastPlace().getLongitude());
						intent.putExtra("isFromMainPage", false);
						intent.putExtra("isInternational", false);
						startActivityForResult(intent, 132);
						break;
					}
					default:
						return false; //其他事件等默认处理
				}

				return true;
			}
		});
		hourSearchBar.addView(searchBarWidget);

		// The hourly-mode title shows the city name. onActivityResult updates it after a city
		// change.
		hourTitleBar = new Actionbar(listActivity,hourActionBar);
		hourTitleBar.setBackVisible(true);
		hourTitleBar.setTitle(listActivity.searchParam.getCityName());
		hourTitleBar.getTitleView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
	}


	/**
	 * 应用顶部的筛选条件
	 */
	private void applyTopFilters() {
		// Runs after requestTopFilters succeeds. It needs the response and an attached activity,
		// otherwise it does nothing.
		if (topFilters == null || listActivity == null) {
			return;
		}

		/** 位置/区域 */
		locationAreaView = new HotelLocationAreaView(listActivity);
		// The location view receives this fragment and the current location flags. Its selection
		// comes back through onLocationSelected.
		locationAreaView.setFragmentRef(this);
		locationAreaView.setIsCurrent(listActivity.isCurrentLocation);
		locationAreaView.setIsLocation(listActivity.isLocated);
		locationAreaView.setLocationAreas(topFilters.seatFilters, topFilters.distanceFilter);

		//排序
		sortView = new HotelFilterSortView(listActivity, topFilters.sortFilters);

		//筛选
		filterView = new FilterView(listActivity);
		filterView.setData(topFilters.topFilters);


		// When the search already carries a star level, it is converted into positions within
		// starFilter.tagInfoList, kept as a comma-separated string in listActivity.starIndexes.
		if (!TextUtils.isEmpty(listActivity.searchParam.starLevel)
				&& topFilters.starFilter != null && !CollectionUtils.isEmpty(topFilters.starFilter.tagInfoList)) {
			listActivity.starIndexes = FilterUtils.getStarIndexes(listActivity.searchParam.starLevel,topFilters.starFilter.tagInfoList) ;
		}
		/** 价格星级 */
		priceStarView = new HotelFilterPriceAndStarView(listActivity,
				getResources().getString(R.string.hotel_search_price_title),starNames,topFilters.starFilter,listActivity.starIndexes, false);
		priceStarView.setPriceRange(listActivity.priceLeftIndex,listActivity.priceRightIndex);
		// Turns starIndexes into filterList entries: "1,3" adds tagInfoList[1] and tagInfoList[3],
		// and positions that parse to -1 are skipped. Entries are appended to any existing
		// filterList without clearing it first. Each position must be below the tag list size.
		if (topFilters.starFilter != null && !TextUtils.isEmpty(listActivity.starIndexes) && !CollectionUtils.isEmpty(topFilters.starFilter.tagInfoList)) {
			if (listActivity.searchParam.filterList == null) {
				listActivity.searchParam.filterList = new ArrayList<BaseFilterInfo>();
			}

			if (listActivity.starIndexes.contains(",")) {
				String[] indexStrArray = listActivity.starIndexes.split(",");
				for (int i = 0;i < indexStrArray.length;i++) {
					int indexValue = StringParser.parseIntValue(indexStrArray[i]);
					if (indexValue != -1) {
						listActivity.searchParam.filterList.add(topFilters.starFilter.tagInfoList.get(indexValue));
					}
				}
			} else {
				int index = StringParser.parseIntValue(listActivity.starIndexes);
				if (index != -1) {
					listActivity.searchParam.filterList.add(topFilters.starFilter.tagInfoList.get(index));
				}
			}
			priceStarView.setSelectedStar(listActivity.searchParam.filterList);
		}

		// The four views are handed to the tab bar before the titles are set.
		expandTabView.setLocateAreaView(locationAreaView);
		expandTabView.setFilterView(filterView);
		expandTabView.setPriceStarView(priceStarView);
		expandTabView.setSortView(sortView);


		/**
		 * 设置顶部按钮文字信息
		 */
		BaseFilterInfo topZeroItem = new BaseFilterInfo();
		// The four tab titles use tagIds "1" to "4" in the order location, price/star, sort,
		// filter. The list request that follows is the first one made after the tab views exist.
		topZeroItem.tagId = "1";
		topZeroItem.tagName = getString(R.string.hotel_whole_city);

		BaseFilterInfo priceStarItem = new BaseFilterInfo();
		priceStarItem.tagId = "2";
		priceStarItem.tagName = "价格星级";

		BaseFilterInfo sortItem = new BaseFilterInfo();
		sortItem.tagId = "3";
		sortItem.tagName = "推荐排序";

		BaseFilterInfo filterItem = new BaseFilterInfo();
		filterItem.tagId = "4";
		filterItem.tagName = "筛选";


		ArrayList<BaseFilterInfo> firstArr = new ArrayList<BaseFilterInfo>();
		firstArr.add(topZeroItem);
		firstArr.add(priceStarItem);
		firstArr.add(sortItem);
		firstArr.add(filterItem);

		expandTabView.setTopTitles(firstArr);
		//重新刷新一下
		listActivity.requestHotelList();
	}

	/**
	 * 刷新二级筛选的选中风格
	 */
	private void refreshSubFilterSelection() {
		// Keeps searchParam.subFilters consistent with the top tag filters in filterItems. A sub
		// filter linked to a tag (tagLinkedId plus tagLinkedValue) becomes selected (tagValue "1")
		// when that tag value is chosen. When the value is not chosen, it is removed and its chip
		// cleared. It needs a result with sub filters and a non-null filterItems.
		if (listActivity == null || listActivity.listResBody == null || CollectionUtils.isEmpty(listActivity.listResBody.subFilterList) || listActivity.searchParam == null || listActivity.searchParam.filterItems == null) {
			return;
		}
		GetHotelListByLonlatReqBody.SubFilterInfo subFilterInfo;
		ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo> deleteInfos = new ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo>();
		ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo> filterInfos = listActivity.listResBody.subFilterList;

		// Only sub filters that carry both a linked id and a linked value take part. Collecting
		// them first keeps the loops below from iterating over the list they change.
		for (GetHotelListByLonlatReqBody.SubFilterInfo info: filterInfos) {
			if (!TextUtils.isEmpty(info.tagLinkedId) && !TextUtils.isEmpty(info.tagLinkedValue)) {
				deleteInfos.add(info);
			}
		}

		for (GetHotelListByLonlatReqBody.SubFilterInfo info: deleteInfos) {
			// With no tag filters chosen, any selected linked sub filter ("1") is dropped and its
			// chip cleared. Nothing else is checked.
			if (CollectionUtils.isEmpty(listActivity.searchParam.filterItems))	{
				if (listActivity.searchParam.subFilters == null) {
					continue;
				}
				boolean shouldDelete = false;
				subFilterInfo = null;
				for (GetHotelListByLonlatReqBody.SubFilterInfo subInfo: listActivity.searchParam.subFilters) {
					if (TextUtils.equals(subInfo.tagValue,"1") && TextUtils.equals(subInfo.tagLinkedId,info.tagLinkedId)
							&& TextUtils.equals(subInfo.tagLinkedValue,info.tagLinkedValue)) {
						shouldDelete = true;
						subFilterInfo = subInfo ;
					}
				}
				if (shouldDelete) {
					listActivity.searchParam.subFilters.remove(subFilterInfo);
					if (secFilterView != null) {
						secFilterView.clearSelection(info.tagId);
					}
				}
				continue;
			}

			// find is set when the tag with id tagLinkedId holds the linked value, either alone or
			// as one entry of a comma list; tagValue "2,5" matches linked value "5".
			// tagInfo.tagValue must be non-null, and searchParam.subFilters must be non-null in
			// this branch.
			boolean find = false;
			for (BaseFilterInfo tagInfo : listActivity.searchParam.filterItems) {
				if (TextUtils.equals(info.tagLinkedId,tagInfo.tagId)) {
					String[] strValues;
					if (tagInfo.tagValue.contains(",")) {
						strValues = tagInfo.tagValue.split(",");
						for (int i = 0;i < strValues.length;i++) {
							String temp = strValues[i];
							if (TextUtils.equals(info.tagLinkedValue,temp)) {
								find = true;
							}
						}
					} else {
						if (TextUtils.equals(info.tagLinkedValue,tagInfo.tagValue)){
							find = true;
						}
					}
					subFilterInfo =null;
					boolean hasAdd = false;
					boolean hasShown = false;
					// hasAdd means the linked sub filter is already in subFilters, and hasShown
					// means it is also selected ("1"). subFilterInfo keeps the last such entry.
					for (GetHotelListByLonlatReqBody.SubFilterInfo selectedSubFilter : listActivity.searchParam.subFilters) {
						if (TextUtils.equals(selectedSubFilter.tagLinkedId,info.tagLinkedId) && TextUtils.equals(selectedSubFilter.tagLinkedValue,info.tagLinkedValue)) {
							if (TextUtils.equals(selectedSubFilter.tagValue,"1")) {
								hasAdd = true;
								hasShown = true;
								subFilterInfo = selectedSubFilter;
							} else {
								hasAdd = true;
								subFilterInfo = selectedSubFilter;
							}
						}
					}

					// When the tag value is chosen, the sub filter is added with tagValue "1" if
					// absent, or an unselected entry is switched to "1". When the value is not
					// chosen, a selected entry is removed and its chip cleared.
					if (find) {
						if (!hasAdd) {
							info.tagValue = "1";
							listActivity.searchParam.subFilters.add(info);
						} else {
							if (!hasShown) {
								subFilterInfo.tagValue = "1";
							}
						}
					}

					if (!find && hasAdd && hasShown) {
						listActivity.searchParam.subFilters.remove(subFilterInfo);
						if (secFilterView != null) {
							secFilterView.clearSelection(subFilterInfo.tagId);
						}
					}
					break;
				}
			}

			// Repeats the presence check after the tag loop. This also covers sub filters whose
			// linked tag id matches no chosen tag: find stays false, so a selected entry is
			// removed and its chip cleared.
			boolean hasAdd = false;
			boolean hasShown = false;
			subFilterInfo = null;
			for (GetHotelListByLonlatReqBody.SubFilterInfo selectedSubFilter : listActivity.searchParam.subFilters) {
				if (TextUtils.equals(selectedSubFilter.tagLinkedId,info.tagLinkedId) && TextUtils.equals(selectedSubFilter.tagLinkedValue,info.tagLinkedValue)) {
					if (TextUtils.equals(selectedSubFilter.tagValue,"1")) {
						hasAdd = true;
						hasShown = true;
						subFilterInfo = selectedSubFilter;
					} else {
						hasAdd = true;
						subFilterInfo = selectedSubFilter;
					}
				}
			}
			if (!find && hasAdd && hasShown) {
				listActivity.searchParam.subFilters.remove(subFilterInfo);
				if (secFilterView != null) {
					secFilterView.clearSelection(subFilterInfo.tagId);
				}
			}
		}
	}

	/**
	 * Rebuilds the price/star tab title from the stored indexes and filterList. When the price
	 * range is full (0 to starNames.length - 1) and no star is chosen, the current title is left
	 * unchanged.
	 */
	private void updateFilterSummary() {
		if (listActivity == null
				|| (listActivity.priceLeftIndex == 0
				&& listActivity.priceRightIndex == starNames.length - 1
				&& FilterUtils.isUnlimitedOrEmpty(listActivity.searchParam.filterList))) {
			return;
		}
		StringBuilder builder = new StringBuilder();
		String starInfo;
		// The title is the price label and star names joined by "/". When either part equals "不限",
		// only the other part is shown. Stars A and B with a limited price range give "<price
		// label>/A,B".
		if (FilterUtils.isUnlimitedOrEmpty(listActivity.searchParam.filterList)) {
			starInfo = "不限";
		} else {
			for (BaseFilterInfo info : listActivity.searchParam.filterList) {
				builder.append(info.tagName);
				if (listActivity.searchParam.filterList.indexOf(info) != listActivity.searchParam.filterList.size() - 1) {
					builder.append(",");
				}
			}
			starInfo = builder.toString();
		}

		String priceStab = FilterUtils.formatRangeLabel(listActivity.priceLeftIndex + "," + listActivity.priceRightIndex,starNames) ;
		String tabContent;
		if (TextUtils.equals(starInfo,"不限")) {
			tabContent = priceStab;
		} else {
			if (TextUtils.equals(priceStab,"不限")) {
				tabContent = starInfo;
			} else {
				tabContent = priceStab + "/" + starInfo;
			}
		}
		expandTabView.setTabTitle(priceStarView,tabContent);
	}



	/**
	 * Rebuilds the second-level chip bar from the last result's subFilterList and defaultValue.
	 * The layout is emptied on every call.
	 */
	private void updateSecFilter() {
		if (listActivity == null || listActivity.listResBody == null) {
			return;
		}

		ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo> subFilterInfos = listActivity.listResBody.subFilterList;
		GetHotelListByLonlatResBody.DefaultValue defaultValue = listActivity.listResBody.defaultValue;

		secFilterLayout.removeAllViews();
		if (secFilterView == null) {
			secFilterView = new HotelSecondFilterView(listActivity);
			secFilterView.setFilterFragment(this);
			secFilterView.setAnchorView((View) null);
			secFilterView.setupPopupView((View) null);

			// customKeyword is applied only when the view is first created. Later keyword changes
			// reach it through onKeywordSelected.
			if (!TextUtils.isEmpty(listActivity.searchParam.customKeyword)) {
				secFilterView.setSpecialTagName(listActivity.searchParam.customKeyword);
			}
		}

		// Chip data, the second-filter list and the hidden filters are set only when the result
		// has sub filters. Otherwise the old view keeps its data but is no longer attached to the
		// layout.
		if (!CollectionUtils.isEmpty(subFilterInfos)) {
			secFilterView.setFilterData(subFilterInfos, listActivity.searchParam.subFilters);

			if (topFilters != null) {
				secFilterView.setSecondFilterList(topFilters.secondFilterList);
			}
			if (defaultValue != null && !CollectionUtils.isEmpty(defaultValue.unShowSecFilterListNew)) {
				secFilterView.setUnshowFilters(defaultValue.unShowSecFilterListNew);
			}

			secFilterLayout.addView(secFilterView.getContentView());
		}
		// The bar is hidden whenever the result has no sub filters.
		secFilterLayout.setVisibility(CollectionUtils.isEmpty(subFilterInfos) ? View.GONE : View.VISIBLE);
	}

	public RelativeLayout getSecFilterLayout() {
		// Returns null when the fragment is not attached to its activity.
		if (isAdded()) {
			return secFilterLayout;
		}
		return null;
	}

	/**
	 * 设置顶部栏模式：0 正常模式， 2 钟点房模式
	 */
	public void switchMode(int mode) {
		// Mode 0 shows the list action bar and mode 2 shows the hourly bar and search bar. Any
		// other value hides all three, and updateSearchHint then changes no text.
		listActionBar.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
		hourActionBar.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
		hourSearchBar.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
		updateSearchHint(mode);
	}

	/**
	 * Replaces the content of filterItems, in place, with one entry per map pair (key as tagId,
	 * value as tagValue). A null or empty map leaves an empty, non-null list.
	 * refreshSubFilterSelection runs before the request so linked chips match the new tags.
	 */
	public void applyTagFilters(ArrayMap<String, String> tagFilters) {
		expandTabView.dismissPopup();
		if (listActivity.searchParam.filterItems == null) {
			listActivity.searchParam.filterItems = new ArrayList<BaseFilterInfo>();
		}
		listActivity.searchParam.filterItems.clear();
		if (tagFilters != null && tagFilters.size() > 0) {
			for (Map.Entry<String, String> item : tagFilters.entrySet()) {
				String tagId = item.getKey();
				String tagValue = item.getValue();
				BaseFilterInfo info = new BaseFilterInfo();
				info.tagId = tagId;
				info.tagValue = tagValue;
				listActivity.searchParam.filterItems.add(info);
			}
		}
		refreshSubFilterSelection();
		listActivity.pageIndex = 1;
		listActivity.filterChanged = true;
		listActivity.requestHotelList();
	}

	/**
	 * Maps the sort's tagValue to a position in sortView: "4" goes to 0, "6" to 1, "2" to 2, "1"
	 * to 3 and "5" to 4. Any other value changes only the tab title.
	 */
	protected void setSortSelection(BaseFilterInfo info) {
		expandTabView.setTabTitle(sortView,info.tagName);

		if (TextUtils.equals("1",info.tagValue)) {
			sortView.setSelectedIndex(3);
		} else if (TextUtils.equals("2",info.tagValue)) {
			sortView.setSelectedIndex(2);
		} else if (TextUtils.equals("6",info.tagValue)) {
			sortView.setSelectedIndex(1);
		} else if (TextUtils.equals("4",info.tagValue)) {
			sortView.setSelectedIndex(0);
		} else if (TextUtils.equals("5",info.tagValue)) {
			sortView.setSelectedIndex(4);
		}
	}

	public void onSortItemSelected(BaseFilterInfo filterInfo, int position) {
		expandTabView.dismissPopup();
		// The keyword comes from whichever bar is visible. If both are visible, the hourly box
		// wins because it is checked second. position must also be valid for
		// SearchCondition.sortOptions[0], which is used for tracking.
		String originKeyword = "";
		if (listActionBar.getVisibility() == View.VISIBLE) {
			originKeyword = searchEditText.getText().toString();
		}
		if (hourActionBar.getVisibility() == View.VISIBLE) {
			originKeyword = hourSearchEditText.getText().toString();
		}
		listActivity.trackEvent(TrackManager.joinParams(new String[]{"3012", SearchCondition.sortOptions[0][position]}));
		listActivity.setOriginKeyword(originKeyword);
		listActivity.pageIndex = 1;
		// The selected sort object is reused and only its value and name are overwritten.
		if (listActivity.searchParam.selectedSort == null) {
			listActivity.searchParam.selectedSort = new BaseFilterInfo();
		}
		listActivity.searchParam.selectedSort.tagValue = filterInfo.tagValue;
		listActivity.searchParam.selectedSort.tagName = filterInfo.tagName;
		sortView.setSelectedIndex(position);
		expandTabView.setTabTitle(sortView,filterInfo.tagName);
		listActivity.requestHotelList();
	}

	public void removeSubFilter(GetHotelListByLonlatReqBody.SubFilterInfo filterInfo) {
		// Undoes the tag part of a linked sub filter. It returns early only when both linked
		// fields are empty, and does nothing without tag filters.
		if (listActivity == null
				|| (TextUtils.isEmpty(filterInfo.tagLinkedId) && TextUtils.isEmpty(filterInfo.tagLinkedValue))
				|| listActivity.searchParam == null) {
			return;
		}
		ArrayList<BaseFilterInfo> filterInfos = listActivity.searchParam.filterItems;
		if (CollectionUtils.isEmpty(filterInfos)) {
			return;
		}
		int removeIndex = -1;
		for (BaseFilterInfo tagFilter : filterInfos) {
			if (!TextUtils.equals(tagFilter.tagId,filterInfo.tagLinkedId)) {
				continue;
			}
			// For a comma list, the linked value is dropped and the list rebuilt: "2,5,7" without
			// "5" becomes "2,7," and then "2,7". If every entry matches, the rebuilt string is
			// empty and tagValue stays unchanged. tagValue must be non-null.
			if(tagFilter.tagValue.contains(",")) {
				String[] strValues = tagFilter.tagValue.split(",");
				StringBuilder builder = new StringBuilder();
				for (int i = 0;i < strValues.length;i++) {
					// 比较链接值与要删除的值是否相同
					if (!TextUtils.equals(filterInfo.tagLinkedValue,strValues[i])) {
						builder.append(strValues[i]);
						builder.append(",");
					}
				}
				String realValue = builder.toString();
				if (!TextUtils.isEmpty(realValue)) {
					realValue = realValue.substring(0,realValue.lastIndexOf(","));
					tagFilter.tagValue = realValue;
				}
			} else {
				// A single-value tag equal to the linked value is removed after the loop, by
				// index, so the list is not changed while it is being iterated. Only the first
				// such tag is removed.
				if (TextUtils.equals(tagFilter.tagValue,filterInfo.tagLinkedValue)) {
					removeIndex = filterInfos.indexOf(tagFilter);
					break;
				}
			}
		}
		if (removeIndex != -1) {
			filterInfos.remove(removeIndex);
		}
	}

	/**
	 * 选择了位置筛选条件，关键字赋值为空，清楚筛选来源
	 * @param locationTag 位置标签
	 */
	public void onLocationSelected(GetHotelTopFiltersResBody.LocationTagInfo locationTag,String distance, String distanceName) {
		// A null tag clears the location filter. A tag with tagType "2" is also copied into
		// searchParam.tagType and tagName. Any keyword is cleared so that it does not combine with
		// the location.
		expandTabView.dismissPopup();
		if (locationTag == null) {
			listActivity.searchParam.locationTag = null;
		} else {
			listActivity.searchParam.locationTag = locationTag;
			if (TextUtils.equals(locationTag.tagType,"2")) {
				listActivity.searchParam.tagType = locationTag.tagType;
				listActivity.searchParam.tagName = locationTag.tagName;
			}
			listActivity.searchParam.setKeyWord("");
		}

		// The distance filter is cleared only when both the distance and its name are empty.
		// Otherwise the existing object is reused and overwritten.
		if (TextUtils.isEmpty(distance) && TextUtils.isEmpty(distanceName)) {
			listActivity.searchParam.selectedFilter = null;
		} else {
			if (listActivity.searchParam.selectedFilter == null) {
				listActivity.searchParam.selectedFilter = new BaseFilterInfo();
			}
			listActivity.searchParam.selectedFilter.tagValue = distance;
			listActivity.searchParam.selectedFilter.tagName = distanceName;
		}
		listActivity.pageIndex = 1;
		listActivity.requestHotelList();
	}

	public void onKeywordSelected(HotelKeywordAutoCompleteResBody.Key key) {
		// Stores the keyword as a "97" sub filter. The first "97" entry with a non-empty value is
		// reused and its value overwritten with key.tagId; otherwise a new entry is appended,
		// creating the list if needed. The only caller here, onActivityResult, has already
		// returned on a null key. No list request is made here; the caller makes it.
		int findIndex = -1;
		if (!CollectionUtils.isEmpty(listActivity.searchParam.subFilters)) {
			for (GetHotelListByLonlatReqBody.SubFilterInfo info : listActivity.searchParam.subFilters) {
				if (TextUtils.equals(info.tagId, "97") && !TextUtils.isEmpty(info.tagValue)) {
					info.tagValue = key.tagId;
					findIndex = listActivity.searchParam.subFilters.indexOf(info);
					break;
				}
			}
		}

		if(findIndex==-1){
			GetHotelListByLonlatReqBody.SubFilterInfo keySubFilterInfo = new GetHotelListByLonlatReqBody.SubFilterInfo();
			keySubFilterInfo.tagId = "97";
			keySubFilterInfo.tagValue = key.tagId;
			if (listActivity.searchParam.subFilters == null) {
				listActivity.searchParam.subFilters = new ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo>();
			}
			listActivity.searchParam.subFilters.add(keySubFilterInfo);
		}

        if(key != null) {
            listActivity.searchParam.customKeyword = key.tagName;
            if (secFilterView != null) {
                secFilterView.setSpecialTagName(key.tagName);
            }
        }
	}

	/**
	 * 快捷点击已有的二级筛选条件
	 */
	public void onSecFilterSelect(String tagId) {
		// Opens the dropdown of an existing chip. It does nothing before the chip view has been
		// created.
		if (secFilterView != null) {
			secFilterView.showDropdown(tagId);
		}
	}

	public void notifyListParams(String priceRange, String starLevels) {
		// Forwards the price range and star levels to the list fragment, but only while this
		// fragment is attached and the list fragment exists.
		if (isAdded() && listActivity.getListFragment() != null) {
			listActivity.getListFragment().updatePriceStar(priceRange, starLevels);
		}
	}

	public void onPriceStarSelected(String range,ArrayList<BaseFilterInfo> starInfos) {
		expandTabView.dismissPopup();
		// range is "left,right", for example "1,3", which gives priceLow = priceNames[1] and
		// priceMax = priceNames[3]. A right-hand value of "不限" is sent as "*". A null range makes
		// the whole call a no-op apart from closing the popup. Both indexes must be within
		// priceNames.
		if (range != null) {
			listActivity.priceLeftIndex = StringParser.parseIntValue(range.split(",")[0]);
			listActivity.searchParam.priceLow = priceNames[listActivity.priceLeftIndex];
			listActivity.priceRightIndex = StringParser.parseIntValue(range.split(",")[1]);
			if ("不限".equals(priceNames[listActivity.priceRightIndex])) {
				listActivity.searchParam.priceMax = "*";
			} else {
				listActivity.searchParam.priceMax = priceNames[listActivity.priceRightIndex];
			}
			// A full price range with no star resets the tab to its default title. Otherwise the
			// title is built the same way as in updateFilterSummary.
			if (listActivity.priceLeftIndex == 0 && listActivity.priceRightIndex == starNames.length - 1 && FilterUtils.isUnlimitedOrEmpty(starInfos)) {
				expandTabView.setTabTitle(priceStarView,getString(R.string.hotel_list_filter1_price_star));
				TrackManager.getInstance(listActivity).trackActivity(listActivity,"f_1036",TrackManager.joinParams(new String[]{"3008","不限","不限"}));
			} else {
				StringBuilder builder = new StringBuilder();
				String starInfo;
				if (FilterUtils.isUnlimitedOrEmpty(starInfos)) {
					starInfo = "不限";
				} else {
					for (BaseFilterInfo info : starInfos) {
						builder.append(info.tagName);
						if (starInfos.indexOf(info) != starInfos.size() - 1) {
							builder.append(",");
						}
					}
					starInfo = builder.toString();
				}

				String priceStab = FilterUtils.formatRangeLabel(range,starNames) ;
				String tabContent;
				if (TextUtils.equals(starInfo,"不限")) {
					tabContent = priceStab;
				} else {
					if (TextUtils.equals(priceStab,"不限")) {
						tabContent = starInfo;
					} else {
						tabContent = priceStab + "/" + starInfo;
					}
				}
				TrackManager.getInstance(listActivity).trackActivity(listActivity,"f_1036",TrackManager.joinParams("3008",FilterUtils.formatRangeLabel(range,starNames),starInfo));
				expandTabView.setTabTitle(priceStarView,tabContent);
			}
			if (listActivity.searchParam.filterList == null) {
				listActivity.searchParam.filterList = new ArrayList<BaseFilterInfo>();
			}
			// The star list is cleared and refilled rather than replaced, so other holders of
			// searchParam.filterList see the new selection.
			listActivity.searchParam.filterList.clear();
			listActivity.searchParam.filterList.addAll(starInfos);
			listActivity.filterChanged = true;
			listActivity.pageIndex = 1;

			// The list request comes before the notification below, so the hourly-room and
			// null-star returns still reload the list.
			listActivity.requestHotelList();

			//如果是钟点房跳转过来的，则不发通知
			if (listActivity.isHourRoom) {
				return;
			}

			if (starInfos == null) {
				return;
			}
			// Other refresh listeners receive the price indexes and the star positions from
			// buildStarTagIndexes, such as "1,3".
			PriceAndStarInfo priceAndStarInfo = new PriceAndStarInfo();
			priceAndStarInfo.priceLeftIndex = listActivity.priceLeftIndex;
			priceAndStarInfo.priceRightIndex = listActivity.priceRightIndex;
			priceAndStarInfo.starStr = buildStarTagIndexes(starInfos);

			RefreshNotifier.getInstance().dispatchRefresh(priceAndStarInfo);
		}
	}


	public void setSubFilters(ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo> subFilterInfos) {
		// The caller's list is stored as is, not copied. A null or empty list becomes a new empty
		// list, so later code can add to subFilters without a null check.
		if (!CollectionUtils.isEmpty(subFilterInfos)) {
			listActivity.searchParam.subFilters = subFilterInfos;
		} else {
			listActivity.searchParam.subFilters = new ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo>();
		}
		listActivity.pageIndex = 1;
		listActivity.requestHotelList();
	}

	/**
	 * 展开、隐藏二级筛选视图
	 */
	public void toggleSecFilter(boolean isShow) {
		// Does nothing until the chip view exists.
		if (secFilterView != null) {
			if (isShow) {
				secFilterView.show();
			} else {
				secFilterView.hide();
			}
		}

	}

	/**
	 * 更新搜索热词
	 *
	 */
	public void updateSearchHint(int mode) {
		// A location tag's name takes priority over the keyword. Mode 0 writes through
		// setSearchText, which also focuses the list box, and mode 2 writes the hourly box
		// directly.
		if (mode == 0) {
			if (listActivity.searchParam.locationTag != null && !TextUtils.isEmpty(listActivity.searchParam.locationTag.tagName)) {
				setSearchText(listActivity.searchParam.locationTag.tagName);
			} else {
				setSearchText(listActivity.searchParam.getKeyWord());
			}
		}else if (mode == 2) {
			if (listActivity.searchParam.locationTag != null && !TextUtils.isEmpty(listActivity.searchParam.locationTag.tagName)) {
				hourSearchEditText.setText(listActivity.searchParam.locationTag.tagName);
			} else {
				hourSearchEditText.setText(listActivity.searchParam.getKeyWord());
			}
		}
	}

	public void setCustomKeyword(String keyword) {
		listActivity.searchParam.customKeyword = keyword;
	}

	/**
	 * Does nothing before applyTopFilters has created the sort view.
	 */
	public void setSortItems(ArrayList<BaseFilterInfo> infos) {
		if (sortView != null) {
			sortView.updateItems(infos);
		}

	}

	/**
	 * 更新 地图/列表切换 按钮状态
	 * @param showMap 是否显示地图
	 */
	/**
	 * 选中排序项（按位置），同步排序视图和标签标题
	 */
	public void selectSortTab(int index) {
		// Returns without change before top filters exist or when index is at or past the sort
		// list size. The tab title is taken from the response's sort entry at that index.
		if (sortView == null || topFilters == null || topFilters.sortFilters == null || index >= topFilters.sortFilters.size()) {
			return;
		}
		sortView.setSelectedIndex(index);
		expandTabView.setTabTitle(sortView, topFilters.sortFilters.get(index).tagName);
	}

	public void setPositionText(String text) {
		// positionText is bound in onCreateView, so this must be called after the view is created.
		positionText.setText(text);
	}

	public void setPositionVisible(boolean visible) {
		positionText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void updateMapListToggle(boolean showMap) {
		// The title set here is what the map/list click listener compares. Switching to the map
		// also runs a zero-duration animator that moves the chip layout back to translationY 0 at
		// once.
		if (showMap) {
			actionBarWidget.getPrimaryMenuItem().setTitle(getString(R.string.hotel_str_list));
			actionBarWidget.getPrimaryMenuItem().setIcon(R.drawable.icon_liebiao);
			ObjectAnimator animator = ObjectAnimator.ofFloat(secFilterLayout,
					"translationY", secFilterLayout.getTranslationY(), 0);
			animator.setDuration(0);
			animator.start();
		} else {
			actionBarWidget.getPrimaryMenuItem().setTitle(getString(R.string.hotel_str_map));
			actionBarWidget.getPrimaryMenuItem().setIcon(R.drawable.icon_ditu);
		}

	}

	/**
	 * 二级筛选视图是否正在显示
	 */
	public boolean isSecFilterShown() {
		// False before the chip view exists.
		return secFilterView != null && secFilterView.isShowing();
	}

	/**
	 * 刷新列表
	 */
	public void refreshList() {
		// Asks the list fragment to refresh, passing false, only while this fragment is attached.
		if (isAdded() && listActivity.getListFragment() != null) {
			listActivity.getListFragment().refreshList(false);
		}
	}
	public void setLocateLongClick(boolean isLongCLick) {
		// Passes the long-click flag and the current located state to the location view, if it
		// exists.
		if (locationAreaView != null) {
			locationAreaView.setIsLongClick(isLongCLick);
			locationAreaView.setIsLocation(listActivity.isLocated);
		}
	}


	/**
	 * 因价格星级的变化而刷新UI
	 */
	public void refreshPriceStar() {
		// Pushes the activity's price indexes and filterList back into the price/star view, then
		// redraws the star grid.
		if (priceStarView != null) {
			priceStarView.setPriceRange(listActivity.priceLeftIndex, listActivity.priceRightIndex);
			if (listActivity.searchParam.filterList != null) {
				priceStarView.setSelectedStar(listActivity.searchParam.filterList);
			}
            if(priceStarView.starAdapter != null) {
                priceStarView.starAdapter.notifyDataSetChanged();
            }
		}

	}

	/**
	 * 重置筛选条件
	 */
	public void resetFilterState() {
		// Clears only the tag id and the custom keyword; other filters are kept.
		listActivity.searchParam.tagId = "";
		listActivity.searchParam.customKeyword = "";
	}

	/**
	 * 刷新所有的视图
	 */
	public void refreshAll() {
		// Re-syncs the chip bar, location tab, price/star title and filter view with the last
		// result. Each step returns early on its own missing data.
		updateSecFilter();
		refreshLocationArea();
		updateFilterSummary();
		refreshFilterView();
	}

	public void refreshLocationArea() {
		// Needs a result with defaultValue. The tab title and distance come from that result, not
		// from searchParam.
		if (locationAreaView != null && listActivity != null) {
			locationAreaView.setIsCurrent(listActivity.isCurrentLocation);
			if (listActivity.listResBody != null && listActivity.listResBody.defaultValue != null) {
				expandTabView.setTitleAndDistance(listActivity.listResBody.defaultValue.filterSeatName,listActivity.listResBody.defaultValue.distanceName);
				boolean showZone = false;
				boolean showSubway = false;
				boolean showCurrent;//显示当前位置
				// Zone highlighting is used for tagTypeKey "3", subway for "7", and current
				// position when the tag carries both lat and lon. Without a tag, the view's
				// selection is cleared.
				if (listActivity.searchParam.locationTag != null) {
					showZone = TextUtils.equals(listActivity.searchParam.locationTag.tagTypeKey, "3");
					showSubway = TextUtils.equals(listActivity.searchParam.locationTag.tagTypeKey, "7");
					showCurrent = !TextUtils.isEmpty(listActivity.searchParam.locationTag.lat) && !TextUtils.isEmpty(listActivity.searchParam.locationTag.lon);
					locationAreaView.selectLocationTag(listActivity.searchParam.locationTag.tagTypeKey, listActivity.searchParam.locationTag.tagId);
				} else {
					showCurrent = false;
					locationAreaView.selectLocationTag("", "");
				}
				// The search text is refreshed for the active mode before the distance range is
				// updated.
				updateSearchHint(listActivity.isHourRoom ? 2 : 0);
				locationAreaView.updateDistanceRange(listActivity.listResBody.defaultValue.filterSeatName,
						listActivity.listResBody.defaultValue.distance,
						listActivity.listResBody.defaultValue.distanceName,
						showZone,
						showSubway,
						showCurrent);
			}
		}

	}

	public void refreshFilterView() {
		if (listActivity == null || listActivity.searchParam == null) {
			return;
		}
		// Applies filterItems to the filter view and shows the number of highlighted items as the
		// filter tab's badge text.
		if (filterView != null) {
			filterView.applySelection(listActivity.searchParam.filterItems);
			expandTabView.setSelectedCountText(String.valueOf(FilterUtils.countTopFilterHighlights(filterView.getData())));
		}
		if (sortView != null && listActivity.searchParam.selectedSort != null) {
			setSortSelection(listActivity.searchParam.selectedSort);
		}
	}

	public void clearSecFilter() {
		if (secFilterView != null) {
			secFilterView.dismiss();
		}
	}

	public void requestTopFilters() {
		// Top filters depend on the city id, the brand id and the hourly-room flag ("1" or "0"),
		// so they are re-requested after any city change.
		GetHotelTopFiltersReqBody requestBody = new GetHotelTopFiltersReqBody();
		requestBody.cityid = listActivity.searchParam.getCityId();
		requestBody.isHourRoomHotel = listActivity.isHourRoom ? "1" : "0";
		requestBody.smallcityid = listActivity.searchParam.getBrandId();
		buildRequestUrl(RequestFactory.create(new ServiceRequest(HotelParameter.HOTEL_NEW_TOP_FILTERS), requestBody,
				GetHotelTopFiltersResBody.class), new HotelResponseHandler() {
			@Override
			public void onBizError(JsonResponse response, RequestInfo requestInfo) {
				// Errors are shown by the list fragment when it exists. topFilters keeps its old
				// value.
				super.onBizError(response, requestInfo);
				if (listActivity != null && listActivity.getListFragment() != null) {
					listActivity.getListFragment().showError(response, null);
				}
			}

			@Override
			public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
				super.onError(errorInfo, requestInfo);
				if (listActivity != null && listActivity.getListFragment() != null) {
					listActivity.getListFragment().showError(null, errorInfo);
				}
			}

			@Override
			public void onSucces(JsonResponse response, RequestInfo requestInfo) {
				// On success, the response is stored before applyTopFilters reads it. That method
				// then rebuilds the tab views and requests the list.
				topFilters = (GetHotelTopFiltersResBody) response.getPreParseResponseBody();
				applyTopFilters();
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Both tables switch together with isHourRoom, so price values and labels keep matching
		// indexes.
		priceNames = listActivity.isHourRoom? PriceRangeConfig.hourPriceValues:PriceRangeConfig.priceValues;
		starNames = listActivity.isHourRoom?PriceRangeConfig.hourPriceLabels:PriceRangeConfig.priceLabels;
		tagNames =  SearchCondition.hotelStarLevels;

		// A right index of -1 is turned into the last position, the full range. Hourly rooms are
		// then set to the full range whatever value they had before.
		if (listActivity.priceRightIndex == -1) {
			listActivity.priceRightIndex = starNames.length - 1;
		}

		if (listActivity.isHourRoom) {
			listActivity.priceRightIndex = PriceRangeConfig.hourPriceValues.length - 1;
		}
		// 请求顶部筛选数据
		requestTopFilters();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes: 110 carries a HotelCity, 132 comes from the keyword screen started by
		// both search boxes, and 135 carries arrival and departure calendars.
		switch (requestCode) {
			case 110:
				if (data != null) {
					// A new city clears the key options and every location, distance, sub, tag and
					// sort filter. It saves the city only when id, brand id and name are all
					// present, then calls requestTopFilters; that call, not a direct list request,
					// reloads the list once the new filters arrive.
					HotelCity cityObj = (HotelCity) data.getSerializableExtra("HotelCityObject");
					if (cityObj != null) {
						listActivity.trackEvent(TrackManager.joinParams(new String[]{"3015",listActivity.searchParam.getCityName(),cityObj.getCName()}));
						hourTitleBar.setTitle(cityObj.getCName());//钟点房城市名

						listActivity.searchParam.getKeyOptions().clear();

						listActivity.searchParam.setCityId(cityObj.getCId());
						listActivity.searchParam.setBrandId(cityObj.getKId());
						listActivity.searchParam.setCityName(cityObj.getCName());
						listActivity.searchParam.setDistrictId(cityObj.getCType());

						if(listActivity.getListFragment()!=null) {
							listActivity.listResBody = null;
						}

						if (!TextUtils.isEmpty(cityObj.getCId()) && !TextUtils.isEmpty(cityObj.getKId()) && !TextUtils.isEmpty(cityObj.getCName())) {
							listActivity.cityDao.save(cityObj);
						}

						listActivity.isLocated = false;
						setLocateLongClick(false);
						if (secFilterView != null) {
							secFilterView.setForceReload(true);
							secFilterView.clearSelection("97");
							secFilterView.clearSelection("98");
						}
						listActivity.cityChanged = true;
						listActivity.searchParam.locationTag = null;
						listActivity.searchParam.selectedFilter = null;
						listActivity.searchParam.subFilters = null;
						listActivity.searchParam.filterItems = null;
						listActivity.searchParam.selectedSort = null;
						listActivity.pageIndex = 1;
						if (listActivity.getListFragment() != null) {
							listActivity.resetList();
						}
						requestTopFilters();
					}
				}
				break;

			case 132:
				// Only result code 0 with data is handled, and a null key is ignored.
				if (resultCode == 0 && data != null) {
					HotelKeywordAutoCompleteResBody.Key key = (HotelKeywordAutoCompleteResBody.Key) data.getSerializableExtra("keyword");
					if (key == null) {
						break;
					}
					if (key.source == 4) {
						listActivity.specialKeywordSource = true;
					}
					boolean selectOtherCity = data.getBooleanExtra("select_other_city", false);
					// When another city was picked on the keyword screen, the city fields come
					// from the key and every filter is cleared. The city is saved only if it is
					// found again by city id and brand id.
					if (selectOtherCity) {
						listActivity.isLocated = false;
						setLocateLongClick(false);
						if (secFilterView != null) {
							secFilterView.setForceReload(true);
						}

						listActivity.cityChanged = true;

						listActivity.searchParam.setCityId(key.cityId);
						listActivity.searchParam.setCityName(key.cityName);
						listActivity.searchParam.setBrandId(key.smallCityId);

						if (!TextUtils.isEmpty(key.cityId)) {

							if(listActivity.getListFragment()!=null) {
								listActivity.listResBody = null;
							}

							HotelCity newCity = listActivity.cityDao.findCity(key.cityId, "", key.smallCityId);
							if (newCity != null) {
								listActivity.cityDao.save(newCity);
							}
						}
						listActivity.searchParam.locationTag = null;
						listActivity.searchParam.selectedFilter = null;
						listActivity.searchParam.selectedSort = null;
						listActivity.searchParam.subFilters = null;
						listActivity.searchParam.filterItems = null;
						if (secFilterView != null) {
							secFilterView.clearSelection("97");
							secFilterView.clearSelection("98");
						}

						if (listActivity.isHourRoom) {
							hourTitleBar.setTitle(listActivity.searchParam.getCityName());
						}
					}

					// tagType "-1" or "11" becomes a plain keyword and clears the location and all
					// filters.
					if (TextUtils.equals(key.tagType, "-1") || TextUtils.equals(key.tagType, "11")) {
						listActivity.searchParam.setKeyWord(key.tagName);
						listActivity.searchParam.getKeyOptions().source = key.source;
						listActivity.searchParam.getKeyOptions().clear();

						listActivity.searchParam.locationTag = null;
						listActivity.searchParam.selectedFilter = null;
						listActivity.searchParam.subFilters = null;
						listActivity.searchParam.selectedSort = null;
						listActivity.searchParam.filterItems = null;

						if (secFilterView != null) {
							secFilterView.clearSelection("97");
							secFilterView.clearSelection("98");
						}
					} else if (TextUtils.equals("5", key.tagType)) {
						setLocateLongClick(false);

						listActivity.searchParam.setKeyWord("");
						listActivity.searchParam.tagId = key.tagId;

						if (!TextUtils.isEmpty(key.tagName) && !"不限".equals(key.tagName)) {
							listActivity.searchParam.tagType = key.tagType;
							listActivity.searchParam.tagName = key.tagName;
						}
						onKeywordSelected(key);
					} else {
						// Any other tagType becomes the location tag, reusing the existing object,
						// and clears the keyword; tagType "3" also clears the distance filter.
						if (TextUtils.equals("3", key.tagType)) {
							listActivity.searchParam.selectedFilter = null;
						}
						if (listActivity.searchParam.locationTag == null) {
							listActivity.searchParam.locationTag = new GetHotelTopFiltersResBody.LocationTagInfo();
						}
						listActivity.searchParam.locationTag.tagId = key.tagId;
						listActivity.searchParam.locationTag.tagName = key.tagName;
						listActivity.searchParam.locationTag.tagType = key.tagType;
						listActivity.searchParam.locationTag.tagTypeKey = key.tagTypeKey;
						listActivity.searchParam.locationTag.lat = key.lat;
						listActivity.searchParam.locationTag.lon = key.lon;
						listActivity.searchParam.setKeyWord("");
					}
					listActivity.pageIndex = 1;
					// After a city switch the top filters are re-requested, and they reload the
					// list; otherwise the list is requested directly.
					if (selectOtherCity) {
						if(listActivity.getListFragment()!=null&&listActivity.getListFragment().isAdded()){
							listActivity.resetList();
						}
						requestTopFilters();
					} else {
						listActivity.requestHotelList();

					}

				}
				break;

			case 135:
				if (data != null) {
					// Both calendars are handed to syncDates, which calls getTime on each, so the
					// extras must be present.
					Calendar intime = (Calendar) data.getSerializableExtra("comeCalendar");
					Calendar leavetime = (Calendar) data.getSerializableExtra("leaveCalendar");
					syncDates(intime, leavetime);
					listActivity.pageIndex = 1;
					listActivity.requestHotelList();
				}
				break;
		}
	}

	 @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be an HTDListActivity, otherwise this cast throws.
		listActivity = (HTDListActivity) activity;
	}

	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup frameLayout, Bundle savedState) {
		View view = inflater.inflate(R.layout.htd_topfilter_fragment, frameLayout, false);
		// Every layout view is bound before initActionBar and initSearchBar run, because both
		// build their bars inside these containers.
		expandTabView = (ExpandTabView) view.findViewById(R.id.top_filter_bar);
		expandTabView.setRefFrag(this);
		listActionBar = (LinearLayout) view.findViewById(R.id.list_actionbar);
		hourActionBar = (LinearLayout) view.findViewById(R.id.hour_actionbar);
		hourSearchBar = (LinearLayout) view.findViewById(R.id.ll_hour_search_bar);
		secFilterLayout = (RelativeLayout) view.findViewById(R.id.rl_sec_filter);
		positionText = (TextView) view.findViewById(R.id.tv_list_position);
		initActionBar();
		initSearchBar();
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Methods that check listActivity for null return early after this point.
		listActivity = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the tab popup and the chip dropdown so that neither stays open across pause.
		expandTabView.dismissPopup();
		clearSecFilter();
	}

	@Override
	public void onResume() {
		super.onResume();
		// When either stored date differs from HotelDateHelper's default pair, the defaults
		// replace them everywhere and the list is reloaded from page 1.
		DateInfo inDateInfo = HotelDateHelper.defaultComeDate();
		DateInfo leaveDateInfo = HotelDateHelper.defaultLeaveDate(inDateInfo.calendar);
		if(listActivity.searchParam!=null) {
			if (!(TextUtils.equals(listActivity.searchParam.getComeDate(), inDateInfo.dateStr) && TextUtils.equals(listActivity.searchParam.getLeaveDate(), leaveDateInfo.dateStr))) {
				syncDates(inDateInfo.calendar, leaveDateInfo.calendar);
				listActivity.pageIndex = 1;
				listActivity.requestHotelList();
			}
			// Both search boxes are refreshed, with the location tag's name taking priority over
			// the keyword.
			if (listActivity.searchParam.locationTag != null && !TextUtils.isEmpty(listActivity.searchParam.locationTag.tagName)) {
				setSearchText(listActivity.searchParam.locationTag.tagName);
				hourSearchEditText.setText(listActivity.searchParam.locationTag.tagName);
			} else {
				setSearchText(listActivity.searchParam.getKeyWord());
				hourSearchEditText.setText(listActivity.searchParam.getKeyWord());
			}
		}
	}

}
