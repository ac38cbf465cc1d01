/*
 * Shows one cabin offer for the flight picked on the host FlightCabinSelectActivity, and runs the
 * network steps that follow a tap. setData draws the cabin's name, price, ticket count, service
 * text and badges. A tap on the price or on the whole row creates a temporary order when none is
 * cached, then opens the booking route or a FlightDetailWindow; the row tap first loads product
 * info. Tapping tv_open fetches the flight's other cabins until a fetch succeeds, fills a strip
 * with them, and rebinds this row to whichever cabin is picked. Fields cache each result, and each
 * request kind cancels its previous pending call before sending again.
 */
package com.qualerel.go.project.internalflight.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.FlightBridge;
import com.qualerel.go.helper.AirlineIcons;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.internalflight.FlightCabinSelectActivity;
import com.qualerel.go.project.internalflight.FlightParameter;
import com.qualerel.go.project.internalflight.utils.FlightDataUtils;
import com.qualerel.go.project.internalflight.utils.FlightPassengerUtils;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoObj;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.entity.reqbody.CreateTempOrderReqBody;
import com.qualerel.go.project.internalflight.entity.reqbody.GetFlightDynamicInfoReqBody;
import com.qualerel.go.project.internalflight.entity.reqbody.GetFlightMoreCabinReqBody;
import com.qualerel.go.project.internalflight.entity.reqbody.GetProductInfoReqBody;
import com.qualerel.go.project.internalflight.entity.resbody.CreateTempOrderResBody;
import com.qualerel.go.project.internalflight.entity.resbody.GetFlightDynamicInfoResBody;
import com.qualerel.go.project.internalflight.entity.resbody.GetFlightPriceResBody;
import com.qualerel.go.project.internalflight.entity.resbody.GetFlightStopInfoResBody;
import com.qualerel.go.project.internalflight.entity.resbody.GetProductInfoResBody;
import com.qualerel.go.project.internalflight.widget.fragment.FlightDetailWindow;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.utils.string.StringParser;
import com.qualerel.utils.string.style.StyleString;
import com.qualerel.widget.helper.BadgeBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 舱位选择页-舱位展示控件
 */
