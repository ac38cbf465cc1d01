/*
 * Action provider whose action view is the share menu layout, inflated without a parent on each
 * onCreateActionView call; the InflateParams lint warning is suppressed for that null root.
 */
package com.qualerel.go.module.journey.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.qualerel.go.widget.menu.DecoratingActionProvider;
import com.qualerel.go.R;

public final class ShareActionView extends DecoratingActionProvider {

	public ShareActionView(Context context) {
		super(context);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateActionView() {
		return LayoutInflater.from(getContext()).inflate(R.layout.menu_share_layout, null);
	}

}
