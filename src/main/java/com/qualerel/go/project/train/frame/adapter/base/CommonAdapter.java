/*
 * Base adapter for ListView and GridView that inflates one item layout per row and lets subclasses
 * bind data by position in convert. Each new row gets a CommonViewHolder, which is stored as the
 * row's tag. A recycled row reuses its holder, so child views are neither inflated nor looked up
 * again.
 */
package com.qualerel.go.project.train.frame.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 通用适配器：一个item布局，子类在 convert 中绑定
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> dataList;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> dataList, int layoutId) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    protected abstract void convert(CommonViewHolder holder, int pos);

    @Override
    public int getCount() {
        // A null list reports zero rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        // A new holder is created only for a freshly inflated row. Every recycled convertView
        // carries the holder set as its tag just below, and the cast in the else branch relies on
        // that.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }
        convert(holder, position);
        return convertView;
    }
}
