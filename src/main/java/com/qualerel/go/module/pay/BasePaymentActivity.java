/*
 * Runs the shared cashier screen that concrete payment screens extend. onCreate inflates
 * payment_base, looks up the views, and registers the battery receiver and this activity on the
 * default EventBus. It then sets up the pay button hidden and disabled, and onDestroy undoes both
 * registrations and stops the head countdown. Once order data is ready, a subclass calls
 * bindPaymentReq, which reveals the content, rebuilds the PaymentPlatformView and fills or hides
 * the head. Payment outcomes then arrive as events: errors are shown here, and other results go to
 * the overridable handlePaymentEvent.
 */
package com.qualerel.go.module.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.pay.entity.PaymentReq;
import com.qualerel.go.module.pay.event.PayErrorEvent;
import com.qualerel.go.module.pay.event.PayResultEvent;
import com.qualerel.go.module.pay.event.PaymentDataEvent;
import com.qualerel.go.module.pay.util.CpuInfo;
import com.qualerel.go.module.pay.util.PayUtils;
import com.qualerel.go.module.pay.util.PaymentReturnDialog;
import com.qualerel.go.module.pay.util.PaymentTrackUtil;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付抽象Activity<br/>
 * <br/>
 * 支付抽象基础类
 */
public abstract class BasePaymentActivity extends PayBaseActivity implements View.OnClickListener, PayCountDownView.CountDownListener {
    private RelativeLayout progressLayout;//进度布局
    private RelativeLayout contentLayout;//内容布局
    private PayHeadView headView;//支付头部信息布局
    /**
     * Set only by bindPaymentReq and null until then, which is why the dialog listeners check it
     * before tracking.
     */
    private PaymentReq paymentReq;//支付请求传输对象
    /**
     * Replaced by a new instance on every bindPaymentReq and null until the first call. The event
     * handlers, setNPrice, onHeadCollapsed, onHeadExpanded and onPayBtnClicked call it without a
     * null check, so they rely on that first call having happened.
     */
    private PaymentPlatformView paymentFragment;//支付方式布局
    private RelativeLayout payButton;//支付按钮布局
    private TextView priceView;//订单总额显示
    /**
     * Nothing in this class reassigns it, so it stays true. It gates only this activity's own pay
     * button in enablePay, not the payment view's button.
     */
    private boolean payEnabled = true;
    private LoadErrLayout errorLayout;//错误页面布局
    private ScrollView scrollView;

    /**
     * Must run after setContentView, since it looks up views from payment_base. Registering this
     * activity as the head's listener routes countdown expiry to onCountdownFinished.
     */
    private void initViews() {

        errorLayout = (LoadErrLayout) findViewById(R.id.error_layout);
        progressLayout = (RelativeLayout) findViewById(R.id.layout_progress_base);
        contentLayout = (RelativeLayout) findViewById(R.id.pay_content_base);
        headView = (PayHeadView) findViewById(R.id.pay_head_view);
        if (headView != null) {
            headView.setListener(this);
        }
        scrollView =  (ScrollView)findViewById(R.id.sv);
    }

    /**
     * Final, so subclasses cannot change back handling: the back key always asks for confirmation
     * instead of closing the screen.
     */
    @Override
    @Deprecated
    public final void onBackPressed() {
        showExitDialog();
    }

    /**
     * get the error layout
     *
     * @return error layout
     */
    public LoadErrLayout getErrorLayout() {
        return errorLayout;
    }

