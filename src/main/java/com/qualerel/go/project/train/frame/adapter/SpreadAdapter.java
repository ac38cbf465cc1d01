/*
 * Abstract expandable-list adapter over a list of SpreadBean groups; getItem returns the group at
 * the given index of items, which must lie between 0 and size minus one.
 */
package com.qualerel.go.project.train.frame.adapter;

import android.widget.BaseExpandableListAdapter;

import com.qualerel.go.project.train.frame.entity.SpreadBean;

import java.util.List;

@SuppressWarnings("ALL")
public abstract class SpreadAdapter<P extends SpreadBean> extends BaseExpandableListAdapter {

    protected List<P> items;

    private SpreadAdapter() {
    }

    public P getItem(int position) {
        return items.get(position);
    }

}
