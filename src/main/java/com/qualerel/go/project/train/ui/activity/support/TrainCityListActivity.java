/*
 * Shows a picker of train cities, read from the local database or, when the table is empty, from a
 * bundled JSON asset that is also written into the table. A server fetch runs whenever prefs hold
 * no successful fetch for today, and it both rewrites the table and redraws the list. Each source
 * ends in showCityList, which adds a history group, orders the groups and flattens them into rows
 * for the base class. Typing runs a LIKE query over four columns into a search list. A pick is
 * saved to a three-entry history and returned as the activity result.
 */
package com.qualerel.go.project.train.ui.activity.support;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.helper.AssetUtils;
import com.qualerel.go.module.city.BaseCityListActivity;
import com.qualerel.go.module.city.CityGroup;
import com.qualerel.go.module.city.CityInfo;
import com.qualerel.go.module.city.CityItem;
import com.qualerel.go.module.city.CityItemType;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.dao.TrainCityDao;
import com.qualerel.go.module.database.entity.TrainCity;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.project.train.entity.req.TrainCityReqBody;
import com.qualerel.go.project.train.entity.res.TrainCityResBody;
import com.qualerel.go.project.train.entity.res.TrainCityResBody.TrainCityEntity;
import com.qualerel.go.project.train.entity.res.TrainCityResBody.TrainCityTags;
import com.qualerel.go.project.train.frame.net.url.TrainParameter;
import com.qualerel.go.project.train.utils.TrainCacheProvider;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.date.DateConverter;
import com.qualerel.utils.storage.PrefsStore;
import com.qualerel.widget.adapter.ListDataAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Generic over TrainCityEntity, the type the base class passes to onCitySelected.
 */
@NBSInstrumented
public class TrainCityListActivity extends BaseCityListActivity<TrainCityEntity> implements TraceFieldInterface {

    @Override
    protected void loadData() {
        Intent extra = getIntent();
        if (extra != null) {
            extra.getStringExtra("selectedCityName");
        }
        // cityDao must be set here, before filterCities or replaceCityDb use it.
        cityDao = DatabaseManager.getDaoSession().getTrainCityDao();

        QueryBuilder<TrainCity> queryBuilder = cityDao.queryBuilder();
        List<TrainCity> trainCities = queryBuilder.list();
        if (trainCities.size() > 0) {           //  DB存在城市列表则读取DB中的
            groupCities(trainCities);
        } else {          //  DB中无数据则读取本Asset中的城市列表并插入DB
            loadCityListFromAsset();
        }

        //  查询数据更新时间
        String lastTimeStr = DateConverter.formatDate(new Date());
        PrefsStore prefsStore = TrainCacheProvider.getTrainCache(this);
        String reqDate = prefsStore.getString("trainCityReqDate", null);
        // The key holds the date string of the last successful fetch. Null on first run never
        // equals today's string, so a request is sent. A failed request never writes the key, so
        // the next open on the same day tries again.
        if (!lastTimeStr.equals(reqDate)) {
            requestCityList();
        }
    }

