/*
 * A ListView subclass that adds no behaviour and has only the XML inflation constructor.
 */
package com.qualerel.widget.filter.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListContent extends ListView {

	public ListContent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
