// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ViewManager<T extends View> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** The views made here; the UI finds one by its React tag, which is the view's id. */
    final List<WeakReference<View>> createdViews = new ArrayList<>();

    public T createView(ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        createdViews.add(new WeakReference<View>(view));
        return view;
    }

    /**
     * Sets props as JavaScript sends them (JSON-like values) through the @ReactProp setters of the
     * same names, then ends the update transaction.
     */
    @SuppressWarnings("unchecked")
    public void updateProperties(T view, Map<String, Object> props) {
        // Every public method is scanned on each call, where React Native caches each class's
        // setters.
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop == null || !props.containsKey(prop.name())) {
                continue;
            }
            Object value = props.get(prop.name());
            // Only map, array and int parameters are converted; React Native also converts float,
            // double and boolean values and uses the @ReactProp defaults for null.
            Class<?> type = method.getParameterTypes()[1];
            if (type == ReadableMap.class) {
                value = value == null ? null : new ReadableNativeMap((Map<String, ?>) value);
            } else if (type == ReadableArray.class) {
                value = value == null ? null : new ReadableNativeArray((List<?>) value);
            } else if (type == int.class) {
                value = ((Number) value).intValue();
            }
            try {
                method.invoke(this, view, value);
            } catch (Exception e) {
                throw new RuntimeException("Error while updating property '" + prop.name() + "' of a view managed by: " + getName(), e);
            }
        }
        onAfterUpdateTransaction(view);
    }

    protected void onAfterUpdateTransaction(T view) {
    }

    public Map getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }
}
