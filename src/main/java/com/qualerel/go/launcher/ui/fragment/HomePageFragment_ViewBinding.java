/*
 * Binds HomePageFragment's layout views into its fields through ButterKnife and wires two
 * handlers. A long click on the toolbar goes to longClickActionBar, and its boolean result tells
 * the platform whether the long click was consumed. A debounced click on the menu icon goes to
 * onMenuClick. unbind reverses all of this once, nulling every bound field and detaching both
 * listeners.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.AFloatingActionButton;
import com.qualerel.go.widget.CustomViewPager;
import com.qualerel.go.widget.LoopTabListView;

public final class HomePageFragment_ViewBinding implements Unbinder {
    private HomePageFragment mTarget;

    /**
     * The toolbar and menu views are kept here because unbind nulls the fragment fields before it
     * removes the listeners.
     */
    private View mActionBarView;
    private View mMenuView;

    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        mTarget = target;

        // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. A layout without any of these views therefore fails at bind time, not later.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.my_toolbar, "field 'mActionBar' and method 'longClickActionBar'");
        target.mActionBar = Utils.castView(view, R.id.my_toolbar, "field 'mActionBar'", Toolbar.class);
        mActionBarView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A true result marks the long press as consumed.
                return target.longClickActionBar();
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
        target.mRvTabList = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'mRvTabList'", LoopTabListView.class);
        target.mFABView = Utils.findRequiredViewAsType(source, R.id.blink_view, "field 'mFABView'", AFloatingActionButton.class);
        view = Utils.findRequiredView(source, R.id.menu_icon, "field 'mMenuItem' and method 'onMenuClick'");
        target.mMenuItem = Utils.castView(view, R.id.menu_icon, "field 'mMenuItem'", AppCompatImageView.class);
        mMenuView = view;
        // DebouncingOnClickListener drops repeat clicks until the main thread re-enables it, so a
        // fast double tap calls onMenuClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick();
            }
        });
        // The header images and the notice layout have no listeners, so unbind only nulls them.
        target.mHeadContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'mHeadContainer'", FrameLayout.class);
        target.mImageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'mImageBackground'", AppCompatImageView.class);
        target.mImageHeadTrain = Utils.findRequiredViewAsType(source, R.id.image_middle, "field 'mImageHeadTrain'", AppCompatImageView.class);
        target.mImageHeadBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mImageHeadBack'", AppCompatImageView.class);
        target.mImageHeadFront = Utils.findRequiredViewAsType(source, R.id.image_front, "field 'mImageHeadFront'", AppCompatImageView.class);
        target.mLayoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'mLayoutNotice'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomePageFragment target = mTarget;
        // A second unbind throws, because the first one set mTarget to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        mTarget = null;

        target.mAppBarLayout = null;
        target.mActionBar = null;
        target.mViewPager = null;
        target.mRvTabList = null;
        target.mFABView = null;
        target.mMenuItem = null;
        target.mHeadContainer = null;
        target.mImageBackground = null;
        target.mImageHeadTrain = null;
        target.mImageHeadBack = null;
        target.mImageHeadFront = null;
        target.mLayoutNotice = null;

        // Listeners are detached through the saved views, since the matching fragment fields are
        // already null at this point.
        mActionBarView.setOnLongClickListener(null);
        mActionBarView = null;
        mMenuView.setOnClickListener(null);
        mMenuView = null;
    }
}
