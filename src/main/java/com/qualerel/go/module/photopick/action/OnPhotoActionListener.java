/*
 * Callback for an action triggered from a photo view, receiving the view and its data item.
 */
package com.qualerel.go.module.photopick.action;

import android.view.View;

/**
 * 照片视图触发的操作事件
 */
public interface OnPhotoActionListener<T> {
	public abstract void onAction(View v, T data);
}
