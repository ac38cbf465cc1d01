/*
 * Ordered list of one side's menu entries, read directly by SwipeMenuRecyclerView in the order
 * they were added.
 */
package com.qualerel.go.project.train.view.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * 一侧的侧滑菜单
 */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
