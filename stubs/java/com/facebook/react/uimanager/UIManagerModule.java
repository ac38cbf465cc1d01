// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.List;

public class UIManagerModule extends ReactContextBaseJavaModule {
    private final EventDispatcher eventDispatcher;
    private final UIImplementation uiImplementation;

    public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagers,
                           UIImplementationProvider uiImplementationProvider) {
        super(reactContext);
        this.eventDispatcher = new EventDispatcher(reactContext);
        this.uiImplementation = uiImplementationProvider.createUIImplementation(reactContext, viewManagers, eventDispatcher);
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public UIImplementation getUIImplementation() {
        return uiImplementation;
    }
}
