/*
 * Looks up the icon, title and count views of an order-category row by id and stores them in an
 * AboutMeOrderCategoryAdapter.ViewHolder, then sets those fields to null on unbind. A missing or
 * wrongly typed view makes construction fail. The stored target marks the binding as live, so a
 * second call to unbind throws IllegalStateException.
 */
package com.qualerel.go.launcher.account.control.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class AboutMeOrderCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AboutMeOrderCategoryAdapter.ViewHolder target;

    public AboutMeOrderCategoryAdapter$ViewHolder_ViewBinding(AboutMeOrderCategoryAdapter.ViewHolder target,
                                                              View source) {
        this.target = target;

        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", AppCompatImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", AppCompatTextView.class);
        target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        AboutMeOrderCategoryAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgIcon = null;
        target.textTitle = null;
        target.textCount = null;
    }
}
