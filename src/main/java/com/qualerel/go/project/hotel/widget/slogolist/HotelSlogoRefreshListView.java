/*
 * Wraps a ListView in the pull-to-refresh base HotelSlogoAbsListViewBase and exposes common list
 * operations on the outer view. createRefreshableView, overridden from the base, builds a
 * RefreshableListView through createListView. Most public methods then cast the base's
 * refreshableView field to ListView and forward the call. The inner list sends setEmptyView back
 * to the outer view, and offers setEmptyViewDirect as the way to reach ListView's own empty-view
 * handling.
 */
package com.qualerel.go.project.hotel.widget.slogolist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.qualerel.widget.pulltorefresh.EmptyViewSupport;

public class HotelSlogoRefreshListView extends HotelSlogoAbsListViewBase {
    public HotelSlogoRefreshListView(Context context) {
        super(context);
        // All three constructors pass false here after the base constructor has finished, so the
        // setting is the same whichever constructor code or inflation uses.
        setDisableScrollingWhileRefreshing(false);
    }

    public HotelSlogoRefreshListView(Context context, int mode) {
        super(context, mode);
        setDisableScrollingWhileRefreshing(false);
    }

    public HotelSlogoRefreshListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setDisableScrollingWhileRefreshing(false);
    }

    @Override // com.qualerel.go.project.hotel.widget.slogolist.HotelSlogoAbsListViewBase
    protected View createRefreshableView(Context context, AttributeSet attributeSet) {
        // Delegates to createListView so a subclass can supply its own list; getContextMenuInfo
        // still expects that list to be a RefreshableListView.
        return createListView(context, attributeSet);
    }

    /**
     * Forwards to ListView.addHeaderView, where data is the object the adapter reports for the
     * header row and isSelectable decides whether that row can be selected.
     */
    public void addHeaderView2(View view, Object data, boolean isSelectable) {
        ((ListView) this.refreshableView).addHeaderView(view, data, isSelectable);
    }

    protected ListView createListView(Context context, AttributeSet attributeSet) {
        ListView listView = new RefreshableListView(context, attributeSet);
        // android.R.id.list is the framework's standard list id, so lookups by that id find this
        // list.
        listView.setId(android.R.id.list);
        return listView;
    }

    public ListAdapter getAdapter() {
        // Once header or footer views are present, ListView returns its wrapping adapter here
        // rather than the exact object given to setAdapter.
        return ((ListView) this.refreshableView).getAdapter();
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // Goes through getRefreshableView rather than the field, and relies on the public
        // RefreshableListView override to make the list's context-menu info callable from here.
        return ((RefreshableListView) getRefreshableView()).getContextMenuInfo();
    }

    public int getDividerHeight() {
        return ((ListView) this.refreshableView).getDividerHeight();
    }

    public int getFirstVisiblePosition() {
        return ((ListView) this.refreshableView).getFirstVisiblePosition();
    }

    public int getFooterViewsCount() {
        return ((ListView) this.refreshableView).getFooterViewsCount();
    }

    public int getHeaderViewsCount() {
        return ((ListView) this.refreshableView).getHeaderViewsCount();
    }

    public void setAdapter(ListAdapter listAdapter) {
        ((ListView) this.refreshableView).setAdapter(listAdapter);
    }

    public void setDivider(Drawable drawable) {
        ((ListView) this.refreshableView).setDivider(drawable);
    }

    public void setDividerHeight(int height) {
        ((ListView) this.refreshableView).setDividerHeight(height);
    }

    public void setDrawSelectorOnTop(boolean onTop) {
        ((ListView) this.refreshableView).setDrawSelectorOnTop(onTop);
    }

    public void setFooterDividersEnabled(boolean enabled) {
        ((ListView) this.refreshableView).setFooterDividersEnabled(enabled);
    }

    public void setHeaderDividersEnabled(boolean enabled) {
        ((ListView) this.refreshableView).setHeaderDividersEnabled(enabled);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        ((ListView) this.refreshableView).setOnItemClickListener(onItemClickListener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        ((ListView) this.refreshableView).setOnItemLongClickListener(onItemLongClickListener);
    }

    /**
     * The listener goes on the inner list, not on this outer view, so it sees the list's touch
     * events rather than the outer view's.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        ((ListView) this.refreshableView).setOnTouchListener(onTouchListener);
    }

    /**
     * As in ListView, positions count header views too, so position 0 is the first header when one
     * has been added.
     */
    public void setSelection(int position) {
        ((ListView) this.refreshableView).setSelection(position);
    }

    /**
     * Takes a drawable resource id, not a list position.
     */
    public void setSelector(int resID) {
        ((ListView) this.refreshableView).setSelector(resID);
    }

    /**
     * A non-static inner class, so each instance holds a reference to its outer
     * HotelSlogoRefreshListView, which setEmptyView below relies on.
     */
    class RefreshableListView extends ListView implements EmptyViewSupport {
        public RefreshableListView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        @Override // com.qualerel.widget.pulltorefresh.EmptyViewSupport
        public void setEmptyViewDirect(View view) {
            // This is the only path to ListView's own setEmptyView, since the setEmptyView
            // override below sends calls to the outer view instead.
            super.setEmptyView(view);
        }

        @Override
        public ContextMenu.ContextMenuInfo getContextMenuInfo() {
            return super.getContextMenuInfo();
        }

        // Empty view handling is delegated to the outer refresh view.
        @Override // android.widget.AdapterView
        public void setEmptyView(View view) {
            // The outer view's setEmptyView is inherited, because this class does not declare one.
            HotelSlogoRefreshListView.this.setEmptyView(view);
        }
    }
}
