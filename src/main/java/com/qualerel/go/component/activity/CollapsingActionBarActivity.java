/*
 * Provides a base activity like ActionBarActivity, but with a CollapsingToolbarLayout inside the
 * AppBarLayout, inflated in onCreate with the Toolbar, its title TextView and a FrameLayout for
 * subclass content. Subclasses call setContentView after onCreate; it puts their layout in the
 * FrameLayout and installs the root as the window content. While resumed, the activity listens to
 * the app bar's vertical offset and forwards each change to the onAppBarOffsetChanged hook. On
 * focus gain from Lollipop on, it applies the status bar mode and, in full screen, pads the
 * toolbar below the status bar.
 */
package com.qualerel.go.component.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.DebugBridge;
import com.qualerel.go.statusbar.StatusBarUtil;
import com.qualerel.urlroute.Router;

/**
 * 带ActionBar的Activity, CollapsingToolbar+Header
 */
public class CollapsingActionBarActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    private static final int COLLAPSING_APP_BAR_LAYOUT_ID = R.layout.collapsing_app_bar_activity_layout;

    private CoordinatorLayout mContentRoot;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbar;
    private Toolbar mAppBar;
    private FrameLayout mScrollContent;


    private boolean mFullScreen;
    private int mStatusBarColor = 0;
    private int mBackgroundColor = 0;

    private AppCompatTextView mViewTitle;


    //*********************************Status Bar********************************
    private void applyStatusBarPadding() {
        // Top padding equal to the status bar height keeps toolbar content out from under the
        // status bar in full screen; setPadding replaces the old values, so repeated calls do not
        // add up.
        int statusBarHeight = getStatusBarHeight(this);
        mAppBar.setPadding(0, statusBarHeight, 0, 0);
    }

    //***************************************************************************
    protected int changeAlpha(int origColor, float alpha) {
        // Only alpha is scaled: 0x80FF0000 with 0.5 gives 128 * 0.5 = 64, so 0x40FF0000; keep
        // alpha within 0..1.
        int red = Color.red(origColor);
        int green = Color.green(origColor);
        int blue = Color.blue(origColor);
        int newAlpha = (int) (Color.alpha(origColor) * alpha);
        return Color.argb(newAlpha, red, green, blue);
    }

    protected AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }


    protected void setToolbarBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;

        mAppBar.setBackgroundColor(backgroundColor);
    }

    /**
     * Override to react to collapsing; verticalOffset is 0 when fully expanded and grows negative
     * as the app bar scrolls up.
     */
    protected void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //nothing
    }

    protected void setToolbarCustomView(View view) {
        // Replaces all toolbar children, including toolbar_title, so setTitle no longer shows;
        // unlike ActionBarActivity, the view spans the full width.
        mAppBar.removeAllViews();
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mAppBar.addView(view, lp);
    }

    public void setFullScreen(boolean fullScreen) {
        this.mFullScreen = fullScreen;
    }

    public void addAppBarLayoutView(View view) {
        mAppBarLayout.addView(view);
    }

    public View getActionBarCustomView() {
        // After setToolbarCustomView the custom view is the only child, so child 0 is that view;
        // before that, it is whatever the layout placed first.
        return mAppBar.getChildCount() == 0 ? null : mAppBar.getChildAt(0);
    }

    public void setStatusBarColor(int color) {
        mStatusBarColor = color;
    }

    protected void addCollapsingView(View view) {
        // Looks up the container on each call and appends to it; the layout must hold
        // collapsing_view_container inside the collapsing toolbar.
        LinearLayoutCompat linearLayout = (LinearLayoutCompat)
            mCollapsingToolbar.findViewById(R.id.collapsing_view_container);
        linearLayout.addView(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            // Dropping the support fragment state means saved fragments are not restored when the
            // activity is recreated.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);


        // Inflated with no parent because it becomes the window content in setContentView.
        mContentRoot = (CoordinatorLayout) getLayoutInflater().inflate(COLLAPSING_APP_BAR_LAYOUT_ID, null);
        mAppBarLayout = (AppBarLayout) mContentRoot.findViewById(R.id.toolbar_layout);
        mAppBar = (Toolbar) mContentRoot.findViewById(R.id.my_toolbar);
        mScrollContent = (FrameLayout) mContentRoot.findViewById(R.id.scroll_content);
        setSupportActionBar(mAppBar);


        // Searched under the AppBarLayout, so the collapsing layout must be nested there.
        mCollapsingToolbar = (CollapsingToolbarLayout) mAppBarLayout.findViewById(
                R.id.collapsing_toolbar_layout);

        mViewTitle = (AppCompatTextView) mAppBar.findViewById(R.id.toolbar_title);


        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    }

    /**
     * AppBarLayout.OnOffsetChangedListener
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onAppBarOffsetChanged(appBarLayout, verticalOffset);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregisters what onResume registered, so no offset callbacks arrive while paused.
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mAppBar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the toolbar starts the route named by DebugBridge.START;
                // returning true consumes the press.
                Router.bundleRoute(DebugBridge.START).start(CollapsingActionBarActivity.this);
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
        // Status bar handling is skipped before Lollipop and whenever focus is lost.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (this.mFullScreen) {
                applyStatusBarPadding();
            }

            StatusBarUtil.setStatusBarMode(this, mFullScreen, mStatusBarColor);
        }
    }

    public void removeActionBarCustomView(View view) {
        mAppBar.removeView(view);
        mAppBarLayout.invalidate();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against mScrollContent with attachToRoot false gives the root FrameLayout
        // params; the View overload then adds it.
        setContentView(getLayoutInflater().inflate(layoutResID, mScrollContent, false));
    }

    @Override
    public void setContentView(View view) {
        // Each call adds another child and keeps earlier ones; mScrollContent is null until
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
        if (mViewTitle != null) mViewTitle.setText(title);
    }

}
