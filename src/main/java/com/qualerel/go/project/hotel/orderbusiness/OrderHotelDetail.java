/*
 * Screen for one domestic hotel order. onCreate reads the extras and wires the views, then
 * requestOrderDetail shows loading and fetches through OrderDetailRequester with the booking
 * mobile, extend type and order member ID. On success the body is kept in resBody, bindOrder fills
 * every section from it, and saveOrder then writes a local copy for logged-out users. Question,
 * button and track taps route by URL or fetch the order track, and the static jumpToPayment hands
 * a loaded order to the payment chooser.
 */
package com.qualerel.go.project.hotel.orderbusiness;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.entity.HotelOrder;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelChoosePaymentActivity;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.entity.obj.OrderDetailCommonItem;
import com.qualerel.go.project.hotel.entity.resbody.OrderDetailInfoResBody;
import com.qualerel.go.project.hotel.model.HotelSummary;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.request.OrderDetailRequester;
import com.qualerel.go.project.hotel.store.HotelOrderStore;
import com.qualerel.go.project.hotel.widget.AbstractCommonEqualLayout;
import com.qualerel.go.project.hotel.widget.OrderDetailButtonLayout;
import com.qualerel.go.project.hotel.widget.OrderDetailCheckInPersonHourRoomLayout;
import com.qualerel.go.project.hotel.widget.OrderDetailCheckInPersonNormalLayout;
import com.qualerel.go.project.hotel.widget.OrderDetailInsuranceLayout;
import com.qualerel.go.project.hotel.widget.OrderDetailPriceLayout;
import com.qualerel.go.project.hotel.widget.OrderDetailQuestionLayout;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;

/**
 * 国内酒店订单详情
 * 入参：OrderID、extendOrderType、orderMemberId、fromlist、YudingMobile（非会员预订手机）、backType、fromRefund
 */
public class OrderHotelDetail extends BaseOrderHotelDetail {

    private String orderId;
    private String yudingMobile;

    private TextView hotelNameView;
    private TextView statusView;
    private TextView serialIdView;
    private TextView dateView;
    private TextView guestView;
    private TextView totalPriceView;
    private TextView trackView;
    private OrderDetailPriceLayout priceLayout;
    private OrderDetailButtonLayout buttonLayout;
    private OrderDetailCheckInPersonNormalLayout checkInNormalLayout;
    private OrderDetailCheckInPersonHourRoomLayout checkInHourRoomLayout;
    private OrderDetailQuestionLayout questionLayout;
    private OrderDetailInsuranceLayout insuranceLayout;

    /**
     * Set only in onSuccess, and bindOrder and saveOrder both run right after it is set.
     */
    private OrderDetailInfoResBody resBody;

