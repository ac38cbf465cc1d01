/*
 * Connects BookNotesWindow's indicator, view pager and close button fields to views found by id in
 * the inflated layout; a missing or mistyped view throws, with the quoted field name in the
 * message. unbind nulls the three fields and throws on a second call, which it detects because its
 * own target reference is already null.
 */
package com.qualerel.go.module.trade.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.view.FlightTabPageIndicator;
import com.qualerel.widget.viewpager.DragViewPager;

public class BookNotesWindow_ViewBinding implements Unbinder {
    private BookNotesWindow target;

    public BookNotesWindow_ViewBinding(BookNotesWindow target, View source) {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", FlightTabPageIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", DragViewPager.class);
        target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    }

    @Override
    public void unbind() {
        BookNotesWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;
        target.tv_close = null;
    }
}
