/*
 * Shows the signed-in member's journey orders in a pull-to-refresh list, and keeps the screen in
 * one of four states: loading, list, empty header or load error. onLazyLoad binds the views and
 * builds the adapter over the shared orderCards list. setUserVisibleHint, pull-to-refresh, the
 * error layout's retry and handleResult can each lead to requestScheduleOrders. A successful load
 * refills orderCards in showOrderList, which then starts queryCheckIn; that second request writes
 * check-in data back into matching flight cards and redraws the list. onLazyLoad must run before
 * the other methods, because they use the bound views, the adapter and the empty view it creates.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.google.gson.Gson;
import com.qualerel.go.R;
import com.qualerel.go.component.fragment.LazyLoadFragment;
import com.qualerel.go.config.urlbridge.DebugBridge;
import com.qualerel.go.helper.ActivityHelper;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.module.journey.adapter.JourneyListAdapter;
import com.qualerel.go.module.journey.entity.obj.ExtendFlightObject;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.go.module.journey.entity.reqbody.CheckInForPassengerV816Reqbody;
import com.qualerel.go.module.journey.entity.reqbody.GetScheduleOrderListV816ReqBody;
import com.qualerel.go.module.journey.entity.resbody.CheckInForPassengerV816Resbody;
import com.qualerel.go.module.journey.entity.resbody.GetScheduleOrderListV816ResBody;
import com.qualerel.go.module.journey.entity.webservice.TravelAssistantParameter;
import com.qualerel.go.module.journey.view.JourneyEnptyView;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.widget.pulltorefresh.PullToRefreshBase;
import com.qualerel.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 行程界面
 */
public final class HomePageMyJourneyFragment extends LazyLoadFragment {

    /**
     * Created in onLazyLoad over orderCards, and redrawn with notifyDataSetChanged after the list
     * or a card's check-in data changes.
     */
    protected JourneyListAdapter adapter;

    /**
     * The one list the adapter is given. Methods clear and refill this same instance instead of
     * replacing it, so the adapter keeps pointing at current data; it is set at construction and
     * so is never null.
     */
    private ArrayList<OrderCard> orderCards = new ArrayList<>();
    @BindView(R.id.status_bar_view)
    View mViewStatusBarView;
    @BindView(R.id.lv_journey)
    PullToRefreshListView lv_journey;
    @BindView(R.id.layout_loadding)
    View layout_loadding;
    @BindView(R.id.layout_error)
    LoadErrLayout loadErrLayout;
    /**
     * Created in onLazyLoad and added as a non-selectable list header; its message text and login
     * button change with the login state.
     */
    JourneyEnptyView journeyEmptyView;
    /**
     * The rl_enpty child inside journeyEmptyView; toggling it shows or hides the empty-state
     * content while the header itself stays in the list.
     */
    View emptyLayout;

    /**
     * Copies the given bundle into a new one before setting it as arguments, so later changes to
     * the caller's bundle mapping do not reach the fragment.
     */
    public static HomePageMyJourneyFragment newInstance(Bundle bundle) {
        final HomePageMyJourneyFragment fragment = new HomePageMyJourneyFragment();
        fragment.setArguments(new Bundle(bundle));
        return fragment;
    }

    // 将订单列表显示出来
    private void showOrderList(GetScheduleOrderListV816ResBody responseBody) {
        // Clears and refills the shared list in server order; for example, an orderList of three
        // cards leaves exactly those three here and drops the earlier contents.
        orderCards.clear();

        for (int i = 0; i < responseBody.orderList.size(); i++) {
            //添加到list中去
            orderCards.add(responseBody.orderList.get(i));
        }
        adapter.setData(orderCards);
        // Starts the check-in query before the redraw below; that query runs asynchronously and
        // calls notifyDataSetChanged again once check-in data is merged into the cards.
        queryCheckIn(orderCards);
        adapter.notifyDataSetChanged();
        layout_loadding.setVisibility(View.GONE);
        lv_journey.setVisibility(View.VISIBLE);
        // emptyLayout is hidden here even for an empty orderList; the empty content is shown only
        // from onBizError and the logged-out path of setUserVisibleHint.
        emptyLayout.setVisibility(View.GONE);
        lv_journey.onRefreshComplete();
    }


