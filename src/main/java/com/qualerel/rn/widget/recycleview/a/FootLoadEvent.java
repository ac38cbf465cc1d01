/*
 * Tells JavaScript, as an onFootLoad event, that the view with the given tag has hit a pull-up
 * load.
 */
package com.qualerel.rn.widget.recycleview.a;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * <p/>
 * Description: 上拉加载事件
 */
public class FootLoadEvent extends Event<FootLoadEvent>{

    public FootLoadEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // No payload map is sent, only the view tag and the event name.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
    }

    @Override
    public String getEventName() {
        return "onFootLoad";
    }
}
