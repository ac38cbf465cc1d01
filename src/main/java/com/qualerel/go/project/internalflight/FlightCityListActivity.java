/*
 * The airport city picker. Cities are kept in a local table, and the server is asked for a newer
 * list using the stored data version. Stored rows are shown at once. A non-empty server reply
 * replaces the table and the version, then redraws the list. The list puts hot cities first, then
 * groups by the first pinyin letter. Search runs LIKE queries on the same table. The picked city's
 * name and airport code are returned to the caller.
 */
package com.qualerel.go.project.internalflight;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.qualerel.go.module.city.BaseCityListActivity;
import com.qualerel.go.module.city.CityInfo;
import com.qualerel.go.module.city.CityItem;
import com.qualerel.go.module.city.CityItemType;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.dao.InternalFlightCityDao;
import com.qualerel.go.module.database.entity.InternalFlightCity;
import com.qualerel.go.project.internalflight.entity.obj.FlightCityGroup;
import com.qualerel.go.project.internalflight.entity.reqbody.FlightCityReqBody;
import com.qualerel.go.project.internalflight.entity.resbody.FlightCityResBody;
import com.qualerel.go.project.internalflight.entity.resbody.FlightCityResBody.AirportInfo;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 机票城市选择（FlightBridge.CITY_SELECT）：机场城市存于 internal_flight_city 表，按数据版本向
 * GetFlightAirportCity 更新；选中后返回 selectedCityName 和 airportCode。
 */
public class FlightCityListActivity extends BaseCityListActivity<AirportInfo> {

    /**
     * The SharedPreferences file and key that store the dataVersion of the cities currently in the
     * table.
     */
    private static final String PREFS = "flight_city";
    private static final String KEY_DATA_VERSION = "dataVersion";

    /**
     * Set in loadData. filterCities queries through it, so loadData must run before any search.
     */
    private InternalFlightCityDao cityDao;
    /**
     * Matches the names list shown in the search results row for row, so a tapped position indexes
     * straight into it.
     */
    private List<AirportInfo> searchResult = new ArrayList<>();

    @Override
    protected void loadData() {
        cityDao = DatabaseManager.getDaoSession().getInternalFlightCityDao();
        // Stored rows are drawn before the network call, so the list appears even offline.
        List<InternalFlightCity> stored = cityDao.queryBuilder().list();
        if (stored.size() > 0) {
            showCityList(stored);
        }
        requestCityList(stored.size() > 0);
    }

