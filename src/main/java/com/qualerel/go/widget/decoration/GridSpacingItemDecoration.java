/*
 * Computes item offsets for a grid RecyclerView so that gaps between columns and rows look even.
 * The first headerCount adapter positions get all-zero offsets, and the rest are numbered from 0
 * so the column is that number mod spanCount. Each column's left and right offsets are split so
 * that the gaps between neighbouring items add up to spacing. With includeEdge the outer edges
 * also get spacing; without it only the inner gaps do.
 */
package com.qualerel.go.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义间隔线
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private int headerCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        //多布局需要添加的头部数量
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Header items give a negative value here and are sent to the final else branch.
        int position = parent.getChildAdapterPosition(view) - headerCount;//当前的位置
        if (position >= 0) {
            int column = position % spanCount;  //当前是第几列
            if (includeEdge) {
                //包含边缘：左侧为 spacing - column * spacing / spanCount，右侧为 (column + 1) * spacing / spanCount
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first grid row gets top spacing; every later row is separated by the
                // bottom spacing of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left 0, 10, 20 and right
                // 20, 10, 0, so the outer edges stay flush.
                outRect.left = column * spacing / spanCount; //第一列：0，第二列：1/spanCount，第三列：2/spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount; //第一列：spacing - 1/spanCount，第二列：spacing - 2/spanCount，第三列：spacing-spacing

                // Rows after the first get top spacing, giving gaps only between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        } else {
            // Headers are zeroed explicitly so they sit flush against the edges.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }

}
