/*
 * Binds order cards in a RecyclerView. Each card shows title, icon, status, up to three
 * description lines, tags, amount and up to three action buttons, all greyed when the order's
 * invalid flag is set. A tap on the card or on a button logs an event and calls
 * OrderBusinessRouter jump: the card in detail mode with an empty button type, and each button
 * with its own type. Button and tag text views come from a shared ViewPool. The context must be a
 * BaseActivity, because the click handlers cast it.
 */
package com.qualerel.go.module.ordercenter.adapter;

import static com.qualerel.utils.string.StringFlags.isOne;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.module.ordercenter.OrderBusinessRouter;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject.ButtonInfo;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject.TagInfo;
import com.qualerel.go.widget.irecyclerview.ItemViewHolder;
import com.qualerel.go.widget.linearlistview.LinearListView;
import com.qualerel.image.ImageLoader;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.widget.helper.BackgroundBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class OrderCenterCardAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OrderCombObject> orders;
    private ImageLoader imageLoader;

    /**
     * One pool serves both the action buttons and the tag views of every card.
     */
    private ViewPool viewPool = new ViewPool();
    private String projectTag;

    public OrderCenterCardAdapter(Context context, List<OrderCombObject> orders) {
        this.context = context;
        this.orders = orders;

        imageLoader = ImageLoader.getInstance();
    }

    /**
     * 当前列表的项目筛选（空串为全部）
     */
    public void setProjectTag(String projectTag) {
        this.projectTag = projectTag;
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public CardViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = View.inflate(context, R.layout.order_center_list_item_combination_new, null);
        return new CardViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((CardViewHolder) holder, position);
    }


    public void bind(CardViewHolder viewHolder, int position) {
        LogUtils.debug("OrderCenterCardAdapter", "onBindViewHolder:: position=" + position);
        // Every view field is set on every bind, hidden ones included, because holders are reused
        // and would otherwise show the previous order's values.
        final OrderCombObject order = orders.get(position);
        viewHolder.title.setText(order.title);
        imageLoader.displayWithPlaceholder(order.iconUrl, viewHolder.projectIcon, R.drawable.icon_default_order);
        // Status text uses the primary colour for a valid order and the disabled colour when
        // isInvalidOrder is the one-flag.
        @ColorInt
        int statusColor = !isOne(order.isInvalidOrder) ? ContextCompat.getColor(context, R.color.main_primary) : ContextCompat.getColor(context, R.color.disable_color);
        viewHolder.status.setTextColor(statusColor);
        viewHolder.status.setText(order.orderStatus);

        // An empty description line is hidden with GONE so it takes no space; its text is still
        // set.
        int firstDescVisibility = TextUtils.isEmpty(order.firstDesc) ? View.GONE : View.VISIBLE;
        viewHolder.firstDesc.setVisibility(firstDescVisibility);
        viewHolder.firstDesc.setText(order.firstDesc);
        int secondDescVisibility = TextUtils.isEmpty(order.secondDesc) ? View.GONE : View.VISIBLE;
        viewHolder.secondDesc.setVisibility(secondDescVisibility);
        viewHolder.secondDesc.setText(order.secondDesc);
        int thirdDescVisibility = TextUtils.isEmpty(order.thirdDesc) ? View.GONE : View.VISIBLE;
        viewHolder.thirdDesc.setVisibility(thirdDescVisibility);
        viewHolder.thirdDesc.setText(order.thirdDesc);


        viewHolder.amount.setText(TextUtils.isEmpty(order.amount) ? "" : order.amount);
        Drawable normalBackground = ContextCompat.getDrawable(context, R.drawable.selector_order_center_item_normal);
        Drawable background = isOne(order.isInvalidOrder) ? ContextCompat.getDrawable(context, R.drawable.selector_order_center_item_disable) : normalBackground;
        viewHolder.container.setBackground(background);
        viewHolder.title.setTextColor(colorOf(order.isInvalidOrder, R.color.main_primary));

        int orderStatePrompt = 0;
        // Only "yongche" orders get a leading dot on the first two description lines. Passing 0
        // for other orders clears a dot that a reused holder may still carry.
        if (TextUtils.equals("yongche", order.projectTag)) {
            orderStatePrompt = R.drawable.myorder_point;
        }
        viewHolder.firstDesc.setCompoundDrawablesWithIntrinsicBounds(orderStatePrompt, 0, 0, 0);
        viewHolder.secondDesc.setCompoundDrawablesWithIntrinsicBounds(orderStatePrompt, 0, 0, 0);

        viewHolder.amount.setTextColor(colorOf(order.isInvalidOrder, R.color.main_primary));

        int tagListVisibility = (order.orderTagInfoList == null || order.orderTagInfoList.isEmpty()) ? View.GONE : View.VISIBLE;
        viewHolder.tagList.setVisibility(tagListVisibility);
        bindTags(viewHolder.tagList, order.orderTagInfoList);

        int actionVisibility = (order.buttonInfoList == null || order.buttonInfoList.isEmpty()) ? View.GONE : View.VISIBLE;
        viewHolder.actionLayout.setVisibility(actionVisibility);
        // Buttons are rebuilt only when visible; with no buttons the old children stay in the
        // hidden layout.
        if (actionVisibility == View.VISIBLE) {
            bindButtons(viewHolder.actionLayout, order);
        }

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The event value joins prefix, project tag and status; for a project tag "huoche"
                // and a status S it becomes "xq_huoche_S".
                EventTracker.trackEventValue((Activity) context, "v_1005", "xq_" + order.projectTag + "_" + order.orderStatus);
                // Empty button type with isDetail true opens the order's detail route rather than
                // an action.
                OrderBusinessRouter.getInstance().jump((BaseActivity) context, order, "", true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public class CardViewHolder extends ItemViewHolder {
        LinearLayoutCompat container;
        AppCompatTextView title;
        AppCompatImageView projectIcon;
        AppCompatTextView firstDesc;
        AppCompatTextView secondDesc;
        AppCompatTextView thirdDesc;
        LinearListView tagList;
        AppCompatTextView amount;
        AppCompatTextView status;
        LinearLayoutCompat actionLayout;

        public CardViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayoutCompat) itemView.findViewById(R.id.layout_item_container);
            title = (AppCompatTextView) itemView.findViewById(R.id.tv_title);
            projectIcon = (AppCompatImageView) itemView.findViewById(R.id.iv_project);
            firstDesc = (AppCompatTextView) itemView.findViewById(R.id.tv_first_desc);
            amount = (AppCompatTextView) itemView.findViewById(R.id.tv_amount);
            status = (AppCompatTextView) itemView.findViewById(R.id.tv_status);
            secondDesc = (AppCompatTextView) itemView.findViewById(R.id.tv_second_desc);
            thirdDesc = (AppCompatTextView) itemView.findViewById(R.id.tv_third_desc);
            tagList = (LinearListView) itemView.findViewById(R.id.tag_list);
            actionLayout = (LinearLayoutCompat) itemView.findViewById(R.id.ll_action);
        }
    }

    private @ColorInt
    int colorOf(String flag, @ColorRes int normalColorRes) {
        if (isOne(flag)) {
            return ContextCompat.getColor(context, R.color.main_hint);
        } else {
            return ContextCompat.getColor(context, normalColorRes);
        }
    }

    private void bindButtons(LinearLayoutCompat actionLayout, final OrderCombObject order) {
        ArrayList<ButtonInfo> buttonInfoList = order.buttonInfoList;
        // Clears the children first because the layout belongs to a reused holder. The loop then
        // caps the count at three, so a list of five buttons shows only the first three.
        actionLayout.removeAllViews();
        for (int i = 0; i < Math.min(buttonInfoList.size(), 3); i++) {
            final ButtonInfo button = buttonInfoList.get(i);
            AppCompatTextView btn = viewPool.obtain(context);
            btn.setText(button.buttonTitle);
            btn.setGravity(Gravity.CENTER);
            applyButtonSize(btn);
            @ColorInt
            int textColor = !isOne(button.buttonColor) ? ContextCompat.getColor(context, R.color.main_secondary) : ContextCompat.getColor(context, R.color.main_red);

            if (isOne(order.isInvalidOrder)) {
                textColor = ContextCompat.getColor(context, R.color.main_hint);
            }
            btn.setTextColor(textColor);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            // The background follows the same rule as the text colour: pay style for the one-flag,
            // cancel style otherwise, and the invalid style wins for invalid orders.
            int bgResId = !isOne(button.buttonColor) ? R.drawable.btn_order_center_cancel : R.drawable.btn_order_center_pay;
            if (isOne(order.isInvalidOrder)) {
                bgResId = R.drawable.btn_order_center_invalid;
            }
            btn.setBackgroundResource(bgResId);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Logged as "cz_" plus project tag and button type, then routed with isDetail
                    // false so the button type picks the action.
                    EventTracker.trackEventValue((Activity) context, "v_1005", "cz_" + order.projectTag + "_" + button.buttonType);
                    OrderBusinessRouter.getInstance().jump((BaseActivity) context, order, button.buttonType, false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            actionLayout.addView(btn);
        }
    }

    private void applyButtonSize(View btn) {
        // Fixes every action button at 80 by 30 dp, converted to pixels for this display.
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(DensityUtils.dp2px(context, 80), DensityUtils.dp2px(context, 30));
        btn.setLayoutParams(layoutParams);
    }

    private void bindTags(LinearListView tagList, ArrayList<TagInfo> tagInfoList) {
        // Clears old tag views before the empty check, so a card with no tags shows none;
        // otherwise each bind builds a new TagAdapter.
        tagList.removeAllViews();
        if (tagInfoList == null || tagInfoList.isEmpty()) {
            return;
        }
        tagList.setAdapter(new TagAdapter(context, tagInfoList));
    }

    private String filter = "";

    public void setFilter(String s) {
        this.filter = s;
    }

    // Hands out a pooled text view if one is queued, otherwise creates a new one
    private static class ViewPool {
        private Queue<AppCompatTextView> views;

        public ViewPool() {
            views = new LinkedBlockingQueue<>();
        }

        AppCompatTextView obtain(Context context) {
            // Polls a queued view when the queue is non-empty, otherwise builds a new one with the
            // caller's context.
            return views.size() > 0 ? views.poll() : new AppCompatTextView(context);
        }
    }

    private class TagAdapter extends BaseAdapter {
        private Context context;
        private List<TagInfo> tags;

        TagAdapter(Context context, List<TagInfo> tags) {
            this.context = context;
            this.tags = tags;
        }

        public TagInfo getTag(int position) {
            // Gives null when the list is null; getCount is then 0, so getView is never asked for
            // such a position.
            return (tags != null) ? tags.get(position) : null;
        }

        @Override
        public int getCount() {
            return (tags != null) ? tags.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return getTag(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppCompatTextView view;
            // Padding, text size and gravity are set only on new views; a recycled convertView
            // already carries them.
            if (convertView == null) {
                view = viewPool.obtain(context);
                // The outer adapter's context is named explicitly because this class's own context
                // field shadows it.
                int padding = DensityUtils.dp2px(OrderCenterCardAdapter.this.context, 4);
                int paddingVer = DensityUtils.dp2px(OrderCenterCardAdapter.this.context, 2);
                view.setPadding(padding, paddingVer, padding, paddingVer);
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                view.setGravity(Gravity.CENTER);
                view.setIncludeFontPadding(false);
            } else {
                view = (AppCompatTextView) convertView;
            }
            TagInfo tag = getTag(position);
            view.setText(tag.orderTagName);
            GradientDrawable drawable = new BackgroundBuilder(context).setStrokeColor(tag.orderTagColor).getDrawable();
            // The colour string gets a "#" prefix, so "FF0000" becomes "#FF0000" and turns red. An
            // unparsable value falls back to cyan, and an empty value leaves the text colour as it
            // was.
            if (!TextUtils.isEmpty(tag.orderTagColor)) {
                try {
                    int color = Color.parseColor("#" + tag.orderTagColor);
                    view.setTextColor(color);
                } catch (Exception e) {
                    view.setTextColor(Color.CYAN);
                }
            }
            view.setBackground(drawable);
            // Every tag is a fixed 46 by 15 dp box, whatever the length of its text.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 46), DensityUtils.dp2px(context, 15));
            view.setLayoutParams(params);
            return view;
        }
    }
}
