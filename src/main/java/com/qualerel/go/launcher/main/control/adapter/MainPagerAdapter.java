/*
 * Serves a fixed list of fragments to a ViewPager by index. getLoopCount counts all pages but two,
 * and getStartPosition returns index 1. With five pages, for example, these describe indices 1 to
 * 3, leaving the first and last entries outside that range.
 */
package com.qualerel.go.launcher.main.control.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.qualerel.go.launcher.ui.fragment.AnimatedFragment;

import java.util.List;

public final class MainPagerAdapter extends FragmentPagerAdapter{

	private List<AnimatedFragment> pages;

	public MainPagerAdapter(FragmentManager fm, List<AnimatedFragment> pages) {
		super(fm);
		this.pages = pages;
	}

	public int getLoopCount(){
		// With fewer than two pages this is negative, for example -1 for one page.
		return getCount() - 2;
	}

	public AnimatedFragment getFragmentAt(int pos){
		return pages.get(pos);
	}

	public int getStartPosition(){
		return 1;
	}

	@Override
	public void finishUpdate(ViewGroup vp) {
		// A NullPointerException from the superclass is caught and printed to standard output, so
		// it does not reach the caller.
		try {
			super.finishUpdate(vp);
		} catch (NullPointerException nullPointerException) {
			System.out.println("Catch the NullPointerException in FragmentPagerAdapter. finishUpdate");
		}
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Fragment getItem(int position) {
		return getFragmentAt(position);
	}
}
