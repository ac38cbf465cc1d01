package com.qualerel.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.utils.ui.ViewUtils;

import java.util.List;

/**
 * 绑定布局的 Adapter ，和 ListDataAdapter 的主要区别是，本 Adapter 不需要在 LayoutInflater.inflate 后显式调用 findViewById 才能获得 View
 */
public abstract class LayoutBindingAdapter<T> extends ListDataAdapter<T> {
    public LayoutBindingAdapter(Context context) {
        super(context);
    }

    public LayoutBindingAdapter(Context context, List<T> items) {
        super(context, items);
    }

    /**
     * @return 需要由 Adapter 加载的布局 id
     */
    protected abstract
    int getLayoutId();

    /**
     * 由 Adapter 自动执行的视图查找，会自动做类型转换
     *
     * @param rootView 根布局，通过从该布局中查找, 会自动做类型转换
     * @param viewId   子结点 id
     * @param <O>      类型参数，一般是 View，也可以是子 View
     * @return 指定类型的 View
     */
    protected <O extends View> O findView(View rootView, int viewId) {
        return ViewUtils.findView(rootView, viewId);
    }

    /**
     * 在这里将视图绑定到数据
     *
     * @param rootView 从 {@link #getLayoutId} 加载的布局视图，之后可能会根据该视图做视图查找
     * @param data     来源于 #getItem(position)
     * @param position 数据位置
     */
    protected abstract void bindView(View rootView, T data, int position);

    /**
     * Final, so subclasses only supply getLayoutId and bindView. A recycled convertView is reused
     * without inflating, so bindView must reset every view it touches, because it may still show a
     * previous row.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Inflating with the parent but without attaching keeps the layout root's own layout
            // params. The list attaches the view itself.
            convertView = inflater.inflate(getLayoutId(), parent, false);
        }

        this.bindView(convertView, getItem(position), position);

        return convertView;
    }
}
