/*
 * Fills HomePageActivity's tab layout, toolbar shadow, tab container and drag view pager from the
 * root view. unbind() nulls them again and throws if it is called twice. No listeners are
 * attached, so unbinding only clears fields.
 */
package com.qualerel.go.launcher.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.widget.viewpager.DragViewPager;

public final class HomePageActivity_ViewBinding implements Unbinder {
    private HomePageActivity target;

    public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.homepage_tab, "field 'mTabLayout'", TabLayout.class);
        // The shadow is kept as a plain View, so it is looked up without a type cast.
        target.mViewToolBarShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'mViewToolBarShadow'");
        target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.homepage_tab_container, "field 'mTabContainer'", FrameLayout.class);
        // The pager is found under the id zone_content, while the other screens use view_pager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.zone_content, "field 'mViewPager'", DragViewPager.class);
    }

    @Override
    public void unbind() {
        HomePageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewToolBarShadow = null;
        target.mTabContainer = null;
        target.mViewPager = null;
    }
}
