/*
 * Tells JavaScript, as an onHeadRefresh event, that the view with the given tag has hit a
 * pull-down refresh.
 */
package com.qualerel.rn.widget.recycleview.a;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * <p/>
 * Description: 下拉刷新事件
 */
public class HeadRefreshEvent extends Event<HeadRefreshEvent>{

    public HeadRefreshEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // No payload map is sent, only the view tag and the event name.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
    }

    @Override
    public String getEventName() {
        return "onHeadRefresh";
    }
}
