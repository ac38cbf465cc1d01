/*
 * Order list screen with three tabs whose positions map one-to-one onto ORDER_TYPES. Selecting a
 * tab sets that type as the filter on OrderTabView and reloads it. selectTab picks the tab from
 * the "orderType" extra, both at start and on a new intent. Tabs are added unselected before the
 * listener is attached, so the first real selection goes through it. onDestroy releases the tab
 * view's handler.
 */
package com.qualerel.go.module.ordercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;

/**
 * 订单列表（OrderBridge.LIST）：全部 / 待支付 / 待出行 三个tab，extra "orderType" 选tab（"0"/"1"/"3"），
 * "refresh"="1" 时重新加载
 */
public class OrderCenterActivity extends ActionBarActivity {

    /**
     * Entry i is the filter for tab i (all, to pay, to go); the titles array below must keep the
     * same order.
     */
    private static final String[] ORDER_TYPES = {"0", "1", "3"};

    private TabLayout tabLayout;
    private OrderTabView tabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_center_activity);
        setTitle(R.string.order_center_title);
        tabLayout = (TabLayout) findViewById(R.id.order_center_tabs);
        tabView = (OrderTabView) findViewById(R.id.order_tab_view);
        tabView.initView();

        int[] titles = {R.string.order_all, R.string.order_to_pay, R.string.order_to_go};
        for (int title : titles) {
            // Passing false keeps the tab unselected, so no selection happens before the listener
            // exists.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabView.setOrderFilter(ORDER_TYPES[tab.getPosition()]);
                tabView.reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent.
        setIntent(intent);
        // An orderType extra takes precedence over refresh; with neither extra, nothing reloads.
        if (intent.hasExtra("orderType")) {
            selectTab(intent);
        } else if (TextUtils.equals(intent.getStringExtra("refresh"), "1")) {
            tabView.reload();
        }
    }

    private void selectTab(Intent intent) {
        // A missing or unknown orderType falls back to tab 0; for "3", the match at i = 2 picks
        // the third tab.
        int index = 0;
        for (int i = 0; i < ORDER_TYPES.length; i++) {
            if (TextUtils.equals(ORDER_TYPES[i], intent.getStringExtra("orderType"))) {
                index = i;
            }
        }
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        // Selecting an already selected tab only fires the empty onTabReselected, so this branch
        // sets the filter and reloads directly.
        if (tab.isSelected()) {
            tabView.setOrderFilter(ORDER_TYPES[index]);
            tabView.reload();
        } else {
            tab.select();
        }
    }

    @Override
    protected void onDestroy() {
        tabView.releaseHandler();
        super.onDestroy();
    }
}
