// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.bridge;

import android.app.Activity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactApplicationContext;
    private Map<String, Method> methods;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    protected final Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }

    @Override
    public Map<String, Method> getMethods() {
        if (methods == null) {
            methods = new HashMap<>();
            for (Method method : getClass().getMethods()) {
                if (method.getAnnotation(ReactMethod.class) != null) {
                    methods.put(method.getName(), method);
                }
            }
        }
        return methods;
    }
}
