/*
 * Base adapter for filter options shown as tappable labels; subclasses supply each label's text,
 * choose single or multi selection, and decide whether a selected option may be cleared. convert
 * binds each item to a TextView, tags the view with the item and marks it selected when
 * selectedItems contains it. onClick reads the tag back and updates both the view's selected state
 * and selectedItems. In single-select mode selectedView remembers the highlighted label, and the
 * listener hears only of newly chosen items.
 */
package com.qualerel.go.module.trade.train.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.project.train.frame.adapter.base.CommonAdapter;
import com.qualerel.go.project.train.frame.adapter.base.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：filter adapter
 */
@NBSInstrumented
public abstract class FilterAdapter<T> extends CommonAdapter<T> implements View.OnClickListener {

    /**
     * Current selection, matched through contains and remove, so items are compared with equals.
     */
    private List<T> selectedItems = new ArrayList<>();
    private List<T> backupItems = new ArrayList<>();
    private OnItemSelectListener listener;
    private View selectedView;

    public FilterAdapter(Context ctx, List<T> list) {
        super(ctx, list, R.layout.trade_train_filter_item);
    }

    public FilterAdapter(Context ctx, List<T> list, int resId) {
        super(ctx, list, resId);
    }

    protected abstract String getLabel(T item);

    /**
     * Returns the live list itself rather than a copy, so callers see later clicks, and changes
     * they make affect the adapter.
     */
    public List<T> getSelectedItems() {
        return selectedItems;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(CommonViewHolder holder, int pos) {

        T item = dataList.get(pos);

        TextView tv = (TextView) holder.getView(R.id.filter_item_tv);
        tv.setText(getLabel(item));
        tv.setTag(item);
        tv.setOnClickListener(this);
        tv.setSelected(selectedItems.contains(item));
        // Rebinding a selected label in single-select mode records it as selectedView, so the next
        // tap on another label can unselect it.
        if (isSingleSelect() && tv.isSelected()) {
            selectedView = tv;
        }
    }

    /**
     * Replaces the selection in place; labels show the new selection only once they are rebound
     * through convert.
     */
    public void setSelectedItems(List<T> items) {
        selectedItems.clear();
        selectedItems.addAll(items);
    }

    protected abstract boolean isSingleSelect();

    protected abstract boolean canDeselect();

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.filter_item_tv) {
            T tag = (T) v.getTag();
            if (isSingleSelect()) {
                if (v.isSelected()) {
                    // A selected label that may not be deselected ignores the tap; the exit trace
                    // call keeps enter and exit paired on this early return.
                    if (!canDeselect()) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                } else {
                    // The listener fires before the state change and only for a label that was not
                    // selected, so a deselecting tap is never reported.
                    if (listener != null) {
                        listener.onItemSelected(tag);
                    }
                }
                // Example: with A selected and selectedView A, tapping B unselects A, selects B
                // and leaves selectedItems as [B]; tapping B again with canDeselect true empties
                // the list but keeps selectedView as B.
                selectedItems.clear();
                if (selectedView != null) {
                    if (v == selectedView) {
                        if (v.isSelected()) {
                            v.setSelected(false);
                        } else {
                            v.setSelected(true);
                            selectedItems.add(tag);
                        }
                    } else {
                        selectedView.setSelected(false);
                        v.setSelected(true);
                        selectedItems.add(tag);
                        selectedView = v;
                    }
                } else {
                    if (v.isSelected()) {
                        v.setSelected(false);
                    } else {
                        v.setSelected(true);
                        selectedItems.add(tag);
                    }
                    selectedView = v;
                }
            } else {
                if (v.isSelected()) {
                    v.setSelected(false);
                    if (selectedItems.contains(tag)) {
                        selectedItems.remove(tag);
                    }
                } else {
                    v.setSelected(true);
                    // The contains checks keep the multi-select list free of duplicates.
                    if (!selectedItems.contains(tag)) {
                        selectedItems.add(tag);
                    }
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface OnItemSelectListener<T> {
        void onItemSelected(T item);
    }
}
