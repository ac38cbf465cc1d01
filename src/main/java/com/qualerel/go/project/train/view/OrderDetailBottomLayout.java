/*
 * Shows the bottom action bar of a train order detail screen. bindOrder stores the order and
 * listener, hides every section, then chooses a state from the order status. Status 1 shows the
 * pay bar with the total price and starts a countdown to the pay deadline; when it expires,
 * onPayTimeout is reported. Any other status stops the countdown and may show a refresh-ticket
 * button. onClick handles the pay area and the price-detail link, and needs bindOrder to have run
 * first so the order and the price popup exist. The countdown timer is shared state:
 * startCountDown creates one only when the field is empty, and cancelCountDown empties it.
 */
package com.qualerel.go.project.train.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.ui.activity.order.consts.OrderStatus;
import com.qualerel.go.project.train.ui.activity.order.consts.PassengerTicketStatus;
import com.qualerel.go.project.train.ui.activity.order.c.PriceListPopup;
import com.qualerel.go.project.train.utils.TrainDateUtils;
import com.qualerel.go.project.train.utils.TrainTrackUtils;
import com.qualerel.go.R;
import com.qualerel.widget.helper2.DialogFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@NBSInstrumented
public class OrderDetailBottomLayout extends RelativeLayout implements View.OnClickListener {
    // 底部按钮布局
    private TextView totalPriceText;
    private TextView showDetailText;
    private TextView payTimeText;
    private TextView rebookButton;

    private LinearLayout payLayout;
    private LinearLayout payButtonLayout;
    private View bottomLayout;

    // 订单数据
    private OrderDetailObj orderDetail;
    /**
     * Set only through bindOrder. Each use checks it for null, so a null listener silently drops
     * pay, refresh and timeout events.
     */
    private OrderBottomActionListener actionListener;

    /**
     * A timer that has finished stays in this field. startCountDown therefore builds a new timer
     * only after cancelCountDown has cleared it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Built on the first bindOrder from that call's order and reused afterwards. Later binds do
     * not rebuild it.
     */
    private PriceListPopup priceDetailPopup;


    /**
     * Host callbacks. onPay comes from the pay button, possibly after a rebooking confirmation
     * dialog. onRefreshTicket comes from the refresh button. onPayTimeout fires when the countdown
     * finishes.
     */
    public interface OrderBottomActionListener {

        void onPay();
        void onRefreshTicket();
        void onPayTimeout();
    }

    public OrderDetailBottomLayout(Context context) {
        this(context, null);
    }

    public OrderDetailBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailBottomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // 底部按钮
        View view = LayoutInflater.from(getContext()).inflate(R.layout.train_od_bottom_layuot, null);
        payLayout = (LinearLayout) view.findViewById(R.id.payLayout);
        totalPriceText = (TextView) view.findViewById(R.id.totalPrice);
        showDetailText = (TextView) view.findViewById(R.id.showDetail);
        payTimeText = (TextView) view.findViewById(R.id.tv_pay_time);
        payButtonLayout = (LinearLayout) view.findViewById(R.id.layout_pay_button);

        rebookButton = (TextView) view.findViewById(R.id.rebookBtn);
        bottomLayout = view.findViewById(R.id.bottomLayout);
        addView(view);

