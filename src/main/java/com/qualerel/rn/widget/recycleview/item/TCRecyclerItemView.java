/*
 * A list item container for a React Native recycler list. It keeps the reuse id and reuse tag that
 * JavaScript sets as props, and it can report a row reload back to JavaScript as an onReloadRow
 * event. It can also be pinned to a fixed pixel height.
 */
package com.qualerel.rn.widget.recycleview.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * <p/>
 * Description: RecyclerView item
 */
public class TCRecyclerItemView extends FrameLayout {

    private String reuseId;
    private int reuseTag;
    private int height;

    final RCTEventEmitter eventEmitter;

    public TCRecyclerItemView(Context context){
        super(context);
        // The cast needs a ReactContext, so creating this view with a plain Context throws
        // ClassCastException here.
        eventEmitter = ((ReactContext)getContext()).getJSModule(RCTEventEmitter.class);
    }

    public void sendReloadRow(int row) {
        WritableMap event = Arguments.createMap();
        event.putInt("row", row);
        event.putInt("reuseTag", getReuseTag());
        // The event is addressed by this view's id, so the onReloadRow handler that the manager
        // registers receives the row and the reuseTag.
        eventEmitter.receiveEvent(getId(), "onReloadRow", event);
    }

    public int getReuseTag(){
        return reuseTag;
    }

    public String getReuseId() {
        return reuseId;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Sets this view's force-layout flag after the normal request, so the next layout pass
        // lays this view out again.
        forceLayout();
    }

    public void setHeight(int height){
        this.height = height;
        // Existing params are changed in place, and the new height takes effect through the
        // requestLayout call below.
        if(getLayoutParams() != null) {
            getLayoutParams().height = height;
        }else{
            // The width fills the parent and the height is the given pixels.
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        requestLayout();
    }

    public void setReuseId(String reuseId){
        this.reuseId = reuseId;
    }

    public void setReuseTag(int reuseTag){
        this.reuseTag = reuseTag;
    }
}
