/*
 * Shows one train-ticket order and runs the actions a user can take on it: paying, cancelling,
 * refunding or altering a passenger's ticket, or opening the linked old or new order. The order
 * ids arrive as intent extras. onResume asks the presenter for the detail, and showOrderDetail
 * fills the header, train info, passenger list and bottom bar, then decides whether a Timer keeps
 * re-requesting the detail every five seconds. Actions from the passenger adapter, the bottom
 * layout and the options menu call presenter requests, whose answers come back through the
 * OrderDetailView callbacks implemented here. Those steps share fields such as orderDetail,
 * selectedPassenger and changeCheckResult. For orders whose PlatId is 501 or 434, the pay, cancel,
 * refund and alter actions only show a dialog.
 */
package com.qualerel.go.project.train.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.HomePageBridge;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.helper.DateUtils;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.entity.obj.PassengerObj;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.entity.req.OrderDetailReqBody;
import com.qualerel.go.project.train.entity.req.RefundPassenger;
import com.qualerel.go.project.train.entity.req.TrainCheckChangeReqBody;
import com.qualerel.go.project.train.entity.req.TrainScheduleReqBody;
import com.qualerel.go.project.train.entity.req.model.OrderDetailModel;
import com.qualerel.go.project.train.entity.res.RefundPassengerResBody;
import com.qualerel.go.project.train.entity.res.TrainCheckChangeResBody;
import com.qualerel.go.project.train.frame.recycler.decoration.DividerItemDecoration;
import com.qualerel.go.project.train.frame.activity.ActionBarTrainActivity;
import com.qualerel.go.project.train.frame.base.TrainView;
import com.qualerel.go.project.train.ui.activity.grabticket.GrabTicketTopViewHolder;
import com.qualerel.go.project.train.ui.activity.order.adapter.PassengerAdapter;
import com.qualerel.go.project.train.ui.activity.order.b.OrderDetailPresenter;
import com.qualerel.go.project.train.ui.activity.order.b.OrderDetailView;
import com.qualerel.go.project.train.ui.activity.order.consts.OrderStatus;
import com.qualerel.go.project.train.ui.activity.order.consts.PassengerTicketStatus;
import com.qualerel.go.project.train.ui.activity.support.TrainPaymentOptionActivity;
import com.qualerel.go.project.train.ui.dialog.CountdownDialog;
import com.qualerel.go.project.train.ui.fragment.fill.entity.AlterInfo;
import com.qualerel.go.project.train.ui.fragment.fill.entity.SimpleTrainInfo;
import com.qualerel.go.project.train.utils.TrainDateUtils;
import com.qualerel.go.project.train.utils.TrainTrackUtils;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.go.project.train.view.OrderDetailBottomLayout;
import com.qualerel.go.widget.menu.DecoratingActionProvider;
import com.qualerel.go.widget.menu.MenuItemDecorator;
import com.qualerel.urlroute.Router;
import com.qualerel.widget.helper2.DialogFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Built on ActionBarTrainActivity with OrderDetailModel and OrderDetailPresenter. As the
 * OrderDetailView it receives the presenter's results, and most of those callbacks first dismiss
 * the inherited loading dialog before touching the UI.
 */
