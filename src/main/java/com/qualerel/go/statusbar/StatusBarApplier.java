package com.qualerel.go.statusbar;

import android.view.Window;

/**
 * 状态栏的具体实现，由子类进行实现
 */
interface StatusBarApplier {
    /**
     * @param window         {@link android.view.Window} 状态栏所依附window
     * @param darkStatusBar  true 时内容延伸到状态栏下方
     * @param color          状态栏的背景色
     */
    void apply(Window window, boolean darkStatusBar, int color);
}
