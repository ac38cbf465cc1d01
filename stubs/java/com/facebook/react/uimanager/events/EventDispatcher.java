// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.ReactApplicationContext;

/** Hands each event straight to the JavaScript event emitter. */
public class EventDispatcher {
    private final ReactApplicationContext reactContext;

    public EventDispatcher(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public void dispatchEvent(Event event) {
        // No per-frame batching or coalescing, unlike React Native.
        event.dispatch(reactContext.getJSModule(RCTEventEmitter.class));
    }
}
