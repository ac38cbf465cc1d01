/*
 * Abstract activity for a refund detail screen. It shows a list of refund entries with a header
 * tip, and a footer list of bottom items. It switches between loading, error and content states.
 * onCreate fixes the order: read the intent, build views, call initContent, show loading, then
 * call the subclass's loadData, which should end by calling showContent or showErrorLayout.
 * Subclasses supply the row adapter, the footer items, the footer click handling and the intent
 * parsing. projectTag is shared by the tracking events and the row adapter's tag.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.project.hotel.widget.HotelLoadErrLayout;
import com.qualerel.go.project.hotel.widget.RefundHeadView;
import com.qualerel.go.project.hotel.widget.RefundItemView;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.widget.helper2.FullScreenDialogFactory;
import com.qualerel.widget.listview.DividerSimulateListView;
import com.qualerel.widget.listview.SimulateListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店退款详情
 *
 */
public abstract class BaseRefundDetailActivity extends ActionBarActivity {
    /**
     * Read from the "projectTag" extra. It is appended to tracking event names and handed to the
     * row adapter in showContent, and stays null when the extra is absent.
     */
    protected String projectTag;

    private ListView listView;
    private View loadingView;
    private HotelLoadErrLayout errorLayout;

    protected DividerSimulateListView bottomList;
    protected FullScreenDialogFactory.FullScreenDialog dialog;
    protected RefundListAdapter detailAdapter;
    protected RefundBottomAdapter bottomAdapter;
    private RefundHeadView headView;

    /**
     * 解析Intent
     */
    private void parseIntent() {
        // handleIntent runs only when an intent exists, and always after projectTag is set, so
        // subclasses can read it there.
        Intent intent = getIntent();
        if (intent != null) {
            projectTag = intent.getStringExtra("projectTag");
            handleIntent(intent);
        }
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.lv_refund_detail);
        errorLayout = (HotelLoadErrLayout) findViewById(R.id.rl_err);
        loadingView = findViewById(R.id.loadingProgressbar);

        // Runs after parseIntent, so the subclass adapter can depend on intent data. It must not
        // return null, because showHeadTip and showContent call it directly.
        detailAdapter = createAdapter();

        headView = new RefundHeadView(getApplicationContext());
        // Header and footer are added before setAdapter, as older ListView versions require.
        // Passing false makes them unselectable.
        listView.addHeaderView(headView, null, false);

        // The footer holds its own DividerSimulateListView for the bottom items, with clicks
        // routed to the subclass listener.
        View bottomView = View.inflate(mActivity, R.layout.ordrer_comb_refund_detail_bottom, null);
        bottomList = (DividerSimulateListView) bottomView.findViewById(R.id.dslv_bottom);
        bottomAdapter = new RefundBottomAdapter();
        bottomList.setAdapter(bottomAdapter);
        bottomList.setOnItemClickListener(createItemClickListener());
        listView.addFooterView(bottomView, null, false);

        listView.setAdapter(detailAdapter);

