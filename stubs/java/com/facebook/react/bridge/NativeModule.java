// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.bridge;

import java.lang.reflect.Method;
import java.util.Map;

public interface NativeModule {
    String getName();

    /** The methods JavaScript may call, by name; removing one hides it from JavaScript. */
    Map<String, Method> getMethods();
}
