/*
 * Butter Knife binding for the service entry ViewHolder. The constructor finds the icon and title
 * views by id and stores them in the holder. unbind nulls them and may run only once.
 */
package com.qualerel.go.launcher.main.control.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class HomePageMainServiceEntryAdapter$ViewHolder_ViewBinding implements Unbinder {
	private HomePageMainServiceEntryAdapter.ViewHolder target;

	public HomePageMainServiceEntryAdapter$ViewHolder_ViewBinding(HomePageMainServiceEntryAdapter.ViewHolder target, View source) {
		this.target = target;

		// Throws if the id is absent or of another type. The string names the field in that error.
		target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", AppCompatImageView.class);
		target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", AppCompatTextView.class);
	}

	@Override
	public void unbind() {
		HomePageMainServiceEntryAdapter.ViewHolder target = this.target;
		if (target == null) {
			// A second unbind call fails here.
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The reference is dropped before the fields are nulled, so a later call hits the check
		// above.
		this.target = null;

		target.mImgIcon = null;
		target.mTextTitle = null;
	}
}
