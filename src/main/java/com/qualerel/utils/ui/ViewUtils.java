/*
 * View lookup helpers whose generic return spares callers a cast; a wrong T fails with
 * ClassCastException where the result is assigned.
 */
package com.qualerel.utils.ui;

import android.util.SparseArray;
import android.view.View;

/**
 * 查找子 View
 */
public class ViewUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    /**
     * 列表项复用时用：查到的子 View 缓存在 parent 的 tag 里
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T getHolderView(View parent, int id) {
        // The parent's tag must be empty or a SparseArray set by this method; any other tag fails
        // this cast.
        SparseArray<View> holder = (SparseArray<View>) parent.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            parent.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = parent.findViewById(id);
            // A missing id stores null, so it is looked up again on the next call.
            holder.put(id, child);
        }
        return (T) child;
    }
}
