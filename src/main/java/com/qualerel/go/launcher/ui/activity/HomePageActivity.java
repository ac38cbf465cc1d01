/*
 * The main screen, with three tabs in a non-draggable pager driven by HomePageController. onCreate
 * runs AppInitializer, then builds the pager and tab titles, restores cached data, starts the
 * popup queue and upgrade check, and queries order notifications. It handles deep-link extras
 * last. onNewIntent repeats the update path only when "update" is "1", then re-selects tabs.
 * Activity results go to the current tab's fragment, and the controller's notification is
 * dismissed before destruction.
 */
package com.qualerel.go.launcher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.launcher.control.AppInitializer;
import com.qualerel.go.launcher.control.HomePageTabs;
import com.qualerel.go.launcher.main.control.HomePageController;
import com.qualerel.go.launcher.ui.fragment.HomePageFragment;
import com.qualerel.go.module.bombscreen.BombScreenManager;
import com.qualerel.go.module.update.UpdatePopupManager;
import com.qualerel.widget.viewpager.DragViewPager;

/**
 * 首页：首页 / 行程 / 我的 三个tab
 */
public final class HomePageActivity extends BaseHomeWebappActivity {

    TabLayout mTabLayout;
    View mViewToolBarShadow;
    FrameLayout mTabContainer;
    DragViewPager mViewPager;

    private HomePageController controller;
    private BombScreenManager bombScreenManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_activity_layout);
        ButterKnife.bind(this);

        AppInitializer.getInstance().init(this);

        controller = new HomePageController(this);
        controller.setupViewPager(this, mViewPager);
        // Swiping is disabled, so pages change only through the TabLayout or selectTabs.
        mViewPager.setCanDrag(false);
        mTabLayout.setupWithViewPager(mViewPager);
        String[] titles = getResources().getStringArray(R.array.homepage_tab_titles);
        // Titles are set by index after setupWithViewPager has created the tabs. The title array
        // must not be longer than the pager's page count, or getTabAt returns null.
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.getTabAt(i).setText(titles[i]);
        }
        controller.setTabLayout(mTabLayout);

        controller.restoreCache(this);
        // 炸屏与升级弹窗排队：先看剪贴板口令，再查升级
        bombScreenManager = new BombScreenManager(this);
        UpdatePopupManager.getInstance().start(bombScreenManager.canShow(this));
        // The second argument is true only when the "update" extra equals "1"; absence or any
        // other value gives false.
        controller.startUpgradeCheck(this, TextUtils.equals(getIntent().getStringExtra("update"), "1"));
        controller.queryOrderNotifications(this);
        selectTabs(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest launch, so later reads see the new
        // extras.
        setIntent(intent);
        if (TextUtils.equals(intent.getStringExtra("update"), "1")) {
            UpdatePopupManager.getInstance().start(bombScreenManager.canShow(this));
            controller.startUpgradeCheck(this, true);
        }
        selectTabs(intent);
    }

    /**
     * "bar"：外层tab（home|journey|more）；"tab"：首页的业务类型（如 jiudian）
     */
    private void selectTabs(Intent intent) {
        String bar = intent.getStringExtra("bar");
        final String tab = intent.getStringExtra("tab");
        // Any business tab forces the home bar; for example, bar=journey with tab=jiudian still
        // lands on home.
        if (!TextUtils.isEmpty(tab)) {
            bar = "home";
        }
        // A negative index leaves the current page unchanged.
        int index = HomePageTabs.indexOfTag(bar);
        if (index >= 0) {
            // post：首次布局先建好可见的首页tab（它可见时才绑定视图），再切到指定tab
            mViewPager.post(() -> mViewPager.setCurrentItem(index, false));
        }
        if (!TextUtils.isEmpty(tab)) {
            // 再post一次：排在首页fragment建好业务页（onActivityCreated发出的消息）之后
            mViewPager.post(() -> mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    ((HomePageFragment) HomePageTabs.getFragment(0)).selectTab(tab);
                }
            }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and data reach the fragment; resultCode is not forwarded.
        controller.getCurrentFragment(mViewPager).handleResult(requestCode, data);
    }

    @Override
    protected void onDestroy() {
        // The controller's notification is dismissed while the activity is still intact, before
        // super.onDestroy.
        controller.dismissNotification();
        super.onDestroy();
    }
}
