/*
 * Shows one tab of the order center as a paged list loaded from the order list service, with
 * pull-to-refresh, a loading footer and a floating filter bar. initView must run first, because it
 * creates the list, footer, adapter and error views that every loader touches. loadOrders first
 * shows the cached first page for the same filter key, if there is one, and then sends a request
 * whose callbacks fill the shared orderList. Under filter "0", when current orders (dateType "0")
 * run out and history exists, loading switches to dateType "1" and appends history orders after
 * them. pendingRequest tracks the request in flight, so a new request cancels the old one.
 */
package com.qualerel.go.module.ordercenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.ordercenter.adapter.FilterBarController;
import com.qualerel.go.module.ordercenter.adapter.OrderCenterCardAdapter;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.ordercenter.entity.reqbody.GetOrderListInfoReqBody;
import com.qualerel.go.module.ordercenter.entity.resbody.GetOrderListInfoResBody;
import com.qualerel.go.module.ordercenter.entity.webservice.OrderCenterParameter;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.go.widget.LoadingFooter;
import com.qualerel.go.widget.decoration.DividerItemDecoration;
import com.qualerel.go.widget.irecyclerview.IRecyclerView;
import com.qualerel.go.widget.irecyclerview.OnLoadMoreListener;
import com.qualerel.go.widget.irecyclerview.OnRefreshListener;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 订单Tab的View 的Controller
 *
 */
public class OrderTabView extends FrameLayout {
    /**
     * Shared cache of first-page order lists, keyed by buildCacheKey. Its map values are also
     * checked for the current member id before cached data is used.
     */
    private OrderCombCache orderCache = OrderCombCache.getInstance();
    private OrderCenterCardAdapter adapter;
    private IRecyclerView listView;
    private String projectTag = "";
    private String orderFilter = "";
    /**
     * Backing list handed to the adapter in initView. It is never reassigned, so code mutates it
     * in place and then calls notifyDataSetChanged.
     */
    private ArrayList<OrderCombObject> orderList = new ArrayList<OrderCombObject>();
    /**
     * Key that activity.sendRequest returns for the request in flight, or null. A new request
     * cancels it first, and onLoadMore does nothing while it is set.
     */
    private String pendingRequest; //等待中的请求
    /**
     * Page number from the last successful response's pageInfo; next-page loads ask for page + 1.
     */
    private int page = 1;
    private LoadingFooter footer;
    /**
     * Last parsed successful response. Its pageInfo page and totalPage decide whether load-more or
     * a footer click requests another page.
     */
    private GetOrderListInfoResBody orderListBody;
    private LoadErrLayout errLayout;
    /**
     * Set by initView so that the first successful load under filter "0" reveals the filter bar
     * once.
     */
    private boolean showFilterOnLoad;
    private View loadingView;
    /**
     * Fixed tab id, passed through the loaders and used as part of the cache key.
     */
    private int tabIndex = 1001;
    /**
     * Sent as isValidOrder in each request and used as part of the cache key. setIsValidOrder
     * changes it and reloads.
     */
    private String isValidOrder = "0";
    private View filterBar;
    /**
     * Main-thread handler; releaseHandler drops its queued callbacks and nulls it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True when the last response reported haveHistoryOrder "1". It enables the switch from
     * current orders to history orders.
     */
    private boolean hasHistory;
    /**
     * Date range in use: "0" for current orders, and "1" after the switch to history orders. While
     * it is "1", a first page is appended to the list instead of replacing it.
     */
    private String dateType = "0";
    private BaseActivity activity;

    public OrderTabView(Context context) {
        super(context);
    }

