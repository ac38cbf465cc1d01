/*
 * PagerAdapter backed by a list, where each page object is the page's View itself.
 * isViewFromObject compares identity and destroyItem removes that view, so subclasses must add a
 * View to the container and return it. The count and items come straight from the list held by
 * reference.
 */
package com.qualerel.go.module.photopick;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class ListPagerAdapter<T> extends PagerAdapter {
    private List<T> items;

    public ListPagerAdapter(List<T> items) {
        this.items = items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
        // the existing ones.
        return PagerAdapter.POSITION_NONE;
    }
}
