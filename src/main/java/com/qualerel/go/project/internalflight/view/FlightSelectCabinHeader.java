/*
 * Shows a flight's summary header on the cabin selection screen and loads stop-over details on
 * demand. setData stores the flight and fills the bound text views. Tapping the stop label calls
 * showStopWindow, which either shows the cached stop dialog or has requestStopInfo fetch the data
 * first through the host activity. requestStopInfo keeps one tracked request at a time by
 * cancelling the id held in pendingRequestId, and every callback clears that id. setData must run
 * before requestStopInfo, and an activity must be supplied before any request is sent.
 */
package com.qualerel.go.project.internalflight.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.FlightCabinSelectActivity;
import com.qualerel.go.project.internalflight.FlightParameter;
import com.qualerel.go.project.internalflight.utils.FlightPassengerUtils;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.entity.reqbody.GetFlightStopInfoReqBody;
import com.qualerel.go.project.internalflight.entity.resbody.GetFlightStopInfoResBody;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.string.StringParser;
import com.qualerel.widget.helper2.DialogFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 布局：航班详情头部
 */
public class FlightSelectCabinHeader extends LinearLayout {
    /**
     * Host used to send and cancel requests and for event tracking. Only the activity constructor
     * or setActivity sets it, so it stays null for XML-created views until setActivity is called.
     */
    private FlightCabinSelectActivity activity;

