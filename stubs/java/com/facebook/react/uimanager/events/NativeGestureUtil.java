// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.uimanager.events;

import android.view.MotionEvent;
import android.view.View;

/** With no JavaScript touch responder, there is no one to tell that a native gesture began. */
public class NativeGestureUtil {
    public static void notifyNativeGestureStarted(View view, MotionEvent event) {
    }
}
