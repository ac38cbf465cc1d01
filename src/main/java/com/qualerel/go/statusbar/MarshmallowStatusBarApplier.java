/*
 * Applies the same steps as the Lollipop applier, then clears any foreground drawable on the
 * content frame.
 */
package com.qualerel.go.statusbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Marshmallow版本状态栏
 */
class MarshmallowStatusBarApplier implements StatusBarApplier {

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void apply(Window window, boolean darkStatusBar, int color) {
        if (darkStatusBar) {
            final View decorView = window.getDecorView();
            final int systemUiVisibility = decorView.getSystemUiVisibility();
            // OR-ing keeps existing visibility flags while letting content lay out under the
            // status bar.
            decorView.setSystemUiVisibility(systemUiVisibility
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Translucent status is cleared and bar backgrounds enabled, so the window paints the
        // given color itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // The null check covers windows whose content frame can't be found; a found frame gets its
        // foreground set to null.
        View decorChild = window.findViewById(android.R.id.content);
        if (decorChild != null) {
            decorChild.setForeground(null);
        }
    }
}
