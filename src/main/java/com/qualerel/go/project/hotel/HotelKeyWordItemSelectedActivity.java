/*
 * Shows every option of one keyword category as a two-pane picker: categories in one list and the
 * chosen category's tags in the other. Depending on the isMetro extra, onCreate sends exactly one
 * request. Either response fills two parallel lists, categoryNames and categoryTags, whose indices
 * match. showCategories then selects the first category, and onTagSelected returns the chosen tag
 * with RESULT_OK under "keyword".
 */
package com.qualerel.go.project.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.adapter.KeywordListAdapter;
import com.qualerel.go.project.hotel.adapter.SearchTagAdapter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetFilterForMetroReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelSearchTypeReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetFilterForMetroResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelSearchTypeResBody;
import com.qualerel.go.project.hotel.entity.resbody.HotelKeywordAutoCompleteResBody;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.ArrayList;

/**
 * 关键字某一类的全部选项（“更多”）：左侧分类（KeywordListAdapter），右侧该类标签（SearchTagAdapter）。
 * 国内按 selectType 请求 hotelsearchtype；地铁（startForMetro）请求 getfilterformetro。
 * 选中的标签以 "keyword" 回传给关键字页。
 */
public class HotelKeyWordItemSelectedActivity extends BaseActivity {

    private ListView categoryList;
    private ListView tagList;
    private String cityId;
    /**
     * Set once from the intent. It decides which request is sent and is passed to each tag
     * adapter.
     */
    private boolean metroMode;
    /** 分类名 → 该分类的标签 */
    private final ArrayList<String> categoryNames = new ArrayList<>();
    /**
     * Has the same length and order as categoryNames. An entry is null when its category came
     * without a tag list.
     */
    private final ArrayList<ArrayList<GetHotelSearchTypeResBody.TagInfo>> categoryTags = new ArrayList<>();

    /**
     * Opens the metro version with request code 0, the code that HotelKeyWordActivity checks in
     * onActivityResult.
     */
    public static void startForMetro(Activity activity, String cityId) {
        Intent intent = new Intent(activity, HotelKeyWordItemSelectedActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("isMetro", true);
        intent.putExtra("title", "地铁");
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_keyword_item_selected_activity);
        categoryList = (ListView) findViewById(R.id.hotel_keyword_category_list);
        tagList = (ListView) findViewById(R.id.hotel_keyword_tag_list);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        cityId = intent.getStringExtra("cityId");
        metroMode = intent.getBooleanExtra("isMetro", false);
        if (metroMode) {
            requestMetro();
        } else {
            // Non-metro callers must supply the selectType, ctype and smallCityId extras. They are
            // read only here and are not kept in fields.
            requestSearchType(intent.getStringExtra("selectType"), intent.getStringExtra("ctype"),
                    intent.getStringExtra("smallCityId"));
        }
    }

    private void requestSearchType(String selectType, String cType, String smallCityId) {
        GetHotelSearchTypeReqBody reqBody = new GetHotelSearchTypeReqBody();
        reqBody.cityId = cityId;
        reqBody.ctype = cType;
        reqBody.smallcityid = smallCityId;
        reqBody.hotelsearchKeywordTypeId = selectType;
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.HOTEL_SEARCH_TYPE), reqBody,
                GetHotelSearchTypeResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetHotelSearchTypeResBody resBody = (GetHotelSearchTypeResBody) jsonResponse.getPreParseResponseBody();
                // Both lists are only appended to and never cleared; each creation sends one
                // request.
                if (resBody != null && resBody.allTagsList != null) {
                    for (GetHotelSearchTypeResBody.Tags tags : resBody.allTagsList) {
                        categoryNames.add(tags.tagsName);
                        categoryTags.add(tags.tagInfoList);
                    }
                }
                // Runs even when the body is null, so the category list always gets an adapter,
                // possibly an empty one.
                showCategories();
            }
        });
    }

    private void requestMetro() {
        GetFilterForMetroReqBody reqBody = new GetFilterForMetroReqBody();
        reqBody.cityId = cityId;
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.GET_INTERNATIONAL_SUBWAY_FILTER), reqBody,
                GetFilterForMetroResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetFilterForMetroResBody resBody = (GetFilterForMetroResBody) jsonResponse.getPreParseResponseBody();
                if (resBody != null && resBody.allTagsList != null) {
                    for (GetFilterForMetroResBody.Tags tags : resBody.allTagsList) {
                        categoryNames.add(tags.tagsName);
                        categoryTags.add(tags.tagInfoList);
                    }
                }
                showCategories();
            }
        });
    }

    /**
     * Selects the first category automatically. An empty result leaves the tag list with no
     * adapter at all.
     */
    private void showCategories() {
        categoryList.setAdapter(new KeywordListAdapter(this, categoryNames));
        if (!categoryNames.isEmpty()) {
            onCategorySelected(categoryNames.get(0));
        }
    }

    /**
     * 左侧分类点中后显示该分类的标签
     */
    public void onCategorySelected(String categoryName) {
        // The lookup goes by name, so if two categories share a name, the first one's tags are
        // shown. An unknown name or a null tag list shows an empty list.
        int index = categoryNames.indexOf(categoryName);
        ArrayList<GetHotelSearchTypeResBody.TagInfo> tags = index < 0 || categoryTags.get(index) == null
                ? new ArrayList<GetHotelSearchTypeResBody.TagInfo>() : categoryTags.get(index);
        SearchTagAdapter adapter = new SearchTagAdapter(this, tags, cityId);
        adapter.setMetroMode(metroMode);
        tagList.setAdapter(adapter);
    }

    /**
     * Returns the chosen key to the caller and closes the page. The caller reads it under
     * "keyword" when the result is RESULT_OK.
     */
    public void onTagSelected(HotelKeywordAutoCompleteResBody.Key key) {
        Intent data = new Intent();
        data.putExtra("keyword", key);
        setResult(RESULT_OK, data);
        finish();
    }
}