    /**
     * Casts the context to BaseActivity, so this view must be inflated inside one. The cache
     * receives only the application context.
     */
    public OrderTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (BaseActivity) context;
        orderCache.attachContext(context.getApplicationContext());
    }

    public OrderTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (ActionBarActivity) context;
    }

    private void setFilterBarVisibility(int visibility) {
        filterBar.setVisibility(visibility);
    }

    /**
     * Reads the dateType field, not a parameter: only page 1 of dateType "0" replaces the list and
     * scrolls to the top. Page 1 of dateType "1" appends, so with 200 current orders shown, a
     * 30-order history page gives 230 rows. needResetListPos stops the refresh indicator; cached
     * data passes false so the indicator keeps running until the network answers.
     */
    private void invalidateListView(int page, String projectTag, List<OrderCombObject> orderList, boolean needResetListPos) {
        LogUtils.debug("OrderTabView", "invalidateListView::page=" + page +
                ", projectTag=" + projectTag +
                ", refreshComplete=" + needResetListPos);
        boolean isDefaultDateType = TextUtils.equals(dateType, "0");
        if (page == 1 && isDefaultDateType) {
            this.orderList.clear();
        }
        this.orderList.addAll(orderList);
        LogUtils.debug("OrderTabView", "invalidateListView:: size=" + this.orderList.size());
        adapter.notifyDataSetChanged();
        adapter.setProjectTag(projectTag);
        // 第一页需要回到顶部
        if (page == 1 && isDefaultDateType) {
            listView.scrollToPosition(0);
        }
        if (needResetListPos) {
            listView.setRefreshing(false);
        }
    }

    /**
     * Hides the spinner and the list and shows errLayout. Its refresh callback reloads using the
     * field values current at click time, except tabIndex, which is captured here. The renderer
     * fills the layout before the retry button is hidden.
     */
    private void showErrorLayout(ErrorRenderer renderer, final int tabIndex) {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        errLayout.setVisibility(VISIBLE);
        errLayout.setErrorClickListener(new LoadErrLayout.ErrorClickListener() {
            @Override
            public void onRefreshNet() {
                showLoading();
                loadOrders(orderFilter, page, projectTag, tabIndex, dateType, isValidOrder);
            }

            @Override
            public void onRetry() {
            }
        });

        if (renderer != null) {
            renderer.render(errLayout);
        }
        errLayout.hideRetryButton();
    }

    /**
     * The footer goes to state 4 when the response's page equals totalPage, and to state 5
     * otherwise. Values that fail to parse become 0, so two unparsable values also give state 4.
     * For example, page "2" of totalPage "3" gives state 5.
     */
    private void updateFooterState(GetOrderListInfoResBody ordersBody) {
        footer.setLoadingState(StringParser.parseIntOr(ordersBody.pageInfo.page, 0) ==
                StringParser.parseIntOr(ordersBody.pageInfo.totalPage, 0) ?
                4 : 5);
        if (!TextUtils.equals(orderFilter, "0")) footer.setStateText("");
    }

    /**
     * Always stops the refresh indicator, since this runs only for a network response in
     * onSuccess.
     */
    private void applyOrderPage(GetOrderListInfoResBody result, int page, String mProjectTag) {
        boolean needResetListPos = true;
        invalidateListView(page, mProjectTag, result.orderListAll, needResetListPos);
    }

    /**
     * Shows the cached list for this key at once, but only for page 1, and only when the cache
     * holds the current member id and its version is compatible. If either check fails, the whole
     * cache is emptied for every key. The network request that loadOrders sends next updates the
     * list afterwards.
     */
    private void loadCachedOrders(String orderFilter, int page,
                                  String projectTag, int tabIndex, String isValidOrder) {
        String cacheKey = buildCacheKey(orderFilter, tabIndex, projectTag, isValidOrder);
        // 缓存数据
        List<OrderCombObject> orderCombObjectList = orderCache.getCachedOrders(cacheKey);
        // 如果缓存失效
        if (!(orderCache.getCache().containsValue(getMemberId()) && orderCache.isVersionCompatible())) {
            orderCache.getCache().clear();
        } else if (orderCombObjectList != null && !orderCombObjectList.isEmpty()) {
            showList();
            if (page == 1) {
                // 第一页数据我们显示缓存数据
                listView.setRefreshing(true);
                // 但是我们依然需要显示"正在刷新"，防止用户下拉和上拉
                footer.setLoadingState(4);
                // Passes false so the refresh indicator set above keeps running until the network
                // result arrives.
                invalidateListView(page, projectTag, orderCombObjectList, false);
            }
        }
    }

    /**
     * Uses the same key and member checks as loadCachedOrders, but without the version check.
     * onError uses it to choose between the error layout and keeping the cached rows.
     */
    private boolean hasCachedOrders(String orderFilter, int tabIndex, String projectTag, String isValidOrder) {
        boolean hasCachedOrders = false;
        String cacheKey = buildCacheKey(orderFilter, tabIndex, projectTag, isValidOrder);
        // 缓存数据
        List<OrderCombObject> orderCombObjectList = orderCache.getCachedOrders(cacheKey);
        if (orderCombObjectList != null && !orderCombObjectList.isEmpty() && orderCache.getCache().containsValue(getMemberId())) {
            hasCachedOrders = true;
        }
        return hasCachedOrders;
    }

    /**
     * Plain concatenation without separators. For example, filter "0", tab 1001, an empty tag and
     * isValidOrder "0" give "010010". dateType and page are not part of the key.
     */
    private String buildCacheKey(String orderFilter, int tabIndex, String projectTag, String isValidOrder) {
        return orderFilter + tabIndex + projectTag + isValidOrder;
    }

    /**
     * Sends one page request of up to 200 orders. The callbacks use the captured filter, page,
     * tag, tab and validity values, but read dateType from the field when they run.
     */
    private void requestOrderList(final String orderFilter, final int page, final String projectTag, final int tabIndex, String dateType, final String isValidOrder) {
        LogUtils.debug("OrderTabView", "sendRequest::page=" + page + ", projectTab=" + projectTag + ", tabIndex=" + tabIndex);
        // Only one request stays in flight; the previous one is cancelled first.
        if (!TextUtils.isEmpty(pendingRequest)) {
            activity.cancelRequest(pendingRequest);
        }
        GetOrderListInfoReqBody reqBody = new GetOrderListInfoReqBody();
        reqBody.memberId = getMemberId();
        reqBody.orderFilter = orderFilter;
        reqBody.page = String.valueOf(page);
        reqBody.pageSize = String.valueOf(200);
        reqBody.projectTag = projectTag;
        reqBody.dateType = dateType;
        reqBody.isValidOrder = isValidOrder;
        final NetRequest request = RequestFactory.create(new ServiceRequest(
                OrderCenterParameter.GET_ORDER_LIST_INFO), reqBody, GetOrderListInfoResBody.class);
        pendingRequest = activity.sendRequest(request, new RequestCallback() {

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                super.onCanceled(cancelInfo);
                // Cancelling clears the in-flight marker, so load-more can request again.
                pendingRequest = null;
            }

            @Override
            public void onError(final ErrorInfo info, RequestInfo requestInfo) {
                super.onError(info, requestInfo);
                // On page 1, an error falls back to cached data for the same key if there is any.
                // Without cached data, the list is emptied and the error layout shows the error
                // info. On later pages, an error keeps the list and lets the footer reflect the
                // error.
                boolean hasCachedData = hasCachedOrders(orderFilter, tabIndex, projectTag, isValidOrder);
                if (page == 1) {
                    listView.setRefreshing(false);
                    adapter.setProjectTag(projectTag);
                    adapter.notifyDataSetChanged();
                    if (!hasCachedData) {
                        orderList.clear();
                        showErrorLayout(new ErrorRenderer() {
                            @Override
                            public void render(LoadErrLayout errLayout) {
                                errLayout.showError(info, getErrorString());
                            }
                        }, tabIndex);
                    } else {
                        footer.setLoadingState(4);
                    }
                } else {
                    showList();
                    footer.setStateFromError(info);
                }
                pendingRequest = null;
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, final RequestInfo requestInfo) {
                // On a first page, the list is emptied while still on dateType "0". Under filter
                // "0" with a parsed body, a business error for current orders moves straight to
                // page 1 of history orders (dateType "1"). Otherwise an empty adapter shows the
                // no-result view, and this key is cached as an empty list.
                if (page == 1) {
                    adapter.setProjectTag(projectTag);
                    if (TextUtils.equals(OrderTabView.this.dateType, "0")) {
                        orderList.clear();
                    }
                    adapter.notifyDataSetChanged();
                    GetOrderListInfoResBody resBody = (GetOrderListInfoResBody) jsonResponse.getPreParseResponseBody();
                    if (resBody != null && TextUtils.equals(orderFilter, "0") &&
                            TextUtils.equals(OrderTabView.this.dateType, "0")) {
                        footer.setLoadingState(1);
                        OrderTabView.this.dateType = "1";
                        hasHistory = TextUtils.equals("1", resBody.haveHistoryOrder);
                        if (pendingRequest != null) {
                            activity.cancelRequest(pendingRequest);
                        }
                        loadOrders(orderFilter, 1, projectTag, OrderTabView.this.tabIndex, OrderTabView.this.dateType, isValidOrder);
                    } else {
                        listView.setRefreshing(false);
                        if (adapter.getItemCount() == 0) {
                            showErrorLayout(new ErrorRenderer() {
                                @Override
                                public void render(LoadErrLayout errLayout) {
                                    errLayout.showNoResultView();
                                    errLayout.setNoResultTips(getErrorString());
                                }
                            }, tabIndex);
                        }
                        // 该条件下的缓存置为空列表
                        orderCache.cacheOrders(buildCacheKey(orderFilter, tabIndex, projectTag, isValidOrder), new ArrayList<OrderCombObject>());
                        footer.setLoadingState(4);
                    }
                } else {
                    // A business error on a later page leaves the list as it is and sets footer
                    // state 4.
                    showList();
                    footer.setLoadingState(4);
                }
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                pendingRequest = null;
                if (jsonResponse != null) {
                    orderListBody = (GetOrderListInfoResBody) jsonResponse.getPreParseResponseBody();
                }
                // Only a body with pageInfo updates the views; otherwise the response changes
                // nothing visible.
                if (orderListBody != null && orderListBody.pageInfo != null) {
                    showList();
                    hasHistory = TextUtils.equals("1", orderListBody.haveHistoryOrder);
                    // The server's page number, not the requested one, becomes the current page.
                    // It must be numeric, because Integer.parseInt throws NumberFormatException
                    // otherwise.
                    OrderTabView.this.page = Integer.parseInt(orderListBody.pageInfo.page);
                    if (OrderTabView.this.page == 1) {
                        // Only first pages are cached, under a key that does not include dateType.
                        orderCache.cacheOrders(buildCacheKey(orderFilter, tabIndex, projectTag, isValidOrder), orderListBody.orderListAll);
                    }
                    applyOrderPage(orderListBody, OrderTabView.this.page, projectTag);
                    updateFooterState(orderListBody);
                    // When a first page of current orders says history exists, filter "0" moves
                    // the footer to state 5, where a footer click can switch to history. Other
                    // filters just clear the footer text.
                    if (OrderTabView.this.page == 1 && hasHistory && TextUtils.equals(OrderTabView.this.dateType, "0")) {
                        if (TextUtils.equals(orderFilter, "0")) {
                            footer.setLoadingState(5);
                        } else {
                            footer.setStateText("");
                        }
                    }
                    // The filter bar appears once, on the first successful load under filter "0".
                    if (showFilterOnLoad && TextUtils.equals(OrderTabView.this.orderFilter, "0")) {
                        showFilterOnLoad = false;
                        setFilterBarVisibility(VISIBLE);
                    }
                }

            }

        });
    }

    private String getErrorString() {
        return getContext().getString(R.string.order_comb_no_result_msg);
    }

    /**
     * A footer click in state 2 or 3 requests the next page. In state 5 it requests the next page
     * or, at the last page of current orders with history, page 1 of history. Other states do
     * nothing.
     */
    private OnClickListener getFootClickListener() {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tracing enter and exit calls bracket the whole click and must stay paired;
                // no branch returns between them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (footer.getLoadingState()) {
                    case 2:
                    case 3: {
                        int currPage = OrderTabView.this.page;
                        footer.setLoadingState(1);
                        loadOrders(orderFilter, currPage + 1, projectTag, tabIndex, dateType, isValidOrder);
                        break;
                    }
                    case 5:
                        if (orderListBody != null && orderListBody.pageInfo != null) {
                            // 如果已经加载完了，就不请求了
                            int currPage = OrderTabView.this.page;
                            footer.setLoadingState(1);
                            int pageIndex = StringParser.parseIntOr(orderListBody.pageInfo.page, 0);
                            int totalPage = StringParser.parseIntOr(orderListBody.pageInfo.totalPage, 0);
                            boolean needChangeFilter = pageIndex == totalPage &&
                                    TextUtils.equals(dateType, "0") && hasHistory;
                            // Example: page 3 of 3 on dateType "0" with history sets dateType "1"
                            // and resets the counters. Then 0 < 1 holds, so page 0 + 1 = 1 of
                            // history is requested. Without history, 3 < 3 fails and nothing is
                            // sent.
                            if (needChangeFilter) {
                                dateType = "1";
                                pageIndex = 0;
                                totalPage = 1;
                                currPage = 0;
                            }
                            if (pageIndex < totalPage) {
                                footer.setLoadingState(1);
                                loadOrders(orderFilter, currPage + 1, projectTag, tabIndex, dateType, isValidOrder);
                            }
                        }
                        break;
                    default:
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }

        };
    }

    /**
     * Runs when the list scrolls to its end. Filters other than "0" stop at the last page with
     * state 4, while filter "0" may continue into history. Nothing happens while a request is in
     * flight, or before a response with pageInfo has arrived.
     */
    private OnLoadMoreListener getLoadMoreListener() {
        return new OnLoadMoreListener() {
            @Override

            public void onLoadMore() {
                if (orderListBody != null && orderListBody.pageInfo != null) {
                    int pageIndex = StringParser.parseIntOr(orderListBody.pageInfo.page, 0);
                    int totalPage = StringParser.parseIntOr(orderListBody.pageInfo.totalPage, 0);
                    if (!TextUtils.equals(orderFilter, "0") && pageIndex == totalPage) {
                        footer.setLoadingState(4);
                    } else {
                        if (!TextUtils.isEmpty(pendingRequest)) {
                            LogUtils.debug("OrderTabView", "onLoadMore:: data is loading, do not request again");
                            return;
                        }
                        int currentPage = OrderTabView.this.page;
                        boolean isDefaultDateType = TextUtils.equals(dateType, "0");

                        // Same switch as the footer click: at the last page of current orders with
                        // history, the counters reset so that history page 1 is requested.
                        boolean needChangeFilter = pageIndex == totalPage &&
                                isDefaultDateType && hasHistory;

                        if (needChangeFilter) {
                            dateType = "1";
                            pageIndex = 0;
                            totalPage = 1;
                            currentPage = 0;
                        }

                        int currentFooterState = footer.getLoadingState();
                        // No request is sent while the footer is in state 2 or 3; footer clicks
                        // handle those states.
                        boolean needSendRequest = pageIndex < totalPage && currentFooterState != 2 && currentFooterState != 3;
                        // Example: page 2 of 2 without history sets state 4 and sends nothing.
                        // With history, the counters were already reset, so this check is skipped.
                        if (pageIndex == totalPage && !hasHistory) {
                            footer.setLoadingState(4);
                        }
                        if (needSendRequest) {
                            footer.setLoadingState(1);
                            loadOrders(orderFilter, currentPage + 1, projectTag, tabIndex, dateType, isValidOrder);
                        }
                    }
                }
            }
        };
    }

    /**
     * Pull-to-refresh starts over from page 1 of current orders and forgets the history state.
     */
    private OnRefreshListener getRefreshListener() {
        return new OnRefreshListener() {

            @Override
            public void onRefresh() {
                footer.setStateText("");
                hasHistory = false;
                dateType = "0";
                loadOrders(orderFilter, 1, projectTag, tabIndex, dateType, isValidOrder);
            }
        };
    }

    /**
     * Must run before any load, because it creates listView, footer, loadingView and errLayout,
     * which the loaders use. The adapter receives orderList itself, so list updates only need
     * notifyDataSetChanged. The filter bar is a 280x65 dp overlay centred 40 dp above the bottom,
     * hidden until the first filter "0" load succeeds.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.order_center_tab_layout, this);
        listView = (IRecyclerView) findViewById(R.id.ptr_order_comb_list);
        listView.setRefreshFinalMoveOffset(DensityUtils.dp2px(activity, 30));
        loadingView = findViewById(R.id.loadingProgressbar);
        errLayout = (LoadErrLayout) this.findViewById(R.id.rl_err);
        LinearLayoutManager layout = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layout);
        listView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(activity, R.drawable.divider_order_center_list)));
        adapter = new OrderCenterCardAdapter(activity, orderList);
        listView.setIAdapter(adapter);
        listView.setOnRefreshListener(getRefreshListener());
        listView.setOnLoadMoreListener(getLoadMoreListener());
        footer = new LoadingFooter(getContext());
        footer.setMovementMethod(LinkMovementMethod.getInstance());
        footer.setClickable(true);
        // Descendants cannot take focus, so focus and clicks stay on the footer itself.
        footer.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        footer.setOnClickListener(getFootClickListener());
        listView.setLoadMoreFooterView(footer);
        FilterBarController controller = new FilterBarController(activity, this);
        controller.attachTo(listView);
        showFilterOnLoad = true;
        filterBar = View.inflate(getContext(), R.layout.order_center_filter_bar_layout, null);
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 280), DensityUtils.dp2px(getContext(), 65));
        lParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lParams.bottomMargin = DensityUtils.dp2px(getContext(), 40);
        filterBar.setLayoutParams(lParams);
        addView(filterBar);
        controller.bindViews(activity, filterBar);
        setFilterBarVisibility(GONE);
    }

    /**
     * Switches the project tag, returns to current orders and loads page 1. hasHistory keeps its
     * value until the response sets it.
     */
    public void reloadByProjectTag(String projectTag) {
        this.projectTag = projectTag;
        dateType = "0";
        loadOrders(orderFilter, 1, projectTag, tabIndex, dateType, isValidOrder);
    }

    /**
     * Arguments apply only to this load and are not stored in fields. The cached first page is
     * shown before the network request, and neither happens unless the cache reports that it is
     * enabled.
     */
    public void loadOrders(String orderFilter, final int page,
                           final String projectTag, final int tabIndex, String dateType, final String isValidOrder) {
        if (orderCache.isCacheEnabled()) {
            loadCachedOrders(orderFilter, page, projectTag, tabIndex, isValidOrder);
            requestOrderList(orderFilter, page, projectTag, tabIndex, dateType, isValidOrder);
        } else {
            orderCache.registerListener(new OrderCombCache.OrderCacheListener() {
            });
        }
    }

    /**
     * Removes all queued callbacks and messages and drops the handler; later calls do nothing.
     */
    public void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Unlike setOrderFilter, this reloads page 1 of current orders right away.
     */
    public void setIsValidOrder(String isValidOrder) {
        this.isValidOrder = isValidOrder;
        dateType = "0";
        loadOrders(orderFilter, 1, projectTag, tabIndex, dateType, isValidOrder);
    }

    /**
     * The loading, error and list views are mutually exclusive; showLoading, showList and
     * showErrorLayout switch between them.
     */
    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        errLayout.setVisibility(GONE);
        listView.setVisibility(GONE);
    }

    public void showList() {
        loadingView.setVisibility(GONE);
        errLayout.setVisibility(GONE);
        listView.setRefreshing(false);
        listView.setVisibility(VISIBLE);
    }

    /**
     * A full reload that skips the cache: it shows the loading spinner, resets the history state
     * and requests page 1 of current orders directly.
     */
    public void reload() {
        setVisibility(VISIBLE);
        showLoading();
        hasHistory = false;
        dateType = "0";
        if (pendingRequest != null) {
            activity.cancelRequest(pendingRequest);
        }
        requestOrderList(orderFilter, 1, projectTag, tabIndex, dateType, isValidOrder);
    }

    public IRecyclerView getListView() {
        return listView;
    }

    /**
     * Member id from account preferences, sent with each request and checked against the cache.
     */
    public String getMemberId() {
        return AccountPrefs.getInstance(activity).getMemberId();
    }

    public String getOrderFilter() {
        return orderFilter;
    }

    /**
     * Only stores the filter, so callers must load afterwards. Filter "0" is the only one that can
     * switch into history orders and reveal the filter bar.
     */
    public void setOrderFilter(String orderFilter) {
        this.orderFilter = orderFilter;
    }

    /**
     * Fills errLayout with the specific error or no-result content after showErrorLayout has made
     * it visible.
     */
    private interface ErrorRenderer {
        void render(LoadErrLayout errLayout);
    }
}
