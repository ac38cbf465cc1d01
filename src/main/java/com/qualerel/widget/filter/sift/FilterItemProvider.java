/*
 * Supplies the panel view for each FilterBar item index when the adapter is set.
 */
package com.qualerel.widget.filter.sift;

import android.view.View;

public interface FilterItemProvider {

	public View getView(int rowIndex);
}
