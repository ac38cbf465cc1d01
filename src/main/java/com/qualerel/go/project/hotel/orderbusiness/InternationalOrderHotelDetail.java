/*
 * Screen for one international hotel order. onCreate reads the extras, wires the four action
 * buttons and calls loadOrder, which shows the loading state and fetches the detail through the
 * static requestOrderDetail. The reply is kept in resBody, which openInvoice and
 * sendConfirmationLetter later read for the invoice title and email; tapped before the reply
 * arrives, they send without them. Saving an invoice returns a result that reloads the whole
 * order.
 */
package com.qualerel.go.project.hotel.orderbusiness;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.obj.HotelStatusList;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelOrderDetailInfo;
import com.qualerel.go.project.hotel.entity.reqbody.InternationalHotelOrderDetailReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.InternationalOrderConfirmationLetterReqBody;
import com.qualerel.go.project.hotel.entity.resbody.InternationalHotelOrderDetailResBody;
import com.qualerel.go.project.hotel.invoice.InternationalWriteElectronInvoiceActivity;
import com.qualerel.go.project.hotel.invoice.InternationalWritePaperInvoiceActivity;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.ui.ToastUtils;

/**
 * 国际酒店订单详情
 * 入参：orderSerialId、extendOrderType、orderMemberId、linkMobile（非会员预订手机）
 */
public class InternationalOrderHotelDetail extends BaseOrderHotelDetail implements View.OnClickListener {

    /** 填写发票返回 */
    private static final int REQUEST_INVOICE = 100;

    private String orderSerialId;
    private String linkMobile;

    private TextView hotelNameView;
    private TextView statusView;
    private TextView dateView;
    private TextView priceView;
    private TextView invoiceView;

    /**
     * Null until the first successful load, and replaced on every reload.
     */
    private InternationalHotelOrderDetailResBody resBody;

