package com.qualerel.widget.viewpager;

import android.support.v4.view.ViewPager;

/**
 * 跟随 ViewPager 翻页的指示器
 */
public interface ViewPagerPageListener extends ViewPager.OnPageChangeListener {
}
