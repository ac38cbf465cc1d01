/*
 * Horizontal scroll view that forwards every scroll-position change to one optional listener,
 * passing itself along with the new and old offsets so a single listener can tell several scroll
 * views apart.
 */
package com.qualerel.go.module.journey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class AssistantHorizontalScrollView extends HorizontalScrollView {

    private ScrollListener listener = null;

    public AssistantHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AssistantHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The superclass runs first, and the listener is called only if one has been set.
        if (listener != null) {
            listener.onScrolled(this, x, y, oldx, oldy);
        }
    }

    /**
     * A later call replaces the earlier listener, and passing null stops notifications.
     */
    public void setScrollViewListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener {
        void onScrolled(AssistantHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
