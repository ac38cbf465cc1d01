/*
 * Single-method interface for setting an empty view directly.
 */
package com.qualerel.widget.pulltorefresh;

import android.view.View;

/**
 * 可刷新的 AdapterView 把 setEmptyView 交给外层处理时，由此直接设置自身的空视图
 */
public interface EmptyViewSupport {

    void setEmptyViewDirect(View view);
}
