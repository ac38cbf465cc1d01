/*
 * Popup of a given size shared by the list filter bar's drop-downs, made focusable as soon as it
 * is created.
 */
package com.qualerel.go.project.hotel.widget;

import android.widget.PopupWindow;

/**
 * 列表筛选栏共用的下拉弹窗（ExpandTabView、HotelSecondFilterView）
 */
public class FilterPopupWindow extends PopupWindow {

    public FilterPopupWindow(int width, int height) {
        super(width, height);
        setFocusable(true);
    }
}
