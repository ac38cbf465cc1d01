/*
 * Loads what an order can refund and its refund reasons, then submits a refund application with
 * the reason the user chose. onCreate decides from the extras whether the order is international
 * or domestic, and requestData calls the matching service. Domestic responses are converted by
 * toRefundInfo into the international response type, so showRefundInfo and the reason list work
 * with one structure. The tapped list position selects a reason from refundReasonList, and
 * submitRefund sends it along with the order identifiers read from extras.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetInternationalRefundInfoReq;
import com.qualerel.go.project.hotel.entity.reqbody.SubmitHotelOrderRefundApplyReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelOrderBeforeRefundResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetInternationalRefundInfoRes;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.HotelLoadErrLayout;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;

/**
 * 酒店申请退款
 * 国际订单入参：orderSerialId、linkMobile、extendOrderType、orderMemberId、comeFrom
 * 国内订单经 tcgo://hotel/orderRefundApply 进入：orderserialID、orderMemberId、extendOrderType、isFromOrderList
 */
public class HtiRefundActivity extends ActionBarActivity {

    /**
     * Holds the intent extras, or an empty Bundle when there are none, so later getString calls
     * return null instead of failing.
     */
    Bundle extras;
    GetInternationalRefundInfoRes.RefundReason selectedReason;

