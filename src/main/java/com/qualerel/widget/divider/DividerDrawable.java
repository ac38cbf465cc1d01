/*
 * Wraps another drawable and forwards drawing, intrinsic sizes, opacity, alpha and colour filter
 * to it. The one added behaviour is in setBounds, which lets a DividerInsets provider move or
 * shrink the incoming edges before they reach the wrapped drawable. A null provider passes the
 * bounds through unchanged.
 */
package com.qualerel.widget.divider;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DividerDrawable extends Drawable {

    private Drawable drawable;

    private DividerInsets insetsProvider;

    /**
     * A rect handed to the provider on each setBounds call. It is created on first use, so a null
     * provider never allocates it.
     */
    private Rect insetsRect;

    /**
     * DividerDrawable constructor.
     * @param drawable drawable content
     * @param insetsProvider if it is null, means no insets
     */
    public DividerDrawable(Drawable drawable, DividerInsets insetsProvider) {

        this.drawable = drawable;
        this.insetsProvider = insetsProvider;
    }

    @Override
    public void draw(Canvas canvas) {

        drawable.draw(canvas);
    }

    @Override
    public int getIntrinsicHeight() {

        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {

        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {

        return drawable.getOpacity();
    }

    @Override
    public void setAlpha(int alpha) {

        drawable.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {

        if (insetsProvider != null) {
            if (insetsRect == null) {
                insetsRect = new Rect();
            }
            // The provider may fill and return this rect or return another one. Whichever it
            // returns is kept and passed in again next time.
            insetsRect = insetsProvider.computeInsets(insetsRect, left, top, right, bottom);
            left = insetsRect.left;
            top = insetsRect.top;
            right = insetsRect.right;
            bottom = insetsRect.bottom;
        }
        drawable.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

        drawable.setColorFilter(cf);
    }

}
