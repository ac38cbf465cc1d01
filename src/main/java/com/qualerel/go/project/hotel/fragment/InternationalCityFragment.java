/*
 * Builds the international hotel city picker from the local city table, the hot cities passed in
 * the fragment arguments and the recently used cities. The view is created first, then
 * onViewCreated loads every stored city and buildCityList groups them into sections in a fixed
 * order. That list is flattened into CityItem rows, with a current-location row put at the top
 * when one matches, and given to the CommonCityView. Picking a city sends a notification through
 * CityChangeNotifier and closes the hosting activity.
 */
package com.qualerel.go.project.hotel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.component.fragment.BaseFragment;
import com.qualerel.go.module.city.CityInfo;
import com.qualerel.go.module.city.CityItem;
import com.qualerel.go.module.city.CityItemType;
import com.qualerel.go.module.city.CommonCityView;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.dao.InternationalHotelCityDao;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.project.hotel.entity.obj.HotelCityGroup;
import com.qualerel.go.project.hotel.entity.obj.InternationalCityListUpdateObj;
import com.qualerel.go.project.hotel.entity.obj.InternationalCityListUpdateObj.InternationalHotelCityInfo;
import com.qualerel.go.project.hotel.query.CityChangeNotifier;
import com.qualerel.go.project.hotel.store.InternationalHotelCityStore;
import com.qualerel.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 国际城市列表
 *
 */
public class InternationalCityFragment extends BaseFragment {

	/** 城市名称 */
	public String cityName;
	/**
	 * Hot cities taken from the "extra_international_hotel_cities" argument in onCreate; they fill
	 * the hot group and may be null or empty.
	 */
	public ArrayList<InternationalHotelCity> internationalHotelCities;
	private View rootView;
	private CommonCityView cityListView;
	/**
	 * Set in loadCityData before buildCityList runs, because getHistoryCities builds its store
	 * from it.
	 */
	private InternationalHotelCityDao cityDao;

	/**
	 * Groups cities into a TreeMap keyed by section title, then walks the map in key order to emit
	 * a section row followed by one row per city.
	 */
	private void buildCityList(List<? extends InternationalHotelCity> cityList) {
		final List<CityItem> cityItemList = new ArrayList<CityItem>();
		// 历史、热门分组排在字母分组之前
		Map<String, HotelCityGroup> groupMap = new TreeMap<String, HotelCityGroup>(new Comparator<String>() {

			// Maps the two fixed titles to "1" and "2". Digits sort before upper-case letters in
			// String order, so history comes first, then hot, then A, B and so on.
			private String sortKey(String item) {
				String s = item;
				if (s.equals("历史")) {
					s = "1";
				} else if (s.equals("热门")) {
					s = "2";
				}
				return s;
			}

			public int compareKeys(String left, String right) {
				return sortKey(left).compareTo(sortKey(right));
			}

			@Override
			public int compare(String arg0, String arg1) {
				return compareKeys(arg0, arg1);
			}
		});
		// The hot group is always put in the map, but the emit loop skips it when it has no
		// cities.
		HotelCityGroup hotGroup = new HotelCityGroup();
		hotGroup.title = "热门";
		hotGroup.cityList = new ArrayList<CityInfo>();
		if (!CollectionUtils.isEmpty(internationalHotelCities)) {
			for (InternationalHotelCity city : internationalHotelCities) {
				hotGroup.cityList.add(new InternationalCityListUpdateObj.InternationalHotelCityInfo(city));
			}
		}
		groupMap.put(hotGroup.title, hotGroup);
		List<InternationalCityListUpdateObj.InternationalHotelCityInfo> historyCityList = getHistoryCities();
		if (!CollectionUtils.isEmpty(historyCityList)) {
			// The history group is added only when there are recent cities, so it never shows up
			// as an empty section.
			HotelCityGroup historyGroup = new HotelCityGroup();
			historyGroup.title = "历史";
			historyGroup.cityList = new ArrayList<CityInfo>();
			historyGroup.cityList.addAll(historyCityList);
			groupMap.put(historyGroup.title, historyGroup);
		}
		for (InternationalHotelCity city : cityList) {
			// The key is the upper-cased first letter of the full pinyin, so "beijing" goes to
			// "B". Cities with empty pinyin all share the "" key, which sorts before every other
			// key.
			String groupKey = "";
			if (!TextUtils.isEmpty(city.getCityNameQuanPin())) {
				groupKey += city.getCityNameQuanPin().toUpperCase().charAt(0);
			}
			HotelCityGroup group = groupMap.get(groupKey);
			if (group == null) {
				group = new HotelCityGroup();
				group.title = groupKey;
				group.cityList = new ArrayList<CityInfo>();
				groupMap.put(groupKey, group);
			}
			InternationalHotelCityInfo cityInfo = new InternationalHotelCityInfo(city);
			group.cityList.add(cityInfo);
		}

		final CityItem sectionItem = new CityItem();
		sectionItem.name = "当前城市";
		sectionItem.type = CityItemType.TYPE_SECTION;
		// Filled only when a city's display name contains the last located city name. It is placed
		// at the top after the loop.
		final CityItem locationItem = new CityItem();
		locationItem.type = CityItemType.TYPE_LOCATION;

		// Every group is scanned for a match, so the last matching city in key order becomes the
		// location row.
		String lastCity = LocationManager.getLastPlace().getCityName();
		for (String group : groupMap.keySet()) {
			List<CityInfo> items = groupMap.get(group).cityList;
			if (!CollectionUtils.isEmpty(items)) {
				CityItem groupItem = new CityItem();
				groupItem.name = group;
				groupItem.type = CityItemType.TYPE_SECTION;

				cityItemList.add(groupItem);

				// Hot and history groups keep their header as TYPE_SECTION and show cities as grid
				// cells. Letter groups turn their header into TYPE_GROUP and show cities as lines.
				CityItemType itemType = CityItemType.TYPE_LINE;
				if (group.equals("热门") || group.equals("历史")) {
					itemType = CityItemType.TYPE_GRID;
				} else {
					groupItem.type = CityItemType.TYPE_GROUP;
				}
				for (CityInfo item : items) {
					CityItem cityItem = new CityItem();
					cityItem.type = itemType;
					cityItem.info = item;
					cityItemList.add(cityItem);
					if (!TextUtils.isEmpty(lastCity) && !TextUtils.isEmpty(item.getShowName()) && item.getShowName().contains(lastCity)) {
						locationItem.info = item;
					}
				}
			}
		}
		if (locationItem.info != null) {
			// Both rows go in at index 0, so adding the location row first and the section row
			// second leaves "当前城市" above the location row.
			cityItemList.add(0, locationItem);
			cityItemList.add(0, sectionItem);
		}
		showCityList(cityItemList);
	}

