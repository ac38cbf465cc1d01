/*
 * Lets the user pick a hotel search keyword. On open it loads hot tags and puts a locally stored
 * history group in front of them. While the user types, it fetches autocomplete suggestions that
 * replace the hot list. Every way of choosing passes through recordKey and then applyKey: a
 * suggestion click, the IME search action, a tag from the "more" page, or an option passed to
 * recordOption and applyOption. applyKey hands the key to the static keyOptionsListener or sets an
 * activity result, and then always finishes. History is a JSON list of Key objects in HotelPrefs
 * that is read again on every access rather than cached.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.adapter.HotSearchGroupAdapter;
import com.qualerel.go.project.hotel.adapter.SearchKeyAdapter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.callback.KeyOptionsListener;
import com.qualerel.go.project.hotel.entity.obj.FilterOption;
import com.qualerel.go.project.hotel.entity.obj.HotelSearchKeyObject;
import com.qualerel.go.project.hotel.entity.obj.HotelTagInfoListItemObject;
import com.qualerel.go.project.hotel.entity.obj.KeyOptions;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelHotSearchTagsReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.HotelKeywordAutoCompleteReqBody;
import com.qualerel.go.project.hotel.entity.resbody.HotelKeywordAutoCompleteResBody;
import com.qualerel.go.project.hotel.entity.resbody.HotelKeywordAutoCompleteResBody.Key;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.string.StringFlags;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 酒店关键字搜索：热门标签和历史（HotSearchGroupAdapter，hotelhotsearchtags），输入联想（SearchKeyAdapter，
 * HotelKeywordAutoComplete）。从首页打开时，选中结果经 keyOptionsListener 交给首页；从列表页打开（132）时，
 * 以 "keyword" 和 "select_other_city" 回传。
 */
public class HotelKeyWordActivity extends BaseActivity {

    /**
     * 首页在 initHome 时设置
     */
    public static KeyOptionsListener keyOptionsListener;

    /**
     * Preference key under which the history list is stored as JSON.
     */
    private static final String HISTORY_KEY = "hotel_keyword_history";
    /**
     * recordKey cuts the history down to this many entries after adding the newest one.
     */
    private static final int HISTORY_MAX = 8;

    private EditText keywordEdit;
    private ListView hotList;
    private ListView suggestList;

