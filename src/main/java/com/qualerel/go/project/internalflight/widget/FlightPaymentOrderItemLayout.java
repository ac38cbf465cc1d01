/*
 * Relative layout with no Context-only constructor, so it can only be built with attributes;
 * setBackGroundRes sets a background drawable resource on the view itself through
 * backgroundLayout, which always refers to this.
 */
package com.qualerel.go.project.internalflight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FlightPaymentOrderItemLayout extends RelativeLayout {

    private RelativeLayout backgroundLayout = this;

    public FlightPaymentOrderItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightPaymentOrderItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackGroundRes(int resId) {
        backgroundLayout.setBackgroundResource(resId);
    }
}