    private View contentView;
    private View loadingView;
    private HotelLoadErrLayout errorLayout;
    private TextView orderAmountView;
    private TextView refundAmountView;
    private TextView instructionsView;
    private ListView reasonListView;
    private GetInternationalRefundInfoRes refundInfo;
    private boolean isInternational;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hti_refund_activity);
        setTitle("申请退款");
        extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // Domestic entries are recognized only by the orderserialID key; copying its value under
        // orderSerialId lets requestData and submitRefund read one key for both kinds of order.
        isInternational = !extras.containsKey("orderserialID");
        if (!isInternational) {
            extras.putString("orderSerialId", extras.getString("orderserialID"));
        }
        contentView = findViewById(R.id.ll_refund_content);
        loadingView = findViewById(R.id.loadingProgressbar);
        errorLayout = (HotelLoadErrLayout) findViewById(R.id.rl_err);
        errorLayout.setErrorClickListener(new RetryErrorClickListener(this));
        orderAmountView = (TextView) findViewById(R.id.tv_order_amount);
        refundAmountView = (TextView) findViewById(R.id.tv_refund_amount);
        instructionsView = (TextView) findViewById(R.id.tv_instructions);
        reasonListView = (ListView) findViewById(R.id.lv_refund_reason);
        reasonListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        reasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes refundReasonList directly; this works because
                // showRefundInfo builds the adapter rows in the same order.
                selectedReason = refundInfo.refundReasonList.get(position);
            }
        });
        findViewById(R.id.btn_submit_refund).setOnClickListener(new SubmitRefundClickListener(this));
        requestData();
    }

    private String getMemberId() {
        return AccountPrefs.getInstance(mActivity).getMemberId();
    }

    /**
     * 取订单可退信息及退款原因
     */
    void requestData() {
        // Resets to the loading state first, so calling it again after an error hides the error
        // layout before the new request goes out.
        contentView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        GetInternationalRefundInfoReq reqBody = new GetInternationalRefundInfoReq();
        reqBody.customerSerialId = extras.getString("orderSerialId");
        reqBody.orderMemberId = extras.getString("orderMemberId");
        reqBody.extendOrderType = extras.getString("extendOrderType");
        reqBody.bookMobile = extras.getString("linkMobile");
        reqBody.memberId = getMemberId();
        // The service and the response class are chosen by the same flag, so onSucces can
        // recognize the domestic body by its type.
        sendRequest(RequestFactory.create(new ServiceRequest(isInternational ? HotelParameter.INTERNATIONAL_REFUND_INFO
                : HotelParameter.GET_HOTEL_ORDER_BEFORE_REFUND), reqBody, isInternational
                ? GetInternationalRefundInfoRes.class : GetHotelOrderBeforeRefundResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                loadingView.setVisibility(View.GONE);
                Object body = jsonResponse.getPreParseResponseBody();
                refundInfo = body instanceof GetHotelOrderBeforeRefundResBody
                        ? toRefundInfo((GetHotelOrderBeforeRefundResBody) body) : (GetInternationalRefundInfoRes) body;
                // A null body hides the spinner but shows neither the content nor the error
                // layout, which leaves the page blank.
                if (refundInfo == null) {
                    return;
                }
                showRefundInfo();
            }

            @Override
            public void onBizError(final JsonResponse jsonResponse, RequestInfo requestInfo) {
                loadingView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.showResultWithHeader(jsonResponse.getHeader(), jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                loadingView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.showError(errorInfo, errorInfo.getMessage());
            }
        });
    }

    /**
     * 国内订单的可退信息转成同一结构，退款原因ID取自 id
     */
    private GetInternationalRefundInfoRes toRefundInfo(GetHotelOrderBeforeRefundResBody body) {
        GetInternationalRefundInfoRes info = new GetInternationalRefundInfoRes();
        info.orderAmount = body.orderAmount;
        info.refundAmount = body.refundAmount;
        info.instructions = body.instructions;
        info.refundReasonList = new ArrayList<>();
        // Each domestic reason's id becomes reasonId; with no reasons the list stays empty rather
        // than null.
        if (!HotelUtils.isEmptyList(body.refundReasonList)) {
            for (GetHotelOrderBeforeRefundResBody.RefundReasonObj obj : body.refundReasonList) {
                GetInternationalRefundInfoRes.RefundReason reason = new GetInternationalRefundInfoRes.RefundReason();
                reason.reasonId = obj.id;
                reason.name = obj.name;
                info.refundReasonList.add(reason);
            }
        }
        return info;
    }

    private void showRefundInfo() {
        contentView.setVisibility(View.VISIBLE);
        // Amounts are printed as received, with no formatting, after the label_rmb prefix.
        orderAmountView.setText("订单金额：" + getString(R.string.label_rmb) + refundInfo.orderAmount);
        refundAmountView.setText("退款金额：" + getString(R.string.label_rmb) + refundInfo.refundAmount);
        instructionsView.setText(refundInfo.instructions);
        ArrayList<String> names = new ArrayList<>();
        if (!HotelUtils.isEmptyList(refundInfo.refundReasonList)) {
            for (GetInternationalRefundInfoRes.RefundReason reason : refundInfo.refundReasonList) {
                names.add(reason.name);
            }
        }
        // simple_list_item_single_choice pairs with the CHOICE_MODE_SINGLE set in onCreate to mark
        // the tapped reason as checked.
        reasonListView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_single_choice, names));
    }

    /**
     * 提交退款申请
     */
    void submitRefund() {
        // Uses the same extras as requestData; refundReasonId comes from selectedReason, which
        // only a list tap sets.
        SubmitHotelOrderRefundApplyReqBody reqBody = new SubmitHotelOrderRefundApplyReqBody();
        reqBody.orderSerialId = extras.getString("orderSerialId");
        reqBody.refundReasonId = selectedReason.reasonId;
        reqBody.memberId = getMemberId();
        reqBody.bookMobile = extras.getString("linkMobile");
        reqBody.orderMemberId = extras.getString("orderMemberId");
        reqBody.extendOrderType = extras.getString("extendOrderType");
        loadingView.setVisibility(View.VISIBLE);
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.SUBMIT_HOTEL_ORDER_REFUND_APPLY), reqBody),
                new HotelResponseHandler() {
                    @Override
                    public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                        loadingView.setVisibility(View.GONE);
                        ToastUtils.showToast("退款申请已提交", mActivity);
                        // RESULT_OK tells the opening screen the application went through before
                        // this page closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                        loadingView.setVisibility(View.GONE);
                        // A business error keeps the page open and shows the server description,
                        // or a generic message when that description is empty.
                        ToastUtils.showToast(TextUtils.isEmpty(jsonResponse.getRspDesc()) ? "提交失败，请稍后再试"
                                : jsonResponse.getRspDesc(), mActivity);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                        loadingView.setVisibility(View.GONE);
                        HotelUtils.showErrorToast(errorInfo, mActivity);
                    }
                });
    }
}
