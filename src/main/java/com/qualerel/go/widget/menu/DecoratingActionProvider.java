/*
 * Action provider base whose only added state is an optional selection listener.
 * MenuItemDecorator's action-view click handler reads this listener and falls back to the
 * activity's onMenuItemSelected when it is null or returns false.
 */
package com.qualerel.go.widget.menu;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.MenuItem;

/**
 * 可以查询其menu item, 并回调上级响应点击动作。
 *
 *
 */
public abstract class DecoratingActionProvider extends ActionProvider {

    private ItemSelectListener listener;

    public DecoratingActionProvider(Context context) {
        super(context);
    }

    public void setSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public ItemSelectListener getSelectListener() {
        return listener;
    }

    /**
     * 当actionView被点击时回调
     *
     */
    public interface ItemSelectListener {

        /**
         * Return true when the click is handled; false makes the decorator pass it on to the
         * activity.
         */
        boolean onItemSelected(MenuItem menuItem);
    }

}
