/*
 * Connects a TradeAddressListActivity to its views. The constructor finds each required view under
 * source, casts it to the field's type and assigns it to the target. The city text and the delete
 * icon also get debouncing click listeners that call onCityChangeClick and onSearchTextDelete.
 * unbind undoes this once, clearing the target's view fields and both listeners.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.irecyclerview.IRecyclerView;

public final class TradeAddressListActivity_ViewBinding implements Unbinder {
    private TradeAddressListActivity target;

    /**
     * Held only so that unbind can remove these two listeners after the target reference is
     * dropped.
     */
    private View cityView;
    private View deleteView;

    public TradeAddressListActivity_ViewBinding(final TradeAddressListActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the exception thrown if the view is
        // absent.
        view = Utils.findRequiredView(source, R.id.text_city, "field 'mTextCity' and method 'onCityChangeClick'");
        target.mTextCity = Utils.castView(view, R.id.text_city, "field 'mTextCity'", AppCompatTextView.class);
        cityView = view;
        // DebouncingOnClickListener ignores repeat taps that arrive before the previous one has
        // been handled, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCityChangeClick();
            }
        });
        // Each lookup throws if the view is missing or is of another type.
        target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address_input, "field 'mEditAddress'", AppCompatEditText.class);
        target.mListAddresses = Utils.findRequiredViewAsType(source, R.id.list_located_addresses, "field 'mListAddresses'", IRecyclerView.class);
        target.mLayoutContentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'mLayoutContentRoot'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.image_delete, "field 'mImageDelete' and method 'onSearchTextDelete'");
        target.mImageDelete = Utils.castView(view, R.id.image_delete, "field 'mImageDelete'", AppCompatImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchTextDelete();
            }
        });
    }

    @Override
    public void unbind() {
        TradeAddressListActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextCity = null;
        target.mEditAddress = null;
        target.mListAddresses = null;
        target.mLayoutContentRoot = null;
        target.mImageDelete = null;

        // Listeners are detached so that the views no longer call into the activity after
        // unbinding.
        cityView.setOnClickListener(null);
        cityView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
