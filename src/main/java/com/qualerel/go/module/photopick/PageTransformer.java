/*
 * Page transform for a ViewPager that shrinks and fades each page by how far it sits from the
 * centre, leaving the centred page at full size and opacity.
 */
package com.qualerel.go.module.photopick;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 图片翻页动画：离开中间的页面逐渐缩小变淡
 */
class PageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // The offset is capped at 1: position 0 gives scale 1 and alpha 1, position 0.5 gives
        // 0.925 and 0.75, and 1 or beyond gives 0.85 and 0.5.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - offset * 0.5f);
    }
}
