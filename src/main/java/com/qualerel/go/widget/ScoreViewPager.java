/*
 * A ViewPager subclass with no added behaviour. Its two constructors only pass through, so it can
 * be created in code or inflated from XML.
 */
package com.qualerel.go.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 积分明细页的ViewPager
 */
public class ScoreViewPager extends ViewPager {

    public ScoreViewPager(Context context) {
        super(context);
    }

    public ScoreViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
