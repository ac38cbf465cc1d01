/*
 * Passed to the item-click listener so it can close the menu that is open.
 */
package com.qualerel.go.project.train.view.swipe;

/**
 * 菜单点击时交给监听者，用来关闭菜单
 */
public interface SwipeMenuBridge {
    void closeMenu();
}
