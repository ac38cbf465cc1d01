package com.qualerel.go.project.internalflight.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Holder creation and binding are handed to the ItemBinder chosen by view type.
 */
public abstract class BinderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 接受position序列，返回当前position下的数据对象
     *
     * @param position position
     * @return 对象
     */
    public abstract Object getItem(int position);

    /**
     * 根据position返回binder的position
     *
     * @param position position
     * @return 返回的位置
     */
    public abstract int getBinderPosition(int position);

    /**
     * 根据viewType返回ItemBinder
     *
     * @param viewType viewtype
     * @param <T>      ItemBinder的继承类
     * @return itemBinder
     */
    public abstract <T extends ItemBinder> T getBinder(int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each binder receives its own index among the rows it owns, plus the adapter-wide
        // position.
        int binderPosition = getBinderPosition(position);
        // The binder is chosen from the holder's getItemViewType() value, not from position.
        ItemBinder binder = getBinder(holder.getItemViewType());
        binder.bind(holder, binderPosition, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getBinder must return non-null for every view type that reaches here.
        return getBinder(viewType).createViewHolder(parent);
    }
}
