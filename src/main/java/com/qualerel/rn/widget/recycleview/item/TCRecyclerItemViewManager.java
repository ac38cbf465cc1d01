/*
 * Registers TCRecyclerItemView with React Native as the TCListItem component. It creates
 * instances, exposes the onReloadRow direct event and copies the reuseId and reuseTag props onto
 * the view.
 */
package com.qualerel.rn.widget.recycleview.item;

import android.view.View;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class TCRecyclerItemViewManager extends ViewGroupManager<TCRecyclerItemView> {

    @Override
    public String getName() {
        return "TCListItem";
    }


    @Override
    public void addView(TCRecyclerItemView parent, View child, int index) {
        super.addView(parent, child, index);
    }

    @Override
    public TCRecyclerItemView createViewInstance(ThemedReactContext reactContext) {
        // ThemedReactContext is a ReactContext, which meets the cast in the view's constructor.
        return new TCRecyclerItemView(reactContext);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name onReloadRow to the JavaScript prop of the same name, so
        // events sent by sendReloadRow reach it.
        return MapBuilder.builder()
                .put("onReloadRow",
                        MapBuilder.of("registrationName", "onReloadRow")
                )
                .build();
    }

    @ReactProp(name = "reuseId")
    public void setReuseId(TCRecyclerItemView itemView, String reuseId){
        itemView.setReuseId(reuseId);
    }

    @ReactProp(name = "reuseTag")
    public void setReuseTag(TCRecyclerItemView itemView, int reuseTag){
        itemView.setReuseTag(reuseTag);
    }
}
