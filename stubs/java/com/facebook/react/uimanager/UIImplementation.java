// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.events.EventDispatcher;

public class UIImplementation {
    private final ViewManagerRegistry viewManagers;
    private final UIViewOperationQueue operationsQueue;
    private final EventDispatcher eventDispatcher;

    protected UIImplementation(ReactApplicationContext reactContext, ViewManagerRegistry viewManagers,
                               UIViewOperationQueue operationsQueue, EventDispatcher eventDispatcher) {
        // reactContext is ignored here; React Native's UIImplementation keeps it.
        this.viewManagers = viewManagers;
        this.operationsQueue = operationsQueue;
        this.eventDispatcher = eventDispatcher;
    }
}
