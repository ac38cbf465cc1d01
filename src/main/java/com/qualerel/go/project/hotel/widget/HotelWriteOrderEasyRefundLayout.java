/*
 * Shows an order's easy-refund section and lets the user file a refund application for it. The
 * host first passes the activity, order serial id and refund info through setData, which fills the
 * texts and shows the apply button only when the info allows a refund. Tapping apply opens a
 * confirmation dialog whose confirm button calls submitApply. That method posts the member id and
 * order serial id through the activity's sendRequest while a blocking loading dialog is shown.
 * Every response path hides that dialog, and only a successful reply reaches the RefundCallback;
 * other outcomes show a dialog or a toast.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.ApplyEasyRefundReqBody;
import com.qualerel.go.project.hotel.entity.resbody.ApplyEasyRefundResBody;
import com.qualerel.go.project.hotel.entity.resbody.OrderDetailInfoResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.string.StringFlags;
import com.qualerel.widget.helper2.DialogFactory;

public class HotelWriteOrderEasyRefundLayout extends LinearLayout {

    /**
     * Set only by setData, and until then submitApply does nothing; it is the activity used for
     * both the request and tracking.
     */
    private BaseActivity activity;
    /**
     * Stays null when the constructor context is not a BaseActivity, in which case showLoading
     * does nothing.
     */
    private LoadingDialog loadingDialog;
    private Context context;
    private TextView titleView;
    private TextView statusView;
    private TextView descView;
    private TextView applyView;
    private TextView clauseView;
    private String orderSerialId;
    /**
     * Null until setData, and the clause button ignores taps while it is null.
     */
    private OrderDetailInfoResBody.EasyRefundInfo easyRefundInfo;
    /**
     * Invoked only after the server reports success; it may stay unset, in which case a success
     * produces no visible result here.
     */
    private RefundCallback callback;

    public interface RefundCallback {
        void onApplySuccess();
    }

    public void setCallback(RefundCallback callback) {
        this.callback = callback;
    }

    public HotelWriteOrderEasyRefundLayout(Context context) {
        this(context, null);
    }

    public HotelWriteOrderEasyRefundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelWriteOrderEasyRefundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The loading dialog is built from the constructor context, not from the activity that
        // setData supplies later.
        initLoadingDialog(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_write_order_easy_refund_layout, null);
        titleView = (TextView) view.findViewById(R.id.tv_easy_refund_title);
        clauseView = (TextView) view.findViewById(R.id.tv_image);
        statusView = (TextView) view.findViewById(R.id.tv_status);
        descView = (TextView) view.findViewById(R.id.tv_easy_refund_desc);
        applyView = (TextView) view.findViewById(R.id.tv_apply);

        applyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackManager.getInstance(activity).trackActivity(activity, "f_1028", "suixintuituikuan");
                // The cancel button has an empty listener, so it only closes the dialog; the
                // request is sent only from the confirm button.
                DialogFactory.createWithListeners(activity, "\n确认申请退款后，会由工作人员进行审核。", "取消", "确认申请", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitApply();
                    }
                }).setCancelOnOutside(true).show();
            }
        });

        clauseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (easyRefundInfo != null) {
                    TrackManager.getInstance(activity).trackActivity(activity, "f_1028", "chakansuixintui");
                    // Shows the clause text stored by setData, with a single button that just
                    // closes the dialog.
                    DialogFactory.createWithRightButton(context, easyRefundInfo.insuranceClauseDesc, "确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
            }
        });
        addView(view);

    }

    private void initLoadingDialog(Context context) {
        if (context != null && context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
    }

    /**
     * A true flag shows the dialog and replaces its message only when the text is non-empty; false
     * dismisses it, so callers pass an empty string when hiding.
     */
    private void showLoading(String error, boolean isShow) {
        if (null != loadingDialog) {
            if (isShow) {
                if (!TextUtils.isEmpty(error)) {
                    loadingDialog.setMessage(error);
                }
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    private void submitApply() {
        if (activity != null) {
            ApplyEasyRefundReqBody reqBody = new ApplyEasyRefundReqBody();
            // The request carries the stored member id and the order serial id given to setData,
            // which may be null if setData received none.
            reqBody.memberId = AccountPrefs.getInstance(activity).getMemberId();
            reqBody.orderSerialId = orderSerialId;
            ServiceRequest mServiceRequest = new ServiceRequest(HotelParameter.SEND_EASY_REFUND_APPLY);
            String checkingMessage = getResources().getString(R.string.hotel_room_checking);
            // The dialog is shown before sending and cannot be cancelled by the user, so each of
            // the four handler methods below dismisses it first.
            showLoading(checkingMessage, true);
            activity.sendRequest(RequestFactory.create(mServiceRequest, reqBody, ApplyEasyRefundResBody.class), new HotelResponseHandler() {

                @Override
                public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                    showLoading("", false);
                    String failureMessage = getResources().getString(R.string.hotel_easy_refund_submit_failure);
                    // Prefers the server's own description; an empty one falls back to the generic
                    // submit-failure text.
                    String tipMessage = !TextUtils.isEmpty(response.getRspDesc()) ? response.getRspDesc() : failureMessage;
                    DialogFactory.createWithRightButton(context, tipMessage, "确定").show();
                }

                @Override
                public void onCanceled(CancelInfo cancelInfo) {
                    showLoading("", false);
                }

                @Override
                public void onError(ErrorInfo error, RequestInfo requestInfo) {
                    showLoading("", false);
                    HotelUtils.showErrorToast(error, activity);
                }

                @Override
                public void onSucces(JsonResponse response, RequestInfo requestInfo) {
                    showLoading("", false);
                    ApplyEasyRefundResBody resBody = (ApplyEasyRefundResBody) response.getPreParseResponseBody();
                    // Success needs both a parsed body and its isSucess flag equal to one; a
                    // missing body or any other flag value leads to the failure dialog instead.
                    if (resBody != null && StringFlags.isOne(resBody.isSucess)) {
                        if (callback != null) {
                            callback.onApplySuccess();
                        }
                    } else {
                        String failureMessage = getResources().getString(R.string.hotel_easy_refund_submit_failure);
                        DialogFactory.createWithRightButton(context, failureMessage, "确定").show();
                    }
                }
            });
        }

    }

    /**
     * The references are stored before the views are touched, so later taps see them even when
     * easyRefundInfo is null; with null info, the texts and the apply button keep their current
     * state.
     */
    public void setData(BaseActivity activity, String orderSerialId, OrderDetailInfoResBody.EasyRefundInfo easyRefundInfo) {
        this.activity = activity;
        this.orderSerialId = orderSerialId;
        this.easyRefundInfo = easyRefundInfo;
        if (easyRefundInfo != null) {
            titleView.setText(easyRefundInfo.title);
            statusView.setText(easyRefundInfo.status);
            descView.setText(easyRefundInfo.desc);
            // The apply button is shown only when canRefund is one; any other value, including
            // null, hides it.
            if (StringFlags.isOne(easyRefundInfo.canRefund)) {
                applyView.setVisibility(View.VISIBLE);
            } else {
                applyView.setVisibility(View.GONE);
            }
        }
    }
}