    @BindView(R.id.rl_flight)
    RelativeLayout rl_flight;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_actual_flight)
    TextView tv_actual_flight;
    @BindView(R.id.tv_depature_time)
    TextView tv_depature_time;
    @BindView(R.id.tv_depature_airport)
    TextView tv_depature_airport;
    @BindView(R.id.tv_stop)
    TextView tv_stop;
    @BindView(R.id.tv_arrive_time)
    TextView tv_arrive_time;
    @BindView(R.id.tv_arrive_airport)
    TextView tv_arrive_airport;
    @BindView(R.id.tv_punctual_rate)
    TextView tv_punctual_rate;
    @BindView(R.id.tv_food)
    TextView tv_food;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    /**
     * Flight passed to setData. requestStopInfo reads its number, airport codes and departure
     * time, so it must be set first.
     */
    private FlightInfoSimpleListObject flightInfo;
    /**
     * Last successful stop-info response. It stays null until a request succeeds, and
     * showStopWindow uses that null to decide whether to fetch.
     */
    private GetFlightStopInfoResBody stopInfo;
    /**
     * Built lazily on the first showStopDialog and then reused, so its text stays as rendered from
     * stopInfo at that first call.
     */
    private DialogFactory.DialogBuilder stopDialog;

    /**
     * Id returned by activity.sendRequest for the request still running, or null when none is
     * pending.
     */
    private String pendingRequestId;

    public FlightSelectCabinHeader(Context context) {
        this(context, null);
    }

    public FlightSelectCabinHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightSelectCabinHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the header layout into this view itself, which must happen before
        // ButterKnife.bind so the bound ids can be found.
        inflate(getContext(), R.layout.flight_select_cabin_head, this);
        ButterKnife.bind(this);
    }

    public FlightSelectCabinHeader(FlightCabinSelectActivity activity) {
        // Delegates to the two-argument constructor so the layout is inflated and bound, then
        // keeps the activity for requests and tracking.
        this(activity, null);
        this.activity = activity;
    }

    /**
     * Parses the input with one SimpleDateFormat and formats the resulting Date with a second one.
     * On ParseException the error is logged and the initial result is returned instead of
     * throwing.
     */
    private String formatDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("", Locale.getDefault());
        String result = "";
        try {
            Date dd = simpleDateFormat.parse(date);
            simpleDateFormat = new SimpleDateFormat("", Locale.getDefault());
            result = simpleDateFormat.format(dd);
        } catch (ParseException e) {
            ExceptionLogger.printStackTrace(e);
        }
        return result;
    }

    private void showStopDialog() {
        // Only the first call inflates the stop view. stopInfo must be non-null here, which both
        // callers ensure: onSuccess sets it just before, and showStopWindow checks it.
        if (stopDialog == null) {
            View stopView = inflate(getContext(), R.layout.flight_stop_view, null);
            TextView tv_stop_info = (TextView) stopView.findViewById(R.id.tv_stop_info);
            tv_stop_info.setText(String.format("", stopInfo.cityName, stopInfo.stopTime, stopInfo.arrivalTime, stopInfo.flyOffTime));

            stopDialog = DialogFactory.create(getContext(), stopView).setContentGravity(Gravity.CENTER).setCancelOnOutside(true);
        }
        stopDialog.show();
        // The tracking event is logged on every showing, including reuse of the cached dialog.
        FlightPassengerUtils.trackEvent(activity, "", "", "");
    }

    public void setActivity(FlightCabinSelectActivity fa) {
        this.activity = fa;
    }

    /**
     * isShow decides whether the dialog opens once data arrives; false only preloads stopInfo for
     * later taps or getStopInfo.
     */
    public void requestStopInfo(final boolean isShow) {
        GetFlightStopInfoReqBody getFlightStopInfoReqBody = new GetFlightStopInfoReqBody();
        getFlightStopInfoReqBody.FlightNo = flightInfo.flightNo;
        getFlightStopInfoReqBody.OriginAirportCode = flightInfo.originAirportCode;
        getFlightStopInfoReqBody.ArriveAirportCode = flightInfo.arriveAirportCode;
        getFlightStopInfoReqBody.FlyOffTime = flightInfo.flyOffTime;
        ServiceRequest serviceRequest = new ServiceRequest(FlightParameter.GET_FLIGHT_STOP_INFO);

        // Cancels any request still pending, so pendingRequestId only ever tracks the latest one.
        if (pendingRequestId != null) {
            activity.cancelRequest(pendingRequestId);
        }

        pendingRequestId = activity.sendRequest(RequestFactory.create(serviceRequest, getFlightStopInfoReqBody, GetFlightStopInfoResBody.class),
                new HotelRequestContext() {
                    @Override
                    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                        // Cleared in every callback so the next call does not try to cancel a
                        // request that has already finished.
                        pendingRequestId = null;
                        // A missing body leaves the previous stopInfo unchanged and shows nothing,
                        // even when isShow is true.
                        if (jsonResponse == null || jsonResponse.getPreParseResponseBody() == null) {
                            return;
                        }
                        stopInfo = (GetFlightStopInfoResBody) jsonResponse.getPreParseResponseBody();

                        if (isShow) {
                            showStopDialog();
                        }
                    }

                    @Override
                    public void onCanceled(CancelInfo cancelInfo) {
                        pendingRequestId = null;
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                        pendingRequestId = null;
                    }

                    @Override
                    public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                        pendingRequestId = null;
                    }
                });
    }

    /**
     * Wraps the cached stop info in a new list, which is empty before any successful request and
     * otherwise holds one element.
     */
    public ArrayList<GetFlightStopInfoResBody> getStopInfo() {
        ArrayList<GetFlightStopInfoResBody> getFlightStopInfoResBodies = new ArrayList<>();
        if (stopInfo != null) {
            getFlightStopInfoResBodies.add(stopInfo);
        }
        return getFlightStopInfoResBodies;
    }

    public void setData(FlightInfoSimpleListObject flightInfo) {
        this.flightInfo = flightInfo;
        // isf is parsed as a boolean, with false used when it cannot be parsed; only true shows
        // the icon.
        if (StringParser.parseBooleanOr(flightInfo.isf, false)) {
            tv_icon.setVisibility(VISIBLE);
            tv_icon.setText("");
        } else {
            tv_icon.setVisibility(GONE);
        }

        tv_company.setText(String.format("", flightInfo.airCompanyName, flightInfo.flightNo));
        tv_date.setText(formatDate(flightInfo.flyOffTime));

        // The actual-flight line is hidden only when both man and mfn are empty. If either has
        // text, both are passed to the format.
        if (TextUtils.isEmpty(flightInfo.man) && TextUtils.isEmpty(flightInfo.mfn)) {
            tv_actual_flight.setVisibility(GONE);
        } else {
            tv_actual_flight.setVisibility(VISIBLE);
            tv_actual_flight.setText(String.format("", flightInfo.man, flightInfo.mfn));
        }
        tv_depature_time.setText(flightInfo.flyOffOnlyTime);
        tv_depature_airport.setText(String.format("", flightInfo.otsn, flightInfo.boardPoint));
        // Any non-zero stopNum shows the stop label, which is also the tap target wired to
        // showStopWindow.
        if (flightInfo.stopNum != 0) {
            tv_stop.setVisibility(VISIBLE);
            tv_stop.setText("");
        } else {
            tv_stop.setVisibility(GONE);
        }
        tv_arrive_time.setText(flightInfo.arrivalOnlyTime);
        tv_arrive_airport.setText(String.format("", flightInfo.atsn, flightInfo.offPoint));
        tv_punctual_rate.setText(String.format("", flightInfo.fRate + ""));
        tv_food.setText(String.format("", flightInfo.mfg));
        tv_duration.setText(String.format("", flightInfo.spantime));
    }

    @OnClick(R.id.tv_stop)
    public void showStopWindow() {//点击停留次数按钮
        if (stopInfo == null) {
            requestStopInfo(true);
        } else {
            showStopDialog();
        }
    }
}
