/*
 * Draws the theme's list divider drawable after each child of a RecyclerView in one direction:
 * below each row for vertical lists, to the right of each column for horizontal ones.
 * getItemOffsets reserves the drawable's intrinsic height or width after every child, and onDraw
 * paints the drawable into that gap. Both read the same orientation and drawable fields, so the
 * reserved space and the painted area stay in step.
 */
package com.qualerel.go.project.internalflight.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration{
    private static final int[]ATTRS=new int[]{android.R.attr.listDivider};
    private Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context,int orientation){
        // Reads android:listDivider from the context's theme and recycles the TypedArray right
        // away; the drawable is null if the theme defines none.
        TypedArray a=context.obtainStyledAttributes(ATTRS);
        divider=a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation){
        // Only the two LinearLayoutManager constants are accepted; any other value throws before
        // the field changes, so the previous orientation stays in place.
        if(orientation != LinearLayoutManager.VERTICAL && orientation!=LinearLayoutManager.HORIZONTAL){
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation=orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL draws horizontally; setOrientation ensures that
        // value is HORIZONTAL.
        if(orientation==LinearLayoutManager.VERTICAL){
            drawVertical(c,parent);
        }else{
            drawHorizontal(c,parent);
        }
    }

    /**
     * 计算divider长度或高度
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(orientation==LinearLayoutManager.VERTICAL){
            parent.getAdapter();
            // The offset goes on the bottom edge only, so every item, including the last, gets
            // room for one divider below it.
            outRect.set(0,0,0,divider.getIntrinsicHeight());
        }else{
            outRect.set(0,0,divider.getIntrinsicWidth(),0);
        }
    }

    /**
     * The new drawable is used for both reserved offsets and drawing from the next layout and draw
     * pass onward.
     */
    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    /**
     * 垂直绘制divider
     * @param c 画布
     * @param parent parent
     */
    private void drawVertical(Canvas c,RecyclerView parent){
        int parentLeft=parent.getPaddingLeft();
        // The divider spans the parent's width inside its horizontal padding, e.g. width 1080 with
        // 16 padding on each side draws from x=16 to x=1064.
        int parentRight=parent.getWidth()-parent.getPaddingRight();
        int childCount=parent.getChildCount();
        // Only children currently attached to the parent are visited, so dividers follow what is
        // on screen.
        for(int i=0;i<childCount;i++){
            View child=parent.getChildAt(i);
            RecyclerView.LayoutParams params=(RecyclerView.LayoutParams)child.getLayoutParams();
            // Starting past the child's bottom margin places the divider in the gap reserved by
            // getItemOffsets; a child with bottom 200, margin 8 and a 2px divider gets it from
            // y=208 to y=210.
            int top=child.getBottom()+params.bottomMargin;
            int bottom=top+divider.getIntrinsicHeight();
            divider.setBounds(parentLeft,top,parentRight,bottom);
            divider.draw(c);
        }
    }

    /**
     * 水平绘制divider
     * @param c 画布
     * @param parent parent
     */
    private void drawHorizontal(Canvas c,RecyclerView parent){
        int parentTop=parent.getPaddingTop();
        int parentBottom=parent.getHeight()-parent.getPaddingBottom();
        int childCount=parent.getChildCount();
        for(int i=0;i<childCount;i++){
            View child=parent.getChildAt(i);
            RecyclerView.LayoutParams params=(RecyclerView.LayoutParams)child.getLayoutParams();
            // Mirrors drawVertical along the x axis: the divider starts past the child's right
            // margin and fills the parent's height inside its vertical padding.
            int left=child.getRight()+params.rightMargin;
            int right=left+divider.getIntrinsicWidth();
            divider.setBounds(left,parentTop,right,parentBottom);
            divider.draw(c);
        }
    }
}