    /**
     * 读取城市列表数据(本地Asset中的)
     */
    private void loadCityListFromAsset() {
        // Reading and parsing the asset run off the UI thread. Display is posted back to the UI
        // thread, while the database rewrite stays on this worker thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String json = AssetUtils.readAsset(mActivity, "trainCityList.json");
                final ArrayList<TrainCityTags> localTrainCityList;
                if (!TextUtils.isEmpty(json)) {
                    // For a List type token Gson builds an ArrayList, which is what lets the
                    // declared ArrayList hold the result and be cloned below.
                    localTrainCityList = new Gson().fromJson(json, new TypeToken<List<TrainCityTags>>() {
                    }.getType());
                } else {
                    localTrainCityList = null;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCityList(localTrainCityList);
                    }
                });

                //  更新DB中的对应列表
                if (localTrainCityList != null) {
                    // A shallow copy, because showCityList appends a history group to the original
                    // list on the UI thread, and that group must not reach the database rewrite.
                    replaceCityDb((List<TrainCityTags>) localTrainCityList.clone());
                }
            }
        });
    }

    /**
     * 请求城市列表
     */
    private void requestCityList() {
        TrainCityReqBody reqBody = new TrainCityReqBody();
        reqBody.hotCityNum = "18";
        sendRequest(RequestFactory.create(new ServiceRequest(TrainParameter.GET_TRAIN_CITY), reqBody,
                TrainCityResBody.class), new RequestCallback() {

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // A null body skips everything, including writing today's date, so the request
                // repeats on the next load.
                TrainCityResBody resBody = (TrainCityResBody) jsonResponse.getPreParseResponseBody();
                if (resBody != null) {
                    //  如果查到数据 更新当日请求标记
                    PrefsStore prefsStore = TrainCacheProvider.getTrainCache(TrainCityListActivity.this);
                    String lastTimeStr = DateConverter.formatDate(new Date());
                    prefsStore.putString("trainCityReqDate", lastTimeStr);
                    prefsStore.commit();
                    // Cloned for the same reason as the asset path: showCityList then adds the
                    // history group to the original list only.
                    replaceCityDb((List<TrainCityTags>) resBody.trainCityTags.clone());
                    showCityList(resBody.trainCityTags);
                }
            }
        });
    }

    /**
     * Synchronized because both the asset worker and the response callback call it. Each call
     * flattens the groups into rows, clears the whole table and inserts the rows in one
     * transaction. For example, a hot group with 2 cities plus group B with 3 cities gives 5 rows,
     * each tagged with its group title.
     */
    private synchronized void replaceCityDb(List<TrainCityTags> cityTagsList) {
        List<TrainCity> cityList = new ArrayList<TrainCity>();
        for (TrainCityTags citys : cityTagsList) {
            for (TrainCity city : citys.trainCityList) {
                // The stored group lets groupCities rebuild the same tags from rows. A city listed
                // in two groups becomes two rows.
                city.setGroup(citys.title);
                cityList.add(city);
            }
        }
        cityDao.deleteAll();
        cityDao.insertInTx(cityList);
    }

    private void groupCities(List<TrainCity> trainCities) {
        // Groups rows by their stored group title. HashMap order is arbitrary, but showCityList
        // sorts the groups afterwards.
        Map<String, TrainCityTags> trainCityMap = new HashMap<String, TrainCityTags>();
        for (TrainCity city : trainCities) {
            TrainCityTags tag = trainCityMap.get(city.getGroup());
            if (tag == null) {
                tag = new TrainCityTags();
                tag.title = city.getGroup();
                tag.trainCityList = new ArrayList<TrainCityEntity>();
                trainCityMap.put(city.getGroup(), tag);
            }
            tag.trainCityList.add(new TrainCityEntity(city));
        }
        List<TrainCityTags> trainCityList = new ArrayList<TrainCityTags>();
        trainCityList.addAll(trainCityMap.values());
        showCityList(trainCityList);
    }

    /**
     * Expects a mutable list, since a history group may be appended to it.
     */
    private void showCityList(List<TrainCityTags> localTrainCityList) {
        List<TrainCityEntity> historyCityList = loadSelectHistory();
        if (!CollectionUtils.isEmpty(historyCityList)) {
            TrainCityTags tags = new TrainCityTags();
            tags.title = "历史";
            tags.trainCityList = historyCityList;
            localTrainCityList.add(tags);
        }
        // The sort keys map history to "1", hot to "2" and every other title to itself. "1" < "2"
        // < "A" by character comparison, so the order is history, hot, then A, B and so on.
        Collections.sort(localTrainCityList, new Comparator<TrainCityTags>() {
            @Override
            public int compare(TrainCityTags lhs, TrainCityTags rhs) {
                return sortKey(lhs.getTitle()).compareTo(sortKey(rhs.getTitle()));
            }

            //  历史排在最前, 热门其次
            String sortKey(String key) {
                if ("历史".equals(key)) {
                    return "1";
                } else if ("热门".equals(key)) {
                    return "2";
                } else {
                    return key;
                }
            }
        });

        // The city name may be null; the match below checks for that.
        String locationCity = LocationManager.getLastPlace().getCityName();
        CityItem recentLocCityItem = new CityItem();
        recentLocCityItem.type = CityItemType.TYPE_LOCATION;

        List<CityItem> items = new ArrayList<CityItem>();
        for (CityGroup cityItem : localTrainCityList) {
            CityItem item = new CityItem();
            CityItemType type;
            // History and hot become a section header followed by grid cells. Every other group
            // becomes a group header followed by line rows.
            if ("历史".equals(cityItem.getTitle()) || "热门".equals(cityItem.getTitle())) {
                type = CityItemType.TYPE_GRID;
                item.type = CityItemType.TYPE_SECTION;
            } else {
                type = CityItemType.TYPE_LINE;
                item.type = CityItemType.TYPE_GROUP;
            }
            item.name = cityItem.getTitle();
            items.add(item);

            for (CityInfo city : cityItem.getCityList()) {
                CityItem subItem = new CityItem();
                subItem.type = type;
                subItem.info = city;
                items.add(subItem);
                // Only TrainCityEntity entries can be matched against the located city.
                TrainCityEntity cityEntity = city instanceof TrainCityEntity ? (TrainCityEntity) city : null;
                if (locationCity != null && cityEntity != null && locationCity.equals(cityEntity.getCName())) {
                    // Clears the matched entity's substation text. When several groups hold the
                    // located city, the last match wins.
                    cityEntity.setSubstations("");
                    recentLocCityItem.info = city;
                }
            }
        }
        // The location row is added only when a match was found, and index 0 places it above all
        // groups.
        if (recentLocCityItem.info != null) {
            items.add(0, recentLocCityItem);
        }
        showCities(items);
    }

    @Override
    protected void onSearchItemClick(View view, int clickPosition) {
        // cities holds the latest filterCities result, the same list the adapter shows, so
        // clickPosition indexes the tapped row.
        TrainCity city = cities.get(clickPosition);
        onCitySelected(new TrainCityEntity(city));
    }

    @Override
    protected void onCitySelected(TrainCityEntity selectedCity) {
        saveSelectHistory(selectedCity);
        Intent extra = new Intent();
        // Returned under the same extra key that loadData reads.
        extra.putExtra("selectedCityName", selectedCity.getValue());
        setResult(RESULT_OK, extra);
        finish();
    }

    private CitySearchAdapter searchAdapter;
    private TrainCityDao cityDao;

    /**
     * Last search results, written by filterCities and read by onSearchItemClick.
     */
    List<TrainCity> cities;

    @Override
    protected void filterCities(String word) {
        // The adapter is created and attached on the first search only.
        if (searchAdapter == null) {
            searchAdapter = new CitySearchAdapter(this);
            mSearchResultLV.setAdapter(searchAdapter);
        }
        // Example: "bj" becomes "%bj%", which matches the text anywhere in the name, either pinyin
        // column or the substations.
        String filterWord = "%" + word + "%";
        QueryBuilder<TrainCity> queryBuilder = cityDao.queryBuilder();
        // Any one of the four LIKE conditions is enough for a row to match.
        queryBuilder.whereOr(TrainCityDao.Properties.cNameColumn.like(filterWord),
                TrainCityDao.Properties.cPysColumn.like(filterWord),
                new WhereCondition[]{TrainCityDao.Properties.cPyColumn.like(filterWord),
                        TrainCityDao.Properties.substationsColumn.like(filterWord)});
        cities = queryBuilder.list();

        searchAdapter.setData(cities);
        searchAdapter.notifyDataSetChanged();
        // Resets to the top so each new result set starts from its first row.
        mSearchResultLV.scrollTo(0, 0);
        mSearchResultLV.setVisibility(View.VISIBLE);
    }

    //  最多保留3条历史记录, 最近选择的排在最前
    public void saveSelectHistory(TrainCityEntity selectedCity) {
        // Stored entries carry no substation text.
        selectedCity.setSubstations(null);
        List<TrainCityEntity> oldList = loadSelectHistory();
        // With history [A, B, C], picking D drops C and gives [D, A, B], while picking B moves it
        // to the front: [B, A, C].
        if (oldList.contains(selectedCity)) {
            oldList.remove(selectedCity);
        } else if (CollectionUtils.size(oldList) == 3) {
            oldList.remove(2);
        }
        oldList.add(0, selectedCity);
        PrefsStore prefsStore = TrainCacheProvider.getTrainCache(this);
        String oldJson = new Gson().toJson(oldList);
        prefsStore.putString("trainCitySelectHistory", oldJson);
        prefsStore.commit();
    }

    /**
     * Returns a new empty list when prefs hold no history, so callers can add to it.
     */
    public List<TrainCityEntity> loadSelectHistory() {
        List<TrainCityEntity> oldList = new ArrayList<TrainCityEntity>();
        PrefsStore prefsStore = TrainCacheProvider.getTrainCache(this);
        String json = prefsStore.getString("trainCitySelectHistory", null);
        if (!TextUtils.isEmpty(json)) {
            oldList = new Gson().fromJson(json, new TypeToken<ArrayList<TrainCityEntity>>() {
            }.getType());
        }
        return oldList;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports the activity's class name to the NBS hooks before
        // calling super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Caches the row's TextView so recycled rows skip findViewById.
     */
    private static class ItemViewHolder {

        TextView nameView;

        ItemViewHolder(View view) {
            nameView = ((TextView) view.findViewById(R.id.tv_city_search_item));
        }
    }

    private static class CitySearchAdapter extends ListDataAdapter<TrainCity> {

        CitySearchAdapter(Context context) {
            super(context);
        }

        private String getDisplayName(TrainCity city) {
            // Shows the substation text when present, otherwise the city name.
            return TextUtils.isEmpty(city.getSubstations()) ? city.getCName() : city.getSubstations();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            // Inflates only when there is no recycled view; a recycled view reuses the holder
            // stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.train_search_city_item, parent, false);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            TrainCity item = getItem(position);
            holder.nameView.setText(getDisplayName(item));

            return convertView;
        }
    }
}
