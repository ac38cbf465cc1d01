package com.qualerel.go.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.support.core.util.log.error.trace.ExceptionLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 沉浸式状态栏处理类
 */
public class StatusBarUtil {

    static StatusBarApplier applier; //状态栏操作的实现类

    static {
        //设置状态栏的操作类
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //>=6.0
            applier = new MarshmallowStatusBarApplier();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isEmui()) { //>=5.0
            applier = new LollipopStatusBarApplier();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //>=4.4
            applier = new KitKatStatusBarApplier();
        } else {
            applier = new StatusBarApplier() {
                @Override
                public void apply(Window window, boolean darkStatusBar, int color) {
                    return;
                }
            };
        }
    }

    /**  计算颜色亮度       */
    public static int brightness(int color) {
        // Weights sum to 128, so the shift divides by 128. Example: 0xFFEEEEEE gives 238*128 >> 7
        // = 238, above 225, so it counts as light.
        return (Color.red(color) * 38 + Color.green(color) * 75 + Color.blue(color) * 15) >> 7;
    }

    /**
     * 设置状态栏颜色, 颜色明暗度由动态计算
     *
     * @param activity Activity
     * @param color 状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, brightness(color) > 225);
    }

    /**
     * Set status bar color.
     *
     * @param activity
     * @param color
     * @param isContentBeenCover value for the content root's fitsSystemWindows.
     */
    public static void setStatusBarColor(Activity activity, int color, boolean isContentBeenCover) {
        // Never lays content under the status bar.
        applyStatusBar(activity.getWindow(), false, color, isContentBeenCover);
    }

    /**
     * 设置状态栏颜色, 根据颜色的明暗度计算设置给根布局的 fitsSystemWindows 值
     *
     * @param activity Activity
     *
     * @param color 状态栏颜色
     */
    public static void setStatusBarMode(Activity activity, boolean isTransient, int color) {
        boolean consumed = brightness(color) > 225;
        applyStatusBar(activity.getWindow(), isTransient, color, consumed);
    }

    /**
     * Set the status bar full.
     *
     * @param activity
     * @param isTransient true: lay the content out under the status bar.
     * @param color
     * @param isContentBeenCover value for the content root's fitsSystemWindows.
     */
    public static void setStatusBarFull(Activity activity, boolean isTransient, int color, boolean isContentBeenCover) {
        applyStatusBar(activity.getWindow(), isTransient, color, isContentBeenCover);
    }


    /**
     * 设置内容根布局的属性{@link android.view.View#setFitsSystemWindows(boolean)}
     *
     * @param window          Activity对应的window或Dialog 对应的window
     * @param needFit    设置给根布局的 fitsSystemWindows 值
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void setFitsSystemWindows(Window window, boolean needFit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ViewGroup parent = (ViewGroup) window.findViewById(android.R.id.content);
            // Child 0 is the layout set by setContentView; null when none is set yet. The content
            // frame itself is assumed present.
            View content = parent.getChildAt(0);
            if (content != null) {
                content.setFitsSystemWindows(needFit);
            }
        }
    }

    /**
     * 沉浸式状态栏的适配，设置具体状态栏的样式; 全屏窗口或已禁用时不做处理
     *
     * @param window         {@link android.view.Window}
     * @param darkStatusBar  true 表示内容延伸到状态栏下方
     * @param color          状态栏的颜色
     * @param needFit 设置给根布局的 fitsSystemWindows 值
     */
    public static void applyStatusBar(Window window, boolean darkStatusBar, int color, boolean needFit) {
        // Below Lollipop nothing is applied, so the KitKat and no-op appliers only run when called
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Fullscreen windows have no visible status bar to style.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0) {
            return;
        }
        if (StatusBarConfig.disabled) {
            return;
        }

        //设置状态模式
        applier.apply(window, darkStatusBar, color);

        setFitsSystemWindows(window, needFit);
    }

    /**
     * 判断是否是emui
     */
    private static boolean isEmui() {
        boolean result = false;
        // If build.prop cannot be read, prop stays empty and the result is false.
        if (new File(Environment.getRootDirectory(), "build.prop").exists()) {
            Properties prop = new Properties();
            FileInputStream is = null;
            try {
                is = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                prop.load(is);
            } catch (Exception e) {
                ExceptionLogger.log(e);
            } finally {
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        ExceptionLogger.log(e);
                    }
                }
            }
            result = prop.containsKey("ro.build.hw_emui_api_level");
        }
        return result;
    }

    /**
     * 设置内容根布局的 fitsSystemWindows
     *
     * @param window          Activity对应的window或Dialog 对应的window
     * @param windowFitSystem 设置给根布局的 fitsSystemWindows 值
     */
    public static void setWindowFitsSystem(Window window, boolean windowFitSystem) {
        setFitsSystemWindows(window, windowFitSystem);
    }
}
