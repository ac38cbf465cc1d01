// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * JavaScript modules are proxies: with no JS engine, each call is only recorded (getJSCalls).
 */
public class ReactContext extends ContextWrapper {

    /** One call made from native code into a JavaScript module. */
    public static class JSCall {
        public final String module;
        public final String method;
        public final Object[] args;

        JSCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args == null ? new Object[0] : args;
        }
    }

    private final CopyOnWriteArraySet<BaseActivityEventListener> activityEventListeners = new CopyOnWriteArraySet<>();
    private final List<JSCall> jsCalls = Collections.synchronizedList(new ArrayList<JSCall>());
    private List<NativeModule> nativeModules = new ArrayList<>();
    private WeakReference<Activity> currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithModules(List<NativeModule> modules) {
        nativeModules = new ArrayList<>(modules);
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(final Class<T> moduleInterface) {
        return (T) Proxy.newProxyInstance(moduleInterface.getClassLoader(), new Class<?>[]{moduleInterface}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return "toString".equals(method.getName()) ? moduleInterface.getSimpleName()
                            : "hashCode".equals(method.getName()) ? System.identityHashCode(proxy) : proxy == args[0];
                }
                jsCalls.add(new JSCall(moduleInterface.getSimpleName(), method.getName(), args));
                return null;
            }
        });
    }

    public List<JSCall> getJSCalls() {
        return jsCalls;
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : nativeModules) {
            if (nativeModuleInterface.isInstance(module)) {
                return nativeModuleInterface.cast(module);
            }
        }
        throw new RuntimeException("Could not find module " + nativeModuleInterface.getSimpleName());
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void addActivityEventListener(BaseActivityEventListener listener) {
        activityEventListeners.add(listener);
    }

    public void removeActivityEventListener(BaseActivityEventListener listener) {
        activityEventListeners.remove(listener);
    }

    /**
     * Only remembers the activity, weakly; React Native's own context also tells its lifecycle
     * listeners that the host resumed, and this stub keeps no such listeners.
     */
    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * Does nothing here, unlike React Native's own context, which tells its lifecycle listeners
     * that the host paused.
     */
    public void onHostPause() {
    }

    public void onHostDestroy() {
        currentActivity = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (BaseActivityEventListener listener : activityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
