/*
 * Converts between dp, sp and pixels with the context's display metrics; the four dp aliases all
 * delegate to dp2px, so a change there applies to every one of them.
 */
package com.qualerel.utils.display;

import android.content.Context;

/**
 * dp、sp 与像素换算
 */
public class DensityUtils {

    /**
     * dp 转像素（四舍五入）
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive values: 10 dp at density 2.75 is 27.5 +
        // 0.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * sp 转像素（四舍五入）
     */
    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font-size setting, so sp results change with it.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 像素转 sp（四舍五入）
     */
    public static int pxToSp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
