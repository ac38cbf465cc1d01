/*
 * A centered React Native host view that inflates loading_layout as its own child; the constructor
 * casts its context to ReactContext, so it must be built with a React context.
 */
package com.qualerel.go.rn.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.qualerel.go.R;

/**
 * 描述：自定义加载框
 */
public class LoadingView extends RelativeLayout {
	final RCTEventEmitter eventEmitter;
	public LoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        //注册JS与Native事件机制
        eventEmitter = ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class);
        View.inflate(context, R.layout.loading_layout,this);
    }
}
