/*
 * A ScrollView subclass that adds no behavior of its own and offers the three standard
 * constructors for code, layouts and styled layouts.
 */
package com.qualerel.widget.scrollview.observable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可被子类观察滚动的 ScrollView
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
