/*
 * Factory that React Native calls to build its UIImplementation. Returning CustomUIImplementation
 * here is what installs the custom operation queue, because each implementation it creates goes
 * through the list-based constructor.
 */
package com.qualerel.rn.widget;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.UIImplementationProvider;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.List;

/**
 * 提供CustomUIImplementation
 */

public class CustomUIImplementationProvider extends UIImplementationProvider{
    public CustomUIImplementationProvider() {
    }

    @Override
    public UIImplementation createUIImplementation(ReactApplicationContext reactContext, List<ViewManager> viewManagers, EventDispatcher eventDispatcher) {
        return new CustomUIImplementation(reactContext, viewManagers, eventDispatcher);
    }
}
