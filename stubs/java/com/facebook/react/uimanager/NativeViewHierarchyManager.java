// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.uimanager;

import android.view.View;

/** Nothing renders here, so no native view is ever created for a React tag. */
public class NativeViewHierarchyManager {
    public NativeViewHierarchyManager(ViewManagerRegistry viewManagers) {
    }

    public View resolveView(int tag) {
        throw new IllegalStateException("Trying to resolve view with tag " + tag + " which doesn't exist");
    }
}
