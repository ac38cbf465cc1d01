/*
 * LinearLayout that, when the aspectRatio attribute is set, derives its height from the width it
 * is given. With the default 0 it measures like a plain LinearLayout.
 */
package com.qualerel.widget.aspectradio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.qualerel.go.R;

public class AspectRatioLinearLayout extends LinearLayout {
    private float aspectRatio = 0f;

    public AspectRatioLinearLayout(Context context) {
        this(context,null,0);
    }

    public AspectRatioLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tcw__aspect_ratio, defStyle, 0);
        // An absent aspectRatio attribute yields 0, which leaves measuring unchanged.
        aspectRatio = a.getFloat(R.styleable.tcw__aspect_ratio_aspectRatio,0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //Height is made proportionate to width
        if( aspectRatio != 0f){ // 如果设置了 aspectRatio
            // The ratio is width over height: width 1080 with ratio 1.5 gives height 720. Both
            // specs become EXACTLY, so children are measured inside that fixed box.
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
