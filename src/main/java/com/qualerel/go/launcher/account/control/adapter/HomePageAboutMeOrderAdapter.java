/*
 * Lists pending orders as rows with a title, a description, a price and an optional pay button,
 * and lets the user dismiss a row. Pay clicks and dismissals go to the OrderListController passed
 * to setOrderListener. It must be set before any row is clicked, because both click paths call it
 * without a null check. A dismissal fades the row out and collapses its height. Only then is the
 * order removed from the held list and the controller told about it.
 */
package com.qualerel.go.launcher.account.control.adapter;

import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.launcher.account.control.OrderListController;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;

import java.util.List;

public final class HomePageAboutMeOrderAdapter extends BaseAdapter {
    private List<OrderCombObject> orderList;
    private LayoutInflater inflater;
    private OrderListController orderListener;
    private BaseActivity activity;

    public HomePageAboutMeOrderAdapter(BaseActivity activity, List<OrderCombObject> orderList) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.orderList = orderList;
    }

    /**
     * The list entry is removed only when the collapse ends, about 800 ms after the click, by
     * looking up the dismissed order in the list.
     */
    private void removeOrderWithAnimation(final View itemView, final int position, final OrderCombObject order) {
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The order is removed by object through List.remove(Object), not by index, so the
                // right entry goes even if positions shifted while the row was animating.
                orderList.remove(order);
                notifyDataSetChanged();

                // The controller is told only after the list has shrunk and the view has been
                // notified.
                orderListener.rememberOrder(order);
                orderListener.updateEmptyState();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        collapseView(itemView, listener);
    }

    /**
     * Runs two animations in turn: a 600 ms fade to transparent, then, from the fade's end, a 200
     * ms height collapse. The caller's listener is attached only to the collapse, so its end
     * callback fires after both, about 800 ms in.
     */
    private void collapseView(final View view, Animation.AnimationListener listener) {
        // Both heights are read before any animation starts. The measured height drives the
        // shrink, and the layout-param height is kept so it can be put back for reuse.
        final int initialHeight = view.getMeasuredHeight();
        final int initialHeightParam = view.getLayoutParams().height;
        Animation collapse = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the final frame the view is hidden instead of sized to 0 and its height
                // setting restored; e.g. height 120 at time 0.25 becomes 120 - 30 = 90.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = initialHeightParam;
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        if (listener != null) {
            collapse.setAnimationListener(listener);
        }
        collapse.setDuration(200);
        Animation alpha = new AlphaAnimation(1, 0);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting alpha to 0 keeps the row invisible once the collapse replaces the
                // fill-after fade on the same view. getView sets alpha back to 1 when the view is
                // reused.
                view.setAlpha(0);
                view.startAnimation(collapse);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        alpha.setDuration(600);
        alpha.setFillAfter(true);
        view.startAnimation(alpha);

    }

    /**
     * Pins the price to the parent's right edge when there is no pay button. Below API 17
     * removeRule is unavailable, so the LEFT_OF rule is cleared by setting its anchor to 0.
     */
    private void alignPriceToParentEnd(ViewHolder holder) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.textPrice.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.removeRule(RelativeLayout.LEFT_OF);
        } else {
            layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        holder.textPrice.setLayoutParams(layoutParams);
    }

    /**
     * Moves the price to just left of the pay button, clearing the right-edge rule the same way
     * depending on API level. Both methods reset both rules, because a recycled row may carry the
     * other arrangement.
     */
    private void alignPriceLeftOfPayButton(ViewHolder holder) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.textPrice.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        }
        layoutParams.addRule(RelativeLayout.LEFT_OF, holder.buttonPay.getId());
        holder.textPrice.setLayoutParams(layoutParams);
    }

    /**
     * Returns null only for a null list; getView then returns a blank placeholder view.
     */
    public OrderCombObject getOrder(int position) {
        return orderList != null ? orderList.get(position) : null;
    }

    public void setOrderListener(OrderListController orderListener) {
        this.orderListener = orderListener;
    }

    @Override
    public int getCount() {
        return orderList != null ? orderList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.homepage_order_zone_item_layout, parent, false);
            holder = new ViewHolder(activity, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderCombObject order = getOrder(position);
        if (order == null) {
            convertView = new View(activity);
        } else {

            holder.textTitle.setText(order.title);
            holder.textDescription.setText(order.outDesc);
            holder.textPrice.setText(order.amount);
            // Visibility and alpha are reset because a recycled view may be one that an earlier
            // dismissal faded out and hid.
            convertView.setVisibility(View.VISIBLE);
            convertView.setAlpha(1);

            // Captures this exact row view, so a click animates the row that was on screen.
            final View itemView = convertView;
            holder.imageDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The tracked value appends the order's projectTag to a fixed prefix, so
                    // dismissals are counted per project.
                    EventTracker.trackEventValue(activity, "v_1002", "dzfdd_gb_" + order.projectTag);
                    removeOrderWithAnimation(itemView, position, order);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // buttonInfoList must be non-null here. A non-empty list shows the pay button and
            // places the price beside it; an empty one hides the button and pins the price right.
            if (!order.buttonInfoList.isEmpty()) {
                holder.buttonPay.setVisibility(View.VISIBLE);
                alignPriceLeftOfPayButton(holder);
            } else {
                holder.buttonPay.setVisibility(View.GONE);
                alignPriceToParentEnd(holder);
            }

            // The listener is replaced on every bind, so payOrder receives the order currently
            // shown in this row rather than the row's previous one.
            holder.buttonPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    orderListener.payOrder(order);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.image_delete)
        AppCompatImageView imageDelete;
        @BindView(R.id.button_pay)
        AppCompatButton buttonPay;
        @BindView(R.id.text_order_price)
        AppCompatTextView textPrice;
        @BindView(R.id.text_order_title)
        AppCompatTextView textTitle;
        @BindView(R.id.text_order_desc)
        AppCompatTextView textDescription;
        BaseActivity activity;

        ViewHolder(BaseActivity activity, View view) {
            this.activity = activity;
            ButterKnife.bind(this, view);
        }
    }

}
