/*
 * Builds the three home page tab fragments once, when the class loads, and looks them up by list
 * index or by tag.
 */
package com.qualerel.go.launcher.control;

import android.os.Bundle;

import com.qualerel.go.component.fragment.BaseFragment;
import com.qualerel.go.launcher.ui.fragment.HomePageAboutMeFragment;
import com.qualerel.go.launcher.ui.fragment.HomePageFragment;
import com.qualerel.go.launcher.ui.fragment.HomePageMyJourneyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页tabs配置
 */
public final class HomePageTabs {

    /**
     * List order fixes the tab index: home 0, journey 1, more 2.
     */
    private static final List<BaseFragment> fragments = new ArrayList<>();
    private static final Map<String, BaseFragment> fragmentsByTag = new HashMap<>();

    static {
        Bundle homeArgs = new Bundle();
        homeArgs.putString("tag", "home");
        HomePageFragment home = HomePageFragment.newInstance(homeArgs);
        fragments.add(home);
        fragmentsByTag.put("home", home);

        Bundle journeyArgs = new Bundle();
        journeyArgs.putString("tag", "journey");
        HomePageMyJourneyFragment journey = HomePageMyJourneyFragment.newInstance(journeyArgs);
        fragments.add(journey);
        fragmentsByTag.put("journey", journey);


        Bundle moreArgs = new Bundle();
        moreArgs.putString("tag", "more");
        HomePageAboutMeFragment about = HomePageAboutMeFragment.newInstance(moreArgs);
        fragments.add(about);
        fragmentsByTag.put("more", about);
    }

    /**
     * Maps a tag to its index, e.g. "journey" gives 1; an unknown tag gets a null fragment, which
     * is not in the list, so the result is -1.
     */
    public static int indexOfTag(String tag) {
        BaseFragment fragment = fragmentsByTag.get(tag);

        return fragments.indexOf(fragment);
    }

    /**
     * Indexes outside 0 to 2 throw IndexOutOfBoundsException.
     */
    public static BaseFragment getFragment(int index) {
        return fragments.get(index);
    }

    /**
     * Returns the shared list itself, so changes by a caller affect every later lookup.
     */
    public static List<BaseFragment> getFragments() {
        return fragments;
    }

}
