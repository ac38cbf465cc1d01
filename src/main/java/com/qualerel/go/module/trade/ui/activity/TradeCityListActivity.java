/*
 * Shows a city picker built from every row of the local HotelCity table. The list has an optional
 * current-location entry, history cities, up to 18 hot cities, then one group per pinyin initial.
 * loadData reads the rows and passes them to buildCityList, which groups them in an ordered map
 * and flattens it into CityItem rows for showCities. A typed keyword runs a LIKE query over name
 * and pinyin columns into a separate result list. Choosing a city from either list saves it to
 * preferences and the table, then returns it as the activity result.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.module.city.BaseCityListActivity;
import com.qualerel.go.module.city.CityInfo;
import com.qualerel.go.module.city.CityItem;
import com.qualerel.go.module.city.CityItemType;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.dao.HotelCityDao;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.project.hotel.store.HotelCityStore;
import com.qualerel.go.project.hotel.entity.obj.HotelCityGroup;
import com.qualerel.go.project.hotel.entity.resbody.GetStayInCityResBody;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.storage.PrefsStore;
import com.qualerel.widget.adapter.ListDataAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 城市选择页
 */
@NBSInstrumented
public class TradeCityListActivity extends BaseCityListActivity<GetStayInCityResBody.HotelCityInfo> implements TraceFieldInterface {

	/**
	 * The hot group holds at most this many cities, taking the first hot ones in the order the
	 * list is given.
	 */
	private static final int HOT_CITY_SIZE = 18;

	// 热门、历史
	private static final String CITY_HEADER_HOT = "热门";
	/**
	 * Section keys for the history and hot groups; the map comparator ranks them ahead of the
	 * letter groups.
	 */
	private static final String CITY_HEADER_RECENT = "历史";

	private CityAdapter searchAdapter;
	/**
	 * Assigned in loadData. filterCities, getHistoryCities and saveCityHistory all use it, so
	 * loadData must have run first.
	 */
	private HotelCityDao cityDao;
	/**
	 * Results of the latest search. onSearchItemClick indexes into it by the clicked position, so
	 * it must match what searchAdapter shows.
	 */
	List<HotelCity> cityResults;

	private static class CityViewHolder {
		TextView nameView;

		CityViewHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.tv_city_search_item);
		}
	}

	private static class CityAdapter extends ListDataAdapter<HotelCity> {

		CityAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityViewHolder viewHolder;
			// A new row view is inflated only when none is recycled; the holder stored as its tag
			// avoids repeated view lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.train_search_city_item, parent, false);
				viewHolder = new CityViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (CityViewHolder) convertView.getTag();
			}
			viewHolder.nameView.setText(getCityName(getItem(position)));
			return convertView;
		}

		/**
		 * 获取城市名称
		 */
		private String getCityName(HotelCity cityEntity) {
			return cityEntity.getCName();
		}
	}

	/**
	 * Does nothing when city is null. Otherwise it writes the keyword id, type, name and city id
	 * to the hotel preferences, and stores the city in the table as history.
	 */
	private void saveCityHistory(HotelCity city) {
		PrefsStore store = HotelPrefs.getPrefs();
		store.commit();

		// 缓存城市信息
		if (city != null) {
			store.put("hotel_keywordid", city.getKId());
			store.put("hotel_keywordtype", city.getCType());
			store.put("hotel_keywordname", city.getCName());
			store.put("hotel_cityid", city.getCId());
			store.commit();

			// 保存历史城市信息到数据库
			city.setCreatTime(AppInfo.getInstance().getCurrentTime());
			// insertOrReplace overwrites a row with the same key, so reselecting a city updates
			// its stored time instead of adding a second row.
			cityDao.insertOrReplace(city);
		}
	}

	/**
	 * 城市数据转换为列表数据
	 *
	 * @param citys
	 */
	private void buildCityList(List<? extends HotelCity> citys) {
		List<CityItem> cityList = new ArrayList<>();
		// Orders keys by rank: history compares as "1" and hot as "2", both of which sort before
		// uppercase letters, so keys run history, hot, then A to Z. An empty key, from a city
		// without pinyin, sorts before all of them.
		final Map<String, HotelCityGroup> cityMap = new TreeMap<>(new Comparator<Object>() {
			private String rank(String s) {
				if (s.equals(CITY_HEADER_RECENT)) {
					s = "1";
				} else if (s.equals(CITY_HEADER_HOT)) {
					s = "2";
				}
				return s;
			}

			int compareKeys(String s, String t) {
				return rank(s).compareTo(rank(t));
			}

			@Override
			public int compare(Object o1, Object o2) {
				return compareKeys((String) o1, (String) o2);
			}
		});

		/*
		 添加热门城市
		 */
		HotelCityGroup hotelCityGroupHot = new HotelCityGroup();
		hotelCityGroupHot.title = CITY_HEADER_HOT;
		hotelCityGroupHot.cityList = new ArrayList<>();
		// Added before any city so that hot cities have a group to join; if none are hot, it stays
		// empty and is skipped later.
		cityMap.put(hotelCityGroupHot.title, hotelCityGroupHot);

		/*
		 添加最近城市
		 */
		List<GetStayInCityResBody.HotelCityInfo> historyCityList = getHistoryCities();
		if (!CollectionUtils.isEmpty(historyCityList)) {
			HotelCityGroup hotelCityGroupRecent = new HotelCityGroup();
			hotelCityGroupRecent.title = CITY_HEADER_RECENT;
			hotelCityGroupRecent.cityList = new ArrayList<>();
			hotelCityGroupRecent.cityList.addAll(historyCityList);
			cityMap.put(hotelCityGroupRecent.title, hotelCityGroupRecent);
		}

		/*
		 添加所有城市
		 */
		for (HotelCity city : citys) {

			// step1. 确定分组
			String region = "";
			// The group key is the first letter of the upper-cased pinyin, for example "beijing"
			// gives "B"; a city with no pinyin falls into the empty key.
			if (!TextUtils.isEmpty(city.getCPY())) {
				region = "" + city.getCPY().toUpperCase().charAt(0);
			}
			HotelCityGroup hotelCityGroup = cityMap.get(region);
			if (hotelCityGroup == null) {
				hotelCityGroup = new HotelCityGroup();
				hotelCityGroup.title = region;
				hotelCityGroup.cityList = new ArrayList<>();
				cityMap.put(region, hotelCityGroup);
			}

			// step2.分组中添加
			GetStayInCityResBody.HotelCityInfo cityInfo = new GetStayInCityResBody.HotelCityInfo(city);
			hotelCityGroup.cityList.add(cityInfo);

			// step3. 热门添加
			if (cityInfo.getIsHot() != null && cityInfo.getIsHot()) {
				if (hotelCityGroupHot.cityList.size() < HOT_CITY_SIZE) {
					hotelCityGroupHot.cityList.add(cityInfo);
				}
			}
		}

		/*
		 定位城市处理
		 */
		String currentCityName = "当前城市";
		CityItem currentCityHeader = new CityItem();
		currentCityHeader.name = currentCityName;
		currentCityHeader.type = CityItemType.TYPE_SECTION;
		CityItem locationItem = new CityItem();
		locationItem.type = CityItemType.TYPE_LOCATION;
		String currentCity = LocationManager.getLastPlace().getCityName();

		/*
		 组合所有城市列表
		 */
		String groupName;           // 分组名称
		CityItem cityItem;          // 所有城市列表数据
		CityItemType itemType;       // 项目类型
		List<CityInfo> tempCityList;// 临时列表数据
		for (String key : cityMap.keySet()) {

			// step1. 城市分组
			groupName = key;
			HotelCityGroup group = cityMap.get(groupName);
			tempCityList = group.cityList;
			// Empty groups get no header, for example the hot group when no city is hot.
			if (CollectionUtils.isEmpty(tempCityList)) {
				continue;
			}

			// step2. 城市项
			cityItem = new CityItem();
			cityItem.name = groupName;
			cityItem.type = CityItemType.TYPE_SECTION;
			cityList.add(cityItem);

			// step3 分组栏
			itemType = CityItemType.TYPE_LINE;
			// History and hot groups render their cities as grid items under a section header,
			// while letter groups render one line per city under a group header.
			if (groupName.equals(CITY_HEADER_HOT) || groupName.equals(CITY_HEADER_RECENT)) {
				itemType = CityItemType.TYPE_GRID;
				cityItem.type = CityItemType.TYPE_SECTION;
			} else {
				cityItem.type = CityItemType.TYPE_GROUP;
			}
			for (CityInfo info : tempCityList) {
				CityItem item = new CityItem();
				item.type = itemType;
				item.info = info;
				cityList.add(item);

				// step4 定位城市项
				if (!TextUtils.isEmpty(currentCity) && currentCity.equals(info.getShowName())) {
					locationItem.info = info;
				}
			}
		}

		/*
		 添加定位城市项
		 */
		if (locationItem.info != null) {
			//添加当前城市标题项
			cityList.add(0, locationItem);
			cityList.add(0, currentCityHeader);
		}
		showCities(cityList);
	}

	@Override
	protected void loadData() {
		if (getIntent() != null) {
		}

		// cityDao is first assigned here, before buildCityList reaches getHistoryCities, which
		// needs it.
		cityDao = DatabaseManager.getDaoSession().getHotelCityDao();
		QueryBuilder<HotelCity> query = cityDao.queryBuilder();
		List<HotelCity> cityList = query.list();
		// With an empty table, nothing is built or shown.
		if (!CollectionUtils.isEmpty(cityList)) {
			buildCityList(cityList);
		}
	}

	@Override
	protected void onSearchItemClick(View view, int searchPosition) {
		HotelCity city = cityResults.get(searchPosition);
		onCitySelected(new GetStayInCityResBody.HotelCityInfo(city));
	}

	@Override
	protected void onCitySelected(GetStayInCityResBody.HotelCityInfo info) {
		// History is saved first; the caller then receives the city under selectedCity and its
		// name under selectedCityName, with RESULT_OK.
		saveCityHistory(info);

		Intent data = new Intent();
		data.putExtra("selectedCity", info);
		data.putExtra("selectedCityName", info.getCName());
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void filterCities(String keyword) {
		if (searchAdapter == null) {
			searchAdapter = new CityAdapter(this);
			mSearchResultLV.setAdapter(searchAdapter);
		}
		/*
		 搜索构建
		 */
		String key = "%" + keyword + "%";
		QueryBuilder<HotelCity> query = cityDao.queryBuilder();
		query.whereOr(HotelCityDao.Properties.cNameColumn.like(key), HotelCityDao.Properties.cPysColumn.like(key), new WhereCondition[]{HotelCityDao.Properties.cPyColumn.like(key)});
		cityResults = query.list();
		searchAdapter.setData(cityResults);
		searchAdapter.notifyDataSetChanged();
		mSearchResultLV.scrollTo(0, 0);
		mSearchResultLV.setVisibility(View.VISIBLE);
	}

	/**
	 * 组装历史城市信息
	 */
	public List<GetStayInCityResBody.HotelCityInfo> getHistoryCities() {
		// Returns an empty list when no history cities are found.
		HotelCityStore store = new HotelCityStore(cityDao);
		List<GetStayInCityResBody.HotelCityInfo> historyList = new ArrayList<>();
		List<HotelCity> dbCityList = store.getRecentCities();
		if (!CollectionUtils.isEmpty(dbCityList)) {
			for (HotelCity city : dbCityList) {
				GetStayInCityResBody.HotelCityInfo info = new GetStayInCityResBody.HotelCityInfo(city);
				historyList.add(info);
			}
		}
		return historyList;
	}

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports to the monitoring agent before calling super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
