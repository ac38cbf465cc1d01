/*
 * Supplies a menu item's action view by inflating the confirm layout and keeping its text view for
 * callers. getMenuTextView returns null until onCreateActionView has run, and each later call
 * replaces the stored reference with the newly inflated view.
 */
package com.qualerel.go.module.traveler.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import com.qualerel.go.widget.menu.DecoratingActionProvider;
import com.qualerel.go.R;

public final class ActionItemView  extends DecoratingActionProvider {

    private AppCompatTextView menuTextView;

    public ActionItemView(Context context) {
        super(context);
    }

    public AppCompatTextView getMenuTextView() {
        return menuTextView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateActionView() {
        // Inflated without a parent, so no root layout params apply; the lint warning about this
        // is suppressed above.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.menu_item_confirm_layout, null);
        menuTextView = (AppCompatTextView) view.findViewById(R.id.menu_item);
        return view;
    }

}
