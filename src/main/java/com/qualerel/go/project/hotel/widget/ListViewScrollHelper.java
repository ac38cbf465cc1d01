/*
 * Estimates how far an AbsListView has scrolled. Each call records the height of the current first
 * visible row, then adds the cached heights of all rows above it to the part of that row already
 * scrolled off.
 */
package com.qualerel.go.project.hotel.widget;

import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;

import java.util.Dictionary;
import java.util.Hashtable;

public class ListViewScrollHelper {

    private static TypedValue typedValue = new TypedValue();
    /**
     * Static and keyed only by position, so it is shared by every list measured here. Rows never
     * seen as first visible add nothing. Example: rows 0 and 1 cached at 100 each, row 2 first
     * with top -30, result 230.
     */
    private static Dictionary<Integer, Integer> heightCache = new Hashtable<Integer, Integer>();


    public static int getScrollY(AbsListView view) {
        int c = 0;
        View vc = view.getChildAt(0);
        if (vc != null) {
            int firstVisiblePosition = view.getFirstVisiblePosition();
            int top = -vc.getTop();
            heightCache.put(view.getFirstVisiblePosition(), vc.getHeight());
            if (top < 0) {
                c = 0;
            } else {
                c = top;
            }

            // 累加已缓存的前面各项高度
            for (int i = 0; i < firstVisiblePosition; i++) {
                if (heightCache.get(i) != null) {
                    c = c + heightCache.get(i);
                }
            }
        }
        return c;
    }

}
