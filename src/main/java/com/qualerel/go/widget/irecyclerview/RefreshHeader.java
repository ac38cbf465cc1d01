/*
 * Receives refresh header state changes (reset, loading, success, stop), plus scroll progress and
 * pull-hint updates.
 */
package com.qualerel.go.widget.irecyclerview;

/**
 * 下拉刷新头部视图的状态回调
 */
public interface RefreshHeader {
    void onReset();

    void showLoading();

    void showSuccess();

    void onStop();

    void onScroll(boolean isDragged, int expectHeight, int maxHeight);

    void updatePullHint(boolean isRefreshing, boolean isDragged, int headerScrollY);
}
