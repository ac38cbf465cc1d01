/*
 * Pull-to-refresh header that shows one line of status text. The refresh widget reports heights
 * through onScroll, which stores the threshold, then calls updatePullHint while the user drags to
 * switch between the pull hint and the release hint; showLoading and showSuccess set the text
 * during and after a refresh. onReset and onStop do nothing.
 */
package com.qualerel.go.module.ordercenter.pulltorefresh.header;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.qualerel.go.R;
import com.qualerel.go.widget.irecyclerview.RefreshHeader;

public class ClassicRefreshHeaderView extends RelativeLayout implements RefreshHeader {
    /**
     * Zero until onScroll first runs, so before that any positive scroll shows the release hint.
     */
    private int refreshHeight;

    private AppCompatTextView statusText;

    public ClassicRefreshHeaderView(Context context) {
        this(context, null);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_irecyclerview_classic_refresh_header_view, this);
        statusText = (AppCompatTextView) findViewById(R.id.tvRefresh);
    }

    @Override
    public void onReset() {
    }

    @Override
    public void showLoading() {
        statusText.setText("努力加载中");
    }

    @Override
    public void showSuccess() {
        statusText.setText("加载成功");
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onScroll(boolean isDragged, int expectHeight, int maxHeight) {
        // Falls back to maxHeight when no expected height is given: expectHeight 0 with maxHeight
        // 200 gives 200, expectHeight 120 gives 120.
        refreshHeight = expectHeight == 0 ? maxHeight : expectHeight;
    }

    @Override
    public void updatePullHint(boolean isRefreshing, boolean isDragged, int headerScrollY) {
        // During a refresh the text is left to showLoading and showSuccess.
        if (!isRefreshing) {
            // Reaching the threshold exactly still shows the pull hint; with a threshold of 120,
            // scroll 120 says pull, 121 says release.
            if (headerScrollY <= refreshHeight) {
                statusText.setText("下拉即可刷新");
            } else {
                statusText.setText("松手即可刷新");
            }
        }
    }

}
