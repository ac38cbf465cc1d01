/*
 * Binds the fragment's four TextView fields to views looked up by id in the given root view, and
 * releases them on unbind. Each lookup fails if the id is absent or is not a TextView, and the
 * failure message names the field. unbind clears the fragment reference first, so a second call
 * throws IllegalStateException instead of touching the fields again.
 */
package com.qualerel.go.project.train.ui.fragment.fill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class AlterFillOrderFragment_ViewBinding implements Unbinder {
	private AlterFillOrderFragment fragment;

	public AlterFillOrderFragment_ViewBinding(AlterFillOrderFragment alterFillOrderFragment, View view) {
		this.fragment = alterFillOrderFragment;
		alterFillOrderFragment.mPassengerNameTv = Utils.findRequiredViewAsType(view, R.id.passengerName_tv,
				"field 'mPassengerNameTv'", TextView.class);
		alterFillOrderFragment.mPassengerTypeTv = Utils.findRequiredViewAsType(view, R.id.passengerType_tv,
				"field 'mPassengerTypeTv'", TextView.class);
		alterFillOrderFragment.mPassportTv = Utils.findRequiredViewAsType(view, R.id.passport_tv, "field 'mPassportTv'",
				TextView.class);
		alterFillOrderFragment.mPhoneTv = Utils.findRequiredViewAsType(view, R.id.phone_number_tv, "field 'mPhoneTv'",
				TextView.class);
	}

	@Override
	public void unbind() {
		AlterFillOrderFragment alterFillOrderFragment = this.fragment;
		if (alterFillOrderFragment == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// This is cleared before the fields, so any later unbind hits the check above.
		this.fragment = null;
		alterFillOrderFragment.mPassengerNameTv = null;
		alterFillOrderFragment.mPassengerTypeTv = null;
		alterFillOrderFragment.mPassportTv = null;
		alterFillOrderFragment.mPhoneTv = null;
	}
}
