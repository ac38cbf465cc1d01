/*
 * A Gallery that fades, rotates and shrinks each item by how far its centre lies from the
 * gallery's centre, using static child transformations, and that moves one item per fling. Every
 * child must be a ScaleAnimGalleryItemWrapper and the adapter a ScaleAnimBaseAdapter. The wrappers
 * copy the reflection settings from this gallery while measuring, which is why the reflection
 * setters ask the adapter to rebuild its views. All effects derive from one value clamped to [-1,
 * 1]: 0 at the centre, ±1 at maxDistance or beyond.
 */
package com.qualerel.widget.gallery.scaleanimgallery;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

public class ScaleAnimGallery extends Gallery {

	/**
	 * One camera serves every child; save and restore keep each rotation from leaking into the
	 * next.
	 */
	private Camera camera;

	/**
	 * Both start at 0, so unless set, items fade and shrink toward nothing as they reach
	 * maxDistance; a value of 1 turns the effect off.
	 */
	private float unselectedAlpha;
	private float unselectedScale;

	/**
	 * Zero disables rotation; scaleDownGravity is the vertical pivot as a fraction of child
	 * height; MAX_VALUE marks actionDistance as unset.
	 */
	private int maxRotation = 0;
	private float scaleDownGravity = 0.5f;
	private int actionDistance = Integer.MAX_VALUE;

	/**
	 * Not used here; wrappers read them through the getters during measurement.
	 */
	private float reflectionRatio = 0.4f;
	private int reflectionGap = 20;
	private boolean reflectionEnabled = false;

