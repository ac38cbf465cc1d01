/*
 * Drives one order through submission, stage polling and a detail lookup while the queue dialog is
 * shown. submitOrder shows the dialog, which resets state, and sends the booking. The returned key
 * starts a timer that repeats the consume query stage by stage, and each answered stage sets one
 * bit in stateFlags. Once all three stage bits are set, the timer asks for the order detail
 * instead. A detail, placed or error callback dismisses the dialog, which cancels the timer, and
 * passes its result to GetSeatCallback at most once.
 */
package com.qualerel.go.project.train.ui.dialog.order;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qualerel.go.R;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.entity.req.BookOrderReqBody;
import com.qualerel.go.project.train.entity.req.model.OrderModel;
import com.qualerel.go.project.train.ui.dialog.seat.order.OrderRequester;
import com.qualerel.go.project.train.ui.dialog.seat.order.OrderView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 排队抢单弹窗
 */
public class GetSeatDialog extends BaseGetSeatDialog implements OrderView {

    // 订单ID
    private String orderId;
    // 订单系列单ID
    private String orderSerialId;
    // 查询ID
    private String serialId;
    // 抢单轮询定时器
    private Timer pollTimer;
    // 下单请求
    private OrderRequester orderRequester;
    // 排队提示Handler
    private Handler noticeHandler = new Handler() {
        // The TimerTask runs on the timer's own thread, so status changes are posted here. The
        // Handler is bound to the looper of the thread that built the dialog, and messages 1 to 3
        // match the stage numbers.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    statusText.setText(R.string.train_get_seat_notice_1);
                    break;
                case 2:
                    statusText.setText(R.string.train_get_seat_notice_2);
                    break;
                case 3:
                    statusText.setText(R.string.train_get_seat_notice_3);
                    break;
            }
        }
    };
    /**
     * 状态位标志
     */
    private static final byte ORDER_SUCCESS = 0x0000001;
    /**
     * ORDER_SUCCESS, this flag and ORDER_GRAB mark stages 1, 2 and 3 as answered. The higher bits
     * each let one callback fire at most once, and resetState clears all of them on every show.
     */
    private static final byte ORDER_PLACE = 0x0000002;
    private static final byte ORDER_GRAB = 0x0000004;
    // 抢单成功
    private static final byte GRAB_SUCCESS = 0x0000008;
    // 下单失败
    private static final byte ORDER_FAIL = 0x0000010;
    // 下单完成
    private static final byte ORDER_FINISH = 0x0000020;
    // 当前查询阶段："1"、"2"、"3"
    private String placeType = "1";
    // 状态位
    private byte stateFlags = 0;

    public GetSeatDialog(Context context, GetSeatCallback callback) {
        super(context, callback);
    }

    /**
     * A cancelled Timer cannot schedule again, so any previous one is cancelled and replaced. The
     * first poll runs 500 ms after the booking succeeds and then every 2000 ms until dismiss
     * cancels it.
     */
    private void startPolling(final String serialId) {
        this.serialId = serialId;
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 三个阶段都已完成时查询订单详情
                if ((stateFlags & ORDER_SUCCESS) != 0 && (stateFlags & ORDER_PLACE) != 0 && (stateFlags & ORDER_GRAB) != 0) {
                    // With all three stage bits set (0x7), the detail query replaces the consume
                    // query and repeats every tick until a result dismisses the dialog.
                    String memberId = AccountPrefs.getInstance(context).getMemberId();
                    orderRequester.queryOrderDetail(orderId, orderSerialId, memberId, false);
                } else {
                    // 根据已完成的阶段更新提示并继续查询
                    if ((stateFlags & ORDER_SUCCESS) != 0) {
                        // For example, flags 0x1 query stage "2" with notice 2, and flags 0x3
                        // query stage "3" with notice 3. With no flags, stage "1" is asked again.
                        if ((stateFlags & ORDER_PLACE) != 0) {
                            placeType = "3";
                            noticeHandler.sendEmptyMessage(3);
                        } else {
                            placeType = "2";
                            noticeHandler.sendEmptyMessage(2);
                        }
                    } else {
                        noticeHandler.sendEmptyMessage(1);
                    }
                    orderRequester.queryConsume(placeType, GetSeatDialog.this.serialId);
                }
            }
        }, 500, 2000);
    }

    @Override
    public void onOrderPlaced(OrderDetailObj objData) {
        // Dismissing first stops the polling; the check under the lock lets only the first placed
        // result reach onOrderFinished.
        dismiss();
        synchronized (this) {
            if ((stateFlags & ORDER_FINISH) == 0) {
                stateFlags |= ORDER_FINISH;
                callback.onOrderFinished(objData);
            }
        }
    }

    public void submitOrder(BookOrderReqBody bookOrderReqBody) {
        // This resolves to the base show, which resets the state and starts the animation before
        // the booking request is sent.
        super.show();
        orderRequester.bookOrder(bookOrderReqBody);
    }

    @Override
    public void onOrderSubmitted(String responseKey) {
        startPolling(responseKey);
    }

    @Override
    public void onOrderIdReceived(String placeType, String orderId, String orderSerialId) {
        // The first non-empty ids are kept and later answers do not replace them; resetState
        // empties them for the next order.
        synchronized (this) {
            if (TextUtils.isEmpty(this.orderId)) {
                this.orderId = orderId;
            }
            if (TextUtils.isEmpty(this.orderSerialId)) {
                this.orderSerialId = orderSerialId;
            }
            // The flag set is the one of the stage the answered query was sent for (the parameter,
            // not the poll loop's field), so a late answer to an earlier stage sets no later flag.
            if ("1".equals(placeType)) {
                stateFlags |= ORDER_SUCCESS;
            } else if ("2".equals(placeType)) {
                stateFlags |= ORDER_PLACE;
            } else if ("3".equals(placeType)) {
                stateFlags |= ORDER_GRAB;
            }
        }
    }

    @Override
    public void onGrabOrderDetail(OrderDetailObj objData) {
        // Same dismiss-then-guard order as onOrderPlaced: only the first grab detail calls
        // onOrderSuccess.
        dismiss();
        synchronized (this) {
            if ((stateFlags & GRAB_SUCCESS) == 0) {
                stateFlags |= GRAB_SUCCESS;
                callback.onOrderSuccess(objData);
            }
        }
    }

    @Override
    public void onOrderError(String msg) {
        // An error from booking, consume or detail ends the dialog; only the first one reaches
        // onOrderFailed.
        dismiss();
        synchronized (this) {
            if ((stateFlags & ORDER_FAIL) == 0) {
                stateFlags |= ORDER_FAIL;
                callback.onOrderFailed(msg);
            }
        }
    }

    @Override
    protected void initWindow() {
        // This runs from the base constructor, before this class's field initializers, which is
        // why orderRequester has no initializer.
        orderRequester = new OrderRequester();
        orderRequester.attach(new OrderModel(), this);
    }

    @Override
    protected void resetState() {
        // Called on every show, so a reused dialog starts again at stage "1" with no ids and no
        // flags.
        statusText.setText(R.string.train_get_seat_notice_1);
        orderId = "";
        orderSerialId = "";
        placeType = "1";
        stateFlags = 0;
    }

    @Override
    protected void onDismissed() {
        // Polling stops whenever the dialog closes, whether a result closed it or another caller
        // did.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }
}
