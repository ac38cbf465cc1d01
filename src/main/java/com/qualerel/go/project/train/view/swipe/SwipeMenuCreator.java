/*
 * Called once for each new row, with two empty menus for the callee to fill for that view type.
 */
package com.qualerel.go.project.train.view.swipe;

/**
 * 为每一行创建左右两侧的菜单
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
