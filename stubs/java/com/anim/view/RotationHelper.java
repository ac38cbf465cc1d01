package com.anim.view;

import android.view.View;

/**
 * Stand-in for the small view-animation helper library that GetScoreDialog imports (com.anim.view),
 * which no registry serves: sets a view's rotation through the framework's own View call.
 */
public final class RotationHelper {

    private RotationHelper() {
    }

    public static void setRotationY(View view, float rotationY) {
        view.setRotationY(rotationY);
    }
}
