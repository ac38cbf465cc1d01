/*
 * Hosts a LoadErrLayout as the only child of a centered, parent-filling React Native view and
 * turns button taps into onBtnClick events for JavaScript. TCRNNoResultViewManager sets up the
 * inner layout through getLoadErrLayout and calls sendBtnClick from its click listener.
 */
package com.qualerel.go.rn.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.qualerel.go.widget.LoadErrLayout;

/**
 * 描述：自定义空白页
 */
public class NoResultView extends RelativeLayout {
    private final RCTEventEmitter eventEmitter;
    private LoadErrLayout loadErrLayout;

    public NoResultView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        eventEmitter = ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class);
        loadErrLayout = new LoadErrLayout(getContext());
        FrameLayout.LayoutParams loadErrLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        setLayoutParams(loadErrLayoutParams);
        addView(loadErrLayout);
    }

    public void sendBtnClick() {
        // The event is addressed by this view's id, so JavaScript delivers it to the component
        // that rendered this view; no payload is attached.
        eventEmitter.receiveEvent(getId(), "onBtnClick", null);
    }

    /**
     * 获取自定义空白页管理类
     */
    public LoadErrLayout getLoadErrLayout() {
        return loadErrLayout;
    }
}
