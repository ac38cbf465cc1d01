/*
 * Provides a base activity whose window is a CoordinatorLayout inflated in onCreate. The layout
 * holds an AppBarLayout, a Toolbar used as the support action bar, a title TextView inside that
 * toolbar and a FrameLayout for subclass content. onCreate must run before any other method
 * touches these views. setContentView then places the subclass layout in the FrameLayout and
 * installs the whole root as the window content. Titles go to the toolbar's own TextView rather
 * than the built-in action bar title. The stored full-screen flag and status bar color are applied
 * each time the window gains focus.
 */
package com.qualerel.go.component.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.DebugBridge;
import com.qualerel.go.statusbar.StatusBarUtil;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.LogUtils;

/**
 * 带ActionBar的Activity, Toolbar+Header
 */
public class ActionBarActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * These have the same bit values as the AppBarLayout.LayoutParams scroll flags, so they can be
     * OR-ed and passed to setAppBarLayoutScrollFlags, e.g. SCROLL | SNAP = 0x11.
     */
    protected static final int SCROLL_FLAG_SCROLL = 0x1;
    protected static final int SCROLL_FLAG_EXIT_UNTIL_COLLAPSED = 0x2;
    protected static final int SCROLL_FLAG_ENTER_ALWAYS = 0x4;
    protected static final int SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED = 0x8;
    protected static final int SCROLL_FLAG_SNAP = 0x10;

    private static final int APP_BAR_LAYOUT_ID = R.layout.app_bar_activity_layout;

    /**
     * Root inflated in onCreate; it becomes the window content only when setContentView is called.
     */
    private CoordinatorLayout mContentRoot;
    private AppBarLayout mAppBarLayout;
    private Toolbar mAppBar;
    private AppCompatTextView mViewTitle;
    /**
     * Container that receives the subclass layout, below the app bar.
     */
    private FrameLayout mScrollContent;

    /**
     * Read only in onWindowFocusChanged, so setFullScreen and setStatusBarColor take effect the
     * next time the window gains focus.
     */
    private boolean mFullScreen;
    private boolean mIsStatusBarColorSetEnabled = true;
    private int mStatusBarColor = 0;

    /**
     * Scales only the alpha channel and keeps RGB; alpha should be in 0..1 so the result stays
     * within 0..255. Example: 0xFF336699 with 0.5 gives 255 * 0.5 = 127.5, truncated to 127, so
     * 0x7F336699.
     */
    protected int changeAlpha(int origColor, float alpha) {
        int red = Color.red(origColor);
        int green = Color.green(origColor);
        int blue = Color.blue(origColor);
        int newAlpha = (int) (Color.alpha(origColor) * alpha);
        return Color.argb(newAlpha, red, green, blue);
    }

    /**
     * add your view to the AppBarLayout
     */
    public void addAppBarLayoutView(View view) {
        mAppBarLayout.addView(view);
    }

    public void setAppBarLayoutBackground(Drawable background) {
        mAppBarLayout.setBackground(background);
    }

    public void disableParentStatusBarColorSet() {
        // Lets a subclass that manages the status bar itself keep onWindowFocusChanged from
        // applying this class's settings.
        mIsStatusBarColorSetEnabled = false;
    }

    /**
     * remove a custom view from the toolbar
     */
    public void removeActionBarCustomView(View view) {
        mAppBar.removeView(view);
        mAppBarLayout.invalidate();
    }

    /**
     * @return the title set by {@link #setTitle(CharSequence)} or {@link #setTitle(int)}
     */
    public CharSequence getActionBarTitle() {
        // Without a toolbar_title view, setTitle stores nothing, so the activity's own title is
        // returned instead.
        if (mViewTitle == null) {
            return super.getTitle();
        } else {
            return mViewTitle.getText();
        }
    }

    public ViewGroup getAppBar() {
        return mAppBar;
    }

    protected ViewGroup getAppBarLayout() {
        return mAppBarLayout;
    }

    /**
     * 获取左边icon
     */
    protected Drawable getNavigationIcon() {
        return mAppBar.getNavigationIcon();
    }

    public void setActionBarBackground(Drawable background) {
        mAppBar.setBackground(background);
    }

    public void setActionBarBackgroundColor(@ColorInt int color) {
        mAppBar.setBackgroundColor(color);
    }

    public void setActionBarCustomView(View v) {
        // removeAllViews also drops the toolbar_title view, so later setTitle calls change a view
        // that is no longer shown; the new view is centered at its wrapped size.
        mAppBar.removeAllViews();
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mAppBar.addView(v, lp);
    }

    public void setActionBarTitleColor(@ColorInt int color) {
        if (mViewTitle != null) mViewTitle.setTextColor(color);
    }

    public void setActionBarTitleSize(int unit, float size) {
        if (mViewTitle != null) mViewTitle.setTextSize(unit, size);
    }

    public void setActionBarTitleVisibility(int visibility) {
        if (mViewTitle != null) {
            mViewTitle.setVisibility(visibility);
        }
    }

    /**
     * @see #SCROLL_FLAG_ENTER_ALWAYS
     * @see #SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
     * @see #SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
     * @see #SCROLL_FLAG_SCROLL
     * @see #SCROLL_FLAG_SNAP
     */
    public void setAppBarLayoutScrollFlags(int scrollFlags) {
        // The cast requires the toolbar's parent to be the AppBarLayout; the flags are written
        // into the existing params object.
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) mAppBar.getLayoutParams();
        lp.setScrollFlags(scrollFlags);
    }

    /**
     * onCreate turns the up arrow off, so subclasses call this to show it; taps on it reach
     * onOptionsItemSelected as android.R.id.home.
     */
    protected void setBackEnabled() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public boolean isActionBarVisible() {
        // Visibility here means layout height, as set by hideActionBar and showActionBar, not the
        // View visibility flag.
        ViewGroup.LayoutParams lp = mAppBar.getLayoutParams();
        return lp.height != 0;
    }

    /**
     * enter full screen mode
     */
    public void setFullScreen() {
        this.mFullScreen = true;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    protected void setImageTitle(Drawable image) {
        mViewTitle.setBackground(image);
    }

    /**
     * 设置状态栏文字为深色
     */
    public void setLightStatusBar() {
        StatusBarUtil.setWindowFitsSystem(getWindow(), true);
    }

    protected void setNavigationIcon(@DrawableRes int res) {
        this.setNavigationIcon(ContextCompat.getDrawable(this, res));
    }

    protected void setNavigationIcon(Drawable res) {
        mAppBar.setNavigationIcon(res);
        // Taps on the icon go to the onNavigationClick hook; the trace engine enter and exit calls
        // bracket it for click tracking.
        mAppBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onNavigationClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Override this to receive navigation icon click events
     */
    protected void onNavigationClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the support fragment state means saved fragments are not restored when the
        // activity is recreated.
        if (null != savedInstanceState) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);


        // Inflated with no parent because it is installed as the window content later, in
        // setContentView.
        mContentRoot = (CoordinatorLayout) getLayoutInflater().inflate(APP_BAR_LAYOUT_ID, null);
        mAppBarLayout = (AppBarLayout) mContentRoot.findViewById(R.id.toolbar_layout);
        mAppBar = (Toolbar) mContentRoot.findViewById(R.id.my_toolbar);
        mScrollContent = (FrameLayout) mContentRoot.findViewById(R.id.scroll_content);

        // Makes the toolbar the support action bar, so the getSupportActionBar calls below and in
        // setBackEnabled act on it.
        setSupportActionBar(mAppBar);


        mViewTitle = (AppCompatTextView) mAppBar.findViewById(R.id.toolbar_title);


        assert getSupportActionBar() != null;
        // The built-in title is hidden so only the toolbar_title TextView shows text; the up arrow
        // stays off until setBackEnabled.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    }

    /**
     * AppBarLayout.OnOffsetChangedListener
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //nothing
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the back key; super is still called and its result
                // returned.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters what onResume registered, keeping adds and removes of the listener paired.
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A long press on the toolbar starts the route named by DebugBridge.START; returning true
        // consumes the press.
        mAppBar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Router.bundleRoute(DebugBridge.START).start(ActionBarActivity.this);
                return true;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the status bar mode is reapplied each time focus returns.
        if (mIsStatusBarColorSetEnabled && hasFocus) {
            LogUtils.debug("immersive", "onWindowFocusChanged:: set status bar color");

            StatusBarUtil.setStatusBarMode(this, mFullScreen, mStatusBarColor);
        }
    }

    protected void setNestedScrollableView(View view, boolean childScrollable) {
        // Controls whether scrolling this view is reported as nested scrolling, which is how the
        // CoordinatorLayout learns to move the app bar.
        ViewCompat.setNestedScrollingEnabled(view, childScrollable);
    }

    public void setStatusBarColor(int color) {
        mStatusBarColor = color;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against mScrollContent with attachToRoot false gives the root FrameLayout
        // layout params without attaching it; the View overload then adds it.
        setContentView(getLayoutInflater().inflate(layoutResID, mScrollContent, false));
    }

    @Override
    public void setContentView(View view) {
        // Each call adds another child and keeps the earlier ones; mScrollContent is null until
        // onCreate has run.
        mScrollContent.addView(view);
        super.setContentView(mContentRoot);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Does not call super, so the Activity title is left unchanged; with no toolbar_title view
        // the call does nothing.
        if (mViewTitle != null) mViewTitle.setText(title);
    }

    public void hideActionBar() {
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) mAppBar.getLayoutParams();
        // Zero height hides the toolbar but keeps it in the layout; isActionBarVisible tests for
        // this zero.
        lp.height = 0;
        mAppBar.setLayoutParams(lp);
    }

    public void showActionBar() {
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) mAppBar.getLayoutParams();
        // Restores the height reported by BaseActivity's getActionBarHeight, not any height given
        // in the layout file.
        lp.height = getActionBarHeight(this);
        mAppBar.setLayoutParams(lp);
    }


}
