/*
 * ImageView that adjusts its height after normal measuring. A positive ratio sets the height to
 * width times ratio. Otherwise, with keepDrawableRatio on, it copies the proportions of the
 * drawable's bounds.
 */
package com.qualerel.widget.aspectradio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/***
 * 1.当设定大于0的宽高比时，使用该宽高比；
 * 2.否则，若设置了keepDrawableRatio，根据图片原宽高比适配（getDrawable().getBounds()）
 * 
 */
public class RatioImageView extends ImageView {

	private static final String TAG = RatioImageView.class.getSimpleName();

	/**
	 * Height over width, the inverse of the aspect layouts' attribute; a value of 0 or less turns
	 * this mode off.
	 */
	private float ratio; // 当前需要显示的图片比例
	
	private boolean keepDrawableRatio=false;//是否按图片原宽高比适配
	
	public void setKeepDrawableRatio(boolean keepDrawableRatio){
		this.keepDrawableRatio=keepDrawableRatio;
	}

	public RatioImageView(Context context) {
		super(context);
	}

	public RatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void applyRatioMeasure() {
		if (ratio > 0) {
			int width = getMeasuredWidth();
			// Width 400 with ratio 0.75 gives height 300; this replaces the height super measured,
			// whatever the height spec asked for.
			int height = (int) (width * ratio);

			if (width > 0 && height > 0) {
				setMeasuredDimension(width, height);
			}
		}else if(keepDrawableRatio){
		    Drawable d=this.getDrawable();
		    if(d!=null){
		        int dwidth=d.getBounds().width();
                int dheight=d.getBounds().height();

                int width = getMeasuredWidth();
                // Bounds of 200x100 at width 300 give 150. The division runs before the size
                // check, and that check then keeps zero-size bounds from being applied.
                int height = (int) ((double)(dheight * width)/dwidth);

                if (dwidth > 0 && dheight > 0 && width>0) {
                    setMeasuredDimension(width, height);
                }
		    }
		}
	}

	/**
	 * 设置新的宽高: 需要注意的是，这个函数只更新宽高比例，且只在宽和高都大于 0 时更新
	 * 
	 * @param width 宽
	 * @param height 高
	 */
	public void updateRatio(int width, int height) {
		if (width > 0 && height > 0) {
			ratio = (float) ((double) height / (double) width);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		applyRatioMeasure();
	}
	
	/**
	 * Neither this nor setKeepDrawableRatio requests layout, so a new value applies on the next
	 * measure pass.
	 */
	public void setRatio(float ratio){
		this.ratio=ratio;
	}
}
