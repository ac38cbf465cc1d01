/*
 * Wraps one gallery item: it centres its single child, draws the child into an offscreen ARGB_4444
 * bitmap of the wrapper's size, optionally adds a flipped, fading reflection beneath it, and
 * paints that bitmap. Measurement copies the reflection settings from a parent ScaleAnimGallery,
 * limits the child by the reflection share through scale, and narrows the wrapper's width by the
 * same factor. onLayout creates the bitmap and its canvas, so it must run before dispatchDraw.
 */
package com.qualerel.widget.gallery.scaleanimgallery;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

class ScaleAnimGalleryItemWrapper extends ViewGroup {

	/**
	 * Offscreen copy at the wrapper's measured size, recreated only when that size changes.
	 */
	private Bitmap bitmap;
	private boolean reflectionEnabled = false;
	private float reflectionRatio;
	private int reflectionGap;
	/**
	 * Fraction of the height left to the child, set in measureChild and reused by drawReflection.
	 */
	private float scale;

	private Canvas canvas;
	private Paint paint;
	private ColorMatrix colorMatrix;

	public ScaleAnimGalleryItemWrapper(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ScaleAnimGalleryItemWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint = new Paint();
		colorMatrix = new ColorMatrix();
	}

	private void measureChild() {
		if (getChildAt(0) != null) {
			final int height = getMeasuredHeight();
			if (reflectionEnabled) {
				// For example, height 500, ratio 0.4 and gap 20 give 500 × 0.6 - 20 = 280, so
				// scale is 0.56.
				final float heightMinusGapAndReflection = height
						* (1.0f - reflectionRatio) - reflectionGap;
				scale = heightMinusGapAndReflection / height;
			} else {
				scale = 1.0f;
			}
			final int scaledHeight = (int) (height * scale);
			final int scaledWidth = (int) (getMeasuredWidth() * scale);
			// AT_MOST lets the child settle on any size up to the scaled bounds.
			final int hSpec = MeasureSpec.makeMeasureSpec(scaledHeight,
					MeasureSpec.AT_MOST);
			final int wSpec = MeasureSpec.makeMeasureSpec(scaledWidth,
					MeasureSpec.AT_MOST);
			getChildAt(0).measure(wSpec, hSpec);
		}
	}

	private void drawReflection() {
		final int w = bitmap.getWidth(), h = bitmap.getHeight();
		final Matrix matrix = new Matrix();
		matrix.postScale(1.0f, -1.0f);

		// With h 500 and scale 0.56: scaledHeight 280 and reflectionHeight 200, so rows 80 to 280
		// are flipped and drawn from y 300.
		final int scaledHeight = (int) (h * scale);
		final int reflectionHeight = h - scaledHeight - reflectionGap;
		final Bitmap reflection = Bitmap.createBitmap(bitmap, 0,
				scaledHeight - reflectionHeight, w, reflectionHeight, matrix,
				true);
		canvas.drawBitmap(reflection, 0, reflectionGap + scaledHeight, null);
		
		// Add fading effect
		Paint reflectionPaint = new Paint();
        reflectionPaint.setShader(new LinearGradient(
        		0, h * reflectionRatio + reflectionGap, // Starting Y
        		0, h, // Ending Y
        		0x70FFFFFF, // Start Color
        		0x00FFFFFF, // Ending Color
        		Shader.TileMode.CLAMP));
        // DST_IN keeps the pixels already drawn, scaled by the gradient's alpha, so the reflection
        // fades toward the bottom.
        reflectionPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, h * (1.0f - reflectionRatio), w, h, reflectionPaint);
	}

	@Override
	@TargetApi(11)
	protected void dispatchDraw(Canvas canvas) {
		View child = getChildAt(0);
		if (child != null) {
			// From API 11 the bitmap is redrawn only when the child is dirty, and only this branch
			// draws a reflection; older versions redraw the child on every pass without one.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				if (child.isDirty()) {
					child.draw(this.canvas);
					if (reflectionEnabled) {
						drawReflection();
					}
				}
			} else {
				child.draw(this.canvas);
			}
		}
		// The bitmap is centred by the same offset onLayout gives the child.
		canvas.drawBitmap(bitmap, (getWidth() - child.getWidth()) / 2, 0, paint);
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// The child is placed at the top, centred horizontally with equal margins, at its measured
		// height.
		if (changed) {
			final int width = getMeasuredWidth();
			final int height = getMeasuredHeight();
			if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
				canvas = new Canvas(bitmap);
			}
			View child = getChildAt(0);
			final int childWidth = child.getMeasuredWidth();
			final int childHeight = child.getMeasuredHeight();
			final int childLeft = (width - childWidth) / 2;
			child.layout(childLeft, 0, width - childLeft, childHeight);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The reflection settings come from the gallery once this wrapper is added to it; the
		// gallery first measures the selected item before adding it.
		if (getParent() instanceof ScaleAnimGallery) {
			final ScaleAnimGallery gallery = (ScaleAnimGallery) getParent();
			reflectionEnabled = gallery.isReflectionEnabled();
			reflectionRatio = gallery.getReflectionRatio();
			reflectionGap = gallery.getReflectionGap();
		}
		// The wrapper's own size is measured first because measureChild derives the child's limits
		// from it.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChild();
		if (reflectionEnabled) {
			// Height is kept for the reflection while width shrinks by scale: 400 × 0.56 gives
			// 224.
			setMeasuredDimension((int) (getMeasuredWidth() * scale), getMeasuredHeight());
		}
	}

}
