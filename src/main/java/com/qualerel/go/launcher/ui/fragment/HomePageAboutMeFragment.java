/*
 * Shows the account page: a collapsing app bar with a login bar, an order grid, an order list and
 * an info menu, all driven by AboutMeController. onAttach creates the controller. onLazyLoad binds
 * views and installs the toolbar as the support action bar; if that action bar exists, it
 * registers the offset and layout listeners and fills every section through loadIfNeeded. Later
 * refreshes come from onDataRefresh, from becoming visible while logged in, and from a login
 * result in handleResult. Collapsing the app bar fades the login bar, and a one-time layout pass
 * moves the toolbar and login bar below the status bar.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.component.fragment.LazyLoadFragment;
import com.qualerel.go.config.urlbridge.SettingsBridge;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.launcher.account.control.AboutMeController;
import com.qualerel.go.module.account.entity.Account;
import com.qualerel.go.widget.linearlistview.LinearListView;
import com.qualerel.urlroute.Router;
import com.qualerel.widget.gridview.NoScrollGridView;

/**
 * 我的
 */
public final class HomePageAboutMeFragment extends LazyLoadFragment implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Created in onAttach; setUserVisibleHint can run before that, which its null check covers.
     */
    private AboutMeController accountController;

    /**
     * Set once the status bar margin is applied, so the margin is added only once and the listener
     * can unregister.
     */
    private boolean topMarginApplied;
    @BindView(R.id.my_toolbar)
    Toolbar mActionBar;
    @BindView(R.id.toolbar_layout)
    AppBarLayout mActionBarContainer;
    @BindView(R.id.grid_order)
    NoScrollGridView mGridOrderCategory;
    @BindView(R.id.login_info_bar)
    RelativeLayout mLayoutLoginInfo;
    @BindView(R.id.info_zone)
    LinearListView mListInfoZone;
    @BindView(R.id.list_order)
    LinearListView mListOrder;

    /**
     * Forwards the tapped info row's list and position to the controller.
     */
    private LinearListView.OnItemClickListener infoZoneClickListener = new LinearListView.OnItemClickListener() {
        @Override
        public void onItemClick(LinearListView parent, View view, int position, long id) {
            accountController.onMenuItemClick(parent, position);
        }
    };

    // toolbar scroll state
    private int scrollRange = 0;
    /**
     * lastOffset holds the last offset that changed the alpha; scrollRange caches the app bar's
     * total scroll range, with 0 meaning not yet read.
     */
    private int lastOffset = 0;

    public static HomePageAboutMeFragment newInstance(Bundle args) {
        HomePageAboutMeFragment fragment = new HomePageAboutMeFragment();
        fragment.setArguments(new Bundle(args));
        return fragment;
    }

    /**
     * Runs only from onLazyLoad after ButterKnife binding, since each step is handed a bound view;
     * the row listener is attached after the adapter is set.
     */
    private void loadIfNeeded() {
        accountController.setupMenuList(mListOrder);
        // set account info
        accountController.bindViews((BaseActivity) getActivity(), mLayoutLoginInfo);
        accountController.refreshUserInfo();
        accountController.setupOrderGrid(mGridOrderCategory);
        // load count could be duplicate
        accountController.loadOrderCounts((BaseActivity) getActivity());
        // info menu
        accountController.setMenuAdapter(mListInfoZone, accountController.loadInfoList(getActivity()));
        mListInfoZone.setOnItemClickListener(infoZoneClickListener);
    }

    @Override
    public void handleResult(int requestCode, Intent data) {
        switch (requestCode) {
            // For request code 36864, a non-null result carries an Account under "result_data";
            // other codes and a null intent are ignored.
            case 36864:
                // handle login result
                if (data != null) {
                    Account account = data.getParcelableExtra("result_data");
                    accountController.showAccount(account);
                }
                break;
        }
    }

    @Override
    public void onDataRefresh() {
        // user info
        accountController.refreshUserInfo();
        // menu list
        accountController.refreshMenu();
        // load count could be duplicate
        accountController.loadOrderCounts((BaseActivity) getActivity());
        // load order summary content
        accountController.loadUserSummary(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_account_layout;
    }

    @Override
    protected void onLazyLoad() {
        ButterKnife.bind(this, getRootView());

        ((AppCompatActivity) getActivity()).setSupportActionBar(mActionBar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        // With no support action bar, no listener is registered and no section is loaded.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);

            mActionBarContainer.addOnOffsetChangedListener(this);

            // offset toolbar and login info by the status bar height once laid out
            mActionBarContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

            loadIfNeeded();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        accountController = new AboutMeController((BaseActivity) getActivity());
    }

    @OnClick(R.id.menu_icon)
    void onMenuClick() {
        EventTracker.trackEventValue(getActivity(), "", "");
        // Tracks an event with two empty strings, then routes to the settings page.
        Router.bundleRoute(SettingsBridge.SETTING).start(getActivity());
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Reads the range on the first callback and rereads it while it is still 0.
        if (scrollRange == 0) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }

        // Repeat callbacks at 0 (fully expanded) or -scrollRange (fully collapsed) are skipped.
        // Example: with scrollRange 200, offset -50 gives alpha 1 - 50/200 = 0.75, and -200 gives
        // 0.
        if (lastOffset != verticalOffset || (verticalOffset != 0 && verticalOffset != -scrollRange)) {
            float percent = 1.0f - Math.abs(verticalOffset * 1.0f) / scrollRange;
            mLayoutLoginInfo.setAlpha(percent);
            lastOffset = verticalOffset;
        }
    }

    @OnItemClick(R.id.grid_order)
    void onOrderCategoryClick(AdapterView<?> parent, View view, int position, long id) {
        accountController.onOrderItemClick((NoScrollGridView) parent, position);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike onDataRefresh, this path runs only when logged in and also requests the score.
        if (isVisibleToUser) {
            if (accountController != null && accountController.isLoggedIn()) {
                // user info
                accountController.refreshUserInfo();
                // menu list
                accountController.refreshMenu();
                // load count could be duplicate
                accountController.loadOrderCounts((BaseActivity) getActivity());
                // load order summary content
                accountController.loadUserSummary(getActivity());
                // request score
                accountController.requestScore();
            }
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // A toolbar height of 0 means it is not laid out yet, so the margin waits for a later
            // pass.
            int actionHeight = mActionBar.getHeight();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && actionHeight != 0 && !topMarginApplied) {
                topMarginApplied = true;
                // The toolbar takes the status bar height as its top margin, while the login bar
                // adds it to its own margin: 24 px added to a 56 px margin gives 80 px.
                int topMargin = getStatusBarHeight(getContext());

                CollapsingToolbarLayout.LayoutParams toolbarParams =
                        (CollapsingToolbarLayout.LayoutParams) mActionBar.getLayoutParams();
                toolbarParams.topMargin = topMargin;

                CollapsingToolbarLayout.LayoutParams loginInfoParams =
                        (CollapsingToolbarLayout.LayoutParams) mLayoutLoginInfo.getLayoutParams();
                loginInfoParams.topMargin = topMargin + loginInfoParams.topMargin;
                mLayoutLoginInfo.setLayoutParams(loginInfoParams);
            }


            // just once
            if (topMarginApplied) {
                // The listener is removed only after the margins are applied, so passes with zero
                // height keep it registered.
                mActionBarContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };
}
