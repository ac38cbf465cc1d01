/*
 * Opens the hotel order-filling page from a route once two parallel requests both succeed.
 * actEvent checks the required ids, defaults the stay dates, shows a loading dialog, and starts
 * the hotel-info request and the single-room policy request. Each callback records its outcome in
 * requestInfoStatus or requestPolicyStatus. Whichever callback finishes second, with both sides
 * successful and the room bookable, calls jumpToWriteOrder; a failure hides the dialog and opens
 * HotelErrorDialogActivity. Results and route values live in fields because the callbacks run
 * after actEvent returns.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.HotelWriteOrderActivity;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.go.project.hotel.callback.HotelRequestListener;
import com.qualerel.go.project.hotel.callback.SingleRoomRequestListener;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoInRoomObject;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoObject;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelSingleRoomResBody;
import com.qualerel.go.project.hotel.query.HotelInfoLoader;
import com.qualerel.go.project.hotel.query.SingleRoomRequest;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.HotelErrorDialogActivity;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.utils.date.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HotelWriteOrderManualTarget extends ContextAction {

    // 加载dialog
    private LoadingDialog mLoadingDialog;
    public int requestInfoStatus = -1;//1代表成功，0代表失败，-1代表初始化
    public int requestPolicyStatus = -1;//1代表成功， 0代表失败，-1代表初始化
    /**
     * Filled by the info callback and read by jumpToWriteOrder; it stays null until the info
     * request succeeds.
     */
    private HotelInfoObject mHotelInfoObject = null;
    /**
     * The room response, kept for the order page bundle.
     */
    private GetHotelSingleRoomResBody mGetHotelSingleRoomResBody = null;
    // context
    private Context mContext;
    private String mIsRecommend; //是否推荐
    //是否是自动跳转支付
    private String mIsAutoToPay;
    /**
     * Stored as fields because jumpToWriteOrder reads them later from a callback.
     */
    private String comeDate;
    private String leaveDate;
    private String refer;
    private String orderSign;


    @Override
    public void actEvent(Context params, RouteRequest request) {
        // Any exception while reading extras or starting the requests is only logged.
        try {
            mContext = params;
            // 创建dialog
            createDialog();

            // 获取参数
            String hotelId = request.getExtra("hotelId");
            request.getExtra("hotelName");
            comeDate = request.getExtra("comeDate");
            leaveDate = request.getExtra("leaveDate");
            String roomTypeId = request.getExtra("roomTypeId");
            String policyId = request.getExtra("policyId");
            String isHourRoom = request.getExtra("isHourRoom");
            refer = request.getExtra("refer");
            orderSign = request.getExtra("orderSign");
            mIsAutoToPay = request.getExtra("autoToPayType");

            // A missing hotel, room type or policy id ends the route with an error before the
            // dialog is shown or any request is sent.
            if (TextUtils.isEmpty(hotelId) || TextUtils.isEmpty(roomTypeId) || TextUtils.isEmpty(policyId)) {
                jumpToError("对不起,信息不全!");
                return;
            }
            // If either date is missing, both are replaced with today and tomorrow from
            // CalendarUtils, so a route with only a come date still checks in today.
            if (TextUtils.isEmpty(comeDate) || TextUtils.isEmpty(leaveDate)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                comeDate = simpleDateFormat.format(CalendarUtils.getCalendar().getTime());
                Calendar calendar = CalendarUtils.getCalendar();
                calendar.add(Calendar.DATE, 1);
                leaveDate = simpleDateFormat.format(calendar.getTime());
            }

            // Shown before the requests start; createDialog disables cancelling, so only a
            // callback hides it.
            mLoadingDialog.show();

            BaseActivity baseActivity = (BaseActivity) mContext;

            HotelInfoLoader.Builder infoBuilder = new HotelInfoLoader.Builder(baseActivity, hotelId, hotelInfoCallback);
            infoBuilder.setHourRoom(isHourRoom);
            infoBuilder.build().requestHotelInfo();

            SingleRoomRequest.RoomRequestBuilder roomBuilder = new SingleRoomRequest.RoomRequestBuilder(baseActivity, policyCallback, hotelId, policyId, roomTypeId);
            roomBuilder.setComeDate(comeDate).setLeaveDate(leaveDate).setRecommend(mIsRecommend).setAutoToPay(mIsAutoToPay);
            roomBuilder.build().requestSingleRoom();
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
    }

    /**
     * 创建dialog
     */
    private void createDialog() {
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.setMessage("正在请求数据,请稍后");
        mLoadingDialog.setCancelable(false);
    }

    /**
     * 跳转错误对话框
     */
    private void jumpToError(String errorMsg) {
        // Hides the loading dialog and then opens the error dialog activity with the message;
        // mContext must be an Activity.
        if (mLoadingDialog != null) {
            mLoadingDialog.hide();
        }
        Bundle bundle = HotelErrorDialogActivity.getBundle(errorMsg);
        HotelUtils.startActivityWithBundle((Activity) mContext, HotelErrorDialogActivity.class, bundle);
    }

    /**
     * 跳转填写订单 一定要在2个请求都成功的前提下切有可订的房型才能跳
     */
    private void jumpToWriteOrder() {
        // 构建查询条件
        HotelSearchCondition searchCondition = new HotelSearchCondition();
        HotelInfoInRoomObject hotelObj = new HotelInfoInRoomObject();
        if (mHotelInfoObject != null) {
            // The hotel id goes into cityName, comeDate into cityType and leaveDate into cityCode.
            searchCondition.cityName = mHotelInfoObject.hotelId;
            searchCondition.hotelName = mHotelInfoObject.hotelName;
            searchCondition.cityType = comeDate;
            searchCondition.cityCode = leaveDate;
            // Calendars are parsed only when both strings are set, which the defaulting in
            // actEvent already ensures.
            if (!TextUtils.isEmpty(comeDate) && !TextUtils.isEmpty(leaveDate)) {
                searchCondition.checkInDate = HotelUtils.parseCalendar(comeDate);
                searchCondition.checkOutDate = HotelUtils.parseCalendar(leaveDate);
            }
            hotelObj.hotelId = mHotelInfoObject.hotelId;
            hotelObj.hotelName = mHotelInfoObject.hotelName;
        }
        Bundle bundle = HotelWriteOrderActivity.getBundle(mGetHotelSingleRoomResBody, null, hotelObj, mHotelInfoObject,
                searchCondition, "");
        // The route's refer and orderSign are forwarded unchanged.
        bundle.putString("refer", refer);
        bundle.putString("orderSign", orderSign);
        Intent intent = new Intent(mContext, HotelWriteOrderActivity.class);
        intent.putExtras(bundle);
        if (mLoadingDialog != null) {
            mLoadingDialog.hide();
        }
        mContext.startActivity(intent);
    }

    /**
     * 酒店信息标准回调
     */
    private HotelRequestListener hotelInfoCallback = new HotelRequestListener() {

        @Override
        public void onRequestSuccess(JsonResponse jsonResponse, RequestInfo arg1) {
            // A null parsed body counts as a failure of the info side.
            GetHotelInfoResBody resBody = (GetHotelInfoResBody) jsonResponse.getPreParseResponseBody();
            if (resBody == null) {
                requestInfoStatus = 0;
                jumpToError("对不起,业务错误!");
                return;
            }
            mHotelInfoObject = resBody.hotelBaseInfo;
            requestInfoStatus = 1;
            // Opens the page only if the policy side has already succeeded. If hotel info arrives
            // first, status 1 waits here, and a later bookable policy result sees
            // requestInfoStatus == 1 and opens the page itself.
            if (requestPolicyStatus == 1) {
                jumpToWriteOrder();
            }
        }

        @Override
        public void onRequestError(ErrorInfo errorInfo, RequestInfo arg1) {
            requestInfoStatus = 0;
            // A failure without a description marks the status as failed and shows a generic error.
            if (errorInfo == null || TextUtils.isEmpty(errorInfo.getDesc())) {
                jumpToError("对不起,业务错误!");
                return;
            }
            jumpToError(errorInfo.getDesc());
        }

        @Override
        public void onRequestCanceled(CancelInfo arg0) {
            // Cancelling only hides the dialog and leaves the status unchanged, so the order page
            // cannot open without a success from this request.
            if (mLoadingDialog != null) {
                mLoadingDialog.hide();
            }
        }

        @Override
        public void onBizFailure(JsonResponse jsonResponse, RequestInfo arg1) {
            // A business failure marks the info side failed and shows the server description, or a
            // generic message when there is none.
            requestInfoStatus = 0;
            if (jsonResponse == null || TextUtils.isEmpty(jsonResponse.getRspDesc())) {
                jumpToError("对不起,业务错误!");
                return;
            }
            jumpToError(jsonResponse.getRspDesc());
        }
    };

    //价格政策监听
    SingleRoomRequestListener policyCallback = new SingleRoomRequestListener() {

        @Override
        public void onSingleRoomLoaded(GetHotelSingleRoomResBody resBody, PricePolicyInfoObject priceDataObj, boolean isBook) {
            // A missing price policy counts as a failure, even if the room response is present.
            if (priceDataObj == null) {
                requestPolicyStatus = 0;
                jumpToError("对不起,业务错误!");
                return;
            }
            // The recommend flag and room response are stored before the bookability check, so
            // jumpToWriteOrder can use the response once hotel info arrives.
            mIsRecommend = priceDataObj.isRecommend;
            mGetHotelSingleRoomResBody = resBody;
            // 不可订时记为失败，酒店信息稍后返回也不会打开填写订单页
            requestPolicyStatus = isBook ? 1 : 0;
            // 如果可以进行预订，进入填写订单页
            if (requestInfoStatus == 1 && isBook) {
                jumpToWriteOrder();
            } else if (!isBook) {
                jumpToError("对不起,该房型不可订!");
            }
        }

        @Override
        public void onRequestSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
            // This listener treats this callback as a failure: it marks the policy side failed and
            // shows the response description, or a generic message.
            requestPolicyStatus = 0;
            if (jsonResponse == null || TextUtils.isEmpty(jsonResponse.getRspDesc())) {
                jumpToError("对不起,业务错误!");
                return;
            }
            jumpToError(jsonResponse.getRspDesc());
        }

        @Override
        public void onRequestError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            requestPolicyStatus = 0;
            if (errorInfo == null || TextUtils.isEmpty(errorInfo.getDesc())) {
                jumpToError("对不起,业务错误!");
                return;
            }
            jumpToError(errorInfo.getDesc());
        }

        @Override
        public void onRequestCanceled(CancelInfo cancelInfo) {
            // As on the info side, cancelling only hides the dialog; a policy status left at -1
            // keeps the info callback from opening the page.
            if (mLoadingDialog != null) {
                mLoadingDialog.hide();
            }
        }
    };
}