public class FlightSelectItemView extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in the constructor; FlightSelectItemView_ViewBinding assigns
     * these fields directly, so they cannot be private.
     */
    @BindView(R.id.tv_company) TextView tv_company;
    @BindView(R.id.ll_labels) LinearLayout ll_labels;
    @BindView(R.id.tv_service) TextView tv_service;
    @BindView(R.id.tv_price) TextView tv_price;
    @BindView(R.id.tv_tickets) TextView tv_tickets;
    @BindView(R.id.tv_open) TextView tv_open;
    @BindView(R.id.tv_close) TextView tv_close;
    @BindView(R.id.ll_cabin_container) LinearLayout ll_cabin_container;
    @BindView(R.id.rl_cabin_info) RelativeLayout rl_cabin_info;

    /**
     * The host screen. It supplies the selected flight, stop infos, city names, the loading
     * overlay and request sending. Only the one-argument constructor sets it, so taps and requests
     * need a view built that way.
     */
    private FlightCabinSelectActivity activity;

    /**
     * Cabin currently shown in this row. bindCabin replaces it, and every request here takes the
     * cabin's data from it.
     */
    private FlightInfoSimpleListObject.FlightCabinObj selectedCabin;

    /**
     * Set by getMoreCabins only after a response with at least one flight. While it is null,
     * tv_open starts a fetch; once set, tv_open only toggles the strip.
     */
    private FlightInfoObj flightInfo;
    /**
     * Product info for selectedCabin. bindCabin clears it, so a newly picked cabin is fetched
     * again on the next row tap.
     */
    private GetProductInfoResBody productInfo;

    /**
     * Stored by getFlightDynamicInfo on success and passed in the openCabin bundle; bindCabin
     * leaves it as it is.
     */
    private GetFlightDynamicInfoResBody flightDynamicInfo;

    /**
     * Read for the member id in createTempOrder and getMoreCabins; null until setData runs.
     */
    private AccountPrefs accountPrefs;

    /**
     * Temporary order for selectedCabin. openCabin creates one while this is null, and bindCabin
     * clears it.
     */
    private CreateTempOrderResBody tempOrderResBody;

    /**
     * The most recent detail window; openCabin(false) replaces it with a new instance each time.
     */
    private FlightDetailWindow detailWindow;

    /**
     * Ids returned by activity.sendRequest, one per request kind. A non-empty id is cancelled
     * before the next request of the same kind, so only the latest call of each kind stays
     * pending.
     */
    private String productInfoRequestId;
    private String tempOrderRequestId;
    private String dynamicInfoRequestId;
    private String moreCabinRequestId;

    /**
     * Constructor for use in code: it chains to the inflating constructor, then stores the host,
     * which the other constructors leave unset.
     */
    public FlightSelectItemView(FlightCabinSelectActivity activity) {
        this(activity, null);
        this.activity = activity;
    }

    public FlightSelectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the row layout into this view and binds the fields and click handlers; both must be
     * done before setData touches any view.
     */
    public FlightSelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.flight_select_item_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Must run before any tap. It loads accountPrefs, which the temporary-order and more-cabin
     * requests read, and then draws the given cabin.
     */
    public void setData(FlightInfoSimpleListObject.FlightCabinObj cabinObj) {
        accountPrefs = AccountPrefs.getInstance(getContext());
        bindCabin(cabinObj, false);
    }

    /**
     * 获取更多舱位，展示舱位信息
     */
    @OnClick(R.id.tv_open)
    public void showCabinInfo() {
        // The first tap fetches the other cabins, and on success getMoreCabins opens the strip
        // itself. Once flightInfo is set, later taps only reopen the strip.
        if (flightInfo == null) {
            getMoreCabins();
        } else {
            toggleCabinInfo(true);
        }
    }

    /**
     * Hides the strip and shows tv_open again; the fetched cabins stay cached in flightInfo.
     */
    @OnClick(R.id.tv_close)
    public void closeCabinInfo() {
        toggleCabinInfo(false);
    }

    /**
     * 展示航班详情
     */
    @OnClick
    public void showFlightInfoWindow() {
        // The loading overlay shown here is hidden by openCabin or by a failing request. Without
        // product info, loadProductInfo(true, true) fetches it and then calls openCabin(false),
        // which ends at the detail window, not the booking route.
        activity.showLoading(true);
        if (productInfo == null) {
            loadProductInfo(true, true);
        } else {
            openCabin(false);
        }
    }

    /**
     * Only records a tracking event carrying the product name text; it does not navigate.
     */
    @OnClick(R.id.tv_company)
    public void sendProductTrack() {
        FlightPassengerUtils.trackEvent(activity, "", "",
                tv_company.getText().toString());
    }

    @OnClick(R.id.tv_service)
    public void sendServiceTrack() {
        FlightPassengerUtils.trackEvent(activity, "", "", "");
    }

    /**
     * The price tap goes straight to openCabin(true) and ends on the booking route once a
     * temporary order exists. It does not wait for product info, so the bundle carries productInfo
     * only if an earlier row tap loaded it.
     */
    @OnClick(R.id.tv_price)
    public void onClick() {
        activity.showLoading(true);
        openCabin(true);
        FlightPassengerUtils.trackEvent(activity, "", "", "");
    }

    /**
     * Makes cabinObj the current cabin and drops the cached product info and temporary order,
     * since both belong to the previous cabin. It then redraws every text and badge; it is called
     * by setData and by the cabin strip.
     */
    private void bindCabin(FlightInfoSimpleListObject.FlightCabinObj cabinObj, boolean checked) {
        selectedCabin = cabinObj;
        productInfo = null;
        tempOrderResBody = null;

        tv_company.setText(cabinObj.fProductName);
        tv_company.setCompoundDrawablesWithIntrinsicBounds(getCompanyDrawable(cabinObj), null, null, null);
        // Every bind hides tv_open; only toggleCabinInfo(false) shows it again.
        tv_open.setVisibility(GONE);
        tv_price.setText(buildPrice(cabinObj.clientTicketPrice, false));
        // A ticketsNum that parses to 0 hides the ticket text; a count of 3 shows the view with
        // "3".
        if (StringParser.parseIntValue(cabinObj.ticketsNum) == 0) {
            tv_tickets.setVisibility(GONE);
        } else {
            tv_tickets.setVisibility(VISIBLE);
            tv_tickets.setText("" + cabinObj.ticketsNum + "");
        }
        if (TextUtils.isEmpty(cabinObj.fn)) {
            tv_service.setVisibility(GONE);
        } else {
            tv_service.setVisibility(VISIBLE);
            // Each "?" in fn becomes three spaces, so "a?b" displays as "a   b".
            tv_service.setText(cabinObj.fn.replace("?", "   "));
        }
        setLabels(cabinObj);

        // Bottom padding of 23dp, converted to pixels for the screen density.
        setPadding(0, 0, 0, DensityUtils.dip2px(getContext(), 23.0F));//设置间距
    }

    /**
     * Builds the styled price text. With isBest, the price is colored between two hint-colored
     * parts. Otherwise, the currency label in small text size comes before the price in info text
     * size. bindCabin always passes false.
     */
    private SpannableStringBuilder buildPrice(String price, boolean isBest) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (isBest) {
            sb.append(new StyleString(getContext(), "")
                    .applyColor(R.color.main_hint)
                    .getBuilder());
            sb.append(new StyleString(getContext(), price)
                    .applyColor(R.color.main_yellow)
                    .getBuilder());
            sb.append(new StyleString(getContext(), "")
                    .applyColor(R.color.main_hint)
                    .getBuilder());
        } else {
            sb.append(new StyleString(getContext(), getResources().getString(R.string.label_rmb))
                    .applySizeRes(R.dimen.text_size_small)
                    .getBuilder());
            sb.append(new StyleString(getContext(), price)
                    .applySizeRes(R.dimen.text_size_info)
                    .getBuilder());
        }
        return sb;
    }

    private void setLabels(FlightInfoSimpleListObject.FlightCabinObj cabinObj) {
        // Clearing first stops badges from piling up when the row is rebound to another cabin.
        ll_labels.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One layout params object with a 10dp left margin is shared by both badges.
        params.leftMargin = DensityUtils.dip2px(getContext(), 10.0F);
        // One badge appears for a non-zero curp and another for an fpf that parses above 0. With
        // curp 0 and fpf "5", only the second badge is added.
        if (cabinObj.curp != 0) {
            TextView tv = new BadgeBuilder(getContext())
                    .setText(String.format("", "" + cabinObj.curp))
                    .setTextColor("")
                    .setStroke(DensityUtils.dip2px(getContext(), 1.0F), "")
                    .setTextSizeRes(R.dimen.text_size_xsmall)
                    .build();
            ll_labels.addView(tv, params);
        }
        if (StringParser.parseIntValue(cabinObj.fpf) > 0) {
            TextView tvEpoint = new BadgeBuilder(getContext())
                    .setText(String.format("", cabinObj.fpf))
                    .setTextColor("")
                    .setStroke(DensityUtils.dip2px(getContext(), 1.0F), "")
                    .setTextSizeRes(R.dimen.text_size_xsmall)
                    .build();
            ll_labels.addView(tvEpoint, params);
        }
    }

    /**
     * tv_open and the cabin strip are always shown opposite each other: showing the strip hides
     * tv_open, and the reverse.
     */
    private void toggleCabinInfo(boolean showCabins) {
        tv_open.setVisibility(showCabins ? GONE : VISIBLE);
        rl_cabin_info.setVisibility(showCabins ? VISIBLE : GONE);
    }

    /**
     * Returns the icon drawn left of the product name, or null for no icon. The airline icon is
     * looked up by the selected flight's airline code.
     */
    private Drawable getCompanyDrawable(FlightInfoSimpleListObject.FlightCabinObj cabinObj) {
        Drawable companyDrawable = null;
        if ("".equals(cabinObj.fProductName)) {
            companyDrawable = AirlineIcons.getAirlineIcon(getResources(), activity.getSelectedFlight().airCompanyCode);
        } else if ("".equals(cabinObj.fProductName)) {
            companyDrawable = getResources().getDrawable(R.drawable.icon_tc);
        }
        return companyDrawable;
    }

    /**
     * 获取产品信息
     *
     * @param fromCabinDetail 为 true 时加载完成后打开详情弹窗，否则进入预订页
     * @param needOpenCabin   加载完成后是否打开
     */
    public void loadProductInfo(final boolean fromCabinDetail, final boolean needOpenCabin) {
        GetProductInfoReqBody mReqBody = new GetProductInfoReqBody();
        // The payload is the selected flight narrowed to this cabin by
        // getFlightInfoSimpleListObject, serialized to JSON with Gson.
        mReqBody.FlightData = JsonUtils.getInstance().getGson().toJson(getFlightInfoSimpleListObject());
        mReqBody.tgqRuleVer = 2;
        ServiceRequest mServiceRequest = new ServiceRequest(FlightParameter.GET_PRODUCT_INFO);


        // Cancels the previous product request, so only this one stays pending.
        if (!TextUtils.isEmpty(productInfoRequestId)) {
            activity.cancelRequest(productInfoRequestId);
        }
        productInfoRequestId = activity.sendRequest(RequestFactory.create(mServiceRequest, mReqBody, GetProductInfoResBody.class),
                new HotelRequestContext() {
                    @Override
                    public void onSuccess(JsonResponse response, RequestInfo info) {
                        // On success, productInfo is cached. With needOpenCabin, the flow
                        // continues to openCabin with the flag inverted, so the call (true, true)
                        // ends in openCabin(false) and the detail window.
                        if (null != response && null != response.getPreParseResponseBody()) {
                            productInfo = (GetProductInfoResBody) response.getPreParseResponseBody();
                            if (needOpenCabin) {
                                openCabin(!fromCabinDetail);
                            }
                        }
                    }

                    @Override
                    public void onBizError(JsonResponse response, RequestInfo info) {
                        // Failures only hide the loading overlay; productInfo stays null, so the
                        // next row tap tries again.
                        activity.showLoading(false);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                        activity.showLoading(false);
                    }

                    @Override
                    public void onCanceled(CancelInfo reason) {

                    }
                });

    }


    /**
     * 创建临时订单后，进入预订页或打开航班详情弹窗
     *
     * @param fromCabinDetail 为 true 时进入预订页，否则打开详情弹窗
     */
    public void openCabin(boolean fromCabinDetail) {

        // Two passes: without a cached order, this call only starts createTempOrder. On success,
        // that request calls openCabin again with the same flag and reaches the else branch.
        if (tempOrderResBody == null) {

            createTempOrder(fromCabinDetail);
        } else {
            // The overlay is hidden only here, once the temporary order is in hand and just before
            // leaving for either destination.
            activity.showLoading(false);

            // productInfo and flightDynamicInfo go in as they are, so either may be null if its
            // request never succeeded.
            Bundle bundle = new Bundle();
            bundle.putSerializable("simpleListObject", getFlightInfoSimpleListObject());
            bundle.putSerializable("stopInfos", getStopInfos());
            bundle.putSerializable("productInfo", productInfo);
            bundle.putSerializable("flightDynamicInfo", flightDynamicInfo);
            bundle.putSerializable("tempOrderResBody", tempOrderResBody);
            bundle.putString("departureCityName", activity.getDepartureCityName());
            bundle.putString("arrivalCityName", activity.getArrivalCityName());
            bundle.putString("enterPager", "cabinPager");

            // true starts the ORDER_BOOK route through the router; false shows a new
            // FlightDetailWindow through the activity's support fragment manager with the same
            // bundle.
            if (fromCabinDetail) {
                Router.bundleRoute(FlightBridge.ORDER_BOOK).putBundle(bundle).start(activity);
            } else {
                detailWindow = new FlightDetailWindow();
                detailWindow.setArguments(bundle);
                detailWindow.show(activity.getSupportFragmentManager(), "");
            }

        }

    }

    /**
     * 创建临时订单
     *
     * @param fromCabinDetail 创建成功后传给 openCabin
     */
    private void createTempOrder(final boolean fromCabinDetail) {
        CreateTempOrderReqBody mReqBody = new CreateTempOrderReqBody();
        // The flight data is built from the narrowed flight's merged jsonStr. DataKey is the
        // cabin's encryptstring, and memberId relies on accountPrefs from setData.
        mReqBody.FlightData = FlightDataUtils.buildFlightData(getFlightInfoSimpleListObject().jsonStr, "");
        mReqBody.memberId = accountPrefs.getMemberId();
        mReqBody.DataKey = selectedCabin.encryptstring;
        mReqBody.isBackOrderInt = 0;
        mReqBody.IsNewIF = true;
        mReqBody.isNRC = 1;
        mReqBody.isNewInsurance = 1;

        NetRequest request = RequestFactory.create(
                new ServiceRequest(FlightParameter.CREATE_FLIGHT_TEMP_ORDER), mReqBody,
                CreateTempOrderResBody.class);

        if (!TextUtils.isEmpty(tempOrderRequestId)) {
            activity.cancelRequest(tempOrderRequestId);
        }
        // On success, a non-null body is cached and openCabin is called again to finish. A
        // business error shows a toast and, like a network error, hides the loading overlay.
        tempOrderRequestId = activity.sendRequest(request, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo info) {
                tempOrderResBody = (CreateTempOrderResBody) response.getPreParseResponseBody();
                if (tempOrderResBody != null) {
                    openCabin(fromCabinDetail);
                }

            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo info) {
                super.onBizError(response, info);
                ToastUtils.showToast("", activity);
                activity.showLoading(false);

            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                activity.showLoading(false);
            }
        });
    }

    /**
     * 以当前选中舱位组装航班数据
     */
    private FlightInfoSimpleListObject getFlightInfoSimpleListObject() {
        // Writes into the object returned by getSelectedFlight: cabins becomes a one-element list
        // holding selectedCabin, and the cabin's jsonStr is merged into the flight's jsonStr.
        // Every caller therefore gets the flight narrowed to the current cabin.
        FlightInfoSimpleListObject selectFlightSimpleObj = activity.getSelectedFlight();
        ArrayList<FlightInfoSimpleListObject.FlightCabinObj> cabins = new ArrayList<>();
        cabins.add(selectedCabin);
        selectFlightSimpleObj.cabins = cabins;
        selectFlightSimpleObj.jsonStr = FlightDataUtils.mergeCabinJson(selectFlightSimpleObj.jsonStr, selectedCabin.jsonStr);
        return selectFlightSimpleObj;
    }

    /**
     * 获取该航班的更多舱位
     */
    private void getMoreCabins() {
        GetFlightMoreCabinReqBody mReqBody = new GetFlightMoreCabinReqBody();
        FlightInfoSimpleListObject flight = activity.getSelectedFlight();
        mReqBody.memberid = accountPrefs.getMemberId();
        mReqBody.FlightNo = flight.flightNo;
        mReqBody.AirCompanyCode = flight.airCompanyCode;
        mReqBody.FzRuleId = String.valueOf(selectedCabin.fzRuleID);
        mReqBody.OriginAirportCode = flight.originAirportCode;
        mReqBody.ArriveAirportCode = flight.arriveAirportCode;
        // Keeps only the first 10 characters of a longer flyOffTime: a 19-character value is cut
        // to 10, while null or a value of at most 10 characters passes unchanged.
        mReqBody.FlyOffTime = flight.flyOffTime != null && flight.flyOffTime.length() > 10 ? flight.flyOffTime.substring(0, 10) : flight.flyOffTime;
        ServiceRequest serviceRequest = new ServiceRequest(FlightParameter.GET_FLIGHT_MORE_CABIN);

        if (!TextUtils.isEmpty(moreCabinRequestId)) {
            activity.cancelRequest(moreCabinRequestId);
        }
        moreCabinRequestId = activity.sendRequest(RequestFactory.create(serviceRequest, mReqBody, GetFlightPriceResBody.class), new HotelRequestContext() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo info) {
                if (response != null && response.getPreParseResponseBody() != null) {
                    GetFlightPriceResBody body = (GetFlightPriceResBody) response.getPreParseResponseBody();
                    // The response holds the flight as a JSON string, parsed with Gson. A parse is
                    // used only if it contains at least one flight, and only the first flight's
                    // cabins are listed.
                    FlightInfoObj infoObj = JsonUtils.getInstance().getGson().fromJson(body.FlightInfo, FlightInfoObj.class);
                    if (infoObj != null && !CollectionUtils.isEmpty(infoObj.FlightInfoSimpleList)) {
                        flightInfo = infoObj;
                        List<FlightInfoSimpleListObject.FlightCabinObj> cabinObjs = flightInfo.FlightInfoSimpleList.get(0).cabins;
                        // The strip is rebuilt from scratch with one FlightCabinItemView per
                        // cabin.
                        ll_cabin_container.removeAllViews();
                        for (int i = 0; i < cabinObjs.size(); i++) {
                            LayoutParams params = new LayoutParams(
                                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                            FlightInfoSimpleListObject.FlightCabinObj obj = cabinObjs.get(i);
                            FlightCabinItemView item = new FlightCabinItemView(getContext());
                            item.setData(obj);

                            // Tapping an item resets every item's background, marks the tapped one
                            // and rebinds this row to its cabin, which drops the cached product
                            // info and temporary order. The NBSEventTraceEngine calls bracket the
                            // handler for click tracing.
                            item.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    resetCabinBackgrounds();
                                    v.setBackgroundResource(R.drawable.flight_bg_cabin_selected);
                                    bindCabin(((FlightCabinItemView) v).getData(), true);
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                            // The first cabin starts selected with no left margin and is bound at
                            // once, so after the fetch the row shows cabins[0] instead of the
                            // cabin given to setData. The other items get 30dp spacing.
                            if (i == 0) {
                                params.leftMargin = 0;
                                item.setBackgroundResource(R.drawable.flight_bg_cabin_selected);
                                bindCabin(item.getData(), true);
                            } else {
                                params.leftMargin = DensityUtils.dip2px(getContext(), 30.0F);
                                item.setBackgroundResource(R.drawable.flight_bg_cabin_reset);
                            }
                            ll_cabin_container.addView(item, params);
                        }
                        // Opened only after a usable response; otherwise the strip stays hidden
                        // and flightInfo stays null, so tv_open fetches again.
                        toggleCabinInfo(true);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                activity.showLoading(false);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo info) {
                // A business error shows a toast and hides the overlay; flightInfo stays null.
                ToastUtils.showToast("", getContext());
                activity.showLoading(false);
            }

            @Override
            public void onCanceled(CancelInfo reason) {

            }
        });
    }

    /**
     * Walks the children from last to first, so with 3 children it visits indexes 2, 1 and 0,
     * giving each the unselected background.
     */
    private void resetCabinBackgrounds() {
        for (int i = ll_cabin_container.getChildCount(); i > 0; i--) {
            View itemView = ll_cabin_container.getChildAt(i - 1);
            itemView.setBackgroundResource(R.drawable.btn_filter_common_rest);
        }
    }

    /**
     * 获取经停点信息
     */
    private ArrayList<GetFlightStopInfoResBody> getStopInfos() {
        return activity.getStopInfos();
    }

    /**
     * 获取航班动态数据
     */
    public void getFlightDynamicInfo() {
        // Built from the narrowed flight and the cabin's brc. Here the full flyOffTime is sent,
        // not the 10-character cut used in getMoreCabins.
        FlightInfoSimpleListObject simpleListObject = getFlightInfoSimpleListObject();
        GetFlightDynamicInfoReqBody mReqBody = new GetFlightDynamicInfoReqBody();
        mReqBody.aircraftCabinlevel = selectedCabin.brc;
        mReqBody.depCode = simpleListObject.originAirportCode;
        mReqBody.arrCode = simpleListObject.arriveAirportCode;
        mReqBody.flightNo = simpleListObject.flightNo;
        mReqBody.flightDate = simpleListObject.flyOffTime;
        ServiceRequest mServiceRequest = new ServiceRequest(FlightParameter.GET_FLIGHT_DYNAMIC_COMFORT);


        if (!TextUtils.isEmpty(dynamicInfoRequestId)) {
            activity.cancelRequest(dynamicInfoRequestId);
        }
        // Only success changes state, by storing the body for the next openCabin bundle. Errors
        // and cancels are ignored, which leaves flightDynamicInfo as it was.
        dynamicInfoRequestId = activity.sendRequest(RequestFactory.create(mServiceRequest, mReqBody, GetFlightDynamicInfoResBody.class), new HotelRequestContext() {

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if (jsonResponse != null && jsonResponse.getPreParseResponseBody() != null) {
                    GetFlightDynamicInfoResBody body = (GetFlightDynamicInfoResBody) jsonResponse.getPreParseResponseBody();
                    flightDynamicInfo = body;
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {

            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {

            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {

            }
        });

    }
}
