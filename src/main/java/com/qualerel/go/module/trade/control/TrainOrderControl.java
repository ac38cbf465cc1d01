/*
 * Books a train ticket in two steps: submitOrder checks the seat, passengers and contact mobile,
 * and if no queryKey is on hand it calls queryTrainInfo, which asks the server for one and then
 * calls submitOrder again. With a key present, submitOrder builds a BookOrderReqBody from the
 * schedule, seat, passengers and stored account data and hands it to a GetSeatDialog. The dialog
 * callbacks made in createOrderDialog route to the order list or show a failure message. The class
 * keeps no state, so every argument must be passed on each call.
 */
package com.qualerel.go.module.trade.control;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.OrderBridge;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.trade.train.entity.obj.TicketState;
import com.qualerel.go.module.trade.train.entity.obj.TrainSchedule;
import com.qualerel.go.module.trade.train.entity.resBody.TrainInfoResBody;
import com.qualerel.go.module.trade.train.webservice.TrainService;
import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.go.project.train.entity.req.BookOrderReqBody;
import com.qualerel.go.project.train.entity.req.TrainInfoReqBody;
import com.qualerel.go.project.train.ui.dialog.order.BaseGetSeatDialog;
import com.qualerel.go.project.train.ui.dialog.order.GetSeatDialog;
import com.qualerel.go.project.train.utils.AccountManager;
import com.qualerel.go.project.train.utils.TrainTrackUtils;
import com.qualerel.utils.validate.MobileValidator;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.widget.helper2.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class TrainOrderControl {

    /**
     * A new dialog is built for every submission; success and finished both open the order list
     * with orderType "1", so a caller cannot tell them apart from the screen that follows.
     */
    private GetSeatDialog createOrderDialog(final Context context) {
        return new GetSeatDialog(context, new BaseGetSeatDialog.GetSeatCallback() {
            @Override
            public void onOrderSuccess(OrderDetailObj data) {
                Bundle bundle = new Bundle();
                bundle.putString("orderType", "1");
                Router.bundleRoute(OrderBridge.LIST).putBundle(bundle).start(context);
            }

            @Override
            public void onOrderFailed(String msg) {
                // The failure is tracked before the message dialog is shown.
                TrackManager.getInstance(context).trackEventWith("zzsb", null);
                DialogFactory.create(context)
                        .setMessage(msg)
                        .setContentGravity(Gravity.CENTER)
                        .setRightButtonText("知道了")
                        .show();
            }

            @Override
            public void onOrderFinished(OrderDetailObj data) {
                Bundle bundle = new Bundle();
                bundle.putString("orderType", "1");
                Router.bundleRoute(OrderBridge.LIST).putBundle(bundle).start(context);
            }
        });
    }


    /**
     * 向后台查询车次信息，成功后携带返回的 queryKey 提交订单；失败时提示错误信息
     */
    public void queryTrainInfo(final BaseActivity activity, final ArrayList<Passenger12306> passengerData, final String mobile, final String queryDate,
            final TrainSchedule trainData, final TicketState selectedSeat) {

        // The loading dialog cannot be cancelled by back or an outside tap, so the user waits for
        // the lookup; every callback below dismisses it.
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        // Only the train number, the two stations and the query date go into the lookup.
        TrainInfoReqBody mTrainInfoReqBody = new TrainInfoReqBody();
        mTrainInfoReqBody.TrainNumber = trainData.trainNum;
        mTrainInfoReqBody.DepartureStation = trainData.fromCity;
        mTrainInfoReqBody.DestinationStation = trainData.toCity;
        mTrainInfoReqBody.QueryDate = queryDate;

        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                TrainInfoResBody mTrainInfoResBody = (TrainInfoResBody) response.getPreParseResponseBody();
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                // Goes back into submitOrder with the server's key, so the checks run again; if
                // the key is non-empty, booking goes ahead.
                submitOrder(activity, passengerData, mobile, mTrainInfoResBody.tQueryKey, queryDate, trainData, selectedSeat);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                ToastUtils.showToast(response.getRspDesc());
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }

            @Override
            public void onError(ErrorInfo error, RequestInfo requestInfo) {
                ToastUtils.showToast(error.getDesc());
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        };
        activity.sendRequest(RequestFactory.create(new ServiceRequest(TrainService.TRAIN_INFO_URL), mTrainInfoReqBody, TrainInfoResBody.class), callback);


    }

    /**
     * 对乘车人、手机号、坐席做校验；缺少 queryKey 时先向服务器查询车次信息，否则提交订单
     */
    public void submitOrder(final BaseActivity activity, final ArrayList<Passenger12306> passengerData, final String mobile, String queryKey,
            final String queryDate, final TrainSchedule trainData, final TicketState selectedSeat) {

        // Checks run in a fixed order (seat, passengers, empty mobile, mobile format) and the
        // first failure shows a toast and stops the method.
        if (selectedSeat == null) {
            ToastUtils.showToast("请选择坐席");
            return;
        }

        if (passengerData.size() == 0) {
            ToastUtils.showToast("请选择乘客");
            return;
        }
        // 校验联系人手机号
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast("手机号不能为空");
            return;
        } else if (!MobileValidator.isMobileNumber(mobile)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }

        // Without a key the order is not sent here; queryTrainInfo fetches one and calls back into
        // this method when it succeeds.
        if (TextUtils.isEmpty(queryKey)) {
            queryTrainInfo(activity, passengerData, mobile, queryDate, trainData, selectedSeat);
            return;
        }

        // The mobile number fills both the contact name and phone, and mail is sent empty.
        BookOrderReqBody.ContactInfo mContactInfo = new BookOrderReqBody.ContactInfo();
        mContactInfo.name = mobile;
        mContactInfo.phone = mobile;
        mContactInfo.mail = "";

        List<BookOrderReqBody.Passenger> passengerList = new ArrayList<>();
        // Every passenger gets the same seat class and price from the one selected seat.
        for (Passenger12306 item : passengerData) {
            BookOrderReqBody.Passenger passenger = new BookOrderReqBody.Passenger();
            passenger.passenBirthDay = item.Birthday;
            passenger.name = item.Lname;
            passenger.passenType = String.valueOf(item.Ltype);
            String sex = item.Sex;
            // "M" becomes "1", "N" becomes "2", and any other value, null included, becomes "0".
            if ("M".equals(sex)) {
                passenger.sex = "1";
            } else if ("N".equals(sex)) {
                passenger.sex = "2";
            } else {
                passenger.sex = "0";
            }
            passenger.idCard = item.Cno;
            passenger.idType = item.Ctype;

            passenger.seatClass = selectedSeat.seatCn;
            passenger.ticketPrice = selectedSeat.seatPrice;

            passengerList.add(passenger);
        }

        BookOrderReqBody mBookOrderReqBody = new BookOrderReqBody();
        mBookOrderReqBody.memberId = AccountPrefs.getInstance(activity).getMemberId();
        mBookOrderReqBody.startStationState = trainData.fromType; //起始站性质
        mBookOrderReqBody.endStationState = trainData.toType; //到达站性质
        mBookOrderReqBody.journeyType = "单程";
        mBookOrderReqBody.fromCityPy = trainData.fromCityPy; //查询的出发地拼音
        mBookOrderReqBody.toCityPy = trainData.toCityPy; //查询的目的地拼音
        // The departure date and time are joined with a single space into one string.
        mBookOrderReqBody.departTime = trainData.fromDate + " " + trainData.fromTime; //出发时间
        mBookOrderReqBody.trainNo = trainData.trainNum; //火车车次
        mBookOrderReqBody.contactInfo = mContactInfo;
        mBookOrderReqBody.passengers = passengerList;
        mBookOrderReqBody.queryKey = queryKey;

        // Needs an account to be held by AccountManager; credentials come from there, while the
        // registered phone comes from the app's account prefs.
        mBookOrderReqBody.userName = AccountManager.getInstance()
                .getAccount12306().userName; //12306的用户名
        mBookOrderReqBody.passWord = AccountManager.getInstance()
                .getAccount12306().password; //12306的密码
        mBookOrderReqBody.registerPhone = AccountPrefs.getInstance(activity).getMobile(); //登录使用的手机号

        TrainTrackUtils.trackOrderDetailTjdd();

        // The dialog sends the order, and its outcome comes back through the callbacks set up in
        // createOrderDialog, not through this method.
        createOrderDialog(activity).submitOrder(mBookOrderReqBody);
    }


}
