/*
 * Starts HomePageActivity through Robolectric against a GatewayStubServer and checks several parts
 * of the launcher: the tab bar, the home cells, the me tab, the notice banner and the clipboard
 * token. start builds and sets up the activity, then idles the main looper for about half a second
 * so server answers are applied. The controller is kept in a field because the after method tears
 * it down, so every test must call start first. collectTexts walks the view tree for texts of one
 * id, and shownNoticeBanner waits for the banner.
 */
package com.qualerel.go.launcher.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.bombscreen.BombScreenActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.traveler.TravelerListActivity;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher activity started as Android would, from the app's own Application, against the
 * gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    private GatewayStubServer server;
    /**
     * Holds the activity last built by start; a test that starts twice must destroy the first one
     * itself, as the launcher test does.
     */
    private ActivityController<HomePageActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        server.stop();
    }

    private HomePageActivity start(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(HomePageActivity.class, intent).setup();
        // Fifty rounds of a 10 ms sleep and an idle give background answers about 500 ms to post
        // back before the test reads views.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return controller.get();
    }

    /**
     * Depth-first, so texts come out in layout order; children of a matching view are still
     * searched.
     */
    private static void collectTexts(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void launcherShowsTabBarAndHomeServiceCells() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry must resolve first to HomePageActivity, the same intent
        // the test then starts.
        assertEquals(HomePageActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name);

        HomePageActivity activity = start(main);

        TabLayout tabs = activity.findViewById(R.id.homepage_tab);
        // Three outer tabs, with the first selected by default.
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText());
        assertEquals(0, tabs.getSelectedTabPosition());
        List<String> cells = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.rv_tab), R.id.tab_title, cells);
        // containsAll allows extra cells on the first start; the exact set is checked after the
        // restart.
        assertTrue(cells.toString(), cells.containsAll(java.util.Arrays.asList("火车票", "机票", "酒店", "国际酒店")));

        // the stand-in's home config (four cells, the built-in default has six) is cached and shown again
        controller.pause().stop().destroy();
        activity = start(main);
        cells.clear();
        collectTexts(activity.findViewById(R.id.rv_tab), R.id.tab_title, cells);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("火车票", "机票", "酒店", "国际酒店")), new java.util.HashSet<>(cells));
    }

    @Test
    public void tabExtraSelectsItsCellOnAColdStartAndHomeCellsComeBackAfterTheMeTab() throws Exception {
        // The "tab" extra selects the inner page whose fragment tag is "jiudian", even on a first
        // start.
        HomePageActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("tab", "jiudian"));
        android.support.v4.view.ViewPager cells = activity.findViewById(R.id.view_pager);
        assertEquals("jiudian", ((com.qualerel.go.launcher.main.control.adapter.MainPagerAdapter) cells.getAdapter())
                .getFragmentAt(cells.getCurrentItem()).getArgumentTag());

        // home → me → home: the home tab's view is kept, its cells are shown again
        android.support.v4.view.ViewPager outer = activity.findViewById(R.id.zone_content);
        // Page 2 is the me page; false switches without scrolling, so one idle is enough for each
        // move.
        outer.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        outer.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        List<String> titles = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.rv_tab), R.id.tab_title, titles);
        assertTrue(titles.toString(), titles.containsAll(java.util.Arrays.asList("火车票", "机票", "酒店", "国际酒店")));
    }

    @Test
    public void meTabShowsTheMemberAndScoreFromTheGatewayAndItsMenuRoutes() throws Exception {
        AccountPrefs prefs = AccountPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setMemberId("10001");
        // The "bar" extra "more" selects outer tab 2, the me tab.
        HomePageActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("bar", "more"));
        // the pager's call when the me tab comes into view again: member info and score are asked for
        com.qualerel.go.launcher.control.HomePageTabs.getFragment(2).setUserVisibleHint(true);

        TextView score = activity.findViewById(R.id.account_score);
        TextView name = activity.findViewById(R.id.login_info);
        // Polls up to 300 rounds until both the score and the name show.
        for (int i = 0; i < 300 && !("积分 128".contentEquals(score.getText()) && "测试用户".contentEquals(name.getText())); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("积分 128", score.getText().toString());
        assertEquals("测试用户", name.getText().toString());

        ViewGroup menu = activity.findViewById(R.id.info_zone);
        // The menu's second child opens the traveler list while logged in; activities started from
        // here are read from the application's shadow.
        menu.getChildAt(1).performClick();
        assertEquals(TravelerListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        prefs.clear();
        // After prefs.clear the same tap lands on a LoginRegister page instead of the traveler
        // list.
        menu.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        String next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
        assertTrue(next, next.startsWith("com.qualerel.go.launcher.ui.activity.LoginRegister"));
    }

    @Test
    public void tappingJourneyHomeThenMeShowsTheMember() throws Exception {
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("10001");
        HomePageActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        TabLayout tabs = activity.findViewById(R.id.homepage_tab);
        // Selects journey, then home, then me, in that order.
        for (int tab : new int[]{1, 0, 2}) {
            tabs.getTabAt(tab).select();
        }
        TextView name = activity.findViewById(R.id.login_info);
        for (int i = 0; i < 300 && !"测试用户".contentEquals(name.getText()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Clearing before the assert means prefs are emptied even if the assert fails.
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).clear();
        assertEquals("测试用户", name.getText().toString());
    }

    @Test
    public void noticeBannerShowsTheStandInsNotice() throws Exception {
        View banner = shownNoticeBanner(start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)));
        List<String> titles = new ArrayList<>();
        collectTexts(banner, R.id.text_notice, titles);
        // The banner's texts include the notice titled "Notice" from the server data.
        assertTrue(titles.toString(), titles.contains("Notice"));
    }

    @Test
    public void closingTheNoticeBannerStoresItsNotice() throws Exception {
        HomePageActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        View banner = shownNoticeBanner(activity);

        // Closing the banner stores its notice, so it can then be found by title among
        // CacheHelper's home notices.
        banner.findViewById(R.id.img_close).performClick();
        ShadowLooper.idleMainLooper();
        List<String> closed = new ArrayList<>();
        for (com.qualerel.go.entity.bean.HomeNoticeListBean.NoticeBean notice
                : com.qualerel.go.module.storage.CacheHelper.getHomeNotices(activity)) {
            closed.add(notice.title);
        }
        assertTrue(closed.toString(), closed.contains("Notice"));
    }

    @Test
    public void barExtraSelectsOuterTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("bar", "more");

        HomePageActivity activity = start(intent);

        // "more" selects outer tab 2 at start.
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.homepage_tab)).getSelectedTabPosition());
        // then the journey tab: the home tab beside it is already built, not built unseen
        ((TabLayout) activity.findViewById(R.id.homepage_tab)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // Selecting tab 1 moves the outer pager to page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.zone_content)).getCurrentItem());
    }

    @Test
    public void clipboardTokenOpensTheBombScreenOnceTheUpdateCheckIsDone() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // A token in the clipboard text is what the start is expected to turn into the bomb
        // screen.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "打开看看 $TCab12ID$"));

        start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));

        Intent started = null;
        // Up to 500 polls; each round pops every started intent until one targets
        // BombScreenActivity, skipping any others started before it.
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (started != null && !BombScreenActivity.class.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        // If none shows, started stays null and this line throws.
        assertEquals(BombScreenActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Waits for the home tab's notice banner to show. */
    private static View shownNoticeBanner(HomePageActivity activity) throws InterruptedException {
        // the notice load is sent 200 ms after the home tab is built
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // After the 300 ms idle, poll up to 300 more rounds for the banner to become visible.
        View banner = activity.findViewById(R.id.layout_notice);
        for (int i = 0; i < 300 && banner.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The banner must be visible before it is handed back, so callers can read or click into
        // it.
        assertEquals(View.VISIBLE, banner.getVisibility());
        return banner;
    }
}
