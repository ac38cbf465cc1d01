/*
 * Wraps a themed, title-less dialog that can play view animations on its content when shown and
 * hidden. show and dismiss first set the window's own animations. They then either start a view
 * animation on the content view or act on the dialog directly. With a hide animation, the dialog
 * closes only when that animation ends. The animating flag is shared by the animation listeners
 * and the content click handler, so taps during an animation do nothing. The back key and a
 * content tap both go through dismiss and follow the same hide path.
 */
package com.qualerel.widget.helper;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;

/**
 * 全屏窗口帮助类
 */
public class FullScreenWindow {
    private Context context;
    private FullScreenDialog dialog;
    private Animation showAnimation;
    private Animation hideAnimation;
    private View contentView;
    /**
     * These two flags steer applyWindowAnimations, show and dismiss. View animations run only when
     * animationEnabled is true and suppressAnimation is false.
     */
    private boolean animationEnabled = false;
    private boolean suppressAnimation = false;
    private int windowAnimation;
    /**
     * Screen size in pixels, read once in the constructor from the default display.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * 窗口动画进行中标记
     */
    private boolean animating = false;

    /**
     * 实例化一个全屏对话窗口（无toolbar）
     *
     * @param context Context
     */
    public FullScreenWindow(Context context) {
        this.context = context;
        dialog = new FullScreenDialog(this.context, R.style.Tcw_FullScreenDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // backgroundRes is a static field, so it is already set when the constructor runs, even
        // though it is declared at the end of the class.
        dialog.getWindow().setBackgroundDrawableResource(backgroundRes);
        // Touching outside and cancelling close the Dialog itself rather than calling this class's
        // dismiss, so no hide animation plays on those paths.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Back goes through dismiss so that the hide animation plays, instead of the dialog
        // closing at once.
        dialog.setBackListener(new BackListener() {
            @Override
            public void onBack() {
                dismiss();
            }
        });

        final WindowManager wm = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * The window animation style is used only when animations are on but view animations are
     * suppressed. In every other case it is cleared to 0, so window and view animations never run
     * together.
     */
    private void applyWindowAnimations() {
        Window w = dialog.getWindow();
        if (animationEnabled) {
            if (suppressAnimation) {
                w.setWindowAnimations(windowAnimation);
            } else {
                w.setWindowAnimations(0);
            }
        } else {
            w.setWindowAnimations(0);
        }
    }

    public void show() {
        applyWindowAnimations();
        // The dialog is shown before the content animation starts, so the content view is attached
        // when it animates.
        dialog.show();
        if (animationEnabled && !suppressAnimation && showAnimation != null
                && contentView != null) {

            contentView.startAnimation(showAnimation);
        }
    }

    /**
     * Loads the animation and hooks it so that animating is true while it runs. It must be set
     * before show to take effect on that show.
     */
    public void setShowAnimation(int animatonResId) {
        showAnimation = AnimationUtils.loadAnimation(context, animatonResId);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }
        });
    }

    /**
     * A null view is ignored. Tapping the content dismisses the window, but not while a show or
     * hide animation runs, so a hide cannot be restarted partway through.
     */
    public void setContentView(View v) {
        if (v != null) {
            contentView = v;
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace-engine enter and exit calls wrap the handler body.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (!animating) {
                        dismiss();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            dialog.setContentView(contentView);
        }
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    /**
     * With a hide animation, closing is deferred to that animation's end listener. clearAnimation
     * first stops any show animation still running.
     */
    public void dismiss() {
        applyWindowAnimations();
        if (animationEnabled && !suppressAnimation && contentView != null
                && hideAnimation != null) {
            contentView.clearAnimation();
            contentView.startAnimation(hideAnimation);
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Its end listener resets animating and then dismisses the dialog. This is the only place the
     * animated path closes the dialog.
     */
    public void setHideAnimation(int animatonResId) {
        hideAnimation = AnimationUtils.loadAnimation(context, animatonResId);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * 点击背景是否可被关闭
     *
     * @param canceledOnTouchOutside
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public enum LOCATION {
        FULL, TOP, BOTTOM, LEFT, RIGHT
    }

    /**
     * Dialog that sends the back key to a BackListener instead of closing at once. It falls back
     * to its own dismiss when no listener is set.
     */
    public class FullScreenDialog extends Dialog {

        private BackListener backListener;

        /**
         * Creates a dialog window that uses the given theme.
         *
         * @param context the context in which the dialog should run
         */
        public FullScreenDialog(Context context, int theme) {
            super(context, theme);
        }

        public void setBackListener(BackListener listener) {
            backListener = listener;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            boolean handled = false;
            // Acts only on the release of a back press that was tracked from its key-down and not
            // canceled. Any other key returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
                if (backListener != null) {
                    backListener.onBack();
                } else {
                    dismiss();
                }
                handled = true;
            }
            return handled;
        }
    }

    /*
    监听Dialog的Back键，需要Dispatch监听
     */
    public interface BackListener {
        void onBack();
    }

    /**
     * Background drawable id applied to every dialog window this class creates.
     */
    private static int backgroundRes = R.drawable.tcw__bg_full_screen_window;
}
