/*
 * RelativeLayout whose height is its width divided by the aspectRatio attribute. When that
 * attribute is 0 or absent, it measures normally.
 */
package com.qualerel.widget.aspectradio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.qualerel.go.R;

public class AspectRatioRelativeLayout extends RelativeLayout
{
    private float aspectRatio = 0f;

    /**
     * There is no Context-only constructor, so code that creates this view passes an AttributeSet,
     * which may be null to get the defaults.
     */
    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tcw__aspect_ratio, defStyle, 0);
        aspectRatio = a.getFloat(R.styleable.tcw__aspect_ratio_aspectRatio,0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //Height is made proportionate to width
        if( aspectRatio != 0f){ // 如果设置了 aspectRatio
            // Width comes from the spec's size whatever its mode: size 600 with ratio 2 gives
            // height 300, and the int cast drops any fraction.
            int heightSize = (int)(widthSize/ aspectRatio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize,MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize,MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
     }
}