	protected void showCityList(List<CityItem> cityItems) {
		cityListView.setData(cityItems);
	}

	/**
	 * When the table is empty nothing is shown at all, not even the hot or history groups.
	 */
	protected void loadCityData() {
		cityDao = DatabaseManager.getDaoSession().getInternationalHotelCityDao();
		List<InternationalHotelCity> cities = cityDao.queryBuilder().list();
		if (!CollectionUtils.isEmpty(cities)) {
			buildCityList(cities);
		}
	}

	/**
	 * Wraps each recent city from the store in an InternationalHotelCityInfo. Returns an empty
	 * list, never null, when there are none.
	 */
	public List<InternationalHotelCityInfo> getHistoryCities() {
		InternationalHotelCityStore cityStore = new InternationalHotelCityStore(cityDao);
		List<InternationalHotelCityInfo> historyCities = new ArrayList<>();
		List<InternationalHotelCity> cities = cityStore.getRecentCities();
		if (!CollectionUtils.isEmpty(cities)) {
			for (InternationalHotelCity hotelCity : cities) {
				historyCities.add(new InternationalCityListUpdateObj.InternationalHotelCityInfo(hotelCity));
			}
		}
		return historyCities;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Assumes arguments were set. getArguments returns null otherwise, and this line would
		// then throw.
		cityName = bundle.getString("selectedCityName");
		internationalHotelCities = (ArrayList<InternationalHotelCity>) bundle.getSerializable("extra_international_hotel_cities");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated root is kept and reused when the view is created again. The list view and
		// its listener are looked up and set again each time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.city_list, container, false);
		}
		cityListView = (CommonCityView) rootView.findViewById(R.id.cv_city_list);
		cityListView.setCitySelectListener(new CommonCityView.CitySelectListener() {

			@Override
			public void onCitySelected(CityInfo cityInfo) {
				// Only InternationalHotelCityInfo rows start a city change, so taps on other row
				// types are ignored. After notifying, the activity is closed if the fragment is
				// still attached.
				if (cityInfo instanceof InternationalCityListUpdateObj.InternationalHotelCityInfo) {
					CityChangeNotifier.getInstance()
							.notifyCityChanged(true, null, (InternationalHotelCityInfo) cityInfo, false, null);
					if (getActivity() != null) {
						getActivity().finish();
					}
				}
			}
		});
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Loaded here and not in onCreate because showCityList needs cityListView, which is bound
		// in onCreateView.
		loadCityData();
	}

}
