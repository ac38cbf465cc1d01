/*
 * Filters layout updates before they are queued. Each update looks up its target view through the
 * shared hierarchy manager and is dropped when that view is a TCRecyclerItemView; all other
 * updates go to the standard queue.
 */
package com.qualerel.rn.widget;

import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.qualerel.rn.widget.recycleview.item.TCRecyclerItemView;

/**
 * 跳过列表项视图布局更新的UIViewOperationQueue
 */

public class CustomViewOperationQueue extends UIViewOperationQueue {
    private final NativeViewHierarchyManager hierarchyManager;

    public CustomViewOperationQueue(ReactApplicationContext reactContext, NativeViewHierarchyManager nativeViewHierarchyManager) {
        super(reactContext, nativeViewHierarchyManager);
        hierarchyManager = nativeViewHierarchyManager;
    }

    private View resolveViewOrNull(int reactTag) {
        View view = null;
        // Any exception from the lookup is swallowed and yields null.
        try {
            view = hierarchyManager.resolveView(reactTag);
        } catch (Exception e) {
            // 找不到视图时返回null
        }
        return view;
    }

    @Override
    public void enqueueUpdateLayout(int parentTag, int reactTag, int x, int y, int width, int height) {
        View view = resolveViewOrNull(reactTag);
        // A null view fails instanceof, so updates for views that cannot be resolved are still
        // queued.
        if (view instanceof TCRecyclerItemView) {
            // 列表项视图不更新布局
        } else {
            super.enqueueUpdateLayout(parentTag, reactTag, x, y, width, height);
        }

    }
}