@NBSInstrumented
public class OrderDetailActivity
        extends ActionBarTrainActivity<OrderDetailModel, OrderDetailPresenter>
        implements OrderDetailView {
    /**
     * Start as the intent's ids and are then replaced by the OrderSerialNo and SerialId of each
     * loaded detail. Every later request (detail, refund, cancel, confirm alter) sends the current
     * values.
     */
    private String orderId;
    private String orderSerialId;
    // > 0: navigation goes back to the home page, otherwise to the order list
    private int backFlag;
    // 1 when opened from the order list
    private int fromList;

    /**
     * Latest detail from showOrderDetail, null until the first response. updateStatusText and
     * onCreateOptionsMenu check for null, while the click handlers expect it to be set already.
     */
    private OrderDetailObj orderDetail;
    /**
     * Passenger picked in the adapter's alter or refund action. It is read later by
     * showToStations, the refund confirmation and the calendar result, so those steps act on
     * whichever passenger was clicked last.
     */
    private PassengerObj selectedPassenger;
    /**
     * Result of the change check, kept for the calendar round trip; its EndTime and Less49Hours
     * feed the AlterInfo built in onActivityResult for request code 17.
     */
    private TrainCheckChangeResBody changeCheckResult;

    /**
     * dateTimeFormat parses server timestamps, and minuteFormat re-formats them for display, so a
     * value in pattern yyyy-MM-dd HH:mm:ss loses its seconds.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private SimpleDateFormat monthDayFormat = new SimpleDateFormat("M月d日", Locale.CHINA);

    /**
     * Backing list handed to PassengerAdapter; showOrderDetail clears and refills this same
     * instance, so the adapter keeps its reference.
     */
    private List<PassengerObj> passengers = new ArrayList<>();
    /**
     * Stations handed to showToStations, passed on unchanged as AlterInfo.originToStations.
     */
    private List<String> originStations = new ArrayList<>();
    private PassengerAdapter passengerAdapter;

    /**
     * True after a cancel succeeds. Polling is then bounded by retryCount and the bottom buttons
     * stay hidden; showError sets it back to false.
     */
    private boolean isPolling;
    /**
     * Only one timer and task exist at a time: startPolling cancels any old pair, and stopPolling
     * nulls both so showOrderDetail can tell from pollTimer == null that none is running.
     */
    private Timer pollTimer;
    private TimerTask pollTask;
    /**
     * Makes the confirm-alter request fire at most once per activity instance; init does not reset
     * it.
     */
    private boolean changeChecked = false;
    // refresh flag passed to the order list, 1 after cancelling or paying
    private int refreshFlag = 0;
    /**
     * Set when payment returns RESULT_OK; it keeps the bottom buttons hidden in every later
     * updateStatusText call.
     */
    private boolean isPaid;
    //轮询次数
    private int retryCount;

    @BindView(R.id.bottomLayout)
    OrderDetailBottomLayout bottomLayout;

    @BindView(R.id.tv_order_status)
    TextView orderStatusView;
    @BindView(R.id.tv_status_hint)
    TextView orderStatusHintView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.freeLayout)
    RelativeLayout freeLayout;
    @BindView(R.id.freeTipTv)
    TextView freeTipTv;
    @BindView(R.id.foyerLayout)
    RelativeLayout foyerLayout;
    @BindView(R.id.foyerNumTv)
    TextView foyerNumTv;
    @BindView(R.id.orderNormalPhoneNumTv)
    TextView orderNormalPhoneNumTv;
    @BindView(R.id.layout_grab_train_seat)
    LinearLayout trainSeatLayout;
    @BindView(R.id.tv_train_numbers)
    TextView trainNumbersView;
    @BindView(R.id.tv_train_seats)
    TextView trainSeatsView;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;

    @BindView(R.id.book_notice_tv)
    TextView bookNoticeTv;

    /**
     * Hands this instance to the base activity as the view contract, so presenter results arrive
     * at the OrderDetailView methods below.
     */
    @Override
    protected TrainView getViewContract() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.train_order_detail;
    }

    /**
     * Runs on creation and again from onNewIntent. It reads the ids, sets up the list and shows
     * the loading dialog, but sends no request itself; onResume sends it.
     */
    @Override
    protected void init() {
        readIntentExtras();
        initTitleBar();
        initPassengerList();
        // Dismissed later by callbacks such as showOrderDetail, onDetailLoadFailed or showError.
        dialog.show();
    }

    private void initTitleBar() {
        setTitle("订单详情");
        // The action bar takes the schedule card color, so the bar and the header card below it
        // match.
        setActionBarBackground(new ColorDrawable(getResources().getColor(R.color.train_schedule_card)));
    }

    /**
     * Keys match those put by onSeeOtherTicketClick, so a route to another order is read the same
     * way.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderid");
        orderSerialId = intent.getStringExtra("orderserialid");
        backFlag = readIntExtra(intent, "backFlag");
        fromList = readIntExtra(intent, "fromlist");
    }

    /**
     * URL routes deliver these extras as strings, in-app starts put ints.
     */
    private static int readIntExtra(Intent intent, String key) {
        // A string value wins and must be numeric, or parseInt throws NumberFormatException. With
        // no extra at all the result is -1, which counts as not opened from the list and, for
        // backFlag, as going back to the order list.
        String value = intent.getStringExtra(key);
        return value != null ? Integer.parseInt(value) : intent.getIntExtra(key, -1);
    }

    /**
     * Wires the three passenger actions to navigation or presenter requests; the adapter must
     * exist before the first detail arrives.
     */
    private void initPassengerList() {
        passengerAdapter = new PassengerAdapter(this, passengers);
        passengerAdapter.setListener(new PassengerAdapter.PassengerActionListener() {
            @Override
            public void onSeeOtherTicketClick(PassengerObj passenger) {
                //查看变更过后的车票
                selectedPassenger = passenger;
                // This screen closes before the other order opens, so going back from there does
                // not return here.
                finish();
                // When this order is itself the changed one (IsChangeTicket "1"), the link goes to
                // the passenger's old order, otherwise to the new order that the change produced.
                boolean isOldOrder = TextUtils.equals("1", orderDetail.IsChangeTicket);
                String orderId = isOldOrder ? passenger.OldOrderId : passenger.NewOrderId;
                String orderSerialId = isOldOrder ? passenger.OldOrderSerialId : passenger.NewOrderSerialId;
                Bundle params = new Bundle();
                params.putString("orderid", orderId);
                params.putString("orderserialid", orderSerialId);
                params.putString("paystatus", "0");
                // Forwarded as an int, which readIntExtra reads through getIntExtra. fromlist is
                // not passed, so the next screen reads -1 and routes back to home or to the order
                // list.
                params.putInt("backFlag", backFlag);
                Router.bundleRoute(TrainBridge.ORDERDETAIL).putBundle(params).start(OrderDetailActivity.this);
            }

            @Override
            public void onAlterTicketClick(PassengerObj passenger) {
                if ("501".equals(orderDetail.PlatId)) {
                    DialogFactory.create(OrderDetailActivity.this, "暂不支持订单处理\n请至[微信]进行操作").setLeftButtonText("确定").show();
                } else if ("434".equals(orderDetail.PlatId)) {
                    DialogFactory.create(OrderDetailActivity.this).setMessage("暂不支持订单处理\n请至[同程旅游]进行操作").setLeftButtonText("确定").show();
                } else {
                    // The loading dialog goes up before the night check, so the night branch must
                    // dismiss it itself.
                    dialog.show();
                    selectedPassenger = passenger;
                    // The alter chain continues in showToStations, which needs the
                    // selectedPassenger set above, then in showCheckChange and in case 17 of
                    // onActivityResult.
                    if (TrainDateUtils.isNightTime()) {
                        DialogFactory.create(OrderDetailActivity.this)
                                .setMessage("夜间23点至凌晨6点，不支持网上改签，请明天再试").setRightButtonText("我知道了").show();
                        dialog.dismiss();
                    } else {
                        // Searches the order's own route; queryDate comes from the device clock,
                        // not from server time.
                        TrainScheduleReqBody body = new TrainScheduleReqBody();

                        body.searchType = "1";
                        body.sortBy = 0;
                        body.orderby = "0";
                        body.fromPlacepy = orderDetail.FromStation;
                        body.toPlacepy = orderDetail.ToStation;
                        body.ticketStatus = "0";

                        // two days from now
                        Date date = new Date(System.currentTimeMillis() + 172800000L);

                        body.queryDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);

                        presenter.requestTrainSchedule(body);
                    }
                }
            }

            @Override
            public void onRefundClick(PassengerObj passenger) {
                if ("501".equals(orderDetail.PlatId)) {
                    DialogFactory.create(OrderDetailActivity.this, "暂不支持订单处理\n请至[微信]进行操作").setLeftButtonText("确定").show();
                } else if ("434".equals(orderDetail.PlatId)) {
                    DialogFactory.create(OrderDetailActivity.this).setMessage("暂不支持订单处理\n请至[同程旅游]进行操作").setLeftButtonText("确定").show();
                } else {
                    // Stored before the check so the later refund confirmation in showRefundInfo
                    // knows whose ticket to return.
                    selectedPassenger = passenger;

                    // Only one passenger is sent per refund check. The tracking call below runs
                    // whether or not the check passed.
                    if (checkRefundAllowed()) {
                        List<RefundPassenger> refundPassengers = new ArrayList<>();
                        RefundPassenger refundPassenger = new RefundPassenger();
                        refundPassenger.PassengerId = passenger.PassengerId;
                        refundPassenger.PassengerName = passenger.PassengerName;
                        refundPassenger.PassengerSerialId = passenger.PassengerSerialId;
                        refundPassengers.add(refundPassenger);
                        presenter.requestCheckRefund(orderId, orderSerialId, refundPassengers);
                        dialog.show();
                    }

                    TrainTrackUtils.trackOrderViewTp();
                }

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1).setDrawLastDivider(true));
        recyclerView.setAdapter(passengerAdapter);
    }

    /**
     * Builds the request from the current orderId and orderSerialId, which may already be the
     * server's ids; the polling timer also calls it from its background thread.
     */
    private void requestOrderDetail() {
        OrderDetailReqBody req = new OrderDetailReqBody();
        req.OrderId = orderId;
        req.OrderSerialId = orderSerialId;
        req.memberId = AccountPrefs.getInstance(this).getMemberId();
        presenter.requestOrderDetail(req);
    }

    /**
     * Checks run in the order night, near departure, already departed, and each failed check shows
     * its own dialog and returns false. Example: a DepartDate 20 minutes ahead gives diff
     * 1,200,000 ms, inside the 2,100,000 ms window, so the refund is refused. If DepartDate cannot
     * be parsed, diff stays 0 and the window check is skipped, as it is for a departure already
     * past.
     */
    private boolean checkRefundAllowed() {
        long diff = 0;
        if (TrainDateUtils.isNightTime()) {
            DialogFactory.create(this, "铁路规定,夜间无法网络退票, 紧急退票请立即前往车站人工窗口办理,次日六点后可至线上退票退款")
                    .setLeftButtonText("我知道了")
                    .show();
            return false;
        }
        try {
            // This parse uses the device's default locale, unlike the other formats here.
            long departDateMills = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(orderDetail.DepartDate).getTime();
            long nowTimeMills = Calendar.getInstance().getTimeInMillis();
            diff = departDateMills - nowTimeMills;
        } catch (ParseException exception) {
            ExceptionLogger.log(exception);
        }
        if (diff > 0 && diff <= 35 * 60 * 1000) {
            DialogFactory.create(this,
                    "当前离发车时间较近,不支持网络退票,请前往车站人工窗口办理,车站退票后退款将于1-7个工作日返还你的付款账户")
                    .setLeftButtonText("我知道了")
                    .show();
            return false;
        }
        if (orderDetail.Status == OrderStatus.STATUS_5.id) {
            DialogFactory.create(this,
                    "已发车订单无法退票。\n如果您已经在窗口办理退票，钱款会在1-7个工作日内原路退回。")
                    .setLeftButtonText("我知道了")
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Asks for confirmation of a change only when the order is a change ticket with
     * ChangeTicketStatus 4 and is neither STATUS_1 nor STATUS_12. It runs on every detail
     * response, so the flag below limits it to one request.
     */
    private void checkChangeTicketStatus() {
        if ("1".equals(orderDetail.IsChangeTicket)
                && "4".equals(orderDetail.ChangeTicketStatus)
                && OrderStatus.STATUS_1.id != orderDetail.Status
                && OrderStatus.STATUS_12.id != orderDetail.Status) {
            //已经检查过改签就不在进行这个操作
            if (!changeChecked) {
                // Flipped before the request so that detail refreshes arriving in the meantime do
                // not send it again.
                changeChecked = !changeChecked;
                presenter.requestConfirmAlter(orderId, orderSerialId);
            }
        }
    }

    /**
     * With no detail yet, only the buttons are hidden. Otherwise the status label and a per-status
     * hint are set, and statuses with no branch get an empty hint. This method only hides buttons,
     * never shows them: it does so while polling, after payment, and for the two display-only
     * platforms.
     */
    private void updateStatusText() {
        if (orderDetail == null) {
            bottomLayout.hideButtons();
            return;
        }
        // getStatus maps the numeric Status to its display entry; the hint below is chosen
        // separately from the same number.
        orderStatusView.setText(OrderStatus.getStatus(orderDetail.Status).status); // 状态
        String orderStatusHint = "";                // 描述
        if (orderDetail.Status == OrderStatus.STATUS_1.id) {
            // The pay hint appears only while getMinutesToPay is positive.
            long minute = getMinutesToPay();
            if (minute > 0) {
                orderStatusHint = "请在" + minute + "分钟内完成支付,超时以后订单将自动关闭";
            }
        } else if (orderDetail.Status == OrderStatus.STATUS_2.id) {
            //已出票
            orderStatusHint = "购票成功!请凭购票时的有效证件到火车站或代售点取票";
        } else if (orderDetail.Status == OrderStatus.STATUS_3.id) {
            orderStatusHint = "正在为您出票，请您稍等片刻";
        } else if (orderDetail.Status == OrderStatus.STATUS_4.id) {
            // 占座中
            orderStatusHint = "正在为您占座，请您稍等片刻";
        } else if (orderDetail.Status == OrderStatus.STATUS_5.id) {
            orderStatusHint = "购票成功!请凭购票时的有效证件到火车站或代售点取票";

        } else if (orderDetail.Status == OrderStatus.STATUS_6.id) {
            // 改签
            orderStatusHint = "该订单已改签";
        } else if (orderDetail.Status == OrderStatus.STATUS_7.id) {
            // 退票
            orderStatusHint = "该订单已退票";
        } else if (orderDetail.Status == OrderStatus.STATUS_8.id) {
            orderStatusHint = "抱歉，请您尝试重新下单";
        } else if (orderDetail.Status == OrderStatus.STATUS_9.id) {
            orderStatusHint = "同程正在为您全力抢票";
        } else if (orderDetail.Status == OrderStatus.STATUS_10.id) {
            orderStatusHint = "该订单已取消";
        } else if (orderDetail.Status == OrderStatus.STATUS_11.id) {
            orderStatusHint = "抢票失败，如有退款将于1-7个工作日原路返回至你的付款账户";
        } else if (orderDetail.Status == OrderStatus.STATUS_12.id) {
            orderStatusHint = "该订单已取消";
        }
        orderStatusHintView.setText(orderStatusHint);
        if (isPolling ||
                isPaid ||
                "501".equals(orderDetail.PlatId) ||
                "434".equals(orderDetail.PlatId)) {
            bottomLayout.hideButtons();
        }
    }

    /**
     * Measures against the server's NowDateTime rather than the device clock, and rounds up by
     * adding one after integer division. Example: 90 s left gives 1 + 1 = 2 minutes; 30 s past the
     * deadline gives 0 + 1 = 1; 90 s past gives -1 + 1 = 0, so no hint is shown. If either parse
     * fails, result stays 0 and the method returns 1.
     */
    private long getMinutesToPay() {
        long result = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date validPayDate = sdf.parse(orderDetail.ValidPayTime);
            Date nowDate = sdf.parse(orderDetail.NowDateTime);
            result = validPayDate.getTime() - nowDate.getTime();
        } catch (ParseException e) {
            ExceptionLogger.log(e);
        }
        return result / (60 * 1000) + 1;
    }

    /**
     * The first tick comes after 1 s and then every 5 s, on the Timer's own thread. While
     * isPolling, ticks 1 to 12 each request the detail and the 13th, about 61 s in, stops the
     * timer. Otherwise every tick requests without limit until showOrderDetail, onDetailLoadFailed
     * or onPause stops it.
     */
    private void startPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }

        if (pollTask != null) {
            pollTask.cancel();
        }

        pollTimer = new Timer();
        pollTask = new TimerTask() {
            @Override
            public void run() {
                // Skips the request once the activity is finishing, though the timer keeps firing
                // until it is cancelled.
                if (!OrderDetailActivity.this.isFinishing()) {
                    if (isPolling) {
                        if (retryCount < 12) {
                            retryCount++;
                            requestOrderDetail();
                        } else {
                            stopPolling();
                        }
                    } else {
                        requestOrderDetail();
                    }
                }
            }
        };
        pollTimer.schedule(pollTask, 1000, 5000);
    }

    /**
     * With nothing running it does nothing; nulling both fields lets showOrderDetail start a fresh
     * pair later.
     */
    private void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }

        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    /**
     * Drops the time of day by formatting to yyyy-MM-dd and parsing back, which gives local
     * midnight. If the parse fails, the date keeps its time.
     */
    private Date truncateToDay(Date date) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        cal.setTime(date);
        date = cal.getTime();
        try {
            date = format.parse(format.format(date));
        } catch (ParseException e) {
            ExceptionLogger.log(e);
        }
        return date;
    }

    /**
     * Counts calendar days inclusively: the same day gives 1, the next day 2, three days ahead 4.
     * showCheckChange uses it to turn the change check's EndTime into the calendar's
     * preSalePeriod.
     */
    public int daysFromToday(Date date) {
        return (int) ((truncateToDay(date).getTime() - truncateToDay(new Date()).getTime()) / 1000 / 60 / 60 / 24) + 1;
    }


    @Override
    public void showOrderDetail(final OrderDetailObj detail) {
        dialog.dismiss();
        if (detail != null) {
            // Polling continues while the order or a passenger is in a state accepted by
            // hasRefundablePassenger, or while a cancel is being watched. The timer starts only if
            // none is running, so repeated responses do not reset its 5 s rhythm.
            if (!hasRefundablePassenger(detail) && !isPolling) {
                stopPolling();
            } else {
                if (pollTimer == null) {
                    startPolling();
                }
            }

            // The server's OrderSerialNo and SerialId replace the ids from the intent for all
            // later requests.
            orderDetail = detail;
            orderId = detail.OrderSerialNo;
            orderSerialId = detail.SerialId;

            // 更新页面信息
            updateStatusText();
            // Runs after orderDetail is set; supportInvalidateOptionsMenu then rebuilds the cancel
            // menu from the new status.
            checkChangeTicketStatus();
            supportInvalidateOptionsMenu();
            showScheduleHeader(detail);
            showTrainInfo(detail);
            // The adapter's state is set before the list is refilled and notified, so rows bind
            // with the current status.
            passengerAdapter.setDisplayState(detail.Status, TextUtils.equals("1", detail.IsChangeTicket));
            passengers.clear();
            passengers.addAll(detail.Passengers);
            passengerAdapter.notifyDataSetChanged();
            //一元免单机活动标签
            if (detail.IsBuyFreeOrderActivity == 0) {
                freeLayout.setVisibility(View.GONE);
            } else {
                freeLayout.setVisibility(View.VISIBLE);
                if ("501".equals(detail.PlatId)) {
                    freeTipTv.setText("一元免单中奖信息请至微信查询");
                } else if ("434".equals(detail.PlatId)) {
                    freeTipTv.setText("一元免单中奖信息请至同程旅游查询");
                }

            }
            //显示贵宾休息厅数量
            if (detail.VipWaitRoomCount > 0) {
                foyerLayout.setVisibility(View.VISIBLE);
                foyerNumTv.setText("x" + detail.VipWaitRoomCount + "份");
            } else {
                foyerLayout.setVisibility(View.GONE);
            }
            orderNormalPhoneNumTv.setText(detail.PhoneNum);

            // The bottom bar is rebound on each response. Its pay action opens the payment screen
            // with request code 18, which onActivityResult handles, while refresh and timeout only
            // reload the detail.
            bottomLayout.bindOrder(detail, new OrderDetailBottomLayout.OrderBottomActionListener() {
                @Override
                public void onPay() {
                    if ("501".equals(detail.PlatId)) {
                        DialogFactory.create(OrderDetailActivity.this, "暂不支持订单处理\n请至[微信]进行操作").setLeftButtonText("确定").show();
                    } else if ("434".equals(detail.PlatId)) {
                        DialogFactory.create(OrderDetailActivity.this, "暂不支持订单处理\n请至[同程旅游]进行操作").setLeftButtonText("确定").show();
                    } else {
                        TrainPaymentOptionActivity.startForResult(OrderDetailActivity.this, detail, 18);
                    }
                }

                @Override
                public void onRefreshTicket() {
                    requestOrderDetail();
                }

                @Override
                public void onPayTimeout() {
                    requestOrderDetail();
                }
            });
        } else {
            // A null detail closes the screen once the user confirms.
            DialogFactory.create(this, "查无结果")
                    .setRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            finish();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    }).show();
        }
    }

    /**
     * Builds a TrainSchedule for the shared header. Times lose their seconds, or are shown raw if
     * either one fails to parse. A new GrabTicketTopViewHolder is bound to the content view on
     * every call.
     */
    private void showScheduleHeader(OrderDetailObj order) {
        TrainSchedule trainSchedule = new TrainSchedule();
        trainSchedule.trainNum = order.MainTrainNo;
        try {
            trainSchedule.fromTime = minuteFormat.format(dateTimeFormat.parse(order.DepartDate));
            trainSchedule.toTime = minuteFormat.format(dateTimeFormat.parse(order.ArriveDate));
        } catch (ParseException ignored) {
            trainSchedule.fromTime = order.DepartDate;
            trainSchedule.toTime = order.ArriveDate;
        }
        trainSchedule.fromCity = order.FromStation;
        trainSchedule.toCity = order.ToStation;
        trainSchedule.usedTime = order.UsedTime;

        GrabTicketTopViewHolder topViewHolder = new GrabTicketTopViewHolder(OrderDetailActivity.this, findViewById(android.R.id.content));
        topViewHolder.bindTrainSchedule(trainSchedule);
        topViewHolder.setGrabTrainText(order.MainTrainNo);

        // Seat text and the first tag are shown only for STATUS_9, STATUS_10 and STATUS_11.
        if (order.Status == OrderStatus.STATUS_9.id ||
                order.Status == OrderStatus.STATUS_10.id ||
                order.Status == OrderStatus.STATUS_11.id) {
            topViewHolder.setGrabSeatText(order.MainSeatClass);
            topViewHolder.setFirstTagVisible(true);
        } else {
            topViewHolder.setGrabSeatText("");
            topViewHolder.setFirstTagVisible(false);
        }
        //微信与同程旅游不显示价格
        if (order.Status != OrderStatus.STATUS_1.id
                && Float.parseFloat(order.PayPrice) > 0
                && !"501".equals(order.PlatId)
                && !"434".equals(order.PlatId)) {
            layoutPrice.setVisibility(View.VISIBLE);
            tvTotalMoney.setText(order.PayPrice);
        } else {
            // Also hidden for unpaid STATUS_1 and for a zero price. PayPrice must parse as a
            // float, or the check above throws.
            layoutPrice.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the alternate trains and seats for non-grab orders (IsGrabOrder "0", which must be
     * non-null) and for STATUS_2 to STATUS_8. Otherwise the main choice comes first: MainTrainNo
     * G1 with TrainNo "G3|G5" reads G1 (优先)、G3、G5.
     */
    private void showTrainInfo(OrderDetailObj order) {
        if (order.IsGrabOrder.equals("0") ||
                order.Status == OrderStatus.STATUS_2.id ||
                order.Status == OrderStatus.STATUS_3.id ||
                order.Status == OrderStatus.STATUS_4.id ||
                order.Status == OrderStatus.STATUS_5.id ||
                order.Status == OrderStatus.STATUS_6.id ||
                order.Status == OrderStatus.STATUS_7.id ||
                order.Status == OrderStatus.STATUS_8.id) {
            trainSeatLayout.setVisibility(View.GONE);
        } else {
            trainSeatLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(order.TrainNo)) {
                trainNumbersView.setText(order.MainTrainNo + "(优先)");
            } else {
                StringBuffer trainNo = new StringBuffer();
                trainNo.append(order.MainTrainNo).append(" (优先)、").append(order.TrainNo.replace("|", "、"));
                trainNumbersView.setText(trainNo);
            }
            if (TextUtils.isEmpty(order.SeatClass)) {
                trainSeatsView.setText(order.MainSeatClass + "(优先)");
            } else {
                StringBuffer seatNo = new StringBuffer();
                seatNo.append(order.MainSeatClass).append(" (优先)、").append(order.SeatClass.replace("|", "、"));
                trainSeatsView.setText(seatNo);
            }
        }
    }

    /**
     * Returns true for order statuses 1, 3, 4 and 9 without looking at passengers. Otherwise it
     * returns true if any passenger's status matches one of the listed PassengerTicketStatus
     * values. showOrderDetail uses the result to keep polling, and Passengers must be non-null
     * here.
     */
    private boolean hasRefundablePassenger(OrderDetailObj orderDetailObj) {
        int status = orderDetailObj.Status;
        if (status == OrderStatus.STATUS_1.id ||
                status == OrderStatus.STATUS_3.id ||
                status == OrderStatus.STATUS_4.id ||
                status == OrderStatus.STATUS_9.id) {
            return true;
        }
        for (PassengerObj passenger : orderDetailObj.Passengers) {
            String passengerStatus = passenger.PassengerStatus;
            if (TextUtils.equals(passengerStatus, PassengerTicketStatus.STATUS_1.status)
                    || TextUtils.equals(passengerStatus, PassengerTicketStatus.STATUS_2.status)
                    || TextUtils.equals(passengerStatus, PassengerTicketStatus.STATUS_5.status)
                    || TextUtils.equals(passengerStatus, PassengerTicketStatus.STATUS_6.status)
                    || TextUtils.equals(passengerStatus, PassengerTicketStatus.STATUS_7.status)
                    || TextUtils.equals(passengerStatus, PassengerTicketStatus.STATUS_9.status)
                    || TextUtils.equals(passengerStatus, PassengerTicketStatus.STATUS_10.status)
                    || TextUtils.equals(passengerStatus, PassengerTicketStatus.STATUS_11.status)
                    || TextUtils.equals(passengerStatus, PassengerTicketStatus.STATUS_14.status)
                    || TextUtils.equals(passengerStatus, PassengerTicketStatus.STATUS_17.status)
                    || TextUtils.equals(passengerStatus, PassengerTicketStatus.STATUS_20.status)
                    || TextUtils.equals(passengerStatus, PassengerTicketStatus.STATUS_22.status)
                    || TextUtils.equals(passengerStatus, PassengerTicketStatus.STATUS_27.status)
                ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showCheckChange(final TrainCheckChangeResBody result) {
        // Stored because the calendar's answer arrives later in onActivityResult, which reads
        // EndTime and Less49Hours from it.
        changeCheckResult = result;
        DialogFactory.create(this)
                .setMessage("每张车票只能改签一次，已改签和退票的车票不能再次改签")
                .setRightButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Bundle bundle = new Bundle();
                        Calendar calendarNow = Calendar.getInstance();
                        // The calendar opens on the server's date; if ServerTime fails to parse,
                        // it falls back to the device's current date.
                        try {
                            calendarNow.setTime(dateTimeFormat.parse(result.ServerTime));
                        } catch (ParseException e) {
                            ExceptionLogger.log(e);
                        }
                        bundle.putString("selectedDate", DateUtils.formatIsoDate(calendarNow));
                        try {
                            // If EndTime fails to parse, preSalePeriod is left out of the bundle.
                            bundle.putString("preSalePeriod", daysFromToday(dateTimeFormat.parse(changeCheckResult.EndTime)) + "");
                        } catch (ParseException e) {
                            ExceptionLogger.log(e);
                        }
                        // Jump code 17 ties the calendar's answer to case 17 of onActivityResult.
                        Router.bundleRoute(TrainBridge.CALENDAR).setJumpCode(17).putBundle(bundle).start(OrderDetailActivity.this);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                })
                .setLeftButtonText("取消").show();

    }

    @Override
    public void showRefundInfo(Object result) {
        dialog.dismiss();
        if (result instanceof RefundPassengerResBody) {
            //refund state
            DialogFactory.create(this, presenter.buildRefundMessage((RefundPassengerResBody) result))
                    .setLeftButtonText("取消")
                    .setRightButton("继续退票", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            dialog.show();
                            presenter.requestReturnTicket(OrderDetailActivity.this.orderId,
                                    OrderDetailActivity.this.orderSerialId,
                                    selectedPassenger.PassengerId,
                                    selectedPassenger.PassengerSerialId);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    }).show();

        }
    }

    @Override
    public void showCancelResult(String message) {
        dialog.dismiss();
        retryCount = 0;
        isPolling = true;
        refreshFlag = 1;
        updateStatusText();
        ToastUtils.showToast(message);
        startPolling();
    }

    @Override
    public void onDetailLoadFailed() {
        // A failed load closes the screen after the dialog and stops polling, so no more requests
        // are sent in the background.
        dialog.dismiss();
        DialogFactory.create(this, "信息获取超时，请检查网络后重试")
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        finish();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                })
                .show();
        stopPolling();
    }

    @Override
    public void onAlterConfirmed() {
        dialog.dismiss();
        // Reloads the detail so the page shows the state after the change was confirmed;
        // onRefundSuccess does the same after a refund.
        requestOrderDetail();
    }

    @Override
    public void onRefundSuccess() {
        dialog.dismiss();
        requestOrderDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 is the calendar used for altering and 18 the payment screen; any other code is
        // ignored.
        switch (requestCode) {
            case 17:
                // A missing result or date, as when the calendar returns without a choice, does
                // nothing.
                if (data != null) {
                    Calendar calendar = (Calendar) data.getSerializableExtra("selectedDate");
                    if (calendar != null) {
                        Date selectedDate = calendar.getTime();
                        AlterInfo alterInfo = new AlterInfo();
                        alterInfo.isLess49Hours = changeCheckResult.Less49Hours;
                        alterInfo.oldOrderId = orderDetail.OrderSerialNo;
                        alterInfo.oldOrderSerialId = orderDetail.SerialId;
                        alterInfo.phoneNum = orderDetail.PhoneNum;
                        // Any failure while building, such as an unparsable EndTime or DepartDate,
                        // is logged, and the list screen does not open.
                        try {
                            alterInfo.setPreSaleDate(dateTimeFormat.parse(changeCheckResult.EndTime));
                            alterInfo.originToStations = originStations;
                            AlterInfo.AlterPassenger passenger = new AlterInfo.AlterPassenger();
                            passenger.oldPassengerId = selectedPassenger.PassengerId;
                            passenger.oldPassengerSerialId = selectedPassenger.PassengerSerialId;
                            passenger.passengerName = selectedPassenger.PassengerName;
                            passenger.passengerType = selectedPassenger.PassengerType;
                            passenger.EnCno = selectedPassenger.CertificateNo;
                            alterInfo.alterPassenger = passenger;
                            SimpleTrainInfo originTrainInfo = new SimpleTrainInfo();
                            originTrainInfo.trainNum = orderDetail.MainTrainNo;
                            originTrainInfo.fromTime = minuteFormat.format(dateTimeFormat.parse(orderDetail.DepartDate));
                            originTrainInfo.toTime = minuteFormat.format(dateTimeFormat.parse(orderDetail.ArriveDate));
                            originTrainInfo.usedTime = orderDetail.UsedTime;
                            originTrainInfo.fromStation = orderDetail.FromStation;
                            originTrainInfo.toStation = orderDetail.ToStation;
                            originTrainInfo.fromType = orderDetail.fromType;
                            originTrainInfo.toType = orderDetail.toType;
                            TicketState ticket = new TicketState();
                            ticket.seatCn = selectedPassenger.SeatType;
                            ticket.seatPrice = selectedPassenger.TicketPrice;
                            ticket.CarNo = selectedPassenger.CarNo;
                            originTrainInfo.ticket = ticket;
                            alterInfo.originalTrainInfo = originTrainInfo;
                            Bundle bundle = new Bundle();
                            bundle.putString("from", orderDetail.FromStation);
                            bundle.putString("to", orderDetail.ToStation);
                            // The list searches the same route on the date chosen in the calendar,
                            // carrying the AlterInfo with the old order and passenger.
                            bundle.putString("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(selectedDate));
                            bundle.putSerializable("alter_info", alterInfo);
                            Router.bundleRoute(TrainBridge.LIST).putBundle(bundle).start(OrderDetailActivity.this);
                        } catch (Exception ignored) {
                            ExceptionLogger.log(ignored);
                        }
                    }
                }
                break;
            case 18:
                switch (resultCode) {
                    // On success the buttons stay hidden for the rest of this instance and the
                    // order list is told to refresh; any other result changes nothing.
                    case Activity.RESULT_OK:
                        isPaid = true;
                        new CountdownDialog(this).show();
                        updateStatusText();
                        refreshFlag = 1;
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key runs the same routing as the toolbar navigation, after the default
        // handling.
        super.onBackPressed();
        onNavigationClick();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (orderDetail != null) {
            int status = orderDetail.Status;
            if (status == OrderStatus.STATUS_1.id ||
                    status == OrderStatus.STATUS_9.id) {
                String title;
                final int menuId;
                if ("1".equals(orderDetail.IsChangeTicket)) {
                    title = getResources().getString(R.string.train_cancel_alter_order);
                    menuId = 259;
                } else {
                    title = getResources().getString(R.string.train_cancel_order);
                    menuId = 258;
                }
                MenuItem item = menu.add(0, menuId, 0, "");
                final String label = title;
                // Shown as a custom action view with white text instead of the default title.
                new MenuItemDecorator.Builder()
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        .setTitle(title)
                        .build()
                        .decorate(OrderDetailActivity.this, item, new DecoratingActionProvider(this) {
                            @Override
                            public View onCreateActionView() {
                                View menuView = LayoutInflater.from(getContext()).inflate(R.layout.train_cancel_order_menu_item, null);
                                TextView titleView = (TextView) menuView.findViewById(R.id.menu_item);
                                titleView.setTextColor(0xFFFFFFFF);
                                titleView.setText(label);
                                return menuView;
                            }
                        });
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the bottom bar's countdown along with the activity; the polling timer was already
        // stopped in onPause.
        super.onDestroy();
        bottomLayout.cancelCountDown();
    }

    @Override
    protected void onNavigationClick() {
        // Routes only when the screen was not opened from the list: backFlag above 0 goes to the
        // home page, anything else to the order list with refreshFlag, so the list reloads after a
        // cancel or a payment.
        super.onNavigationClick();
        if (fromList != 1) {
            if (backFlag > 0) {
                Router.bundleRoute(HomePageBridge.MAIN).start(OrderDetailActivity.this);
            } else {
                Router.urlRoute("tcgo://order/list?backFlag=1&request=0&refresh=" + refreshFlag).start(OrderDetailActivity.this);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent for the same instance replaces the ids and reruns init; the fresh detail
        // then comes from onResume.
        super.onNewIntent(intent);
        setIntent(intent);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if ("501".equals(orderDetail.PlatId)) {
            DialogFactory.create(this, "暂不支持订单处理\n请至[微信]进行操作").setLeftButtonText("确定")
                    .show();
        } else if ("434".equals(orderDetail.PlatId)) {
            DialogFactory.create(this, "暂不支持订单处理\n请至[同程旅游]进行操作").setLeftButtonText("确定")
                    .show();
        } else {
            String cancelMessage = "2".equals(orderDetail.PlaceOrderType) || "1".equals(orderDetail.PlaceOrderType) ? "你确定要取消订单吗？"
                    : getResources().getString(R.string.train_order_business_cancel_hint);

            DialogFactory.create(this)
                    .setMessage(cancelMessage)
                    .setLeftButtonText("取消")
                    .setRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // 258 cancels an unpaid order and 259 cancels a change order; both
                            // send the current member id and order ids.
                            switch (item.getItemId()) {
                                case 258:
                                    presenter.requestCancelUnpaidOrder(AccountPrefs.getInstance(OrderDetailActivity.this).getMemberId(),
                                            orderId, orderSerialId);
                                    break;
                                case 259:
                                    presenter.requestCancelAlterOrder(AccountPrefs.getInstance(OrderDetailActivity.this).getMemberId(),
                                            orderId, orderSerialId);
                                    break;
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    }).show();
        }
        TrainTrackUtils.trackOrderViewCancel();

        return true;
    }

    @Override
    protected void onPause() {
        // Leaving the screen ends polling; onResume reloads the detail, and showOrderDetail
        // restarts the timer if it is still needed.
        super.onPause();
        stopPolling();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen fetches a fresh detail, which also covers the first load after
        // init.
        requestOrderDetail();
    }

    @Override
    public void showToStations(List<String> toStations) {
        // 改签车次的途经站
        originStations = toStations;
        TrainCheckChangeReqBody req = new TrainCheckChangeReqBody();
        req.memberId = AccountPrefs.getInstance(this).getMemberId();
        req.orderId = orderDetail.OrderSerialNo;
        req.orderSerialId = orderDetail.SerialId;
        req.checkType = "0";
        req.passengerList = new ArrayList<>();
        TrainCheckChangeReqBody.Passenger p = new TrainCheckChangeReqBody.Passenger();
        p.passengerId = selectedPassenger.PassengerId;
        p.passengerSerialId = selectedPassenger.PassengerSerialId;
        req.passengerList.add(p);
        presenter.requestTrainCheckChange(req);
        dialog.dismiss();
    }

    /**
     * These lifecycle hooks report to the monitoring agent before calling super.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onPostCreate(Bundle paramBundle) {

        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(paramBundle);
    }

    @Override
    public void onPostResume() {

        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void showError(String message) {
        dialog.dismiss();
        isPolling = false;
        ToastUtils.showToast(message);
    }

    @Override
    public void showWarning(String message) {
        dialog.dismiss();
        DialogFactory.create(this).setMessage(message).setContentGravity(Gravity.CENTER).setRightButtonText("知道了").show();
    }
}
