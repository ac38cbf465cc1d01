/*
 * Callback for item clicks carrying the clicked view and its adapter position.
 */
package com.qualerel.go.component.recycler;

import android.view.View;

public interface CityItemListener
{
	void onItemClick(View v, int position);
}
