/*
 * Fills the three view fields of an AboutMeAdapter.ViewHolder from a row view when constructed,
 * and sets them back to null on unbind. Each lookup is by resource id and is checked against the
 * expected view type. The held target doubles as the "still bound" flag, so unbind works once and
 * a second call throws.
 */
package com.qualerel.go.launcher.account.control.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class AboutMeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AboutMeAdapter.ViewHolder target;

    public AboutMeAdapter$ViewHolder_ViewBinding(AboutMeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'imageIcon'", AppCompatImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'textTitle'", AppCompatTextView.class);
        target.textInfo = Utils.findRequiredViewAsType(source, R.id.item_info, "field 'textInfo'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        AboutMeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageIcon = null;
        target.textTitle = null;
        target.textInfo = null;
    }
}
