/*
 * Colors the status bar by adding a tagged View, as tall as the system status bar, at the top of
 * the window's decor view. Later calls reuse that view and only change its background color, then
 * set fitsSystemWindows on the content root.
 */
package com.qualerel.go.statusbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 4.4版本的状态栏修正, 在根布局顶部添加一个与状态栏等高的背景View
 */

class KitKatStatusBarApplier implements StatusBarApplier {

    /**
     * 动态获取状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int result = 0;
        // Reads the platform dimen status_bar_height; if the lookup yields 0, the height stays 0
        // and the added view is not visible.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void apply(Window window, boolean darkStatusBar, int color) {
        if (darkStatusBar) {
            // Translucent status lets the window draw under the bar, where the added view supplies
            // the color.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        //获取根部局
        ViewGroup rootView = (ViewGroup) window.getDecorView();
        // The tag lookup keeps repeated calls from stacking more views.
        View statusBarView = rootView.findViewWithTag("ghStatusBarView");
        if (statusBarView == null) {
            statusBarView = new View(window.getContext());
            statusBarView.setTag("ghStatusBarView");

            //获取状态栏高度
            int statusBarHeight = getStatusBarHeight(window.getContext());

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight);
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            rootView.addView(statusBarView);
        }

        //设置新的背景色
        statusBarView.setBackgroundColor(color);

        // Sets true so content starts below the colored view; applyStatusBar then applies its own
        // needFit value right after this call.
        StatusBarUtil.setFitsSystemWindows(window, true);
    }
}