	public ScaleAnimGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ScaleAnimGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		camera = new Camera();
		setSpacing(0);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int keyCode;
		if (isFlingRight(e1, e2)) {
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);
		return true;
	}

	private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
		return (e2.getX() > e1.getX());
	}

	public int getActionDistance() {
		return actionDistance;
	}

	@Override
	protected boolean getChildStaticTransformation(View child,
			Transformation t) {
		// A child of any other type throws ClassCastException.
		ScaleAnimGalleryItemWrapper itemWrapper = (ScaleAnimGalleryItemWrapper) child;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			itemWrapper.invalidate();
		}
		final int galleryWidth = getWidth(), galleryHalfWidth = galleryWidth / 2;
		final int childWidth = itemWrapper.getWidth(), childHeight = itemWrapper
				.getHeight();
		final int childLeft = itemWrapper.getLeft(), childCenter = childLeft
				+ childWidth / 2;

		int maxDistance = actionDistance;
		// 当actionDistance 没有设定的时候,根据item的宽度设置一个最大的distance值,确保Gallery的左右两边为最大角度
		if (actionDistance == Integer.MAX_VALUE) {
			// For example, gallery 1080 and child 400 give 740, reached when the child's left edge
			// touches the gallery's right edge.
			maxDistance = (int) ((galleryWidth + childWidth) / 2.0f);
		}

		final float scale = 1.0f / maxDistance;
		final float translateXFromSelectedCenter = childCenter
				- galleryHalfWidth;
		// Continuing the example, a child centred at 910 gives (910 - 540) / 740 = 0.5.
		float scaleXOfPercentToWidth = Math.max(-1.0f, Math.min(1.0f, scale
				* translateXFromSelectedCenter));

		t.clear();
		t.setTransformationType(Transformation.TYPE_BOTH);
		// Alpha
		if (unselectedAlpha != 1.0f) {
			final float alphaDiffOfOne = unselectedAlpha - 1.0f;
			// With unselectedAlpha 0.4 and value 0.5: 1 - 0.6 × 0.5 = 0.7.
			final float curAlpha = 1.0f + alphaDiffOfOne
					* Math.abs(scaleXOfPercentToWidth);
			t.setAlpha(curAlpha);
		}

		final Matrix imageMatrix = t.getMatrix();

		if (maxRotation != 0) {
			// The sign makes right-hand children rotate the opposite way to left-hand ones;
			// maxRotation 40 at 0.5 gives -20 degrees.
			final int rotationAngle = (int) (-(scaleXOfPercentToWidth) * maxRotation);
			camera.save();
			camera.rotateY(rotationAngle);
			camera.getMatrix(imageMatrix);
			camera.restore();
		}

		if (unselectedScale != 1.0f) {
			final float scaleDiffOfOne = unselectedScale - 1.0f;
			// With unselectedScale 0.8 at 0.5 this is 0.9.
			final float curScale = 1.0f + scaleDiffOfOne
					* Math.abs(scaleXOfPercentToWidth);
			final float centerX = childWidth / 2.0f;
			final float centerY = childHeight * scaleDownGravity;

			// The pre-translation applies before the camera rotation and the post-translation
			// after the scale, so both pivot at (centerX, centerY); gravity 1.0 keeps the bottom
			// edge fixed.
			imageMatrix.preTranslate(-centerX, -centerY);
			imageMatrix.postScale(curScale, curScale);
			imageMatrix.postTranslate(centerX, centerY);
		}

		return true;
	}

	public int getMaxRotation() {
		return maxRotation;
	}

	public int getReflectionGap() {
		return reflectionGap;
	}

	public float getReflectionRatio() {
		return reflectionRatio;
	}

	public float getScaleDownGravity() {
		return scaleDownGravity;
	}

	public float getUnselectedAlpha() {
		return unselectedAlpha;
	}

	public float getUnselectedScale() {
		return unselectedScale;
	}

	public boolean isReflectionEnabled() {
		return reflectionEnabled;
	}

	public void setActionDistance(int actionDistance) {
		this.actionDistance = actionDistance;
	}

	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		// A null adapter fails this check too and throws.
		if (!(adapter instanceof ScaleAnimBaseAdapter)) {
			throw new ClassCastException(
					ScaleAnimGallery.class.getSimpleName()
							+ " only works in conjunction with a "
							+ ScaleAnimBaseAdapter.class.getSimpleName());
		}

		super.setAdapter(adapter);
	}

	public void setMaxRotation(int maxRotationAngle) {
		maxRotation = maxRotationAngle;
	}

	public void setReflectionEnabled(boolean enabled) {
		reflectionEnabled = enabled;
		// The notification makes the gallery rebuild and re-measure its wrappers, which copy the
		// new values in onMeasure.
		if (getAdapter() != null) {
			((ScaleAnimBaseAdapter) getAdapter()).notifyDataSetChanged();
		}
	}

	public void setReflectionGap(int reflectionGap) {
		this.reflectionGap = reflectionGap;
		if (getAdapter() != null) {
			((ScaleAnimBaseAdapter) getAdapter()).notifyDataSetChanged();
		}
	}

	public void setReflectionRatio(float ratio) {
		// Accepts only (0, 0.5]; zero, negatives and larger values throw before any state changes.
		if (ratio <= 0 || ratio > 0.5f) {
			throw new IllegalArgumentException(
					"reflectionRatio may only be in the interval (0, 0.5]");
		}
		reflectionRatio = ratio;
		if (getAdapter() != null) {
			((ScaleAnimBaseAdapter) getAdapter()).notifyDataSetChanged();
		}
	}

	public void setScaleDownGravity(float scaleDownGravity) {
		this.scaleDownGravity = scaleDownGravity;
	}

	@Override
	public void setUnselectedAlpha(float unselectedAlpha) {
		// The base Gallery receives the value too, while the stored copy drives the fade computed
		// above.
		super.setUnselectedAlpha(unselectedAlpha);
		this.unselectedAlpha = unselectedAlpha;
	}

	public void setUnselectedScale(float unselectedScale) {
		this.unselectedScale = unselectedScale;
	}

	public static class LayoutParams extends Gallery.LayoutParams {

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

	}

}
