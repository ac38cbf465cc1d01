// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.uimanager;

import android.view.View;

import java.lang.ref.WeakReference;

/** A React tag names a view made by a view manager of the registry, whose id is that tag (React sets it so). */
public class NativeViewHierarchyManager {
    private final ViewManagerRegistry viewManagers;

    public NativeViewHierarchyManager(ViewManagerRegistry viewManagers) {
        this.viewManagers = viewManagers;
    }

    public View resolveView(int tag) {
        for (ViewManager<?> manager : viewManagers.viewManagers.values()) {
            for (WeakReference<View> made : manager.createdViews) {
                View view = made.get();
                if (view != null && view.getId() == tag) {
                    return view;
                }
            }
        }
        throw new IllegalStateException("Trying to resolve view with tag " + tag + " which doesn't exist");
    }
}