        // Only the detail link and the pay button area go through onClick. The rebook button gets
        // its own listener in showRefreshButton.
        showDetailText.setOnClickListener(this);
        payButtonLayout.setOnClickListener(this);
    }

    /**
     * 订单状态
     * 待支付(1:待支付)
     */
    private void showPaidState() {
        // Called only from bindOrder for status 1. If a timer already exists, it keeps running
        // with the deadline it was created with.
        startCountDown();

        // Concatenating with an empty string makes setText receive text, whatever the type of
        // PayPrice.
        totalPriceText.setText(orderDetail.PayPrice + "");
        payLayout.setVisibility(VISIBLE);
        rebookButton.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
    }

    private void showRefreshButton() {
        int status = orderDetail.Status;
        // Precondition: Passengers has at least one entry. Only the first passenger's ticket
        // status counts for the whole order.
        String passengerStatus = orderDetail.Passengers.get(0).PassengerStatus;
        // The refresh button appears for order statuses STATUS_3 or STATUS_4, or when the first
        // passenger's status matches STATUS_10 or STATUS_1. Otherwise every section stays hidden,
        // as bindOrder left it.
        if (OrderStatus.STATUS_3.id == status
                || OrderStatus.STATUS_4.id == status
                || PassengerTicketStatus.STATUS_10.status.equals(passengerStatus)
                || PassengerTicketStatus.STATUS_1.status.equals(passengerStatus)) {
            rebookButton.setVisibility(VISIBLE);
            bottomLayout.setVisibility(VISIBLE);
            rebookButton.setText("刷新出票");
            payLayout.setVisibility(GONE);
            // The click handler reads the actionListener field at click time, so it calls the
            // listener from the most recent bindOrder.
            rebookButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (actionListener != null) {
                        actionListener.onRefreshTicket();
                    }
                    TrainTrackUtils.trackOrderViewSxcp();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Hides all three sections but leaves any countdown running. Call cancelCountDown as well if
     * payTimeText should stop updating.
     */
    public void hideButtons() {
        rebookButton.setVisibility(GONE);
        payLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
    }

    /**
     * Must run before any click reaches onClick, because onClick dereferences priceDetailPopup and
     * orderDetail.
     */
    public void bindOrder(OrderDetailObj orderDetail, OrderBottomActionListener actionListener) {
        this.orderDetail = orderDetail;
        this.actionListener = actionListener;

        if (priceDetailPopup == null) {
            priceDetailPopup = new PriceListPopup(getContext(), orderDetail);
        }

        // Everything is hidden first, so each state only turns on the sections it needs.
        rebookButton.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
        payLayout.setVisibility(GONE);

        // Only status 1 gets the pay bar. Any other value first cancels the timer, then shows the
        // refresh button only if showRefreshButton's test passes.
        switch (orderDetail.Status) {
            case 1:
                showPaidState();
                break;

            default:
                cancelCountDown();
                showRefreshButton();
                break;
        }
    }

    /**
     * The countdown length is ValidPayTime minus NowDateTime, both in yyyy-MM-dd HH:mm:ss. For
     * example, a deadline of 10:30:00 with a current time of 10:15:00 on the same day gives 900000
     * ms: a 15-minute countdown that ticks every second.
     */
    public void startCountDown() {
        long validMills = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // An unparsable or missing string leaves validMills at 0. A zero or negative length,
        // including a deadline already passed, makes CountDownTimer.start call onFinish at once,
        // which reports onPayTimeout.
        try {
            Date start = sdf.parse(orderDetail.ValidPayTime);
            Date end = sdf.parse(orderDetail.NowDateTime);
            validMills = start.getTime() - end.getTime();
        } catch (Exception e) {

        }

        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(validMills, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick writes the remaining milliseconds through
                    // TrainDateUtils.formatElapsed.
                    payTimeText.setText(TrainDateUtils.formatElapsed(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    payTimeText.setText(TrainDateUtils.formatElapsed(0));
                    if (actionListener != null) {
                        actionListener.onPayTimeout();
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Clearing the field lets the next startCountDown build a timer from the current order's
     * times.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();

        if (R.id.layout_pay_button == id) {
            // 付款
            if (priceDetailPopup.isShowing()) {
                priceDetailPopup.dismiss();
            }
            if (actionListener != null) {
                // ChangeType "1" means a rebooking payment. The user first sees the amount to pay
                // and the refund due on the old ticket, and only the dialog's right button calls
                // onPay.
                if ("1".equals(orderDetail.ChangeType)) {
                    DialogFactory.create(getContext(), "实际支付金额为¥" + orderDetail.ChangeIncomeAmount
                            + ", 待改签成功后，原票价格" + "¥" + orderDetail.ChangeRefundAmount + "会于1-7个工作日原路退还")
                            .setLeftButtonText("放弃改签")
                            .setRightButton("去付款", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    actionListener.onPay();
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            }).show();
                } else {
                    actionListener.onPay();
                }
            }
            // The pay click is tracked even when no listener is bound.
            TrainTrackUtils.trackOrderViewPay();
        } else if (R.id.showDetail == id) {
            // 显示详细信息
            if (priceDetailPopup.isShowing()) {
                priceDetailPopup.dismiss();
            } else {
                priceDetailPopup.showAtAnchor(payLayout);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
