/*
 * Binds SettingActivity's annotated fields to views found under a given root and attaches the
 * WeChat bar's click handler; unbind clears those fields and the listener. Every lookup is
 * required, so a missing id or a view of the wrong type throws during binding. unbind may be
 * called only once; a second call throws IllegalStateException because target has already been set
 * to null.
 */
package com.qualerel.go.module.setting;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.linearlistview.LinearListView;

public final class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields have been cleared.
   */
  private View wxBindView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

		target.mListOtherZone = Utils.findRequiredViewAsType(source, R.id.other_zone, "field 'mListOtherZone'", LinearListView.class);
		// A single lookup serves both the mLayoutWx field and the onWxBindClick method, which is
		// why the description names both.
		View wxView = Utils.findRequiredView(source, R.id.bar_wx_bind, "field 'mLayoutWx' and method 'onWxBindClick'");
		target.mLayoutWx = Utils.castView(wxView, R.id.bar_wx_bind, "field 'mLayoutWx'", LinearLayout.class);
		wxBindView = wxView;
		// The debouncing listener ignores further clicks that arrive in quick succession, so the
		// bind flow is not started twice by a double tap.
		wxView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onWxBindClick();
			}
		});
		target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTextTitle'", AppCompatTextView.class);
		target.mTextBindStatus = Utils.findRequiredViewAsType(source, R.id.item_info, "field 'mTextBindStatus'", AppCompatTextView.class);
		target.mImageView = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'mImageView'", AppCompatImageView.class);
	}

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

		target.mListOtherZone = null;
		target.mLayoutWx = null;
		target.mTextTitle = null;
		target.mTextBindStatus = null;
		target.mImageView = null;

    wxBindView.setOnClickListener(null);
    wxBindView = null;
	}
}
