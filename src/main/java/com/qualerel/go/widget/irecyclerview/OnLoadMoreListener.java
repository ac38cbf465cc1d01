/*
 * Callback with no arguments, invoked when the list is scrolled to its end.
 */
package com.qualerel.go.widget.irecyclerview;

/**
 * 滑到列表底部（加载更多）回调
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
