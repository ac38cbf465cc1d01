/*
 * Checks the order list screen against GatewayStubServer. The first test routes OrderBridge.LIST
 * with orderType "1", confirms the queued intent targets OrderCenterActivity and builds the
 * activity from it. It then checks the selected tab and the adapter count before and after the
 * footer loads another page. The second test writes its own data dir, where the GetOrderListInfo
 * answer depends on the projectTag sent, restarts the server on that dir, and picks the bus option
 * in the project filter popup to see the list reload. Background replies reach the list through
 * the main looper, which waitFor drives.
 */
package com.qualerel.go.module.ordercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.support.v7.widget.RecyclerView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.config.urlbridge.OrderBridge;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.widget.LoadingFooter;
import com.qualerel.go.widget.irecyclerview.IRecyclerView;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * OrderBridge.LIST opens the order list, which shows GetOrderListInfo's first page from the
 * gateway stand-in and loads page 2 from the footer.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCenterActivityTest {

    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Same loop as in the car order test: at most 500 rounds of a 10 ms sleep plus one main looper
     * idle. It does not fail on timeout, so the assertEquals after each wait carries the check.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Depth-first search that checks a parent before its children, in child order. It returns the
     * first LoadingFooter it finds or null, so a footer that is not attached surfaces as a
     * NullPointerException at performClick.
     */
    private static LoadingFooter findFooter(View view) {
        if (view instanceof LoadingFooter) {
            return (LoadingFooter) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LoadingFooter footer = findFooter(((ViewGroup) view).getChildAt(i));
                if (footer != null) {
                    return footer;
                }
            }
        }
        return null;
    }

    @Test
    public void routeShowsOrdersAndLoadsSecondPage() throws Exception {
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AccountPrefs.getInstance(from).setMemberId("M100");
        Bundle bundle = new Bundle();
        bundle.putString("orderType", "1");
        Router.bundleRoute(OrderBridge.LIST).putBundle(bundle).start(from);
        // Router.start only records the intent under Robolectric; the activity exists only once it
        // is built from this intent below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderCenterActivity.class.getName(), started.getComponent().getClassName());

        OrderCenterActivity activity = Robolectric.buildActivity(OrderCenterActivity.class, started).setup().get();
        // Tab position 1 is the tab that orderType "1" in the route bundle selects.
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.order_center_tabs)).getSelectedTabPosition());
        final IRecyclerView list = ((OrderTabView) activity.findViewById(R.id.order_tab_view)).getListView();
        // header + orders + footer
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals(8, list.getAdapter().getItemCount());

        // RecyclerView creates item views only during layout, so the list is measured and laid out
        // by hand at 1080 x 4000, tall enough to hold every row including the footer.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        LoadingFooter footer = findFooter(list);
        footer.performClick();
        // The footer click loads page 2, which adds a single order and takes the count from 8 to
        // 9.
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void choosingAProjectFilterReloadsTheListWithIt() throws Exception {
        // a data dir whose order list answers by the projectTag the list sends
        File dir = Files.createTempDirectory("gw").toFile();
        // Every default stub file is copied so that only GetOrderListInfo.json differs and the
        // app's other requests keep their usual answers.
        for (File f : GatewayStubServer.defaultDataDir().listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        // Two templates: an order with a %s for its orderId, and a page with a %d for totalCount
        // and a %s for the comma-joined orders.
        String order = "{\"projectTag\":\"qiche\",\"title\":\"T\",\"orderId\":\"%s\",\"isInvalidOrder\":\"0\",\"buttonInfoList\":[]}";
        String page = "{\"pageInfo\":{\"page\":\"1\",\"pageSize\":\"200\",\"totalPage\":\"1\",\"totalCount\":\"%d\"},\"haveHistoryOrder\":\"0\",\"orderListAll\":[%s]}";
        // A request carrying projectTag qiche gets the "answer" page with order B1; any other
        // request gets the "otherwise" page with A1 and A2.
        Files.write(new File(dir, "GetOrderListInfo.json").toPath(), ("{\"match\":{\"projectTag\":\"qiche\"},\"answer\":"
                + String.format(page, 1, String.format(order, "B1"))
                + ",\"otherwise\":" + String.format(page, 2, String.format(order, "A1") + "," + String.format(order, "A2")) + "}").getBytes(StandardCharsets.UTF_8));
        // The server started in startServer is replaced, and baseUrl is reset because the new
        // server gets a different free port; stopServer later stops this replacement.
        server.stop();
        server = GatewayStubServer.start(0, dir);
        ClientConfig.baseUrl = server.getBaseUrl();

        OrderCenterActivity activity = Robolectric.buildActivity(OrderCenterActivity.class).setup().get();
        AccountPrefs.getInstance(activity).setMemberId("M100");
        OrderTabView tabView = activity.findViewById(R.id.order_tab_view);
        final IRecyclerView list = tabView.getListView();
        tabView.reload();
        // 4 items are the header, the two orders of the "otherwise" page and the footer, since no
        // filter has been chosen yet.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());

        // the pick box opens the project filter; its sixth option is the bus (qiche)
        activity.findViewById(R.id.filter_pick).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView options = popup.getContentView().findViewById(R.id.filter_list);
        // The height is capped at 2000 and the list is laid out to its own measured height,
        // because findViewByPosition returns null for rows that were never laid out.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        View bus = options.getLayoutManager().findViewByPosition(5);
        // Only an ACTION_DOWN is sent, 5 pixels inside the sixth row's top left corner, and that
        // alone selects the option.
        options.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bus.getLeft() + 5, bus.getTop() + 5, 0));
        // header + the one bus order + footer
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
