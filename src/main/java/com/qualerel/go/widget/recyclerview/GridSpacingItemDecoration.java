/*
 * Sets horizontal offsets for single-span items in a GridLayoutManager so that neighbouring
 * columns are separated by an equal gap. getItemOffsets reads the item's span index and the
 * manager's span count, derives a per-item total, and splits it into left and right offsets by
 * column. Views without grid layout params, and items spanning more than one column, get no extra
 * offset.
 */
package com.qualerel.go.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.utils.display.DensityUtils;

/**
 * 动态调整空白的GridLayoutManager ItemDecoration
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {


    public GridSpacingItemDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof GridLayoutManager.LayoutParams)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;
        int column = lp.getSpanIndex();

        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();

        int adapterPosition = parent.getChildAdapterPosition(view);

        if (((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(adapterPosition) <= 1) {
            // With spanCount 3 and dp taken as pixels, width = 76/3 = 25, giving column 0 left 16
            // and right 9, column 1 left 3 and right 22, and column 2 left -10 and right 35. Each
            // item's pair sums to width, and the facing offsets of neighbours (9+3, 22-10) always
            // sum to rightOffset.
            int width = DensityUtils.dp2px(view.getContext(), (spanCount - 1) * 12 + 52) / spanCount;

            int leftOffset = DensityUtils.dp2px(view.getContext(), 16.0F);
            int rightOffset = DensityUtils.dp2px(view.getContext(), 12.0F);
            outRect.set(column * rightOffset - column * width + leftOffset, 0, width * (column + 1) - column * rightOffset - leftOffset, 0);

        }
    }

}
