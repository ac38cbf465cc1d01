/*
 * Opens HotelKeyWordActivity with the extras the home form passes, and checks what it hands back
 * through the static keyOptionsListener. setUp clears the stored history and installs a listener
 * that keeps the last KeyOptions in received. tearDown clears the static field again so no
 * listener outlives the test. The second test goes one screen deeper: the metro "more" screen is
 * started for a result, its chosen row is fed back to the keyword screen with receiveResult, and
 * the keyword screen then reports the station and finishes.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.callback.KeyOptionsListener;
import com.qualerel.go.project.hotel.entity.obj.KeyOptions;
import com.qualerel.go.project.hotel.report.HotelPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home form's keyword tap opens HotelKeyWordActivity: it shows the stand-in's hot tags for the
 * city, suggests as the user types, and hands a typed keyword (type "-1") to keyOptionsListener.
 */
public class HotelKeyWordActivityTest extends HotelTestBase {

    /**
     * JUnit makes a new instance for each test, so this starts null. The assertNotNull checks
     * therefore catch a callback that never fired.
     */
    private KeyOptions received;

    @Before
    public void setUp() {
        // 历史搜索存在 hotel_sp 中，跨用例保留：每个用例从空历史开始
        HotelPrefs.getPrefs().clear().commit();
        // The listener is a static field, so it is set before the activity is built.
        HotelKeyWordActivity.keyOptionsListener = new KeyOptionsListener() {
            @Override
            public void onKeyOptionsChanged(boolean isSearchFlag, KeyOptions keyOptions, boolean ad, boolean otherCity) {
                received = keyOptions;
            }
        };
    }

    @After
    public void tearDown() {
        HotelKeyWordActivity.keyOptionsListener = null;
    }

    @Test
    public void showsHotTagsSuggestsAndHandsOnTypedKeyword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelKeyWordActivity.class);
        intent.putExtra("isFromMainPage", true);
        intent.putExtra("cityId", "321");
        intent.putExtra("cType", "1");
        intent.putExtra("smallCityId", "321");
        final HotelKeyWordActivity activity = Robolectric.buildActivity(HotelKeyWordActivity.class, intent).setup().get();

        final ListView hotList = (ListView) activity.findViewById(R.id.hotel_keyword_hot_list);
        // The hot list's adapter is set only once the hot tags for city 321 have arrived; two tags
        // are expected.
        waitFor(() -> hotList.getAdapter() != null);
        assertNotNull(hotList.getAdapter());
        assertEquals(2, hotList.getAdapter().getCount());

        EditText edit = (EditText) activity.findViewById(R.id.hotel_keyword_edit);
        // setText fires the field's text watchers. The suggestion list turns visible once
        // suggestions arrive, and one is expected.
        edit.setText("和平饭店");
        final ListView suggestList = (ListView) activity.findViewById(R.id.hotel_keyword_suggest_list);
        waitFor(() -> suggestList.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, suggestList.getVisibility());
        assertEquals(1, suggestList.getAdapter().getCount());

        // The search IME action submits the typed text. It is handed on with tagType "-1" and the
        // "cityId" extra, and the keyword screen finishes.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(received);
        assertEquals("-1", received.tagType);
        assertEquals("和平饭店", received.tagName);
        assertEquals("321", received.cityId);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void metroStationChosenOnTheMoreScreenIsHandedOn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelKeyWordActivity.class);
        intent.putExtra("isFromMainPage", true);
        intent.putExtra("cityId", "321");
        intent.putExtra("cType", "1");
        HotelKeyWordActivity keyword = Robolectric.buildActivity(HotelKeyWordActivity.class, intent).setup().get();

        // 地铁“更多”：getfilterformetro 的线路与站点
        HotelKeyWordItemSelectedActivity.startForMetro(keyword, "321");
        ShadowActivity.IntentForResult more = shadowOf(keyword).getNextStartedActivityForResult();
        HotelKeyWordItemSelectedActivity metro = Robolectric.buildActivity(HotelKeyWordItemSelectedActivity.class, more.intent).setup().get();
        final ListView stations = (ListView) metro.findViewById(R.id.hotel_keyword_tag_list);
        waitFor(() -> stations.getAdapter() != null);
        assertEquals(2, ((ListView) metro.findViewById(R.id.hotel_keyword_category_list)).getAdapter().getCount());
        assertEquals(2, stations.getAdapter().getCount());
        // Builds the second station row afresh and clicks it. The click finishes the metro screen
        // with a result.
        stations.getAdapter().getView(1, null, stations).performClick();
        assertTrue(metro.isFinishing());

        // Robolectric does not deliver results by itself. receiveResult hands the metro screen's
        // code and intent to the keyword screen, which then reports the station and finishes.
        shadowOf(keyword).receiveResult(more.intent, shadowOf(metro).getResultCode(), shadowOf(metro).getResultIntent());
        assertNotNull(received);
        assertEquals("徐家汇站", received.tagName);
        assertEquals("3213012", received.tagId);
        assertTrue(keyword.isFinishing());
    }
}
