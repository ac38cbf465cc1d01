/*
 * Collects options for one image load from a url or a file, then turns them into a Picasso
 * request. The setter methods only record values and return this for chaining; nothing is loaded
 * until into, intoWithCallback or intoTarget. Those calls build a Picasso RequestCreator for the
 * source and copy over only the options that were set, using -1 or false to mean unset. Defaults
 * come from the ImageLoader singleton at construction.
 */
package com.qualerel.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.List;

public class ImageRequest {
	private Context context;
	/**
	 * 1 means load from path and 2 means load from file; only the constructors set it.
	 */
	private int sourceType;
	private String path;
	private File file;

	/**
	 * These defaults are read once, when the request is created, so later init calls do not change
	 * requests already built.
	 */
	private int defaultPlaceholder = ImageLoader.getInstance().placeholderRes;
	private int defaultError = ImageLoader.getInstance().errorRes;
	private Bitmap.Config defaultConfig = ImageLoader.getInstance().bitmapConfig;

	/**
	 * -1 marks unset; applyOptions passes these on only when greater than zero.
	 */
	private int placeholderRes = -1;
	private int errorRes = -1;
	private int resizeWidth = -1;
	private int resizeHeight = -1;
	private int borderWidth = defaultError;
	private Bitmap.Config bitmapConfig = defaultConfig;
	private View.OnClickListener clickListener;

	private boolean hasBorder;
	private boolean clickEnabled = false;
	private boolean fit;
	private boolean centerCropEnabled = false;
	private boolean onlyScaleDown = false;
	private boolean centerInside = false;
	private List<Transformation> transformations;

	ImageRequest(Context context, File file) {
		this.context = context.getApplicationContext();
		this.file = file;
		this.sourceType = 2;
	}

	ImageRequest(Context context, String path) {
		this.context = context.getApplicationContext();
		this.path = path;
		this.sourceType = 1;
	}

	public ImageRequest useDefaultPlaceholder() {
		placeholderRes = defaultPlaceholder;
		return this;
	}

	public ImageRequest placeholder(int res) {
		placeholderRes = res;
		return this;
	}

	public ImageRequest error(int res) {
		this.errorRes = res;
		return this;
	}

	/**
	 * Resize the image
	 */
	public ImageRequest resize(int targetWidth, int targetHeight) {
		resizeWidth = targetWidth;
		resizeHeight = targetHeight;
		return this;
	}

	/**
	 * To decode the image into config
	 */
	public ImageRequest config(Bitmap.Config config) {
		// A null config is ignored, keeping the loader's default format.
		if (config != null) {
			bitmapConfig = config;
		}

		return this;
	}

	/**
	 * Click the image
	 */
	public ImageRequest clickListener(View.OnClickListener listener) {
		if (listener != null) {
			this.clickListener = listener;
		}

		return this;
	}

	/**
	 * True Click the image
	 */
	public ImageRequest setClickEnabled(boolean isClick) {
		this.clickEnabled = isClick;
		return this;
	}

	public void into(ImageView imageView) {
		this.intoWithCallback(imageView, null);
	}

	public void intoWithCallback(ImageView imageView, final ImageCallback imageCallback) {

		if (imageView != null) {

			// Loads only when the chosen source is present: a non-empty path for type 1 or a
			// non-null file for type 2.
			if ((this.sourceType == 1 && !TextUtils.isEmpty(this.path)) || (this.sourceType == 2 && this.file != null)) {
				RequestCreator requestCreator = this.createRequest();
				this.applyOptions(requestCreator);
				if (imageCallback == null) {
					requestCreator.into(imageView);
					return;
				}
				requestCreator.into(imageView, new com.squareup.picasso.Callback() {
					@Override
					public void onSuccess() {
						imageCallback.onSuccess();
					}

					@Override
					public void onError() {
						imageCallback.onError();
					}
				});
				return;
			}
			// With no source, the placeholder is set directly on the view and stretched to fill
			// it; with no placeholder as well, the view is left as it is.
			if (this.placeholderRes > 0) {
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageResource(this.placeholderRes);
			}
		}
	}

	/**
	 * 获取图片并包装，适用外部使用图片处理
	 * 
	 * @param imageTarget 真实处理的图片
	 */
	public void intoTarget(EmptyTarget imageTarget) {
		// Only the path is checked, so a request made from a file never loads through this method.
		if (imageTarget != null && !TextUtils.isEmpty(path)) {
			RequestCreator requestCreator = this.createRequest();
			this.applyOptions(requestCreator);
			requestCreator.into(imageTarget);
		}
	}

	/**
	 * Returns null for any source type other than 1 or 2, which the constructors never set.
	 */
	private RequestCreator createRequest() {
		RequestCreator requestCreator = null;
		switch (sourceType) {
			case 1:
				requestCreator = Picasso.with(this.context).load(path);
				break;
			case 2:
				requestCreator = Picasso.with(this.context).load(file);
				break;
		}
		return requestCreator;
	}

	public ImageRequest fit() {
		this.fit = true;
		return this;
	}

	public ImageRequest centerCrop() {
		this.centerCropEnabled = true;
		return this;
	}

	public ImageRequest noCenterInside() {
		// centerInside starts false, so this keeps it off.
		this.centerInside = false;
		return this;
	}

	public ImageRequest noScaleDown() {
		this.onlyScaleDown = false;
		return this;
	}

	public ImageRequest withBorder(int width) {
		hasBorder = true;
		if (width > 0) {
			borderWidth = width;
		}

		return this;
	}

	/**
	 * Copies each recorded option onto the Picasso request; unset values are skipped so Picasso's
	 * own behaviour applies.
	 */
	private void applyOptions(RequestCreator requestCreator) {

		requestCreator.config(bitmapConfig);

		if (placeholderRes > 0) {
			requestCreator.placeholder(placeholderRes);
		}

		// without an error image the placeholder is used for errors too
		if (errorRes > 0) {
			requestCreator.error(errorRes);
		} else if (placeholderRes > 0) {
			requestCreator.error(placeholderRes);
		}

		if (fit) {
			requestCreator.fit();
		}

		// Both sizes must be positive; a single positive size, such as 200 by -1, skips resizing.
		if (resizeWidth > 0 && resizeHeight > 0) {
			requestCreator.resize(resizeWidth, resizeHeight);
		}

		if (centerCropEnabled) { // 如果开启中央对齐，则加载
			requestCreator.centerCrop();
		}
		if (onlyScaleDown) { // 如果开启该功能，则小于尺寸不会进行放大
			requestCreator.onlyScaleDown();
		}
		if (centerInside) { // 居中处理，放大、缩小都走它
			requestCreator.centerInside();
		}
		// The transformation list is not set by any method here, so this step runs only if the
		// field is assigned elsewhere.
		if (transformations != null && transformations.size() > 0) {
			requestCreator.transform(transformations);
		}
	}
}
