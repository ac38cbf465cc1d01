// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.List;

public class UIImplementationProvider {
    public UIImplementation createUIImplementation(ReactApplicationContext reactContext, List<ViewManager> viewManagers,
                                                   EventDispatcher eventDispatcher) {
        ViewManagerRegistry registry = new ViewManagerRegistry(viewManagers);
        return new UIImplementation(reactContext, registry,
                new UIViewOperationQueue(reactContext, new NativeViewHierarchyManager(registry)), eventDispatcher);
    }
}
