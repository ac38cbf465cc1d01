/*
 * LinearLayout that holds a list of ListViews, a map of adapters keyed by string and a list of
 * selected indexes, all created empty. Its one constructor takes attributes and stores the
 * context. NavigationCallback declares no methods.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 树形导航控件
 */
public class NavigationTree extends LinearLayout
{
	private Context context;
	private ArrayList< ListView > listViews = new ArrayList< ListView >();
	public HashMap< String, BaseAdapter > adapters = new HashMap< String, BaseAdapter >();
	public ArrayList< Integer > selectedIndexes = new ArrayList< Integer >();
	
	public NavigationTree(Context context, AttributeSet attrs )
	{
		super(context, attrs );
		this.context = context;
	}
	
	public interface NavigationCallback
	{
	}
}
