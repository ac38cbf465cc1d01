/*
 * Collects view-definition classes in a static, duplicate-free list shared by all callers;
 * createViews has an empty body, so the list is only stored.
 */
package com.qualerel.database.view;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ViewCreater {
	
	static List<Class<? extends IViewerSql>> VIEW_CLS_LIST = new ArrayList<Class<? extends IViewerSql>>();
	
	public static void setView(Class<? extends IViewerSql> cls) {
		if(!VIEW_CLS_LIST.contains(cls)) 
			VIEW_CLS_LIST.add(cls);
	}
	
	public static void createViews(SQLiteDatabase db) {  }

}
