/*
 * Card for one refund record: every constructor inflates the item layout and finds its text views
 * and the progress list. bind fills the texts through a RefundItemBinder, and setProgressItems
 * passes a list and a ProgressCallback to a ProgressAdapter that draws a vertical progress
 * timeline. The adapter reads the state of the whole timeline from the first item, which sets the
 * top icon, the top line and the first-row colours. On each click it calls back into the callback
 * and then redraws. The two abstract adapters supply defaults, so callers implement only the
 * required callbacks.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.widget.listview.SimulateListView;

import java.util.ArrayList;
import java.util.List;

public class RefundItemView extends LinearLayout {

    public TextView refundAmountView;
    public TextView applyTimeView;
    public TextView returnAccountView;
    public TextView amountView;

    public SimulateListView progressListView;

    public RefundItemView(Context context) {
        super(context);
        initViews();
    }

    public RefundItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RefundItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.list_item_order_refund_detail, this);
        refundAmountView = ViewUtils.findView(this, R.id.tv_refund_amount);
        applyTimeView = ViewUtils.findView(this, R.id.tv_apply_time);
        returnAccountView = ViewUtils.findView(this, R.id.tv_return_account);
        amountView = ViewUtils.findView(this, R.id.tv_amount);
        progressListView = ViewUtils.findView(this, R.id.slv_list);
    }

    /**
     * Logs an event with the given joined parameters; the cast requires this view to sit inside an
     * Activity.
     */
    private void trackEvent(String action) {
        TrackManager.getInstance(getContext())
                .trackActivity((Activity) getContext(), "a_2016", action);
    }

    /**
     * The item is passed as a raw Object and the binder is used unchecked, so the caller must pair
     * each item with a binder for its type. getAccountText and getClickListener are each called
     * twice, so they should return the same value both times.
     */
    public void bind(Object item, RefundItemBinder callback) {
        refundAmountView.setText(callback.getAmountText(item));
        applyTimeView.setText(callback.getTimeText(item));

        // The account row is touched only when there is text; otherwise it keeps the visibility
        // the layout gives it.
        if (!TextUtils.isEmpty(callback.getAccountText(item))) {
            returnAccountView.setVisibility(View.VISIBLE);
            returnAccountView.setText(callback.getAccountText(item));
        }

        amountView.setVisibility(callback.isActionVisible(item) ? View.VISIBLE : View.GONE);
        if (callback.getClickListener(item) != null) {
            amountView.setOnClickListener(callback.getClickListener(item));
        }
    }

    /**
     * The adapter is created on the first call and reused afterwards, so pageName is fixed by that
     * first call; later calls only swap the list and the callback.
     */
    public void setProgressItems(
            List items, ProgressCallback callback, String pageName) {
        ProgressAdapter adapter = (ProgressAdapter) progressListView.getAdapter();
        if (adapter == null) {
            adapter = new ProgressAdapter(pageName);
            progressListView.setAdapter(adapter);
        }
        adapter.setData(items, callback);
    }

    public static interface RefundItemBinder<T> {

        public CharSequence getTimeText(T item);

        public CharSequence getAmountText(T item);

        public CharSequence getAccountText(T item);

        boolean isActionVisible(T item);

        View.OnClickListener getClickListener(T item);

    }

    /**
     * Defaults are no account text, a hidden action and no click listener, so subclasses need
     * supply only the time and amount text.
     */
    public static abstract class RefundItemBinderAdapter<T> implements RefundItemBinder<T> {

        @Override
        public CharSequence getAccountText(T item) {
            return null;
        }

        @Override
        public boolean isActionVisible(T item) {
            return false;
        }

        @Override
        public View.OnClickListener getClickListener(T item) {
            return null;
        }
    }

    /**
     * Contract the progress adapter reads for each row: text for the title, time, content and
     * handler views, isSuccess and isCompleted for the first item's colours, icon and top line,
     * and the click hooks.
     */
    public static interface ProgressCallback<T> {

        public CharSequence getTitle(T item);

        public CharSequence getTime(T item);

        public CharSequence getContent(T item);

        public CharSequence getHandler(T item);

        public boolean shouldTrackClick(T item, int pos);

        boolean isSuccess(T item);

        boolean isCompleted(T item);

        void onItemClick(T item);

    }

    /**
     * Defaults are every click reported as trackable, no handler text, and clicks that do nothing
     * beyond the redraw.
     */
    public static abstract class ProgressCallbackAdapter<T> implements ProgressCallback<T> {

        @Override
        public boolean shouldTrackClick(T item, int pos) {
            return true;
        }

        @Override
        public CharSequence getHandler(T item) {
            return null;
        }

        @Override
        public void onItemClick(T item) {
        }
    }

    /**
     * Draws the timeline rows. getView needs the callback, which only setData supplies; the empty
     * starting list keeps getCount at zero until then.
     */
    protected class ProgressAdapter<T> extends BaseAdapter {
        private List<T> items = new ArrayList<T>();
        private ProgressCallback callback;

        private String pageName;

        public ProgressAdapter(String pageName) {
            this.pageName = pageName;
        }

        /**
         * Colour for the handler and content text: the first row gets main_secondary when the
         * first item succeeded and main_red otherwise, and every later row gets main_hint.
         */
        private int progressColor(int pos) {
            int colorId;
            if (pos == 0) {
                colorId = callback.isSuccess(getItem(pos)) ?
                        R.color.main_secondary : R.color.main_red;
            } else {
                colorId = R.color.main_hint;
            }
            return getResources().getColor(colorId);
        }

        /**
         * Keeps the caller's list object itself and redraws the list at once.
         */
        public void setData(List<T> items, ProgressCallback callback) {
            this.items = items;
            this.callback = callback;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return 0L;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            // Recycled rows arrive carrying the previous row's state, which is why the texts,
            // colours, icons, lines and listener below are all set on every call.
            if (null == convertView) {
                convertView = View.inflate(getContext(),
                        R.layout.list_item_order_refund_detail_progress, null);
            }
            TextView titleView = ViewUtils.findView(convertView, R.id.tv_progress_title);
            TextView timeTextView = ViewUtils.findView(convertView, R.id.tv_progress_time);
            TextView contentView = ViewUtils.findView(convertView, R.id.tv_progress_content);
            TextView handlerView = ViewUtils.findView(convertView, R.id.tv_progress_handler);
            ImageView progressView = ViewUtils.findView(convertView, R.id.iv_progress);
            ViewGroup contentContainer = ViewUtils.findView(convertView, R.id.ll_collapse);
            ImageView arrowView = ViewUtils.findView(convertView, R.id.iv_arrow);
            View topLabelView = ViewUtils.findView(convertView, R.id.v_line_top);
            View bottomLabelView = ViewUtils.findView(convertView, R.id.v_line_bottom);

            final Object item = getItem(pos);
            // The first item stands for the state of the whole refund, so completion and success
            // are read from it even when later rows are drawn.
            final Object firstItem = getItem(0);
            final CharSequence title = callback.getTitle(item);

            titleView.setText(title);
            timeTextView.setVisibility(
                    !TextUtils.isEmpty(callback.getTime(item)) ? View.VISIBLE : View.GONE);
            timeTextView.setText(callback.getTime(item));

            contentView.setText(callback.getContent(item));
            handlerView.setText(callback.getHandler(item));
            handlerView.setVisibility(
                    TextUtils.isEmpty(callback.getHandler(item)) ? View.GONE : View.VISIBLE);

            titleView.setTextColor(pos == 0 ? getResources()
                    .getColor(R.color.main_secondary) : getResources()
                    .getColor(R.color.main_hint));

            handlerView.setTextColor(progressColor(pos));
            contentView.setTextColor(progressColor(pos));

            // Example: if the first item is completed, row 0 shows the success icon when isSuccess
            // is true and the fail icon when it is not; if the first item is not completed, row 0
            // shows the indicator drawable. Every row after the first shows the point icon.
            if (callback.isCompleted(firstItem) && (0 == pos)) {
                progressView.setImageResource(callback.isSuccess(firstItem) ?
                        R.drawable.icon_success_assistant_refund_page :
                        R.drawable.icon_fail_assistant_refund_page);
            } else {
                progressView.setImageResource((pos == 0) ?
                        R.drawable.bg_indicator_order_details2 :
                        R.drawable.icon_point_assistant_refund_page);
            }

            // Connecting lines: row 0 hides its top line once the first item is completed, and the
            // last row hides its bottom line, so with three rows the bottom lines show on rows 0
            // and 1 only.
            if (pos == 0) {
                topLabelView.setVisibility(callback.isCompleted(firstItem) ? View.GONE : View.VISIBLE);
            } else {
                topLabelView.setVisibility(View.VISIBLE);
            }
            bottomLabelView.setVisibility((pos == getCount() - 1) ? View.GONE : View.VISIBLE);

            // The callback runs before notifyDataSetChanged, so any state it changes appears on
            // the redraw. A new listener capturing this item and pos replaces the old one on each
            // call.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (!callback.shouldTrackClick(item, pos) && !TextUtils.isEmpty(title)) {
                        trackEvent(TrackManager.joinParams("2003", title.toString(), pageName));
                    }
                    callback.onItemClick(item);
                    notifyDataSetChanged();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return convertView;
        }

    }

}
