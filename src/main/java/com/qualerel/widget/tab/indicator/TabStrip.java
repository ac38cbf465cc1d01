/*
 * A LinearLayout created in code with no attribute set, taking all its styling from the theme
 * attribute passed as defStyleAttr.
 */
package com.qualerel.widget.tab.indicator;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 指示器中承载各个 tab 的横向容器，样式取自 defStyleAttr 指向的主题属性
 */
public class TabStrip extends LinearLayout {

    public TabStrip(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
    }
}
