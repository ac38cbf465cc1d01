/*
 * Colors the status bar through the window's own status-bar color on Lollipop and later.
 */
package com.qualerel.go.statusbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lollipop及以上状态栏的设置实现
 */

class LollipopStatusBarApplier implements StatusBarApplier {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void apply(Window window, boolean darkStatusBar, int color) {
        if (darkStatusBar) {
            final View decorView = window.getDecorView();
            final int systemUiVisibility = decorView.getSystemUiVisibility();
            // The layout-fullscreen and layout-stable flags are OR-ed onto the current visibility,
            // so content extends under the bar while other flags are kept.
            decorView.setSystemUiVisibility(systemUiVisibility |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Translucent status is cleared and system bar backgrounds enabled so that
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