    private PullToRefreshBase.OnRefreshListener createRefreshListener() {
        return new PullToRefreshBase.OnRefreshListener() {
            @Override
            public boolean onRefresh(int pullType) {
                // Only a pull of type 1 tracks the event and reloads; other pull types do nothing,
                // and the listener returns false for every pull.
                if (pullType == 1) {
                    EventTracker.trackEventWithParams((Activity) getContext(), "v_1008", "sx_xingcheng");
                    loadIfNeeded();
                }
                return false;
            }
        };
    }

    /**
     * 调整顶部状态栏的高度
     */
    private void adjustStatusBar() {
        // 沉浸式下的内容补齐StatusBar的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast assumes the status-bar view sits in a LinearLayoutCompat; on API 21 and
            // above its height becomes the status bar height, so the content starts below the bar.
            LinearLayoutCompat.LayoutParams statusParams = (LinearLayoutCompat.LayoutParams) mViewStatusBarView.getLayoutParams();
            statusParams.height = getStatusBarHeight(getContext());
            mViewStatusBarView.setLayoutParams(statusParams);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_my_journey_layout;
    }

    @Override
    public void handleResult(int requestCode, Intent data) {
        // Only this request code is handled, and only when a result Intent came back; the message
        // is chosen from the current login state, then the list reloads.
        if (requestCode == 36864) {
            if (data != null) {
                if (AccountPrefs.getInstance(getContext()).isLoggedIn()) {
                    journeyEmptyView.setMessageText(getContext().getResources().getString(R.string.journey_list_empty));
                    journeyEmptyView.setLoginBtnVisibility(View.GONE);
                } else {
                    journeyEmptyView.setMessageText(getContext().getResources().getString(R.string.journey_list_no_login));
                }
                // Switches to the loading state before the request, so the old list is not shown
                // while it runs.
                layout_loadding.setVisibility(View.VISIBLE);
                lv_journey.setVisibility(View.GONE);
                loadIfNeeded();
            }
        }
    }

