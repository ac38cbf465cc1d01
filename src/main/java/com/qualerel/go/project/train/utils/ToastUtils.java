/*
 * Shows short, centered toasts through one shared Toast created on first use with the application
 * context. The resource variant looks up the string and delegates, and the two text methods run
 * identical steps.
 */
package com.qualerel.go.project.train.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.qualerel.go.component.application.CustomApplication;

/**
 * 描述：Toast工具
 */
public class ToastUtils {

    /**
     * Shared by every call: later calls reuse this object, replacing its text and showing it again
     * instead of building a new toast each time.
     */
    private static volatile Toast toast;

    public static void showToast(int resId) {
        String text = CustomApplication.getApplication().getResources().getString(resId);
        showToast(text);
    }

    public static void showToast(CharSequence text) {
        // Null or empty text is ignored, so no toast is created or shown.
        if (!TextUtils.isEmpty(text)) {
            if (toast == null) {
                // The text passed here is set again just below, so the first and later calls take
                // the same path.
                toast = Toast.makeText(CustomApplication.getApplication(), text, Toast.LENGTH_SHORT);
            }
            toast.setText(text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showToastText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            if (toast == null) {
                toast = Toast.makeText(CustomApplication.getApplication(), text, Toast.LENGTH_SHORT);
            }
            toast.setText(text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
