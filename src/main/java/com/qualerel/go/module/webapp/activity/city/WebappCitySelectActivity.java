/*
 * Shows a city picker filled from a parameter object that a web page left in WebappRegistry, then
 * returns the chosen city's raw JSON map to the caller. initFromIntent takes that object by the
 * intent's cacheKey and removes it. It then loads only the first city config: optional header
 * cities first, then the main list, which comes from an inline string, a file URI or an asset.
 * buildCityItems turns each JSON tag into a header row plus city rows and also collects every city
 * into allCities. filterCities searches allCities, and both the list tap and the search tap end in
 * returnResult.
 */
package com.qualerel.go.module.webapp.activity.city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.cache.io.IoUtils;
import com.qualerel.go.R;
import com.qualerel.go.module.city.BaseCityListActivity;
import com.qualerel.go.module.city.CityInfo;
import com.qualerel.go.module.city.CityItem;
import com.qualerel.go.module.city.CityItemType;
import com.qualerel.go.module.webapp.core.WebappRegistry;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.map.cbdata.CityTagObject;
import com.qualerel.go.module.webapp.core.entity.map.cbdata.WebappCityObject;
import com.qualerel.go.module.webapp.core.entity.map.params.CityConfigObject;
import com.qualerel.go.module.webapp.core.entity.map.params.SelectCityParamsObject;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.adapter.ListDataAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class WebappCitySelectActivity extends BaseCityListActivity implements TraceFieldInterface {

    /**
     * Every entry compares equal to any other, because compareTo always returns 0.
     */
    static class CityEntry implements CityInfo {
        public String name;
        public String pinyin;
        public String pinyinShort; // 拼音首字母
        /**
         * The city's original JSON map, sent back unchanged as the activity result.
         */
        public HashMap<String, Object> rawData;

        @Override
        public int compareTo(Object o) {
            return 0;
        }

        @Override
        public String getShowName() {
            return name;
        }
    }

    /**
     * View holder kept in the row's tag, so findViewById runs once per inflated row.
     */
    private static class SearchItemHolder {
        TextView nameView;

        SearchItemHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.tv_city_search_item);
        }
    }

    private static class SearchResultAdapter extends ListDataAdapter<CityEntry> {

        SearchResultAdapter(Context context) {
            super(context);
        }

        private String getDisplayName(CityEntry data) {
            return data.getShowName();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchItemHolder holder;
            // A row is inflated only when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.search_city_item, parent,
                        false);
                holder = new SearchItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SearchItemHolder) convertView.getTag();
            }

            holder.nameView.setText(getDisplayName(getItem(position)));

            return convertView;
        }

    }

    private SearchResultAdapter searchAdapter;
    /**
     * This list is cleared and refilled on every search, and search-tap positions index into it,
     * so it must stay in the same order as the adapter's data.
     */
    private List<CityEntry> searchResults = new ArrayList<CityEntry>();
    /**
     * Filled by every buildCityItems call, header cities included, and never cleared here, so a
     * city listed in both header and main data shows up twice in search results.
     */
    private List<CityEntry> allCities = new ArrayList<CityEntry>();
    /**
     * The registry key from the intent, removed in initFromIntent's finally block whether or not
     * loading worked.
     */
    private String cacheKey;
    private SelectCityParamsObject selectParams;

    /**
     * Emits one header item per tag, followed by one item per city. For example, a tag with
     * cellType grid and 3 cities yields SECTION, GRID, GRID, GRID, while any other cellType yields
     * GROUP followed by LINE items. A null cityData, or a city map missing cName, cPY or cPYS,
     * throws NullPointerException. loadFirstConfig catches that and finishes the activity.
     */
    private List<CityItem> buildCityItems(WebappCityObject cityData) {
        // These starting values are always overwritten per tag before they are used.
        CityItemType itemType = CityItemType.TYPE_LINE;
        CityItemType groupType = CityItemType.TYPE_GROUP;
        List<CityItem> citys = new ArrayList<CityItem>();
        for (CityTagObject tag : cityData.tagList) {
            // tag.cellType 为 grid 则展示为 网格布局
            if("grid".equals(tag.cellType)){
                itemType = CityItemType.TYPE_GRID;
                groupType = CityItemType.TYPE_SECTION;
            } else {
                itemType = CityItemType.TYPE_LINE;
                groupType = CityItemType.TYPE_GROUP;
            }

            CityItem item = new CityItem();
            item.type = groupType;
            item.name = tag.title;
            citys.add(item);
            for (HashMap<String, Object> rawData : tag.cityList) {
                CityEntry data = new CityEntry();
                data.name = rawData.get("cName").toString();
                data.pinyin = rawData.get("cPY").toString();
                data.pinyinShort = rawData.get("cPYS").toString();
                // The map is kept by reference, so the result returns every key from the JSON, not
                // only the three read here.
                data.rawData = rawData;
                allCities.add(data);

                CityItem cityItem = new CityItem();
                cityItem.info = data;
                cityItem.type = itemType;
                citys.add(cityItem);
            }
        }
        return citys;
    }

    /**
     * Header cities come before the main list in the combined items, and showCities runs only
     * after both are built.
     */
    private void loadCities(CityConfigObject cityConfig) throws Exception {
        List<CityItem> items = new ArrayList<CityItem>();

        // headerCitys holds a JSON string of the same shape as the main data.
        if (cityConfig != null && !TextUtils.isEmpty(cityConfig.headerCitys)) {
            WebappCityObject headerCityData = JsonUtils.getInstance().fromJson(cityConfig.headerCitys, WebappCityObject.class);
            items.addAll(buildCityItems(headerCityData));
        }

        WebappCityObject cityData = readCityData(cityConfig);
        items.addAll(buildCityItems(cityData));

        showCities(items);
    }

    /**
     * A null on either side is treated as an empty string, and an empty dest matches everything.
     * For example, ("BJ", "bj") gives true.
     */
    private boolean containsIgnoreCase(String source, String dest) {
        if (source == null) {
            source = "";
        }
        if (dest == null) {
            dest = "";
        }
        return source.toLowerCase().contains(dest.toLowerCase());
    }

    /**
     * Picks the data source in a fixed order: the inline allCitys string, then cityH5File if it
     * starts with "file", then the asset named cityLocalFileName. Only the first non-empty source
     * is tried, with no fallback if it fails.
     */
    private WebappCityObject readCityData(CityConfigObject cityConfig) throws Exception {
        if (cityConfig != null) {

            String localAssetsFile = cityConfig.cityLocalFileName;
            String h5FullFilePath = cityConfig.cityH5File;
            String allCitysStr = cityConfig.allCitys;

            String allJson = null;
            if (!TextUtils.isEmpty(allCitysStr)) {
                allJson = allCitysStr;
            } else if (!TextUtils.isEmpty(h5FullFilePath) && h5FullFilePath.startsWith("file")) {

                Uri h5FullFilePathUri = Uri.parse(h5FullFilePath);
                String localPath = h5FullFilePathUri.getPath();
                File file = new File(localPath);
                // A missing or unreadable file leaves allJson null rather than throwing.
                if (file.exists() && file.canRead()) {

                    FileInputStream fs = null;
                    try {
                        fs = new FileInputStream(file);
                        allJson = IoUtils.readToString(fs);
                    } catch (IOException e) {
                        // Read failures are rethrown with the cause attached, but errors while
                        // closing the stream are ignored.
                        throw new Exception("从SD卡读取数据失败", e);
                    } finally {
                        if (fs != null) {
                            try {
                                fs.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                }

            } else if (!TextUtils.isEmpty(localAssetsFile)) {

                InputStream input = null;
                try {
                    input = getAssets().open(localAssetsFile);
                    allJson = IoUtils.readToString(input);
                } catch (Exception e) {
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                        }
                    }
                }

            }

            return JsonUtils.getInstance().fromJson(allJson, WebappCityObject.class);
        }

        // With no config this returns null, and buildCityItems then throws on it.
        return null;

    }

    /**
     * Any failure, or a missing or empty cityConfig, finishes the activity. The registry entry is
     * removed in finally, so the shared object can be read only once per key.
     */
    private void initFromIntent() {
        try {
            Intent intent = getIntent();
            cacheKey = intent.getStringExtra("cacheKey");
            // Unchecked cast: the registry entry is assumed to carry a SelectCityParamsObject.
            H5CallTObject<SelectCityParamsObject> cacheObject = (H5CallTObject<SelectCityParamsObject>) WebappRegistry.getObject(cacheKey);
            if (cacheObject != null && cacheObject.param != null && cacheObject.param.cityConfig != null && cacheObject.param.cityConfig.size() != 0) {
                selectParams = cacheObject.param;
                String title = selectParams.title;
                // The search hint comes from the first config, the same one loadFirstConfig uses.
                getSearchEditText().setHint(selectParams.cityConfig.get(0).tips);

                super.setTitle(title);

                loadFirstConfig();

            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        } finally {
            WebappRegistry.removeObject(cacheKey);
        }
    }

    /**
     * Only the first config is ever shown. Any loading exception, including a NullPointerException
     * from bad JSON, shows a "no data" toast and closes the activity.
     */
    private void loadFirstConfig() {

        try {
            if (selectParams.cityConfig.size() >= 1) {
                CityConfigObject cityConfig = selectParams.cityConfig.get(0);
                loadCities(cityConfig);
            }
        } catch (Exception e) {
            ToastUtils.showToast("暂无数据", mActivity);
            finish();
        }


    }

    @Override
    protected void loadData() {
        initFromIntent();
    }

    @Override
    protected void onSearchItemClick(View view, int position) {
        // Position indexes searchResults, the same list last passed to the adapter.
        returnResult(searchResults.get(position));
    }

    @Override
    protected void onCitySelected(CityInfo city) {
        // Every CityInfo built in buildCityItems is a CityEntry, so the cast holds for rows from
        // this activity.
        returnResult((CityEntry) city);
    }

    /**
     * The caller receives the raw map under "resultInfo" with RESULT_OK. HashMap is Serializable,
     * so it fits in the intent.
     */
    protected void returnResult(CityEntry data) {
        Intent intent = new Intent();
        intent.putExtra("resultInfo", data.rawData);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void filterCities(String text) {
        if (searchAdapter == null) {
            searchAdapter = new SearchResultAdapter(this);
            mSearchResultLV.setAdapter(searchAdapter);
        }

        searchResults.clear();
        for (CityEntry data : allCities) {
            if (data.name.contains(text) || containsIgnoreCase(data.pinyinShort, text)
                    || containsIgnoreCase(data.pinyin, text)) {
                searchResults.add(data);
            }
        }

        searchAdapter.setData(searchResults);
        searchAdapter.notifyDataSetChanged();
        // Scrolls back to the top so a new result set is not shown at the old position.
        mSearchResultLV.scrollTo(0, 0);
        mSearchResultLV.setVisibility(View.VISIBLE);
    }


    /**
     * This and the next three overrides report the lifecycle event to the NBS trace agent under
     * the class name before delegating to super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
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

}
