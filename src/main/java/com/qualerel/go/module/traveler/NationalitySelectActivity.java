/*
 * Loads the country list, groups the Chinese names by their upper-cased first letter, and shows
 * them as a sectioned list with a letter index beside it. groups is the one source for everything:
 * the sectioned adapter gets one section per entry in map order, the index list gets the keys in
 * the same order, and findNationality walks the same map to turn a clicked row back into a name.
 * Tapping a name returns it as "selectNationality" with RESULT_OK. Tapping a letter scrolls the
 * main list to that section.
 */
package com.qualerel.go.module.traveler;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.traveler.entity.obj.NationalityInfo;
import com.qualerel.go.module.traveler.entity.reqbody.GetNationalityInfoReqBody;
import com.qualerel.go.module.traveler.entity.resbody.GetNationalityInfoResBody;
import com.qualerel.go.module.traveler.entity.webservice.TravelerParameter;
import com.qualerel.go.module.traveler.view.adapter.CityListAdapter;
import com.qualerel.go.module.traveler.view.adapter.NationalityListAdapter;
import com.qualerel.go.module.traveler.view.adapter.SectionedAdapter;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 国籍选择：按首字母分组的国籍列表，右侧字母索引。"nationality" 为当前国籍，选中后以 "selectNationality" 返回
 */
public class NationalitySelectActivity extends ActionBarActivity {

    private ListView nationalityListView;
    private ListView indexListView;
    private SectionedAdapter sectionedAdapter;
    private String currentNationality;
    /**
     * The map keeps insertion order, so sections and index letters follow the order in which
     * letters first appear in the response, not alphabetical order.
     */
    private LinkedHashMap<String, ArrayList<String>> groups = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nationality_select_activity);
        setNavigationIcon(R.drawable.arrow_common_back_rest);
        setTitle("选择国籍");
        // This may be null; then no group gets a selected index.
        currentNationality = getIntent().getStringExtra("nationality");

        nationalityListView = (ListView) findViewById(R.id.lv_nationality);
        indexListView = (ListView) findViewById(R.id.lv_nationality_index);
        nationalityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String nationality = findNationality(position);
                // Header rows give null and are ignored, which leaves the page open.
                if (nationality != null) {
                    Intent intent = new Intent();
                    intent.putExtra("selectNationality", nationality);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        indexListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index position i is the i-th key of groups, which is also the i-th section added
                // to sectionedAdapter, so the two lists stay aligned only while both are built
                // from the same map.
                nationalityListView.setSelection(sectionedAdapter.sectionOffset(position));
            }
        });
        loadNationalities();
    }

    private void loadNationalities() {
        GetNationalityInfoReqBody body = new GetNationalityInfoReqBody();
        sendRequest(RequestFactory.create(new ServiceRequest(TravelerParameter.GET_COUNTRY_LIST), body,
                GetNationalityInfoResBody.class), new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                GetNationalityInfoResBody resBody = response.getPreParseResponseBody();
                // A null body or a null list shows nothing and reports no error.
                if (resBody != null && resBody.interFlightCountryList != null) {
                    showNationalities(resBody.interFlightCountryList);
                }
            }
        });
    }

    private void showNationalities(ArrayList<NationalityInfo> list) {
        // Cleared first so a repeated load does not append names to the earlier groups.
        groups.clear();
        for (NationalityInfo info : list) {
            // Entries without a Chinese name are dropped, so every stored name is non-null.
            if (info == null || info.countryCNName == null) {
                continue;
            }
            // A null first letter files the entry under the empty key, which still gets its own
            // section and index entry.
            String letter = info.firstLetter == null ? "" : info.firstLetter.toUpperCase();
            if (!groups.containsKey(letter)) {
                groups.put(letter, new ArrayList<String>());
            }
            groups.get(letter).add(info.countryCNName);
        }
        sectionedAdapter = new SectionedAdapter(this);
        for (Map.Entry<String, ArrayList<String>> group : groups.entrySet()) {
            // With a null currentNationality this is always -1, because no stored name is null.
            int selectedIndex = group.getValue().indexOf(currentNationality);
            sectionedAdapter.addSection(group.getKey(), selectedIndex >= 0
                    ? new CityListAdapter(this, group.getValue(), selectedIndex)
                    : new CityListAdapter(this, group.getValue()));
        }
        sectionedAdapter.computeCount();
        nationalityListView.setAdapter(sectionedAdapter);
        indexListView.setAdapter(new NationalityListAdapter(LayoutInflater.from(this),
                groups.keySet().toArray(new String[groups.size()])));
    }

    /**
     * 列表位置对应的国籍，分组标题返回 null
     */
    private String findNationality(int position) {
        // Treats each group as one header row followed by its names, so a group takes names + 1
        // rows. Example with groups A[x, y] and B[z]: position 0 is A's header and gives null, and
        // 2 gives y. Position 3 drops to 0 inside B, which is B's header. Position 4 drops to 1
        // and gives z.
        for (ArrayList<String> names : groups.values()) {
            int size = names.size() + 1;
            if (position == 0) {
                return null;
            }
            if (position < size) {
                return names.get(position - 1);
            }
            position -= size;
        }
        // Positions past the last group give null.
        return null;
    }

    @Override
    protected void onNavigationClick() {
        onBackPressed();
    }
}
