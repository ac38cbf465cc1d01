/*
 * Walks the international home tab under Robolectric, from city choice to the international
 * detail. The fragment is shown in a host activity, and the main looper is idled after each click
 * so posted work runs before the next check. Each screen the form or list starts is read from the
 * host and built by hand. The gethotellist and getithotelroomlist answers put the child count and
 * ages they were asked with into their texts, so the shown texts prove the chosen ages travel with
 * each request. A separate test checks HotelSearchCache.saveCity against an empty stored history.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.launcher.ui.fragment.HomePageMainInternationalHotelFragment;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.project.hotel.entity.obj.HotelListInternational;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelSearchCondition;
import com.qualerel.go.project.hotel.entity.obj.LiveInfo;
import com.qualerel.go.project.hotel.query.CityChangeNotifier;
import com.qualerel.go.project.hotel.query.HotelSearchCache;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * International tab of the home form: its room row opens the room chooser, and after a city and rooms
 * are chosen the search button opens InternationalHotelListActivity for that city and those rooms,
 * which lists the stand-in's hotels; each child's age chosen there goes with the list's and the
 * detail's room requests. A saved city goes into the city history, even when the stored history is empty.
 */
public class InternationalHotelHomeSearchTest extends HotelTestBase {

    @Test
    public void searchOpensTheInternationalListOfTheChosenCity() throws Exception {
        // The first hotel's name is built from the request's childCount and childAges, so the list
        // shows which children it asked for.
        answer("gethotellist", "{\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\",\"totalCount\":\"2\"},\"hotelList\":["
                + "{\"hotelId\":\"100111\",\"hotelName\":\"${childCount}/${childAges}\"},{\"hotelId\":\"100112\"}]}");
        HomePageMainInternationalHotelFragment form = HomePageMainInternationalHotelFragment.newInstance(new Bundle());
        BaseActivity host = show(form);

        InternationalHotelCity tokyo = new InternationalHotelCity();
        tokyo.setCityId("1001");
        tokyo.setCityName("东京");
        // Tokyo is passed to the form as the chosen city; the room row is checked only after the
        // looper has run.
        CityChangeNotifier.getInstance().notifyCityChanged(true, null, tokyo, false, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, form.getView().findViewById(R.id.ll_room_layout).getVisibility());

        // 房间数和两个儿童（5 岁、8 岁）在选房页选择，回到表单并带到列表
        form.getView().findViewById(R.id.ll_room_text).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(HotelChooseRoomsActivity.class.getName(), chooser.getComponent().getClassName());
        HotelChooseRoomsActivity rooms = Robolectric.buildActivity(HotelChooseRoomsActivity.class, chooser).setup().get();
        View roomRow = (View) findText(rooms.getWindow().getDecorView(), "房间数").getParent();
        // One "+" on the room row raises the room count to 2.
        findText(roomRow, "+").performClick();
        View screen = rooms.getWindow().getDecorView();
        // Two clicks on the child row give two children.
        findText((View) findText(screen, "儿童数").getParent(), "+").performClick();
        findText((View) findText(screen, "儿童数").getParent(), "+").performClick();
        // Eight passes click child 2's age up eight times and child 1's only in the first five.
        // From a start of 0 that gives 5 and 8, as the later 2/5,8 shows.
        for (int i = 0; i < 8; i++) {
            findText((View) findText(screen, "儿童2年龄").getParent(), "+").performClick();
            if (i < 5) {
                findText((View) findText(screen, "儿童1年龄").getParent(), "+").performClick();
            }
        }
        findText(screen, "确定").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2间,2成人,2儿童", ((TextView) form.getView().findViewById(R.id.ll_room_text)).getText().toString());
        // 再开选房页，年龄从上次选的开始
        form.getView().findViewById(R.id.ll_room_text).performClick();
        ShadowLooper.idleMainLooper();
        rooms = Robolectric.buildActivity(HotelChooseRoomsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The reopened chooser starts child 2 at 8, the age chosen last time.
        assertNotNull(findText((View) findText(rooms.getWindow().getDecorView(), "儿童2年龄").getParent(), "8"));

        form.getView().findViewById(R.id.btn_query).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(InternationalHotelListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", ((InternationalHotelSearchCondition) started.getSerializableExtra("data")).cityId);
        // The live info passed to the list carries the two rooms.
        assertEquals("2", ((LiveInfo) started.getSerializableExtra("extra_live_info")).roomCount);

        final InternationalHotelListActivity list = Robolectric.buildActivity(InternationalHotelListActivity.class, started).setup().get();
        // Waits for both hotels and for loading to end.
        waitFor(() -> list.hotelList.size() == 2 && !list.isLoading);
        assertEquals(2, list.hotelList.size());
        assertEquals("2/5,8", ((HotelListInternational) list.hotelList.get(0)).hotelName);

        // The detail's min rate is built from ChildCount and ChildAges of its room request.
        // ¥2/5,8起 therefore shows that the same two children reached the detail.
        answer("getithotelroomlist", "{\"hotelMinRate\":\"${ChildCount}/${ChildAges}\"}");
        PullToRefreshListView hotels = list.findViewById(R.id.hotel_listview);
        // Clicks the first hotel, whose list position comes after the header views.
        hotels.getRefreshableView().performItemClick(null, hotels.getHeaderViewsCount(), 0);
        InternationalHotelDetailActivity detail = Robolectric.buildActivity(InternationalHotelDetailActivity.class, started(list)).setup().get();
        final TextView rate = detail.findViewById(R.id.tv_hotel_min_rate);
        waitFor(() -> rate.getText().length() > 0);
        assertEquals("¥2/5,8起", rate.getText().toString());
    }

    @Test
    public void chosenCityIsKeptWhenTheStoredHistoryIsEmpty() {
        // The stored history is set to an empty JSON array before saving.
        HotelPrefs.getPrefs().putString("international_hotel_city_list", "[]").commit();
        InternationalHotelCity tokyo = new InternationalHotelCity();
        tokyo.setCityId("1001");
        HotelSearchCache.saveCity(tokyo);
        // Tokyo's id appears quoted in the stored list, so the save went through despite the empty
        // history.
        assertTrue(HotelPrefs.getPrefs().getString("international_hotel_city_list", "").contains("\"1001\""));
    }
}
