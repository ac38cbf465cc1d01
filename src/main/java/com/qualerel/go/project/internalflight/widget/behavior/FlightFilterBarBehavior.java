/*
 * Ties the attached view's vertical offset to any AppBarLayout in the same CoordinatorLayout.
 */
package com.qualerel.go.project.internalflight.widget.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 让筛选栏随 AppBarLayout 的位置平移的 Behavior
 */
public class FlightFilterBarBehavior extends CoordinatorLayout.Behavior {
    public FlightFilterBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        int dependencyTop = dependency.getTop();
        // The offset is the magnitude of the app bar's top, so a top of -120 pixels moves the
        // child down 120; returning true reports that the child's position changed.
        child.setTranslationY(Math.abs(dependencyTop));
        return true;
    }
}
