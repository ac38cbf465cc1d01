/*
 * Drives the hotel home-form fragment inside a plain BaseActivity host and checks each step with
 * Robolectric. The city is pushed through the HotelCityChangeNotifier singleton, the dates come
 * from taps on the calendar screen the form starts, and the star level comes from the popup the
 * form shows. The main looper is idled after every tap so that posted work runs before the next
 * assertion. The intent started by the search button carries a SearchCondition under the "data"
 * extra, and HTDListActivity is then built from that same intent and waited on until its load
 * ends.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.launcher.ui.fragment.HomePageMainHotelFragment;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.project.hotel.query.HotelCityChangeNotifier;
import com.qualerel.go.project.hotel.query.SearchCondition;
import com.qualerel.go.project.hotel.scrollcalendar.HotelCalendarActivity;

import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home form search: after a city is chosen, dates on the calendar screen and a star level in the
 * price/star popup, the search button opens
 * HTDListActivity for that city and those dates,
 * which lists the stand-in's hotels; a new home form, after the first was closed, opens the
 * price/star popup on its own screen.
 */
public class HotelHomeSearchTest extends HotelTestBase {

    @Test
    public void searchOpensTheListOfTheChosenCity() throws Exception {
        HomePageMainHotelFragment form = HomePageMainHotelFragment.newInstance(new Bundle());
        BaseActivity host = show(form);

        HotelCity suzhou = new HotelCity();
        suzhou.setCId("226");
        suzhou.setKId("226");
        suzhou.setCName("苏州");
        suzhou.setCType("1");
        // Only the city argument is filled in. The form is already attached to its host at this
        // point, so it is on screen when the notification arrives.
        HotelCityChangeNotifier.getInstance().notifyCityChanged(true, suzhou, null, false, null);
        ShadowLooper.idleMainLooper();

        // 日期在日历页选择：入住后天，住两晚
        form.getView().findViewById(R.id.rl_date).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumes the intent. Because of that, the call after the search
        // tap sees only the list screen's intent.
        Intent calendarIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(HotelCalendarActivity.class.getName(), calendarIntent.getComponent().getClassName());
        View root = calendar(calendarIntent).getWindow().getDecorView();
        // Both days are offsets from the current date. For example, if today is the 10th, check-in
        // is the 12th and check-out is the 14th, which is two nights; the month rolls over as
        // Calendar.add requires.
        Calendar in = day(2);
        Calendar out = day(4);
        clickDay(root, in);
        clickDay(root, out);
        ShadowLooper.idleMainLooper();
        // The form shows the check-in day in the China-locale month/day pattern, while the
        // SearchCondition further down uses yyyy-MM-dd. Both are built from the same Calendar, so
        // they must agree.
        assertEquals(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(in.getTime()),
                ((TextView) form.getView().findViewById(R.id.tv_check_in_date)).getText().toString());

        // 价格/星级弹窗：选第三档星级（钻级代码 "3"）后确定
        form.getView().findViewById(R.id.ll_city_price).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow priceStar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(priceStar.isShowing());
        ((GridView) priceStar.getContentView().findViewById(R.id.gv_star)).performItemClick(null, 2, 2);
        priceStar.getContentView().findViewById(R.id.btn_selected_recommended).performClick();
        ShadowLooper.idleMainLooper();
        // The confirm button must close the popup. A non-empty price/star text shows the choice
        // was written back to the form.
        assertFalse(priceStar.isShowing());
        assertFalse(((TextView) form.getView().findViewById(R.id.tv_city_price)).getText().toString().isEmpty());

        form.getView().findViewById(R.id.btn_query).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HTDListActivity.class.getName(), started.getComponent().getClassName());
        SearchCondition condition = (SearchCondition) started.getSerializableExtra("data");
        assertEquals("226", condition.getCityId());
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        assertEquals(ymd.format(in.getTime()), condition.getComeDate());
        assertEquals(ymd.format(out.getTime()), condition.getLeaveDate());
        assertEquals("3", condition.getClassIds());

        // The list is built from the started intent, so it reads the same SearchCondition extra
        // the assertions above checked.
        final HTDListActivity list = Robolectric.buildActivity(HTDListActivity.class, started).setup().get();
        // Polls until both hotels are listed and the loading flag is cleared. The hotel id checked
        // afterwards comes from the gateway's default data for city 226.
        waitFor(() -> list.hotelList.size() == 2 && !list.isLoading);
        assertEquals(2, list.hotelList.size());
        assertEquals("226011", list.hotelList.get(0).hotelId);
    }

    @Test
    public void aNewHomeFormOpensThePriceStarPopup() throws Exception {
        // 第一个首页用过后关闭，新的首页再点价格/星级
        HomePageMainHotelFragment first = HomePageMainHotelFragment.newInstance(new Bundle());
        // The first form starts the calendar, and its host is then finished. This leaves an
        // earlier, closed form behind before the second form is shown.
        BaseActivity closed = show(first);
        first.getView().findViewById(R.id.rl_date).performClick();
        ShadowLooper.idleMainLooper();
        closed.finish();

        HomePageMainHotelFragment form = HomePageMainHotelFragment.newInstance(new Bundle());
        BaseActivity host = show(form);
        form.getView().findViewById(R.id.ll_city_price).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow priceStar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(priceStar);
        assertTrue(priceStar.isShowing());
        // assertSame checks that the popup's content view has the new host as its context, not the
        // finished one.
        assertSame(host, priceStar.getContentView().getContext());
    }
}
