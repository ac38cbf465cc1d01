/*
 * Adapts AnimateProgressBar to ProgressController; if the given view is not that bar, every method
 * silently does nothing.
 */
package com.qualerel.go.module.webapp.core.controller.progress;

import android.view.View;

public final class AnimateProgressController implements ProgressController {
    private AnimateProgressBar progressBar;

    /**
     * 绑定progressBar
     *
     * @param progressView AnimateProgressBar
     */
    public AnimateProgressController(View progressView) {
        if (progressView instanceof AnimateProgressBar) {
            progressBar = (AnimateProgressBar) progressView;
        }
    }

    @Override
    public void reset() {
        // Clears the bar, then starts the slow crawl from 0 to 99, which takes 99 × 200 = 19800
        // ms.
        if (progressBar != null) {
            progressBar.resetProgress();
            progressBar.animateTo(0);
        }
    }

    @Override
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress, true);
        }
    }

    @Override
    public void hide() {
        if (progressBar != null) {
            // Jumps to 0 at once, which hides the bar.
            progressBar.resetProgress();
        }
    }

    @Override
    public void complete() {
        if (progressBar != null) {
            // Animating to 100 makes the bar vanish once it gets there.
            progressBar.setProgress(100, true);
        }
    }
}