    @Override
    protected void onLazyLoad() {
        // Binding must come first, because every later step uses the bound fields and
        // adjustStatusBar reads mViewStatusBarView.
        ButterKnife.bind(this, getRootView());
        adjustStatusBar();
        // The adapter is built over the shared orderCards instance, so clearing or refilling that
        // list changes what it shows once it is notified.
        adapter = new JourneyListAdapter(getActivity(), orderCards);
        adapter.setData(orderCards);
        adapter.setItemListener(new com.qualerel.go.module.journey.listener.JourneyItemListener() {
        });
        // The empty view is built in code, not bound, and the same instance is passed to
        // lv_journey.removeHeaderView in onDestroyView, so this reference must be kept.
        journeyEmptyView = new JourneyEnptyView(getContext());
        emptyLayout = journeyEmptyView.findViewById(R.id.rl_enpty);
        // Added with selectable set to false, so tapping the empty header does not act as an item
        // click.
        lv_journey.addHeaderView(journeyEmptyView, null, false);
        lv_journey.setAdapter(adapter);
        lv_journey.setOnRefreshListener(createRefreshListener());
        ActivityHelper.centerRefreshHeaderText(lv_journey);
        // Only onRefreshNet reloads: it hides the error layout, shows loading and calls
        // loadIfNeeded.
        loadErrLayout.setErrorClickListener(new LoadErrLayout.ErrorClickListener() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onRefreshNet() {
                loadErrLayout.setVisibility(View.GONE);
                layout_loadding.setVisibility(View.VISIBLE);
                loadIfNeeded();
            }
        });
    }

    /**
     * Sets pull mode 1 before requesting; the logged-out path of setUserVisibleHint sets mode 0,
     * and this call restores 1.
     */
    public void loadIfNeeded() {
        lv_journey.setMode(1);
        requestScheduleOrders();
    }


    /**
     * 请求用户所有订单数据
     */
    public void requestScheduleOrders() {
        GetScheduleOrderListV816ReqBody reqBody = new GetScheduleOrderListV816ReqBody();
        // The member id is read again on each call, so a login or logout between calls changes
        // whose orders are requested.
        reqBody.memberId = AccountPrefs.getInstance(getActivity()).getMemberId();
        NetRequest requestInfo = RequestFactory.create(new ServiceRequest(TravelAssistantParameter.GET_SCHEDULE_ORDER_LISt_V816), reqBody, GetScheduleOrderListV816ResBody.class);

        // There are three outcomes: onSuccess fills the list, onError shows the error layout, and
        // onBizError shows the empty header over an empty list; each one ends the refresh
        // indicator.
        encodeRequest(requestInfo, new RequestCallback() {
            @Override public void onSuccess(JsonResponse response, RequestInfo info) {
                GetScheduleOrderListV816ResBody resBody = (GetScheduleOrderListV816ResBody) response.getPreParseResponseBody();
                // A null body leaves the list untouched; lv_journey.onRefreshComplete() runs either way.
                if (resBody != null)
                    showOrderList(resBody);
                lv_journey.onRefreshComplete();
            }

            @Override public void onError(ErrorInfo error, RequestInfo info) {
                layout_loadding.setVisibility(View.GONE);
                lv_journey.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                // orderCards is cleared without a redraw because the list view is hidden at this
                // point; the next successful load refills it.
                orderCards.clear();
                lv_journey.onRefreshComplete();
                loadErrLayout.setVisibility(View.VISIBLE);
                // The error and its description go to LoadErrLayout, whose onRefreshNet callback,
                // set in onLazyLoad, drives the retry.
                loadErrLayout.showError(error, error.getDesc());
            }

            @Override public void onBizError(JsonResponse response, RequestInfo info) {
                // A business error is treated as having no orders: the list is shown again with
                // only the empty header and no rows.
                EventTracker.trackEventWithParams(getActivity(), "v_1009", "noresults");
                layout_loadding.setVisibility(View.GONE);
                lv_journey.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                orderCards.clear();
                adapter.setData(orderCards);
                adapter.notifyDataSetChanged();
                lv_journey.onRefreshComplete();
            }
        });
    }

    // 接口调用检测用户是否可以进行值机操作
    public void queryCheckIn(List<OrderCard> orderCards) {
        // tag过滤
        final List<OrderCard> queryCards = new ArrayList<>();
        // Keeps non-null cards whose projectTag equals "guoneijipiao", the same tag later sent as
        // actureProjectTag; for example, cards tagged [guoneijipiao, other, guoneijipiao] give two
        // query cards.
        for (OrderCard card : orderCards) {
            if (card == null) {
                continue;
            }
            if ("guoneijipiao".equals(card.projectTag)) {
                queryCards.add(card);
            }
        }
        // 若已无需要请求的数据则直接返回
        if (queryCards.size() == 0) {
            return;
        }

        CheckInForPassengerV816Reqbody reqBody = new CheckInForPassengerV816Reqbody();
        // The request carries the member id, the tag, and one checkInData entry for each card
        // whose extend data converts to an ExtendFlightObject.
        reqBody.memberId = AccountPrefs.getInstance(getActivity()).getMemberId();
        reqBody.actureProjectTag = "guoneijipiao";
        reqBody.specialDataList = new ArrayList<>();

        Gson json = new Gson();
        for (OrderCard card : queryCards) {
            if (card == null) {
                continue;
            }
            if (card.serializableData == null) {
                // extendData is converted by a Gson round trip, first to JSON and then into
                // ExtendFlightObject. The result is cached in serializableData, so later calls
                // reuse it instead of converting again.
                card.serializableData = json.fromJson(json.toJson(card.extendData), ExtendFlightObject.class);
            }
            if (card.serializableData != null) {
                ExtendFlightObject flightObject = (ExtendFlightObject) card.serializableData;
                reqBody.specialDataList.add(flightObject.checkInData);
            }
        }

        NetRequest requestInfo = RequestFactory.create(new ServiceRequest(TravelAssistantParameter.CHECK_SPECIAL_DATA_V760), reqBody,
                CheckInForPassengerV816Resbody.class);
        // Only onSuccess is overridden. The response is matched against queryCards, which are the
        // same OrderCard objects that were in orderCards when the request was sent.
        encodeRequest(requestInfo, new RequestCallback() {
            @Override public void onSuccess(JsonResponse response, RequestInfo info) {
                if (response == null) {
                    return;
                }
                CheckInForPassengerV816Resbody preResBody = (CheckInForPassengerV816Resbody) response.getPreParseResponseBody();
                // 没有对应的checkInData则不显示
                if (preResBody == null || preResBody.lstCheckInModel == null || preResBody.lstCheckInModel.size() <= 0) {
                    return;
                }
                // Each card takes the check-in data from every entry whose non-empty flightKey
                // equals its key, so with two matches the later entry wins; for example, cards
                // keyed A and B with one entry keyed B update only card B.
                for (OrderCard card : queryCards) {
                    if (card == null) {
                        continue;
                    }
                    ExtendFlightObject flightObject = (ExtendFlightObject) card.serializableData;
                    if (flightObject == null) {
                        continue;
                    }
                    for (CheckInForPassengerV816Resbody.CheckinObject checkInObject : preResBody.lstCheckInModel) {
                        if (checkInObject == null || checkInObject.chekckInData == null) {
                            continue;
                        }
                        if (TextUtils.isEmpty(checkInObject.flightKey) || !checkInObject.flightKey.equals(flightObject.key)) {
                            continue;
                        }
                        flightObject.checkInData = checkInObject.chekckInData;
                        // 将修改后的extend重新对card进行赋值
                        card.extendData = json.fromJson(json.toJson(card.serializableData), Map.class);
                    }
                }
                // Redraws once after all cards are merged, even if no entry matched.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnLongClick
    boolean longClickActionBar() {
        com.qualerel.urlroute.Router.bundleRoute(DebugBridge.START).start(getActivity());
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover a view destroyed before onLazyLoad ran, when neither field has
        // been set.
        if (lv_journey != null && journeyEmptyView != null) {
            lv_journey.removeHeaderView(journeyEmptyView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible acts; hiding the page changes nothing. Three cases follow: logged
        // in with cards, logged in without cards, and logged out.
        if (isVisibleToUser) {
            // 页面可见,请求数据
            if (AccountPrefs.getInstance(getContext()).isLoggedIn()) {
                // With cards already shown, the list stays visible and the pull indicator runs
                // while the list reloads in place.
                if (orderCards != null && orderCards.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    lv_journey.setRefreshing();
                    loadIfNeeded();
                } else {
                    // With no cards, the full loading state is shown instead; setting mode 1 and
                    // then calling requestScheduleOrders does the same work as loadIfNeeded.
                    lv_journey.setMode(1);
                    layout_loadding.setVisibility(View.VISIBLE);
                    lv_journey.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    loadErrLayout.setVisibility(View.GONE);
                    journeyEmptyView.setMessageText(getContext().getResources().getString(R.string.journey_list_empty));
                    journeyEmptyView.setLoginBtnVisibility(View.GONE);
                    requestScheduleOrders();
                }
            } else {
                // Logged out: the cards are dropped and the list is redrawn empty, pull mode is
                // set to 0, and the empty header is shown with its login button and the no-login
                // message.
                orderCards.clear();
                adapter.setData(orderCards);
                adapter.notifyDataSetChanged();
                lv_journey.setMode(0);
                layout_loadding.setVisibility(View.GONE);
                lv_journey.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                journeyEmptyView.setLoginBtnVisibility(View.VISIBLE);
                loadErrLayout.setVisibility(View.GONE);
                journeyEmptyView.setMessageText(getContext().getResources().getString(R.string.journey_list_no_login));
            }
        }
    }
}
