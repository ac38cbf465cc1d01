/*
 * Expandable list that keeps at most one group open through its own group clicks. A click on an
 * enabled group collapses it if open; otherwise it expands the group and collapses the one this
 * view last expanded. Each such click then refreshes the adapter and passes the clicked group's
 * SpreadBean to an optional observer. Only a SpreadAdapter is accepted, because the click handler
 * relies on its getItem.
 */
package com.qualerel.go.project.train.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import com.qualerel.go.project.train.frame.adapter.SpreadAdapter;
import com.qualerel.go.project.train.frame.entity.SpreadBean;

/**
 * 同一时间只展开一个分组的列表
 *
 */
public class SpreadListView extends ExpandableListView {

    /**
     * Open group or -1. Updated only by group clicks, not by expandGroup or collapseGroup calls
     * made from outside.
     */
    public int expandedGroup = -1;                  //当前展开的groupPosition

    private float density;
    /**
     * Not reset on collapse. So after group 2 is collapsed, opening group 4 still calls
     * collapseGroup(2) on an already closed group.
     */
    private int lastExpandedGroup = -1;

    private SpreadAdapter spreadAdapter;

    private SpreadObserver observer;

    public interface SpreadObserver {
        void onSpread(SpreadBean bean);
    }

    public SpreadListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Pixels per dp. On a 3x screen this is 3.0, making the bottom padding 15 px.
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.getResources().getDisplayMetrics());

        init();
    }

    private void init() {
        configureView();
        setListeners();
    }

    private void configureView() {
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setChildIndicator(null);
        setDivider(null);
        setGroupIndicator(null);
        setPadding(0, 0, 0, (int) (density * 5));
        setVerticalScrollBarEnabled(false);
    }

    private void setListeners() {
        setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Clicks on disabled rows do nothing but are still consumed, because true is
                // returned below.
                if (v.isEnabled()) {
                    if (parent.isGroupExpanded(groupPosition)) {
                        parent.collapseGroup(groupPosition);
                        expandedGroup = -1;
                    } else {
                        parent.expandGroup(groupPosition);
                        expandedGroup = groupPosition;

                        // Example: with group 0 open, opening group 1 collapses 0 and records 1.
                        if (lastExpandedGroup != groupPosition) {
                            if (lastExpandedGroup != -1) {
                                collapseGroup(lastExpandedGroup);
                            }

                            lastExpandedGroup = groupPosition;
                        }
                    }

                    spreadAdapter.notifyDataSetChanged();

                    if (null != observer) {
                        observer.onSpread(spreadAdapter.getItem(groupPosition));
                    }
                }

                // Returning true keeps ExpandableListView from applying its own expand or collapse
                // on top of the one above.
                return true;
            }
        });
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // Any other adapter, null included, is refused with IllegalArgumentException.
        if (!(adapter instanceof SpreadAdapter)) {
            throw new IllegalArgumentException("please use " + SpreadAdapter.class.getName() + " as SpreadListView's Adapter.");
        }

        spreadAdapter = (SpreadAdapter) adapter;
        super.setAdapter(spreadAdapter);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A plain ListAdapter is always refused.
        throw new IllegalArgumentException("please use " + SpreadAdapter.class.getName() + " as SpreadListView's Adapter.");
    }

    public void setObserver(SpreadObserver observer) {
        this.observer = observer;
    }
}
