/*
 * Callback reporting the page number the user clicked.
 */
package com.qualerel.go.project.hotel.callback;

/**
 * 页码选择监听器
 */
public interface PageSelectListener {

	public void onPageSelected(int clickPage);
}
