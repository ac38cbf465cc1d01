/*
 * Connects HomePageAboutMeFragment's fields and handlers to views under the given root. The
 * constructor looks up each required view by id and casts it into the fragment's field. It routes
 * grid item clicks to onOrderCategoryClick inside trace-engine enter and exit calls, and sends
 * menu icon clicks through a debouncing listener to onMenuClick. unbind nulls the fields, detaches
 * both listeners and throws IllegalStateException on a second call.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.widget.linearlistview.LinearListView;
import com.qualerel.widget.gridview.NoScrollGridView;

public final class HomePageAboutMeFragment_ViewBinding implements Unbinder {
    private HomePageAboutMeFragment target;
    /**
     * The grid and icon views are kept only so unbind can remove the listeners set on them.
     */
    private View orderGridView;
    private View menuIconView;

    public HomePageAboutMeFragment_ViewBinding(final HomePageAboutMeFragment target, View source) {
        this.target = target;

        target.mLayoutLoginInfo = Utils.findRequiredViewAsType(source, R.id.login_info_bar, "field 'mLayoutLoginInfo'", RelativeLayout.class);
        target.mActionBarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mActionBarContainer'", AppBarLayout.class);
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mActionBar'", Toolbar.class);
        target.mListOrder = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'mListOrder'", LinearListView.class);
        target.mListInfoZone = Utils.findRequiredViewAsType(source, R.id.info_zone, "field 'mListInfoZone'", LinearListView.class);
        View view;
        // One lookup serves both the field and the item click handler, and the description names
        // both for the missing-view error.
        view = Utils.findRequiredView(source, R.id.grid_order, "field 'mGridOrderCategory' and method 'onOrderCategoryClick'");
        target.mGridOrderCategory = Utils.castView(view, R.id.grid_order, "field 'mGridOrderCategory'", NoScrollGridView.class);
        orderGridView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // The handler receives the four arguments unchanged, and exit runs after it
                // returns to close the bracket opened here.
                NBSEventTraceEngine.onItemClickEnter(p1, p2, this);
                target.onOrderCategoryClick(p0, p1, p2, p3);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_icon, "method 'onMenuClick'");
        menuIconView = view;
        // DebouncingOnClickListener ignores clicks until the main thread re-enables it after the
        // previous one, so a quick double tap reaches onMenuClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick();
            }
        });
    }

    @Override
    public void unbind() {
        HomePageAboutMeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw rather than touch the nulled fields.
        this.target = null;

        target.mLayoutLoginInfo = null;
        target.mActionBarContainer = null;
        target.mActionBar = null;
        target.mListOrder = null;
        target.mListInfoZone = null;
        target.mGridOrderCategory = null;
        ((AdapterView<?>) orderGridView).setOnItemClickListener(null);
        orderGridView = null;
        menuIconView.setOnClickListener(null);
        menuIconView = null;
    }
}