    /**
     * 取国际订单详情（orderdetails）
     *
     * @param isNonMember 非会员订单只凭预订手机查询，不带会员ID
     */
    public static String requestOrderDetail(BaseActivity activity, String orderSerialId, RequestCallback callback,
                                            String bookMobile, String extendOrderType, String orderMemberId,
                                            boolean isNonMember) {
        // Static so callers can fetch the same detail with their own callback; the return value is
        // passed straight through from sendRequest.
        InternationalHotelOrderDetailReqBody reqBody = new InternationalHotelOrderDetailReqBody();
        reqBody.OrderSerialId = orderSerialId;
        reqBody.BookMobile = bookMobile;
        // Logged-in users send their stored member ID; non-members rely on the booking mobile
        // alone.
        if (!isNonMember) {
            reqBody.memberId = AccountPrefs.getInstance(activity).getMemberId();
        }
        if (!TextUtils.isEmpty(extendOrderType)) {
            reqBody.ExtendOrderType = extendOrderType;
            // OrderMemberId goes out only when an extend type is given and differs from "0": with
            // extendOrderType "2" and orderMemberId "55" both fields are set, while type "0" sends
            // the type but drops the member ID.
            if (!TextUtils.isEmpty(orderMemberId) && !TextUtils.equals(extendOrderType, "0")) {
                reqBody.OrderMemberId = orderMemberId;
            }
        }
        return activity.sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.GET_INTERNATIONAL_ORDER_DETAIL),
                reqBody, InternationalHotelOrderDetailResBody.class), callback);
    }

    /**
     * 去点评：打开订单的点评地址
     */
    public static void startComment(BaseActivity activity, InternationalHotelOrderDetailResBody resBody, String orderId) {
        // Routes to the comment URL from the reply; with no orderInfo or an empty URL it only
        // shows a toast.
        if (resBody.orderInfo != null && !TextUtils.isEmpty(resBody.orderInfo.addCommentUrl)) {
            Router.urlRoute(resBody.orderInfo.addCommentUrl).start(activity);
        } else {
            ToastUtils.showToast("该订单暂不能点评", activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDetail(R.layout.international_order_detail_activity);
        orderSerialId = getIntent().getStringExtra("orderSerialId");
        linkMobile = getIntent().getStringExtra("linkMobile");
        hotelNameView = (TextView) findViewById(R.id.tv_hotel_name);
        statusView = (TextView) findViewById(R.id.tv_order_status);
        dateView = (TextView) findViewById(R.id.tv_order_date);
        priceView = (TextView) findViewById(R.id.tv_total_price);
        invoiceView = (TextView) findViewById(R.id.tv_invoice_status);
        findViewById(R.id.tv_order_track).setOnClickListener(this);
        findViewById(R.id.tv_electron_invoice).setOnClickListener(this);
        findViewById(R.id.tv_paper_invoice).setOnClickListener(this);
        findViewById(R.id.tv_confirmation_letter).setOnClickListener(this);
        loadOrder();
    }

    private void loadOrder() {
        // Every load, the first one or one after an invoice save, resets the screen to the loading
        // state before the request.
        showLoading();
        // Passing !isLoggedIn as isNonMember means a logged-out user queries by linkMobile without
        // a member ID.
        requestOrderDetail(this, orderSerialId, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // Loading is hidden before binding; content appears only when bindOrder runs,
                // which needs both the body and its orderInfo.
                loadingView.setVisibility(View.GONE);
                resBody = (InternationalHotelOrderDetailResBody) jsonResponse.getPreParseResponseBody();
                if (resBody != null && resBody.orderInfo != null) {
                    bindOrder(resBody.orderInfo);
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                showError(jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                showError(errorInfo.getDesc());
            }
        }, linkMobile, extendOrderType, orderMemberId, !AccountPrefs.getInstance(this).isLoggedIn());
    }

    private void bindOrder(InternationalHotelOrderDetailInfo info) {
        contentView.setVisibility(View.VISIBLE);
        hotelNameView.setText(info.hotelName);
        // 当前节点即订单状态
        if (!HotelUtils.isEmptyList(resBody.statusList)) {
            for (HotelStatusList status : resBody.statusList) {
                if (TextUtils.equals("1", status.isCurrent)) {
                    statusView.setText(status.statusCaption);
                }
            }
        }
        dateView.setText(info.comeDate + " 至 " + info.leaveDate);
        // The price is the currency label string followed by totalPrice exactly as received, with
        // no formatting.
        priceView.setText(getString(R.string.label_rmb) + info.totalPrice);
        invoiceView.setText(info.invoiceStatusName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_order_track) {
            requestOrderTrack(HotelParameter.INTERNATIONAL_ORDER_TRACK, orderSerialId);
        } else if (id == R.id.tv_electron_invoice) {
            openInvoice(InternationalWriteElectronInvoiceActivity.class);
        } else if (id == R.id.tv_paper_invoice) {
            openInvoice(InternationalWritePaperInvoiceActivity.class);
        } else if (id == R.id.tv_confirmation_letter) {
            sendConfirmationLetter();
        }
    }

    private void openInvoice(Class<?> invoiceActivity) {
        Intent intent = new Intent(this, invoiceActivity);
        // Both invoice screens get the order number and, once the detail has loaded, the current
        // invoice title and member email as extras.
        intent.putExtra("OrderID", orderSerialId);
        if (resBody != null && resBody.orderInfo != null) {
            intent.putExtra("bill_play", resBody.orderInfo.invoiceTitle);
            intent.putExtra("email", resBody.orderInfo.orderMemberEmail);
        }
        // Started for a result so onActivityResult can reload the order when the invoice screen
        // finishes.
        startActivityForResult(intent, REQUEST_INVOICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发票保存后刷新订单
        if (requestCode == REQUEST_INVOICE && resultCode == 100) {
            // Only result code 100 for REQUEST_INVOICE reloads; a cancel or any other code leaves
            // the screen as it is.
            loadOrder();
        }
    }

    /**
     * 重发预订确认函（orderconfirmationletter）
     */
    private void sendConfirmationLetter() {
        // Asks the server to resend the letter with type "1"; ToEmail is the member email from the
        // loaded detail, left unset if the detail has not arrived.
        InternationalOrderConfirmationLetterReqBody reqBody = new InternationalOrderConfirmationLetterReqBody();
        reqBody.OrderSerialId = orderSerialId;
        reqBody.confirmLetterType = "1";
        if (resBody != null && resBody.orderInfo != null) {
            reqBody.ToEmail = resBody.orderInfo.orderMemberEmail;
        }
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.INTERNATIONAL_ORDER_CONFIRMATION_LETTER), reqBody),
                new HotelResponseHandler() {
                    @Override
                    public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                        // Success and business errors are reported only by toast, the error toast
                        // using the server's description; the screen state does not change.
                        ToastUtils.showToast("确认函已发送", mActivity);
                    }

                    @Override
                    public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                        ToastUtils.showToast(jsonResponse.getRspDesc(), mActivity);
                    }
                });
    }
}
