// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;

/** Native view operations, applied at once (there are no frames to batch them to); one for a tag with no view is dropped. */
public class UIViewOperationQueue {
    private final NativeViewHierarchyManager nativeViewHierarchyManager;

    public UIViewOperationQueue(ReactApplicationContext reactContext, NativeViewHierarchyManager nativeViewHierarchyManager) {
        this.nativeViewHierarchyManager = nativeViewHierarchyManager;
    }

    /** Measures the view exactly at the size the JS layout gave, and places it. */
    public void enqueueUpdateLayout(int parentTag, int reactTag, int x, int y, int width, int height) {
        // parentTag is ignored; React Native skips the layout when the parent's ViewGroupManager
        // lays out its children itself.
        View view;
        try {
            view = nativeViewHierarchyManager.resolveView(reactTag);
        } catch (IllegalStateException e) {
            return;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(x, y, x + width, y + height);
    }
}
