// Stand-in for BaseRecyclerViewAdapterHelper's (com.github.CymChad, not served by any registry) multi-type
// item: the row's view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
