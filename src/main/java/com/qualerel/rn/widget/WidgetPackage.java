/*
 * React Native package that contributes no native or JS modules, only the view managers for the
 * recycler list and its items. JavaScript can then render those native views.
 */
package com.qualerel.rn.widget;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.qualerel.rn.widget.recycleview.TCRecyclerViewManager;
import com.qualerel.rn.widget.recycleview.item.TCRecyclerItemViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 列表控件包：TCListView 与 TCListItem
 */
public class WidgetPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Mutable, as FilteringReactPackage may remove entries.
        return new ArrayList<>();
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // An immutable empty list is enough here, since only the native module list is described
        // as being filtered.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list. Each call builds new manager instances rather
        // than sharing them.
        return Arrays.<ViewManager>asList(new TCRecyclerViewManager(), new TCRecyclerItemViewManager());
    }
}
