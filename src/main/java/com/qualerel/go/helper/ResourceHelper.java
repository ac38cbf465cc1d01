/*
 * Thin wrappers that load drawables and colors from an Activity through the support library.
 */
package com.qualerel.go.helper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;

public final class ResourceHelper {

    public static Drawable getAppCompatDrawable(Activity context, int resId) {
        // AppCompatResources can also load vector drawables on older platforms.
        return AppCompatResources.getDrawable(context, resId);
    }

    public static Drawable getDrawable(Activity context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static int getColor(Activity context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

}
