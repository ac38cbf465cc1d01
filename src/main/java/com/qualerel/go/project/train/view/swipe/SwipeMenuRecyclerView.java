/*
 * A RecyclerView whose rows can carry a hidden right-side menu. setAdapter links a
 * SwipeMenuAdapter back to this view, and that adapter calls addMenuViews for each new row.
 * addMenuViews asks the SwipeMenuCreator for the menus and appends a hidden menu layout as the
 * row's second child. openSwipeMenu shows one row's menu, and openedMenu keeps at most one open.
 * Entry taps go to the SwipeMenuItemClickListener with a bridge that closes the open menu.
 */
package com.qualerel.go.project.train.view.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带侧滑菜单的列表：菜单默认收起，openSwipeMenu 打开某一行的右侧菜单
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener itemClickListener;
    /**
     * The menu shown by openSwipeMenu, or null when none is open.
     */
    private View openedMenu;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Menus are added only when rows are created, so set the creator before rows exist; rows built
     * earlier stay without menus.
     */
    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setLongPressDragEnabled(boolean enabled) {
    }

    public void setItemViewSwipeEnabled(boolean enabled) {
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The link is set before the adapter is installed, so even the first rows created get
        // their menus.
        if (adapter instanceof SwipeMenuAdapter) {
            ((SwipeMenuAdapter) adapter).recyclerView = this;
        }
        super.setAdapter(adapter);
    }

    /**
     * 打开某一行的右侧菜单
     */
    public void openSwipeMenu(int position) {
        // Returns null for rows that are not laid out, for example rows scrolled off screen, and
        // the call then does nothing.
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder == null || !(holder.itemView instanceof LinearLayout)) {
            return;
        }
        // Closing first keeps at most one menu visible.
        closeOpenedMenu();
        LinearLayout row = (LinearLayout) holder.itemView;
        if (row.getChildCount() > 1) {
            // Child 1 is the menu layout appended after the content at index 0. A row with only
            // its content has nothing to open.
            openedMenu = row.getChildAt(1);
            openedMenu.setVisibility(View.VISIBLE);
        }
    }

    private void closeOpenedMenu() {
        if (openedMenu != null) {
            openedMenu.setVisibility(View.GONE);
            openedMenu = null;
        }
    }

    void addMenuViews(LinearLayout row, int viewType) {
        if (swipeMenuCreator == null) {
            return;
        }
        // Both menus go to the creator, but only the right menu's entries become views below.
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        swipeMenuCreator.onCreateMenu(left, right, viewType);
        LinearLayout menuLayout = new LinearLayout(getContext());
        // Menus start hidden, so rows look plain until openSwipeMenu shows one.
        menuLayout.setVisibility(View.GONE);
        for (int i = 0; i < right.items.size(); i++) {
            SwipeMenuItem item = right.items.get(i);
            TextView itemView = new TextView(getContext());
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackgroundColor(item.backgroundColor);
            itemView.setTextColor(item.textColor);
            if (item.textRes != 0) {
                itemView.setText(item.textRes);
            }
            // Copied into finals for the listener. The row's adapter position is looked up at
            // click time, so it stays right after rows move.
            final int menuPosition = i;
            final View holderView = row;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The last argument, -1, tells the listener the entry belongs to the
                        // right-side menu.
                        itemClickListener.onItemClick(new SwipeMenuBridge() {
                            @Override
                            public void closeMenu() {
                                // Closes whichever menu is open at the time of the call.
                                closeOpenedMenu();
                            }
                        }, getChildAdapterPosition(holderView), menuPosition, -1);
                    }
                }
            });
            // Width is taken as given in pixels. Height 0 maps to MATCH_PARENT so the entry fills
            // the row; any other value is pixels.
            menuLayout.addView(itemView, new LinearLayout.LayoutParams(item.width,
                    item.height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : item.height));
        }
        // The menu layout wraps its entries' widths and takes the row's full height.
        row.addView(menuLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
