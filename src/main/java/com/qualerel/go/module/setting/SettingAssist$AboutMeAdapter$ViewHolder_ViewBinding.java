/*
 * Binds the three views of one settings list row (icon, title and info) onto a ViewHolder of the
 * settings adapter, and clears them again on unbind. All lookups are required, so a row layout
 * that lacks one of these ids, or holds a different view type under it, throws during binding. A
 * second unbind throws IllegalStateException.
 */
package com.qualerel.go.module.setting;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class SettingAssist$AboutMeAdapter$ViewHolder_ViewBinding implements Unbinder {
	private SettingAssist.AboutMeAdapter.ViewHolder target;

	public SettingAssist$AboutMeAdapter$ViewHolder_ViewBinding(SettingAssist.AboutMeAdapter.ViewHolder target,
	                                                           View source) {
		this.target = target;

		// Each lookup also casts the found view to the field's type and throws if the cast fails.
		target.imageIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'imageIcon'", AppCompatImageView.class);
		target.textTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'textTitle'", AppCompatTextView.class);
		target.textInfo = Utils.findRequiredViewAsType(source, R.id.item_info, "field 'textInfo'", AppCompatTextView.class);
	}

	@Override
	public void unbind() {
		SettingAssist.AboutMeAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageIcon = null;
		target.textTitle = null;
		target.textInfo = null;
	}
}
