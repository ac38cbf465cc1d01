/*
 * Small UI helpers: the toast methods all funnel into one private show that drops a null context
 * or empty text, next to view visibility toggles, a drawable with preset bounds and a screen-width
 * size bucket.
 */
package com.qualerel.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 提示及界面小工具
 */
public class ToastUtils {

    /**
     * 短时提示，空文字不提示
     */
    public static void showToast(String text, Context context) {
        show(text, context, Toast.LENGTH_SHORT);
    }

    public static void show(String text, Context context) {
        show(text, context, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text, Context context) {
        show(text, context, Toast.LENGTH_LONG);
    }

    private static void show(String text, Context context, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context is used so the toast holds no reference to the caller's
        // Activity.
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        // GONE rather than INVISIBLE, so the view takes no layout space.
        view.setVisibility(View.GONE);
    }

    /**
     * 取图片并设好边界（供 setCompoundDrawables 用），宽高为 0 时取图片本身大小
     */
    public static Drawable getDrawable(Context context, int resId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // Example: width 0 and height 40 on a 24×24 image give bounds 24 wide and 40 high.
            drawable.setBounds(0, 0, width > 0 ? width : drawable.getIntrinsicWidth(),
                    height > 0 ? height : drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * 按屏幕宽度取图片尺寸档：1 小（720 以下），2 中（1080 以下），3 大
     */
    public static int getImageSizeType(Activity activity) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Example: 719 px gives 1, 720 gives 2, 1079 gives 2 and 1080 gives 3.
        return width < 720 ? 1 : width < 1080 ? 2 : 3;
    }
}
