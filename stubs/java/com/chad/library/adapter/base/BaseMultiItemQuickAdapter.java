// Stand-in for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter: like BaseQuickAdapter, with one layout
// per item type (MultiItemEntity.getItemType), registered by addItemType.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int index) {
        return mData.get(index).getItemType();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        // An unregistered type gives 0 here, unlike the library, which returns -404.
        return layouts.get(viewType);
    }
}
