/*
 * LoadingLayout under its own type; PullToRefreshBase keeps one as the footer that shows load-more
 * state.
 */
package com.qualerel.widget.pulltorefresh;

import android.content.Context;

/**
 * 列表底部“加载更多”的 LoadingLayout
 */
public class FooterLoadingLayout extends LoadingLayout {

    public FooterLoadingLayout(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context, mode, releaseLabel, pullLabel, refreshingLabel);
    }
}