    /**
     * 去支付：订单详情里的订单号、预订手机交给支付选择页
     */
    public static void jumpToPayment(BaseActivity activity, HotelSummary summary, OrderDetailInfoResBody resBody,
                                     String linkMobile, String extendOrderType, String orderMemberId) {
        // Needs a loaded detail: resBody itself must be non-null, while a null orderDetailInfo
        // sends a null order number.
        Intent intent = new Intent(activity, HotelChoosePaymentActivity.class);
        intent.putExtra("orderSerialId", resBody.orderDetailInfo != null ? resBody.orderDetailInfo.serialId : null);
        // An empty linkMobile falls back to the order's contact mobile, so linkMobile "" with
        // contactMobile "M" sends "M"; a non-empty linkMobile is sent as given, and with no
        // orderDetailInfo the empty value is sent.
        intent.putExtra("linkMobile", TextUtils.isEmpty(linkMobile) && resBody.orderDetailInfo != null
                ? resBody.orderDetailInfo.contactMobile : linkMobile);
        intent.putExtra("extendOrderType", extendOrderType);
        intent.putExtra("orderMemberId", orderMemberId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDetail(R.layout.hotel_order_detail_activity);
        orderId = getIntent().getStringExtra("OrderID");
        yudingMobile = getIntent().getStringExtra("YudingMobile");
        // Views must be found and wired before the request, since the success callback binds data
        // into them.
        initViews();
        requestOrderDetail();
    }

    private void initViews() {
        hotelNameView = (TextView) findViewById(R.id.tv_hotel_name);
        statusView = (TextView) findViewById(R.id.tv_order_status);
        serialIdView = (TextView) findViewById(R.id.tv_order_serial_id);
        dateView = (TextView) findViewById(R.id.tv_order_date);
        guestView = (TextView) findViewById(R.id.tv_order_guest);
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);
        trackView = (TextView) findViewById(R.id.tv_order_track);
        priceLayout = (OrderDetailPriceLayout) findViewById(R.id.order_detail_price_layout);
        // The price, question and insurance sections are all set with setIsHorizontal(false)
        // before any items are given to them.
        priceLayout.setIsHorizontal(false);
        buttonLayout = (OrderDetailButtonLayout) findViewById(R.id.order_detail_button_layout);
        checkInNormalLayout = (OrderDetailCheckInPersonNormalLayout) findViewById(R.id.order_detail_check_in_normal);
        checkInHourRoomLayout = (OrderDetailCheckInPersonHourRoomLayout) findViewById(R.id.order_detail_check_in_hourroom);
        questionLayout = (OrderDetailQuestionLayout) findViewById(R.id.order_detail_question_layout);
        questionLayout.setIsHorizontal(false);
        insuranceLayout = (OrderDetailInsuranceLayout) findViewById(R.id.order_detail_insurance_layout);
        insuranceLayout.setIsHorizontal(false);
        // Items arrive as Object, so the cast relies on setItems having been given QuestionItem
        // entries, as bindOrder does.
        questionLayout.setOnItemClickListener(new AbstractCommonEqualLayout.OnItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                // 常见问题
                OrderDetailInfoResBody.QuestionItem question = (OrderDetailInfoResBody.QuestionItem) item;
                if (!TextUtils.isEmpty(question.jumpUrl)) {
                    Router.urlRoute(question.jumpUrl).start(mActivity);
                }
            }
        });
        buttonLayout.setOnItemClickListener(new AbstractCommonEqualLayout.OnItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                // 按钮带链接时按链接跳转
                OrderDetailCommonItem button = (OrderDetailCommonItem) item;
                // A button without a tagLink does nothing here when tapped.
                if (!TextUtils.isEmpty(button.tagLink)) {
                    Router.urlRoute(button.tagLink).start(mActivity);
                }
            }
        });
        trackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the domestic state-track service with this screen's OrderID extra.
                requestOrderTrack(HotelParameter.GET_HOTEL_ORDER_STATE_TRACK, orderId);
            }
        });
    }

    private void requestOrderDetail() {
        showLoading();
        // The builder takes the order number and listener; the mobile, extend type and order
        // member ID are added through setters before build, and requestOrderDetail fires the call.
        new OrderDetailRequester.Builder(this, orderId, new OrderDetailRequester.Listener() {
            @Override
            public void onSuccess(OrderDetailInfoResBody body, int source) {
                // Binding runs before saving, and both read the resBody assigned here.
                loadingView.setVisibility(View.GONE);
                resBody = body;
                bindOrder();
                saveOrder();
            }

            @Override
            public void onFailure(ErrorInfo errorInfo, String bizError, RequestInfo originalRequest) {
                // The message prefers the business error text, then the ErrorInfo description;
                // with neither, showError falls back to its generic text.
                showError(!TextUtils.isEmpty(bizError) ? bizError : errorInfo != null ? errorInfo.getDesc() : null);
            }
        }).setMobile(yudingMobile)
                .setExtendOrderType(extendOrderType)
                .setOrderMemberId(orderMemberId)
                .build().requestOrderDetail();
    }

    private void bindOrder() {
        contentView.setVisibility(View.VISIBLE);
        // Each section is filled only when its data is present; a missing part leaves its view
        // showing whatever it already held.
        OrderDetailInfoResBody.OrderDetailInfo info = resBody.orderDetailInfo;
        if (resBody.orderHotelInfo != null) {
            hotelNameView.setText(resBody.orderHotelInfo.hotelName);
        }
        if (info != null) {
            statusView.setText(info.orderStatusDesc);
            serialIdView.setText("订单号：" + info.serialId);
            // A null nightsDesc becomes an empty string, so comeDate "a" and leaveDate "b" give "a
            // 至 b  " rather than ending in null.
            dateView.setText(info.comeDate + " 至 " + info.leaveDate + "  " + (info.nightsDesc == null ? "" : info.nightsDesc));
            guestView.setText("入住人：" + info.guestName);
            totalPriceView.setText(getString(R.string.label_rmb) + info.totalPrice);
            // 钟点房与普通房的入住信息分开展示
            boolean isHourRoom = TextUtils.equals("1", info.isHourRoom);
            // Only an isHourRoom of "1" counts as an hour room; null or any other value shows the
            // normal layout, and only the visible layout gets data.
            checkInHourRoomLayout.setVisibility(isHourRoom ? View.VISIBLE : View.GONE);
            checkInNormalLayout.setVisibility(isHourRoom ? View.GONE : View.VISIBLE);
            if (isHourRoom) {
                checkInHourRoomLayout.setData(info);
            } else {
                checkInNormalLayout.setData(info);
            }
            if (!HotelUtils.isEmptyList(info.payPriceDescList)) {
                priceLayout.setItems(info.payPriceDescList);
            }
        }
        // The track entry shows only when the detail already holds a non-empty
        // orderStateTrackList, though tapping it fetches the track again.
        trackView.setVisibility(HotelUtils.isEmptyList(resBody.orderStateTrackList) ? View.GONE : View.VISIBLE);
        if (resBody.orderServiceInfo != null && !HotelUtils.isEmptyList(resBody.orderServiceInfo.questionList)) {
            questionLayout.setItems(resBody.orderServiceInfo.questionList);
        }
        if (resBody.orderInsuranceInfo != null && !HotelUtils.isEmptyList(resBody.orderInsuranceInfo.insuranceDetailList)) {
            insuranceLayout.setItems(resBody.orderInsuranceInfo.insuranceDetailList);
        }
        if (!HotelUtils.isEmptyList(resBody.orderButtonList)) {
            buttonLayout.setItems(resBody.orderButtonList);
        }
    }

    /**
     * 非会员订单存在本机，退款详情等页面凭此取预订手机号
     */
    private void saveOrder() {
        // Runs after every successful load, so only logged-out users get a local row, and a body
        // lacking orderDetailInfo writes nothing.
        if (AccountPrefs.getInstance(this).isLoggedIn() || resBody.orderDetailInfo == null) {
            return;
        }
        HotelOrder order = new HotelOrder();
        // The serial id and mobile saved are the OrderID and YudingMobile extras, not values taken
        // from the response.
        order.setOrderSerialId(orderId);
        order.setYudingMobile(yudingMobile);
        order.setOrderStatus(resBody.orderDetailInfo.orderStatusDesc);
        order.setTotalPrice(resBody.orderDetailInfo.totalPrice);
        order.setComeDate(resBody.orderDetailInfo.comeDate);
        order.setLeaveDate(resBody.orderDetailInfo.leaveDate);
        order.setCreateTime(resBody.orderDetailInfo.createTimeDesc);
        if (resBody.orderHotelInfo != null) {
            order.setHotelId(resBody.orderHotelInfo.hotelId);
            order.setHotelName(resBody.orderHotelInfo.hotelName);
        }
        // Reloading the same order calls replace again with the fresh status, price and dates.
        new HotelOrderStore(DatabaseManager.getDaoSession().getHotelOrderDao()).replace(order);
    }
}
