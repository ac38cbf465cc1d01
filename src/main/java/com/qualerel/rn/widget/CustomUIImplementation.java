/*
 * Plugs a custom view operation queue into React Native's UIImplementation. The public constructor
 * wraps the view manager list in a registry and chains through the private constructor to the
 * protected one. That constructor builds a CustomViewOperationQueue over a new
 * NativeViewHierarchyManager for the same registry and hands it to the superclass.
 */
package com.qualerel.rn.widget;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ViewManagerRegistry;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.List;

/**
 * 使用CustomViewOperationQueue的UIImplementation
 */

public class CustomUIImplementation extends UIImplementation {
    public CustomUIImplementation(ReactApplicationContext reactApplicationContext, List<ViewManager> viewManagers, EventDispatcher eventDispatcher) {
        this(reactApplicationContext, new ViewManagerRegistry(viewManagers), eventDispatcher);
    }

    private CustomUIImplementation(ReactApplicationContext reactContext, ViewManagerRegistry viewManagerRegistry, EventDispatcher eventDispatcher) {
        this(reactContext, viewManagerRegistry, null, eventDispatcher);
    }

    protected CustomUIImplementation(ReactApplicationContext reactContext, ViewManagerRegistry viewManagerRegistry, UIViewOperationQueue operationsQueue, EventDispatcher eventDispatcher) {
        // The hierarchy manager created here is also the one the queue uses to look up views when
        // it filters layout updates.
        super(reactContext, viewManagerRegistry,
                new CustomViewOperationQueue(reactContext, new NativeViewHierarchyManager(viewManagerRegistry)),
                eventDispatcher);
    }
}
