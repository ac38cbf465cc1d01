/*
 * Binds the hotel card's seven view fields to their layout ids and clears them again. The
 * constructor looks up each id in the given root view. If a view is missing or of another type,
 * the lookup fails with an error that names the field. unbind sets every field back to null, so
 * the fragment no longer holds its views.
 */
package com.qualerel.go.module.trade.ui.fragment;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public final class TradeQueryResultHotelFragment_ViewBinding implements Unbinder {
    private TradeQueryResultHotelFragment target;

    public TradeQueryResultHotelFragment_ViewBinding(TradeQueryResultHotelFragment target, View source) {
        this.target = target;

        // The quoted field description is used only to word the error of a failed lookup.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", AppCompatTextView.class);
        target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mTextPrice'", AppCompatTextView.class);
        target.mImageThumbnail = Utils.findRequiredViewAsType(source, R.id.image_thumbnail, "field 'mImageThumbnail'", AppCompatImageView.class);
        target.mTextRoomType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextRoomType'", AppCompatTextView.class);
        target.mTextStarLevel = Utils.findRequiredViewAsType(source, R.id.text_rate, "field 'mTextStarLevel'", AppCompatTextView.class);
        target.mTextDistance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'mTextDistance'", AppCompatTextView.class);
        target.mLayoutButtonBar = Utils.findRequiredViewAsType(source, R.id.button_bar, "field 'mLayoutButtonBar'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        TradeQueryResultHotelFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above catches every later call.
        this.target = null;

        target.mTextTitle = null;
        target.mTextPrice = null;
        target.mImageThumbnail = null;
        target.mTextRoomType = null;
        target.mTextStarLevel = null;
        target.mTextDistance = null;
        target.mLayoutButtonBar = null;
    }
}
