/*
 * Process-wide keyword list behind a synchronized lazy getInstance, offering a membership test by
 * equals and clearing; the list is created with the instance, so it starts empty.
 */
package com.qualerel.go.project.hotel.query;

import java.util.ArrayList;

public class RecentKeywords
{
	private static RecentKeywords sInstance = null;
	private ArrayList<String> mKeywords = null;

	private RecentKeywords()
	{
		mKeywords = new ArrayList<String>();
	}

	public synchronized static RecentKeywords getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new RecentKeywords();
		}

		return sInstance;
	}

	public boolean contains(String keyword)
	{
		if (mKeywords != null)
		{
			return mKeywords.contains(keyword);
		}
		else
		{
			return false;
		}
	}

	public void clear()
	{
		if (mKeywords != null)
		{
			mKeywords.clear();
		}

	}
}