    /**
     * 退出支付请求确定Dialog弹框
     */
    private void showExitDialog() {
        // The continue-paying choice only records a tracking event; the activity stays open.
        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paymentReq != null) {
                    TrackManager.getInstance(mActivity).trackActivityDetail(mActivity, "", "", "a_1053", "continue_pay_" + paymentReq.projectTag);
                }
            }
        };

        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paymentReq != null) {
                    TrackManager.getInstance(mActivity).trackActivityDetail(mActivity, "", "", "a_1053", "cancel_pay_" + paymentReq.projectTag);
                }
                // The abandon hook runs before finish, so subclasses can react while the activity
                // is still alive.
                onPaymentAbandoned();
                finish();
            }
        };
        PaymentReturnDialog dialog = new PaymentReturnDialog(mActivity);
        dialog.setContent("确定要离开收银台？", "超过支付时效后订单将被取消，请尽快完成支付。", "继续支付", "确认离开", leftListener, rightListener);
        dialog.show();

    }

    /**
     * when payment callback event
     *
     * @param event callback event object
     */
    public void handlePaymentEvent(PayResultEvent event) {

    }

    /**
     * when payment request data event
     *
     * @param event request data error event
     */
    public void handlePaymentData(PaymentDataEvent event) {
        // The default reaction just shows the event message as a toast; subclasses override this
        // for a different response.
        ToastUtils.show(event.message, mActivity);
    }

    /**
     * binding payment request object,bind to the android view
     *
     * @param paymentReq payment request
     */
    public void bindPaymentReq(PaymentReq paymentReq) {
        // Progress is hidden and content revealed first, whatever the JSON parsing below turns out
        // to do.
        hideProgress();
        showContent();
        this.paymentReq = paymentReq;
        setPrice(paymentReq.totalAmount);
        Bundle bundle = new Bundle();
        bundle.putSerializable("payment_req", paymentReq);
        // Removes the view from an earlier bind, so repeated calls replace the payment methods
        // instead of stacking them.
        if (paymentFragment != null) {
            ((ViewGroup) findViewById(R.id.payment_fragment)).removeView(paymentFragment);
        }
        paymentFragment = new PaymentPlatformView(this);
        // The request reaches the new view as a Serializable under the key payment_req.
        paymentFragment.setArguments(bundle);

        try {
            // payInfo must be a JSON object string. The head is shown only when it holds a
            // non-empty nativeOrderDetail object, and malformed JSON hides it the same as an empty
            // one.
            JSONObject detailData = new JSONObject(paymentReq.payInfo);
            JSONObject nativeOrderDetail = detailData.optJSONObject("nativeOrderDetail");
            if (nativeOrderDetail == null || nativeOrderDetail.length() < 1) {
                if (headView != null) {
                    headView.setVisibility(View.GONE);
                }
            } else {
                if (headView != null) {
                    headView.bindData(this, detailData);
                }
            }
        } catch (JSONException e) {
            if (headView != null) {
                headView.setVisibility(View.GONE);
            }
            e.printStackTrace();
        }
        ((ViewGroup) findViewById(R.id.payment_fragment)).addView(paymentFragment);
    }

    /**
     * Prefixes the label_rmb string to price as given, with no number formatting. priceView stays
     * null until initPayButton has run, and the check skips it until then.
     */
    public void setPrice(String price) {
        if (priceView != null) {
            priceView.setText(getResources().getString(R.string.label_rmb) + price);
        }
        if (paymentFragment != null) {
            paymentFragment.setPrice(price);
        }
    }

    /**
     * show the view content at android view interface
     */
    public void showContent() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setNPrice(String price) {
        paymentFragment.setNPrice(price);
    }

    /**
     * show the progress on android view interface
     */
    public void showProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    public void trackReturnButton(String title) {
        TrackManager.getInstance(mActivity).trackActivity(mActivity, "a_1053", "fanhuianniu_" + title);
    }

    /**
     * hide the progress on android view interface
     */
    public void hideProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * display the payment button
     */
    public void showPayButton() {
        payButton.setVisibility(View.VISIBLE);
    }

    /**
     * hide the payment button
     */
    public void hidePayButton() {
        // INVISIBLE rather than GONE keeps the button in the layout, so its height is still
        // available to the margin calculation in initPayButton.
        payButton.setVisibility(View.INVISIBLE);
    }

    /**
     * init the payment button, disabled and hidden
     */
    public void initPayButton() {
        // Called from onCreate after initViews. showPayButton, hidePayButton, enablePay and
        // disablePay all depend on payButton being set here.
        priceView = (TextView) findViewById(R.id.tv_order_price);
        payButton = (RelativeLayout) findViewById(R.id.btn_pay);
        payButton.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on the first pre-draw, so the margin is computed once, when content and
                // button already have measured heights.
                payButton.getViewTreeObserver().removeOnPreDrawListener(this);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) payButton.getLayoutParams();
                // Pins the button 10dp above the bottom of the content layout. For example, 1200px
                // of content, a 150px button and 10dp at density 3 (30px) give a top margin of
                // 1020px.
                params.topMargin = contentLayout.getHeight() - payButton.getHeight() - DensityUtils.dpToPx(mActivity, 10);
                payButton.setLayoutParams(params);
                // Returning false cancels this draw pass, so the frame is redrawn with the new
                // margin rather than the old position.
                return false;
            }
        });
        payButton.setOnClickListener(this);
        // Starts disabled and hidden; a subclass must call enablePay and showPayButton once paying
        // is possible.
        payButton.setEnabled(false);
        hidePayButton();
    }

    public void enablePay() {
        if (payEnabled) {
            payButton.setEnabled(true);
        }
        if (paymentFragment != null) {
            paymentFragment.enablePayButton();
        }
    }

    public void disablePay() {
        payButton.setEnabled(false);
        if (paymentFragment != null) {
            paymentFragment.disablePayButton();
        }
    }

    /**
     * when payment abondoned<br/>
     * subclass may override this method
     */
    public void onPaymentAbandoned() {
    }

    /**
     * when time is up<br/>
     * subclass may override this method
     */
    @Override
    public void onCountdownFinished() {

    }

    /**
     * when been collapsed<br/>
     * subclass may override this method
     */
    public void onHeadCollapsed() {
        // Lets the payment view refresh its pay button each time the head collapses;
        // onHeadExpanded does the same on expand.
        paymentFragment.updatePayButton();
    }

    /**
     * when been expanded<br/>
     * subclass may override this method
     */
    public void onHeadExpanded() {
        paymentFragment.updatePayButton();
    }

    @Override
    public void onClick(View v) {

        if (v == payButton) {
            onPayBtnClicked(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarBackground(getResources().getDrawable(R.color.payment_grey));
        setNavigationIcon(R.drawable.arrow_common_back_rest);
        setStatusBarColor(ContextCompat.getColor(this, R.color.payment_grey));
        // The content view must be set before initViews and initPayButton look up their views.
        setContentView(R.layout.payment_base);
        initViews();
        // Battery changes are a sticky broadcast, so the current level arrives right after
        // registering as well as on each later change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Registers the @Subscribe methods below; it is paired with unregister in onDestroy so the
        // bus does not keep this activity.
        EventBus.getDefault().register(this);
        initPayButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(batteryReceiver);
        EventBus.getDefault().unregister(this);
        if (headView != null) {
            // Stops the head's timer, so no further ticks or onCountdownFinished calls reach this
            // destroyed activity.
            headView.cancelCountDown();
        }
    }

    /**
     * when a payment result arrives,call this method
     *
     * @param event payment callback event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PayResultEvent event) {
        // Code 3 is handled as a payment error: it is tracked here and then shown in a dialog
        // below instead of going to subclasses. POSTING runs this on the posting thread, so the UI
        // calls here expect events posted from the main thread.
        if (3 == event.code) {
            PaymentTrackUtil.trackPaymentError(mActivity, event.channel, paymentFragment.getPaymentReq(), event.detail, event.extra);
        }

        // Code 0 stores the channel through PayUtils.savePayWay and records it with
        // trackPaymentClick before subclasses see the event.
        if (event.code == 0) {
            PayUtils.savePayWay(this, event.channel);
            PaymentTrackUtil.trackPaymentClick(mActivity, event.channel, paymentFragment.getPaymentReq());
        }

        if (3 != event.code) {
            // 非出错结果交给各个子类处理
            handlePaymentEvent(event);
        } else {
            // 支付出错，统一由框架层显示，子类不做特殊处理
            String msg = event.extra;
            // A null or empty extra falls back to a generic error message.
            if (TextUtils.isEmpty(event.extra)) {
                msg = "支付出错";
            }
            PayUtils.showConfirmDialog(mActivity, msg);
        }
    }

    /**
     * when payment request data error event
     *
     * @param event payment error event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PaymentDataEvent event) {
        // Every data event is tracked with its code and message before the overridable
        // handlePaymentData runs.
        PaymentTrackUtil.trackPaymentError(mActivity, event.channel, paymentFragment.getPaymentReq(), event.code, event.message);
        handlePaymentData(event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PayErrorEvent event) {
        // Ignored until bindPaymentReq has created the payment view.
        if (paymentFragment != null) {
            paymentFragment.unbindCard(event.message);
        }
    }

    @Override
    protected void onNavigationClick() {
        // The toolbar back icon gets the same confirmation as the back key.
        showExitDialog();
    }

    public void onPayBtnClicked(View v) {
        // Delegates the actual payment to the current PaymentPlatformView.
        paymentFragment.payNow();
    }

    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The level is -1 when the intent has no level extra. The raw level is stored, not
            // divided by the scale extra.
            int level = intent.getIntExtra("level", -1);
            CpuInfo.getInstance().ratio = level;
        }

    };

    /**
     * scrolls the content when the given view comes too close above the pay button
     */

    public void scroll(final View view) {
        // Positions are read 200ms later rather than immediately.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Acts only while the pay button is shown.
                if(payButton.getVisibility() == View.VISIBLE){
                    int[] location = new int[2];
                    int[] location2 = new int[2];
                    view.getLocationOnScreen(location);
                    payButton.getLocationOnScreen(location2);
                    // Compares top edges in screen coordinates. With 40dp at density 2 (80px), a
                    // view at y=900 and the button at y=950 differ by 50px, which is under 80, so
                    // the content scrolls up 80px. A view below the button gives a negative gap
                    // and also scrolls.
                    if ((location2[1] - location[1]) < DensityUtils.dpToPx(mActivity, 40)) {
                        scrollView.smoothScrollBy(0, DensityUtils.dpToPx(mActivity,40));
                    }
                }

            }
        }, 200);
    }

}
