/*
 * Callback for taps on a menu entry, with a bridge that closes the menu, plus the row and entry
 * positions.
 */
package com.qualerel.go.project.train.view.swipe;

/**
 * 菜单项点击：adapterPosition 是行的位置，position 是菜单项的位置，direction 为 -1 右侧菜单
 */
public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge bridge, int adapterPosition, int position, int direction);
}