    private void requestCityList(final boolean hasCache) {
        final SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        FlightCityReqBody reqBody = new FlightCityReqBody();
        // With no stored rows, an empty version is sent so the server returns the full list.
        reqBody.dataVersion = hasCache ? prefs.getString(KEY_DATA_VERSION, "") : "";
        sendRequest(RequestFactory.create(new ServiceRequest(FlightParameter.GET_FLIGHT_CITY), reqBody,
                FlightCityResBody.class), new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                FlightCityResBody resBody = (FlightCityResBody) jsonResponse.getPreParseResponseBody();
                // An empty or missing list leaves the table, the stored version and the shown list
                // as they are.
                if (resBody == null || CollectionUtils.size(resBody.airportInfoList) == 0) {
                    return;
                }
                // 版本有变化或不能读缓存时，服务端返回最新的城市列表
                List<InternalFlightCity> cities = new ArrayList<InternalFlightCity>(resBody.airportInfoList);
                // The table is replaced as a whole, not merged, and the rows are inserted in one
                // transaction.
                cityDao.deleteAll();
                cityDao.insertInTx(cities);
                // The version is saved so the next launch can send it with its request.
                prefs.edit().putString(KEY_DATA_VERSION, resBody.dataVersion).apply();
                showCityList(cities);
            }
        });
    }

    /**
     * 热门城市在前，其余按拼音首字母分组
     */
    private void showCityList(List<InternalFlightCity> cities) {
        // Builds the hot group and the letter groups in a single pass. A hot city appears in both.
        FlightCityGroup hot = new FlightCityGroup();
        hot.title = "热门";
        hot.cityList = new ArrayList<>();
        Map<String, List<AirportInfo>> letters = new TreeMap<>();
        for (InternalFlightCity city : cities) {
            AirportInfo info = new AirportInfo(city);
            if ("1".equals(city.getHot())) {
                hot.cityList.add(info);
            }
            // Uses cityPYF when it has text, otherwise cityPY. For example, "bj" gives the letter
            // "B".
            String py = !TextUtils.isEmpty(city.getCityPYF()) ? city.getCityPYF() : city.getCityPY();
            // Cities with no pinyin go under "#". In the TreeMap, "#" sorts before "A", so that
            // group comes first after the hot group.
            String letter = TextUtils.isEmpty(py) ? "#" : py.substring(0, 1).toUpperCase(Locale.US);
            List<AirportInfo> group = letters.get(letter);
            if (group == null) {
                group = new ArrayList<>();
                letters.put(letter, group);
            }
            group.add(info);
        }

        List<CityItem> items = new ArrayList<>();
        if (!hot.cityList.isEmpty()) {
            // The hot group uses section/grid item types, and the letter groups use group/line
            // types.
            addGroup(items, hot.title, hot.cityList, CityItemType.TYPE_SECTION, CityItemType.TYPE_GRID);
        }
        for (Map.Entry<String, List<AirportInfo>> entry : letters.entrySet()) {
            // Sorts each group in place using AirportInfo's natural ordering.
            Collections.sort(entry.getValue());
            // Copied into a CityInfo-typed list to fit addGroup's parameter type.
            addGroup(items, entry.getKey(), new ArrayList<CityInfo>(entry.getValue()), CityItemType.TYPE_GROUP, CityItemType.TYPE_LINE);
        }
        showCities(items);
    }

    private void addGroup(List<CityItem> items, String title, List<CityInfo> cities, CityItemType headType, CityItemType cityType) {
        // Adds one header item, then one item per city, to the flat list that showCities draws.
        CityItem head = new CityItem();
        head.type = headType;
        head.name = title;
        items.add(head);
        for (CityInfo city : cities) {
            CityItem item = new CityItem();
            item.type = cityType;
            item.info = city;
            items.add(item);
        }
    }

    @Override
    protected void filterCities(String keyword) {
        // Matches the keyword anywhere in the name, pinyin, pinyin initials or airport code. A %
        // or _ in the keyword acts as a LIKE wildcard.
        String word = "%" + keyword + "%";
        List<InternalFlightCity> found = cityDao.queryBuilder().whereOr(
                InternalFlightCityDao.Properties.cityNameColumn.like(word),
                InternalFlightCityDao.Properties.cityPYColumn.like(word),
                InternalFlightCityDao.Properties.cityPYFColumn.like(word),
                InternalFlightCityDao.Properties.airportCodeColumn.like(word)).list();
        // Cleared on every search so the positions line up with the new adapter.
        searchResult.clear();
        List<String> names = new ArrayList<>();
        for (InternalFlightCity city : found) {
            searchResult.add(new AirportInfo(city));
            names.add(city.getCityName() + " " + city.getAirportCode());
        }
        // A new adapter is set for every search. Each row shows the city name and airport code
        // separated by a space.
        mSearchResultLV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        mSearchResultLV.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSearchItemClick(View view, int position) {
        onCitySelected(searchResult.get(position));
    }

    @Override
    protected void onCitySelected(AirportInfo cityItem) {
        Intent data = new Intent();
        // The result extras that callers read: the display name and the airport code.
        data.putExtra("selectedCityName", cityItem.getShowName());
        data.putExtra("airportCode", cityItem.getValue());
        setResult(RESULT_OK, data);
        finish();
    }
}
