/*
 * Shows one price policy's name, price and description from the intent, may refresh the room name
 * from a policy detail request, and lets the user book. Booking builds a bundle from reqBody,
 * hotelInfo and policyInfo and starts the write-order route. The detail response is stored in
 * resBody, but only its room name is used here.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.HotelBridge;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoObject;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.entity.reqbody.PolicyDetailReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelPolicyDetailResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;

/**
 * 政策详情：详情页的政策行点击打开（POLICY_INFO、POLICY_DETAIL_REQBODY、HOTEL_INFO_BUNDLE、
 * HOTEL_INFO_IN_ROOM、HOTEL_INFO、IS_FROM：1 房型列表，0 特价列表）。预订交给填写订单路由。
 */
public class HotelPolicyDetailNewActivity extends BaseActivity {

    public PricePolicyInfoObject policyInfo;
    public PolicyDetailReqBody reqBody;
    /**
     * Filled asynchronously by requestPolicyDetail. It stays null until a successful response
     * arrives, and stays null for good when reqBody is missing.
     */
    public GetHotelPolicyDetailResBody resBody;
    private HotelInfoObject hotelInfo;
    private TextView roomNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_policy_detail_activity);
        policyInfo = (PricePolicyInfoObject) getIntent().getSerializableExtra("POLICY_INFO");
        reqBody = (PolicyDetailReqBody) getIntent().getSerializableExtra("POLICY_DETAIL_REQBODY");
        hotelInfo = (HotelInfoObject) getIntent().getSerializableExtra("HOTEL_INFO");
        // An empty policy replaces a missing one, so the label and booking code below never read a
        // null policyInfo.
        if (policyInfo == null) {
            policyInfo = new PricePolicyInfoObject();
        }
        roomNameText = (TextView) findViewById(R.id.tv_policy_room_name);
        ((TextView) findViewById(R.id.tv_policy_name)).setText(policyInfo.policyName);
        ((TextView) findViewById(R.id.tv_policy_price)).setText(TextUtils.isEmpty(policyInfo.roomAvgDiscountPrice) ? "" : "¥" + policyInfo.roomAvgDiscountPrice);
        ((TextView) findViewById(R.id.tv_policy_desc)).setText(TextUtils.isEmpty(policyInfo.detailPolicyInfo) ? policyInfo.policyRemark : policyInfo.detailPolicyInfo);
        Button bookButton = (Button) findViewById(R.id.btn_policy_book);
        // A roomStatus of "0" hides the booking button; any other value, including null, shows it.
        bookButton.setVisibility(TextUtils.equals("0", policyInfo.roomStatus) ? View.GONE : View.VISIBLE);
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToWriteOrder();
            }
        });
        requestPolicyDetail();
    }

    private void requestPolicyDetail() {
        // Without a request body no request is sent, and the room name label keeps the text from
        // the layout.
        if (reqBody == null) {
            return;
        }
        sendRequest(RequestFactory.create(new ServiceRequest(HotelParameter.GET_POLICY_DETAIL), reqBody,
                GetHotelPolicyDetailResBody.class), new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                resBody = (GetHotelPolicyDetailResBody) jsonResponse.getPreParseResponseBody();
                if (resBody != null && resBody.room != null) {
                    roomNameText.setText(resBody.room.roomName);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                // An error only shows a toast; the page stays open with the data from the intent.
                HotelUtils.showErrorToast(errorInfo, mActivity);
            }
        });
    }

    private void goToWriteOrder() {
        Bundle bundle = new Bundle();
        // hotelId comes from reqBody when present, otherwise from hotelInfo, and is "" when both
        // are missing.
        bundle.putString("hotelId", reqBody != null ? reqBody.hotelId : (hotelInfo == null ? "" : hotelInfo.hotelId));
        if (hotelInfo != null) {
            bundle.putString("hotelName", hotelInfo.hotelName);
        }
        if (reqBody != null) {
            // Dates come only from reqBody, so without it the bundle carries no dates.
            bundle.putString("comeDate", reqBody.comeDate);
            bundle.putString("leaveDate", reqBody.leaveDate);
        }
        bundle.putString("roomTypeId", policyInfo.roomTypeId);
        bundle.putString("policyId", policyInfo.policyId);
        bundle.putString("isHourRoom", policyInfo.isHourRoom);
        // Booking does not wait for the detail response and does not use it.
        Router.bundleRoute(HotelBridge.WRITE_ORDER).putBundle(bundle).start(this);
    }
}