        // Both error actions do the same thing: return to the loading state and run loadData
        // again.
        errorLayout.setErrorClickListener(new HotelLoadErrLayout.ErrorClickListener() {
            @Override
            public void onRetryClick() {
                showLoading();
                loadData();
            }

            @Override
            public void onRefreshNetClick() {
                showLoading();
                loadData();
            }
        });
        dialog = FullScreenDialogFactory.create(mActivity);
    }

    protected abstract void loadData();

    /**
     * 处理Intent
     */
    protected abstract void handleIntent(Intent intent);

    /**
     * The given view replaces the dialog content each time. Its click listener is cleared before
     * showing.
     */
    protected void showDialog(View light) {
        dialog.setContentView(light);
        light.setOnClickListener(null);
        dialog.show();
    }

    /**
     * A callback lets the caller configure the error layout before it appears; null skips that
     * step.
     */
    protected void showErrorLayout(LoadErrorCallback loadErrorCallback) {
        if (loadErrorCallback != null) {
            loadErrorCallback.bindErrorLayout(errorLayout);
        }
        listView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    protected void showRefundWindow(CharSequence title, CharSequence content) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ordrer_comb_refund_detail_window_layout, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // Adds 20% extra line height to the content text.
        tv_content.setLineSpacing(0f, 1.2f);
        tv_title.setText(title);
        tv_content.setText(content);
        showDialog(view);
    }

    protected void trackEvent(String val) {
        // The event id is fixed; only the value string varies between calls.
        TrackManager.getInstance(getApplicationContext()).trackActivity(mActivity, "a_2016", val);
    }

    protected abstract void initContent();

    protected interface LoadErrorCallback {
        void bindErrorLayout(HotelLoadErrLayout l);
    }

    /**
     * With zero or one rows the header is removed from the list instead of filled, so the tip
     * shows only when there are at least two rows.
     */
    protected void showHeadTip(CharSequence head, CharSequence tip) {
        if (detailAdapter.getCount() > 1) {
            headView.setHeadText(head, tip);
        } else {
            listView.removeHeaderView(headView);
        }
    }

    protected abstract RefundListAdapter createAdapter();

    /**
     * 底部列表条目
     */
    protected abstract List<DetailItem> getBottomItems();

    protected abstract SimulateListView.OnItemClickListener createItemClickListener();

    /**
     * Generic row adapter. setItems replaces the list reference and does not notify, so
     * showContent's notify is what refreshes the rows. A null list counts as zero rows, and every
     * item id is 0.
     */
    public abstract static class RefundListAdapter<T> extends BaseAdapter {
        private List<T> items = new ArrayList<>();
        private String tag;

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setItems(List<T> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public T getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // A new RefundItemView is built only when there is no recycled view; any recycled
                // view is cast back to RefundItemView.
                RefundItemView refundItemView = new RefundItemView(parent.getContext());
                view = refundItemView;
            }
            // Progress sub-items and the label style are set before bind, and both style adapters
            // are created anew for every row.
            T item = getItem(position);
            ((RefundItemView) view).setProgressItems(getSubItems(item), createLabelStyle(),tag);
            ((RefundItemView) view).bind(item, createValueStyle());
            return view;
        }

        public abstract RefundItemView.RefundItemBinderAdapter createValueStyle();

        public abstract RefundItemView.ProgressCallbackAdapter createLabelStyle();

        protected abstract List getSubItems(T tt);
    }

    /**
     * Notifies both adapters and hands projectTag to the row adapter, then hides loading and
     * error.
     */
    protected void showContent() {
        listView.setVisibility(View.VISIBLE);
        detailAdapter.notifyDataSetChanged();
        detailAdapter.setTag(projectTag);
        bottomAdapter.notifyDataSetChanged();
        loadingView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Only one of list, loading view and error layout is visible at a time; showContent and
     * showErrorLayout keep the same rule.
     */
    protected void showLoading() {
        listView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back event is tracked after the default back handling runs.
        trackEvent("tkjdxq_fanhui_" + projectTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("退款详情");
        setStatusBarColor(ContextCompat.getColor(this, R.color.main_white));
        setContentView(R.layout.ordrer_comb_refund_detail_layout);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        parseIntent();
        initViews();
        initContent();
        showLoading();
        loadData();
        // Records the screen visit with projectTag joined to a fixed event key.
        trackEvent(TrackManager.joinParams("tkxqdj", projectTag));
    }

    /**
     * A bottom-list entry: name is the row text, and type is kept for subclasses to act on.
     */
    public  class DetailItem implements Serializable {
        public String name;
        public int type;

        public DetailItem(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * Calls getBottomItems on every getCount, getItem and getView, so it always reflects the
     * subclass's current list. That list must not be null.
     */
    private class RefundBottomAdapter extends BaseAdapter {
        public DetailItem getBottomItem(int position) {
            return getBottomItems().get(position);
        }

        @Override
        public int getCount() {
            return getBottomItems().size();
        }

        @Override
        public Object getItem(int position) {
            return getBottomItem(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = View.inflate(parent.getContext(), R.layout.list_item_order_refund_bottom, null);
            }
            TextView bottomView = (TextView) ViewUtils.findView(view, R.id.tv_detail);
            bottomView.setText(getBottomItem(position).name);
            return view;
        }
    }
}
