package com.qualerel.go.module.ordercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.AppConfig2;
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
        AppConfig2.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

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
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderCenterActivity.class.getName(), started.getComponent().getClassName());

        OrderCenterActivity activity = Robolectric.buildActivity(OrderCenterActivity.class, started).setup().get();
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.order_center_tabs)).getSelectedTabPosition());
        final IRecyclerView list = ((OrderTabView) activity.findViewById(R.id.order_tab_view)).getListView();
        // header + orders + footer
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        LoadingFooter footer = findFooter(list);
        footer.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, list.getAdapter().getItemCount());
    }
}
