/*
 * A SwitchCompat subclass with no added behaviour. Its two constructors pass straight through, so
 * it can be created in code or inflated from XML.
 */
package com.qualerel.go.project.train.view.switchbutton;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * 开关按钮
 */
public class SwitchButton extends SwitchCompat {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
