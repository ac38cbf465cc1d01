/*
 * Shows the hotel destination picker, built from cities stored in the local database and grouped
 * by the uppercase first letter of each city's pinyin field. buildCityList flattens the groups
 * into a list of CityItem headers and entries; it adds a hot-city group of at most 18 cities and a
 * recent-stay group. When the last located city name matches a listed city, a location entry is
 * placed first. Picking a hotel city sends it through HotelCityChangeNotifier and finishes the
 * host activity. onCreateView must assign cityView before onViewCreated calls loadCities, which in
 * turn sets the cityDao that getStayInCities reads.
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
import com.qualerel.go.module.database.dao.HotelCityDao;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.project.hotel.store.HotelCityStore;
import com.qualerel.go.project.hotel.entity.obj.HotelCityGroup;
import com.qualerel.go.project.hotel.entity.resbody.GetStayInCityResBody;
import com.qualerel.go.project.hotel.query.HotelCityChangeNotifier;
import com.qualerel.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 目的地选择界面
 */
public class HotelCityPickerFragment extends BaseFragment {
    public String cityName;

    private View rootView;
    private CommonCityView cityView;
    private HotelCityDao cityDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle; if the fragment is created without one, getArguments()
        // returns null and this line throws.
        cityName = getArguments().getString("selectedCityName");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused when the view is recreated, but the select listener is
        // attached again on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.city_list, container, false);
        }
        cityView = (CommonCityView) rootView.findViewById(R.id.cv_city_list);
        cityView.setCitySelectListener(new CommonCityView.CitySelectListener() {
            @Override
            public void onCitySelected(CityInfo info) {
                // Selections of any other CityInfo type are ignored, and the activity stays open.
                if (info instanceof GetStayInCityResBody.HotelCityInfo) {
                    HotelCityChangeNotifier.getInstance().notifyCityChanged(false, (GetStayInCityResBody.HotelCityInfo) info, null, false, null);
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
        // 显示酒店城市列表
        loadCities();
    }

    /**
     * 构建城市列表
     */
    private void buildCityList(List<? extends HotelCity> cities) {
        List<CityItem> data = new ArrayList<>();
        // The TreeMap orders groups by this comparator, which compares the normalized titles with
        // String.compareTo, so the list is built in that key order.
        Map<String, HotelCityGroup> cityMap = new TreeMap<>(new Comparator<String>() {
            private String normalizeTitle(String title) {
                if (title.equals("")) {
                    title = "";
                } else if (title.equals("")) {
                    title = "";
                }
                return title;
            }

            public int compareTitles(String lhs, String rhs) {
                return normalizeTitle(lhs).compareTo(normalizeTitle(rhs));
            }

            @Override
            public int compare(String lhs, String rhs) {
                return compareTitles(lhs, rhs);
            }
        });
        HotelCityGroup hotCities = new HotelCityGroup();
        hotCities.title = "";
        hotCities.cityList = new ArrayList<>();
        // The hot group is registered before any city is read; if it ends up with no cities, it is
        // skipped when the list is flattened.
        cityMap.put(hotCities.title, hotCities);
        List<GetStayInCityResBody.HotelCityInfo> stayInCities = getStayInCities();
        if (!CollectionUtils.isEmpty(stayInCities)) {
            HotelCityGroup recentCities = new HotelCityGroup();
            recentCities.title = "";
            recentCities.cityList = new ArrayList<>();
            recentCities.cityList.addAll(stayInCities);
            cityMap.put(recentCities.title, recentCities);
        }
        for (HotelCity city : cities) {
            String initial = "";
            if (!TextUtils.isEmpty(city.getCPY())) {
                String target = city.getCPY();
                // For example, a pinyin value of "beijing" gives the key "B"; a city with no
                // pinyin value falls under the key set just above.
                initial = target.toUpperCase().charAt(0) + "";
            }
            HotelCityGroup cityGroup = cityMap.get(initial);
            if (cityGroup == null) {
                cityGroup = new HotelCityGroup();
                cityGroup.title = initial;
                cityGroup.cityList = new ArrayList<>();
                cityMap.put(initial, cityGroup);
            }
            GetStayInCityResBody.HotelCityInfo info = new GetStayInCityResBody.HotelCityInfo(city);
            cityGroup.cityList.add(info);
            // A null hot flag counts as not hot. A hot city appears both in its letter group and
            // in the hot group, and only the first 18 hot cities in query order are added to the
            // hot group.
            if (info.getIsHot() != null && info.getIsHot() && hotCities.cityList.size() < 18) {
                hotCities.cityList.add(info);
            }
        }

        // 标题索引模板
        CityItem sectionTemplate = new CityItem();
        sectionTemplate.name = "";
        sectionTemplate.type = CityItemType.TYPE_SECTION;
        CityItem current = new CityItem();
        current.type = CityItemType.TYPE_LOCATION;
        // Assumes getLastPlace() never returns null; the name may be empty, in which case no
        // location entry is added.
        String currentCityName = LocationManager.getLastPlace().getCityName();

        for (String key : cityMap.keySet()) {
            HotelCityGroup group = cityMap.get(key);
            List<CityInfo> cityList = group.cityList;
            // Groups without cities produce no header.
            if (!CollectionUtils.isEmpty(cityList)) {
                // 构建组标题项
                CityItem sectionItem = new CityItem();
                sectionItem.name = key;
                sectionItem.type = CityItemType.TYPE_SECTION;
                data.add(sectionItem);
                CityItemType itemType = CityItemType.TYPE_LINE;
                // The two special keys are shown as a grid under a plain section header, while
                // letter groups are shown as lines under a group header.
                if (key.equals("") || key.equals("")) {
                    itemType = CityItemType.TYPE_GRID;
                    sectionItem.type = CityItemType.TYPE_SECTION;
                } else {
                    itemType = CityItemType.TYPE_LINE;
                    sectionItem.type = CityItemType.TYPE_GROUP;
                }
                for (CityInfo city : cityList) {
                    CityItem item = new CityItem();
                    item.type = itemType;
                    item.info = city;
                    data.add(item);
                    // The match is by display name, so when several cities share that name, the
                    // last one in list order becomes the location entry.
                    if (!TextUtils.isEmpty(currentCityName) && currentCityName.equals(city.getShowName())) {
                        current.info = city;
                    }
                }
            }
        }

        // 当定位城市可用时显示
        if (current.info != null) {
            // Both items are inserted at index 0, so the section header ends up first and the
            // location entry second.
            data.add(0, current);
            data.add(0, sectionTemplate);
        }

        showCityList(data);
    }

    private void loadCities() {
        cityDao = DatabaseManager.getDaoSession().getHotelCityDao();
        // Every stored city is loaded; when the table is empty, the view is never given data.
        List<HotelCity> list = cityDao.queryBuilder().list();
        if (!CollectionUtils.isEmpty(list)) {
            buildCityList(list);
        }
    }

    protected void showCityList(List<CityItem> items) {
        cityView.setData(items);
    }

    /**
     * 添加最近入住的城市
     */
    public List<GetStayInCityResBody.HotelCityInfo> getStayInCities() {
        // Reads cityDao, which loadCities assigns first; calling this before loadCities hands the
        // store a null DAO.
        HotelCityStore cityStore = new HotelCityStore(cityDao);
        List<GetStayInCityResBody.HotelCityInfo> cityList = new ArrayList<>();
        // 获取最近入住的城市记录
        List<HotelCity> list = cityStore.getRecentCities();
        if (!CollectionUtils.isEmpty(list)) {
            for (HotelCity city : list) {
                cityList.add(new GetStayInCityResBody.HotelCityInfo(city));
            }
        }
        return cityList;
    }
}
