/*
 * Horizontal row of a small ProgressBar and a label that the pull-to-refresh view drives through
 * pullToRefresh, releaseToRefresh, refreshing and reset: the first two only change the text,
 * refreshing also shows the spinner, and reset returns to the pull label with the spinner hidden.
 */
package com.qualerel.widget.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新的头部（或加载更多的底部）：进度圈 + 提示文字，随拉动状态切换文字
 */
public class LoadingLayout extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView headerText;
    private final String pullLabel;
    private final String refreshingLabel;
    private final String releaseLabel;

    /**
     * Parameters come as release, pull, refreshing, unlike the field order, so callers must pass
     * labels in that order; mode is not read here.
     */
    public LoadingLayout(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        this.releaseLabel = releaseLabel;
        setGravity(Gravity.CENTER);
        // 12 dp in pixels, truncated: density 2.75 gives 33.
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        setPadding(padding, padding, padding, padding);

        // 进度圈包在一层 FrameLayout 中，调用者可隐藏其父布局只留文字
        FrameLayout progressContainer = new FrameLayout(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // Starts hidden; only refreshing shows it and reset hides it again.
        progressBar.setVisibility(View.GONE);
        progressContainer.addView(progressBar);
        addView(progressContainer);

        headerText = new TextView(context);
        headerText.setPadding(padding, 0, 0, 0);
        addView(headerText);
        // Leaves a new layout showing the pull label with the spinner hidden.
        reset();
    }

    public ProgressBar getCustomProgressBar() {
        return progressBar;
    }

    public TextView getHeaderTextView() {
        return headerText;
    }

    public void onPull(int headerHeight, int pulled) {
    }

    public void pullToRefresh() {
        headerText.setText(pullLabel);
    }

    public void releaseToRefresh() {
        headerText.setText(releaseLabel);
    }

    public void refreshing() {
        headerText.setText(refreshingLabel);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void reset() {
        headerText.setText(pullLabel);
        progressBar.setVisibility(View.GONE);
    }
}
