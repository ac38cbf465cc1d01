/*
 * Fills a horizontal strip from a NearByTypeAdapter. setAdapter first removes every child, then
 * adds one view per item with zero width and weight 1, so the items share the width equally. A
 * null adapter leaves the strip empty. Each item view is built fresh because no convertView is
 * passed.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.qualerel.go.project.hotel.adapter.NearByTypeAdapter;

public class MyLinearLayout extends LinearLayout
{

	public MyLinearLayout(Context context)
	{
		super(context);
	}
	
	public MyLinearLayout( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
	}
	
	public MyLinearLayout( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}
	
	public void setAdapter( NearByTypeAdapter adapter )
	{
		removeAllViews();
		
		if ( adapter != null )
		{
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.MATCH_PARENT );
			lp.weight = 1;
			
			for ( int i = 0; i < adapter.getCount(); i ++ )
				addView( adapter.getView( i, null, MyLinearLayout.this ), lp );
		}
	}
}
