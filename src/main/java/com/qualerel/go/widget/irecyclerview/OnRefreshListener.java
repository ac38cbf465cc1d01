/*
 * Callback with no arguments, invoked when a pull-to-refresh is triggered.
 */
package com.qualerel.go.widget.irecyclerview;

/**
 * 下拉刷新回调
 */
public interface OnRefreshListener {
    void onRefresh();
}
