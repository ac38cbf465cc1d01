/*
 * Registers LoadingView with React Native under the name TCRNLoadingView and creates each instance
 * so it fills its parent.
 */
package com.qualerel.go.rn.widget;

import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * 描述：TCRNLoadingView 加载框
 */
public class TCRNLoadingViewManager extends ViewGroupManager<LoadingView> {

    /**
     * 视图名称
     */
    @Override
    public String getName() {
        // Must equal the name the JavaScript side passes to requireNativeComponent, or the
        // component cannot be found.
        return "TCRNLoadingView";
    }
    @Override
    public LoadingView createViewInstance(ThemedReactContext context) {
    	LoadingView loadingView = new LoadingView(context);
        // MATCH_PARENT in both directions lets the loading layout cover the whole area the JS
        // parent gives it.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        loadingView.setLayoutParams(layoutParams);
        return loadingView;
    }

    /**
     * props字段
     */
    @ReactProp(name = "viewProps")
    public void setViewProps(LoadingView loadingView, ReadableMap map) {
    }
}
