package com.qualerel.widget.divider;

import android.graphics.Rect;

/**
 * The returned rect replaces the bounds passed to the wrapped divider; it may be the given rect,
 * reused.
 */
public interface DividerInsets {

    /**
     * Computes the bounds applied to the wrapped divider drawable.
     * @param bounds reusable rect that may be filled and returned
     * @return the bounds to apply; must not be null
     */
    Rect computeInsets(Rect bounds, int left, int top, int right, int bottom);
}
