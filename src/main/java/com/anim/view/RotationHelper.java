package com.anim.view;

import android.view.View;

/**
 * 视图旋转属性的设置
 */
public final class RotationHelper {

    private RotationHelper() {
    }

    public static void setRotationY(View view, float rotationY) {
        view.setRotationY(rotationY);
    }
}
