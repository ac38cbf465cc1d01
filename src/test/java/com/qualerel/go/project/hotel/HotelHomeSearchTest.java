package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.AppConfig2;
import com.qualerel.go.launcher.ui.fragment.HomePageMainHotelFragment;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.project.hotel.query.HotelCityChangeNotifier;
import com.qualerel.go.project.hotel.query.SearchCondition;
import com.qualerel.go.project.hotel.scrollcalendar.CalendarCellView;
import com.qualerel.go.project.hotel.scrollcalendar.CalendarDay;
import com.qualerel.go.project.hotel.scrollcalendar.HotelCalendarActivity;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.utils.date.CalendarUtils;

import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home form search: after a city is chosen, dates on the calendar screen and a star level in the
 * price/star popup, the search button opens
 * HTDListActivity for that city and those dates,
 * which lists the stand-in's hotels.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelHomeSearchTest {

    private GatewayStubServer server;

    @Before
    public void setUp() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        AppConfig2.baseUrl = server.getBaseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void searchOpensTheListOfTheChosenCity() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HomePageMainHotelFragment form = HomePageMainHotelFragment.newInstance(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        ShadowLooper.idleMainLooper();

        HotelCity suzhou = new HotelCity();
        suzhou.setCId("226");
        suzhou.setKId("226");
        suzhou.setCName("苏州");
        suzhou.setCType("1");
        HotelCityChangeNotifier.getInstance().notifyCityChanged(true, suzhou, null, false, null);
        ShadowLooper.idleMainLooper();

        // 日期在日历页选择：入住后天，住两晚
        form.getView().findViewById(R.id.rl_date).performClick();
        ShadowLooper.idleMainLooper();
        Intent calendarIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(HotelCalendarActivity.class.getName(), calendarIntent.getComponent().getClassName());
        HotelCalendarActivity calendar = Robolectric.buildActivity(HotelCalendarActivity.class, calendarIntent).setup().get();
        View root = calendar.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        ShadowLooper.idleMainLooper();
        Calendar in = day(2);
        Calendar out = day(4);
        clickDay(root, in);
        clickDay(root, out);
        ShadowLooper.idleMainLooper();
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

        final HTDListActivity list = Robolectric.buildActivity(HTDListActivity.class, started).setup().get();
        waitFor(() -> list.hotelList.size() == 2 && !list.isLoading);
        assertEquals(2, list.hotelList.size());
        assertEquals("226011", list.hotelList.get(0).hotelId);
    }

    private static Calendar day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return calendar;
    }

    /** 点日历中日期为 date 的格子 */
    private static boolean clickDay(View view, Calendar date) {
        if (view instanceof CalendarCellView && view.getTag() instanceof CalendarDay
                && ((CalendarDay) view.getTag()).isVisible()
                && CalendarUtils.getDayKey(((CalendarDay) view.getTag()).getDate()) == CalendarUtils.getDayKey(date.getTime())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickDay(((ViewGroup) view).getChildAt(i), date)) {
                return true;
            }
        }
        return false;
    }
}