    private boolean isFromMainPage;
    private String cityId;
    private String cType;
    private String smallCityId;
    private String lat;
    private String lon;
    private boolean isHourRoom;
    /**
     * Created once per activity instance and returned by getTrackSessionId, so a recreated
     * activity gets a new value.
     */
    private final String trackSessionId = UUID.randomUUID().toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_keyword_activity);
        Intent intent = getIntent();
        // Chooses between the two hand-off paths in applyKey. When the extra is missing, the
        // list-page path is used.
        isFromMainPage = intent.getBooleanExtra("isFromMainPage", false);
        cityId = intent.getStringExtra("cityId");
        cType = intent.getStringExtra("cType");
        smallCityId = intent.getStringExtra("smallCityId");
        lat = intent.getStringExtra("lat");
        lon = intent.getStringExtra("lon");
        // Sent only with autocomplete requests; the hot tag request does not include it.
        isHourRoom = intent.getBooleanExtra("extra_is_hour_room", false);

        keywordEdit = (EditText) findViewById(R.id.hotel_keyword_edit);
        hotList = (ListView) findViewById(R.id.hotel_keyword_hot_list);
        suggestList = (ListView) findViewById(R.id.hotel_keyword_suggest_list);

        // A prefilled keyword is set with the cursor at its end. The text watcher is added after
        // this, so prefilling sends no suggestion request.
        String keyword = intent.getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            keywordEdit.setText(keyword);
            keywordEdit.setSelection(keyword.length());
        }
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes input of only spaces count as empty, which brings back the hot
                // list. Any other text sends one request per edit.
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    suggestList.setVisibility(View.GONE);
                    hotList.setVisibility(View.VISIBLE);
                } else {
                    requestSuggestions(text);
                }
            }
        });
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other IME actions get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchManualKeyword();
                    return true;
                }
                return false;
            }
        });
        suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items from the suggestion adapter are cast to Key, so SearchKeyAdapter must
                // return Key objects from getItem.
                Key key = (Key) parent.getAdapter().getItem(position);
                recordKey(key);
                applyKey(key);
            }
        });

        requestHotTags();
    }

    /**
     * 手动输入的关键字按类型 "-1" 交出
     */
    private void searchManualKeyword() {
        // A blank entry is not recorded but is still applied, so searching with an empty box
        // returns a Key whose tagName is empty.
        Key key = new Key();
        key.cityId = cityId;
        key.tagName = keywordEdit.getText().toString().trim();
        key.tagType = "-1";
        if (!TextUtils.isEmpty(key.tagName)) {
            recordKey(key);
        }
        applyKey(key);
    }

    private void requestHotTags() {
        GetHotelHotSearchTagsReqBody reqBody = new GetHotelHotSearchTagsReqBody();
        reqBody.cityId = cityId;
        reqBody.ctype = cType;
        reqBody.smallcityid = smallCityId;
        reqBody.mylat = lat;
        reqBody.mylon = lon;
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.GET_SEARCH_KEY_LIST), reqBody,
                HotelSearchKeyObject.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                HotelSearchKeyObject resBody = (HotelSearchKeyObject) jsonResponse.getPreParseResponseBody();
                // A null body still shows the history group on its own, because showTags treats
                // the empty list as having no server groups.
                showTags(resBody == null ? new ArrayList<HotelTagInfoListItemObject>() : resBody.allTagsList);
            }
        });
    }

    /**
     * Builds one list from history and the server groups. With stored history and 4 server groups
     * the list holds 5 groups, history first. Empty history adds no group, and a null tags list
     * adds nothing.
     */
    private void showTags(ArrayList<HotelTagInfoListItemObject> tags) {
        ArrayList<HotelTagInfoListItemObject> list = new ArrayList<>();
        ArrayList<Key> history = loadHistory();
        if (!history.isEmpty()) {
            // 历史搜索组固定在第一位，tagsId 为 "-1"
            HotelTagInfoListItemObject historyGroup = new HotelTagInfoListItemObject();
            historyGroup.tagsId = "-1";
            historyGroup.tagsName = "历史搜索";
            historyGroup.tagInfoList = history;
            list.add(historyGroup);
        }
        if (tags != null) {
            list.addAll(tags);
        }
        // Each call replaces the adapter with a new one built from the merged list.
        hotList.setAdapter(new HotSearchGroupAdapter(this, list, cityId, cType, false, smallCityId, false));
    }

    private void requestSuggestions(final String text) {
        HotelKeywordAutoCompleteReqBody reqBody = new HotelKeywordAutoCompleteReqBody();
        reqBody.cityid = cityId;
        reqBody.keyword = text;
        reqBody.ctype = cType;
        reqBody.smallcityid = smallCityId;
        reqBody.isHotelHourRoom = isHourRoom ? "1" : "0";
        reqBody.lat = lat;
        reqBody.lon = lon;
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.KEYWORD_AUTOCOMPLETE), reqBody,
                HotelKeywordAutoCompleteResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // Responses can come back out of order. Comparing the captured text with the
                // current trimmed input shows only results for what is in the box now. For
                // example, if the user types "ab" and then "abc", a late response for "ab" is
                // ignored.
                HotelKeywordAutoCompleteResBody resBody = (HotelKeywordAutoCompleteResBody) jsonResponse.getPreParseResponseBody();
                // 输入已变化时丢弃旧结果
                if (resBody == null || resBody.tagInfoList == null
                        || !TextUtils.equals(text, keywordEdit.getText().toString().trim())) {
                    return;
                }
                suggestList.setAdapter(new SearchKeyAdapter(HotelKeyWordActivity.this, resBody.tagInfoList));
                // Showing suggestions hides the hot list. The hot list comes back only when the
                // input becomes empty.
                suggestList.setVisibility(View.VISIBLE);
                hotList.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // “更多”页选中的标签
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            // The result from the "more" page, which startForMetro opens with request code 0. A
            // null extra is ignored.
            Key key = (Key) data.getSerializableExtra("keyword");
            if (key != null) {
                recordKey(key);
                applyKey(key);
            }
        }
    }

    public String getTrackSessionId() {
        return trackSessionId;
    }

    private ArrayList<Key> loadHistory() {
        String json = HotelPrefs.getPrefs().getString(HISTORY_KEY, "");
        ArrayList<Key> history = TextUtils.isEmpty(json) ? null
                : JsonUtils.getInstance().<ArrayList<Key>>fromJson(json, new TypeToken<ArrayList<Key>>() {
        }.getType());
        // Both a missing preference and a null parse result become an empty list, so callers can
        // change the list directly.
        return history == null ? new ArrayList<Key>() : history;
    }

    /**
     * 记入历史：同名的旧记录移除后放到最前，最多保留 8 条
     */
    public void recordKey(Key key) {
        if (key == null || TextUtils.isEmpty(key.tagName)) {
            return;
        }
        ArrayList<Key> history = loadHistory();
        // Walking backwards lets remove(i) run without skipping the next element. Every entry with
        // the same tagName is removed, whatever its type or city. Example: recording B into [A, B,
        // C] gives [B, A, C].
        for (int i = history.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(history.get(i).tagName, key.tagName)) {
                history.remove(i);
            }
        }
        history.add(0, key);
        while (history.size() > HISTORY_MAX) {
            history.remove(history.size() - 1);
        }
        // The whole list is serialized again and rewritten every time a key is recorded.
        HotelPrefs.getPrefs().putString(HISTORY_KEY, JsonUtils.getInstance().toJson(history)).commit();
    }

    public void clearTagHistory() {
        // Only the stored list is removed here.
        HotelPrefs.getPrefs().remove(HISTORY_KEY).commit();
    }

    public void clearFilterHistory() {
        // Tag history and filter history use the same stored list, so both methods clear the same
        // data.
        clearTagHistory();
    }

    public void onHistoryCleared() {
        // Only redraws the rows already on screen; the adapter and its data are not replaced.
        hotList.invalidateViews();
    }

    public void recordOption(FilterOption option) {
        if (option == null) {
            return;
        }
        // A null option returns early above, so it never reaches toKey.
        recordKey(toKey(option));
    }

    public void applyOption(FilterOption option) {
        applyKey(toKey(option));
    }

    /**
     * Copies a filter option's lable and option fields onto a Key, with optionType filling both
     * tagType and tagTypeKey. Key fields not set here, such as smallCityId and switchCity, keep
     * the default that Key gives them.
     */
    private Key toKey(FilterOption option) {
        Key key = new Key();
        key.cityId = option.cityId;
        key.cityName = option.cityName;
        key.tagId = option.lableId;
        key.tagName = option.lableName;
        key.tagType = option.optionType;
        key.tagTypeKey = option.optionType;
        key.lat = option.lableLat;
        key.lon = option.lableLon;
        key.source = option.source;
        return key;
    }

    /**
     * 交出选中的关键字并关闭本页
     */
    public void applyKey(Key key) {
        // Whether switchCity counts as set is decided by StringFlags.isOne, and the result is
        // passed on in both paths.
        boolean otherCity = StringFlags.isOne(key.switchCity);
        if (isFromMainPage) {
            KeyOptions options = new KeyOptions();
            // The key's city and small city replace the page's own values only when they are not
            // empty, so a typed keyword without city data keeps the current city.
            options.cityId = TextUtils.isEmpty(key.cityId) ? cityId : key.cityId;
            options.cityName = key.cityName;
            options.smallCityId = TextUtils.isEmpty(key.smallCityId) ? smallCityId : key.smallCityId;
            options.tagType = key.tagType;
            options.tagName = key.tagName;
            options.tagId = key.tagId;
            options.keywordTypeId = key.tagTypeKey;
            options.keywordTypeName = key.typeDesc;
            options.lat = key.lat;
            options.lng = key.lon;
            options.source = key.source;
            // When no listener is registered, nothing is delivered on this path, but the page
            // still finishes.
            if (keyOptionsListener != null) {
                keyOptionsListener.onKeyOptionsChanged(false, options, false, otherCity);
            }
        } else {
            // 列表页按结果码 0 读取
            Intent data = new Intent();
            data.putExtra("keyword", key);
            data.putExtra("select_other_city", otherCity);
            setResult(0, data);
        }
        // Runs on every path, so each applyKey call ends the page.
        finish();
    }
}
