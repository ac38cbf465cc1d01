/*
 * Shows the refund details of one hotel order. handleIntent reads the order ids and the domestic
 * or international flag from the intent extras. loadData then sends the matching refund-detail
 * request. A successful reply is kept in refundDetail. It fills the adapter with refund orders,
 * builds the header with the total amount and count, and reveals the right menu. getBottomItems
 * turns refundDetail into link rows, and the click listener dispatches on their type. The nested
 * adapter maps each refund order and its track nodes onto RefundItemView. loadData needs
 * handleIntent to have run first, because initViews reads orderDao and orderSerialId.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.entity.HotelOrder;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.store.HotelOrderStore;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelRefundDetailReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelRefundResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelRefundResBody.RefundDetailListObj;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelRefundResBody.RefundOrderListObj;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelRefundResBody.RefundTrackObj;
import com.qualerel.go.project.hotel.hotelactionbar.Actionbar;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.HotelLoadErrLayout;
import com.qualerel.go.project.hotel.widget.RefundItemView;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.string.StringParser;
import com.qualerel.utils.string.style.StyleString;
import com.qualerel.widget.listview.SimulateListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@NBSInstrumented
public class HotelRefundDetailActivity extends BaseRefundDetailActivity implements TraceFieldInterface {
    /**
     * Created in handleIntent and read only by initViews, to find the locally stored order when no
     * user is logged in.
     */
    private HotelOrderStore orderDao;
    /**
     * Set to true whenever projectTag is anything but "jiudian", including a missing tag. Without
     * the bridge flag it stays false. It selects the request endpoint, the tracking page id and
     * the track name.
     */
    private boolean isInternational;
    private String orderSerialId;
    private String orderMemberId;
    private String extendOrderType;
    /**
     * Static, so every instance shares it. Each handleIntent overwrites it, so the value from the
     * most recently handled intent is used by all tracking calls.
     */
    private static String trackPageId = "f_1042";
    /**
     * Null until a request succeeds. getBottomItems and both click listeners read it.
     */
    private GetHotelRefundResBody refundDetail;
    private Actionbar actionBar;
    /**
     * When true, getBottomItems leaves out the order-details link.
     */
    private boolean noCheckOrder = false;
    /**
     * Rebuilt by getBottomItems. The item click listener indexes it by row position, so its order
     * must match the rows as last built.
     */
    private List<DetailItem> linkItems = new ArrayList<>();

    /**
     * Empty or null content gives an empty builder, so nothing is appended for it.
     */
    private SpannableStringBuilder buildStyledText(String content, int resId) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableStringBuilder();
        }
        return new StyleString(mActivity, content).applyColor(resId).applySizeRes(R.dimen.text_size_info).getBuilder();
    }

    /**
     * Each entry adds a primary-coloured title followed by a full-width colon and three tabs, then
     * a red amount and a blank line. For example, title "Room" and price "-50" become
     * "Room：\t\t\t" and "-50.00\n\n".
     */
    private CharSequence buildRefundDetails(ArrayList<RefundDetailListObj> detailList) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (RefundDetailListObj item : detailList) {
            sb.append(buildStyledText(item.detailTitle + "：\t\t\t", R.color.main_primary));
            sb.append(buildStyledText(formatAmount(item.detailPrice) + "\n\n", R.color.main_red));
        }
        return sb;
    }

    /**
     * Text that parses to zero or more, or fails to parse and falls back to 0, is returned
     * unchanged. A negative value is rebuilt with two decimals: "-3.5" parses to -3.5 and becomes
     * "-3.50".
     */
    private String formatAmount(String amount) {
        float value = StringParser.parseFloatOr(amount, 0.0F);
        if (value >= 0) {
            return amount;
        }
        return String.format(Locale.getDefault(), "-%.2f", -value);
    }

    /**
     * Returns the booking mobile of the stored order with orderSerialId, or "" when no such order
     * is stored locally.
     */
    private String initViews() {
        HotelOrder mOrder = orderDao.findBySerialId(orderSerialId);
        if (mOrder != null)
            return mOrder.getYudingMobile();
        return "";
    }


    @Override
    protected void loadData() {
        showLoading();
        GetHotelRefundDetailReqBody bodyReq = new GetHotelRefundDetailReqBody();
        bodyReq.orderSerialId = orderSerialId;
        bodyReq.extendOrderType = extendOrderType;
        bodyReq.memberId = AccountPrefs.getInstance(mActivity).getMemberId();
        bodyReq.orderMemberId = orderMemberId;
        // The customer mobile from the local order is added only for a guest session. Logged-in
        // users are identified by memberId alone.
        if (!AccountPrefs.getInstance(mActivity).isLoggedIn()) {
            bodyReq.customerMobile = initViews();
        }
        // International orders use a separate refund-detail endpoint. Both parse their reply into
        // GetHotelRefundResBody.
        HotelParameter methodParameter = isInternational ? HotelParameter.INTERNATIONAL_HOTEL_REFUND_DETAIL : HotelParameter.HOTEL_REFUND_DETAIL;
        sendRequest(RequestFactory.create(new ServiceRequest(methodParameter), bodyReq, GetHotelRefundResBody.class), new HotelResponseHandler() {


            @Override
            public void onBizError(final JsonResponse response, RequestInfo requestInfo) {

                // Shows the response header and its description in the error layout, and hides the
                // right menu so it cannot be used without data.
                showErrorLayout(new LoadErrorCallback() {
                    @Override
                    public void bindErrorLayout(HotelLoadErrLayout layout) {
                        layout.showResultWithHeader(response.getHeader(), response.getRspDesc());
                    }
                });
                actionBar.getRightMenuItemView().setVisibility(View.GONE);
            }

            // A cancelled request changes no state.
            @Override
            public void onCanceled(CancelInfo cancelInfo) {

            }

            @Override
            public void onError(final ErrorInfo info, RequestInfo requestInfo) {
                showErrorLayout(new LoadErrorCallback() {
                    @Override
                    public void bindErrorLayout(HotelLoadErrLayout layout) {
                        layout.showError(info, info.getMessage());
                    }
                });
                actionBar.getRightMenuItemView().setVisibility(View.GONE);
            }

            @Override
            public void onSucces(JsonResponse response, RequestInfo requestInfo) {
                refundDetail = (GetHotelRefundResBody) response.getPreParseResponseBody();
                // A null body returns before showContent, so the content view is not shown and
                // refundDetail stays null.
                if (refundDetail == null) {
                    return;
                }
                // An empty or missing refund order list leaves the adapter's current items as they
                // are.
                if (!HotelUtils.isEmptyList(refundDetail.refundOrderList)) {
                    detailAdapter.setItems(refundDetail.refundOrderList);
                }

                //退款总额(元)
                String tempTotalAmount = refundDetail.totalAmount;
                // The label always appears. The currency label and amount follow only when
                // totalAmount is non-empty: "120.00" gives "退款总额：", the rmb label, then "120.00"
                // in red.
                SpannableStringBuilder msg = new SpannableStringBuilder("");

                msg.append(new StyleString(mActivity, "退款总额：").applySizeRes(R.dimen.text_size_info).applyColor(R.color.main_primary).getBuilder());
                if (!TextUtils.isEmpty(tempTotalAmount)) {
                    msg.append(new StyleString(mActivity, getResources().getString(R.string.label_rmb)).applySizeRes(R.dimen.text_size_hint).applyColor(R.color.main_red).getBuilder());
                    msg.append(new StyleString(mActivity, tempTotalAmount).applyColor(R.color.main_red).applySizeRes(R.dimen.text_size_list).getBuilder());

                }

                // The second line reports the number of refunds, for example totalCount 2 gives
                // "共2笔".
                showHeadTip(msg, "共" + refundDetail.totalCount + "笔");

                showContent();
                // The right menu stays hidden from initContent until this success path shows it.
                if (actionBar != null) {
                    actionBar.getRightMenuItemView().setVisibility(View.VISIBLE);
                }


            }
        });

    }

    @Override
    protected void handleIntent(Intent intent) {
        // Extras are read only when the bridge flag is present. Otherwise the ids stay null and
        // isInternational and noCheckOrder keep their defaults.
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null && b.containsKey("urlBridgeFlag")) {
                orderSerialId = b.getString("orderSerialId");
                extendOrderType = b.getString("extendOrderType");
                String type = b.getString("projectTag");
                isInternational = !TextUtils.equals(type, "jiudian");
                orderMemberId = b.getString("orderMemberId");
                // Only the exact string "1" turns the order-details link off. A missing value or
                // any other value keeps it.
                noCheckOrder = TextUtils.equals("1", intent.getStringExtra("noCheckOrder"));
            }
        }
        // The store is created whether or not extras were read, so initViews can always call it.
        orderDao = new HotelOrderStore(DatabaseManager.getDaoSession().getHotelOrderDao());
        // Recomputed on every intent, overwriting the shared static value.
        trackPageId = isInternational ? "f_5011" : "f_1042";
    }

    @Override
    protected void initContent() {
        actionBar = new Actionbar(mActivity);
        actionBar.setTitle("退款详情");
        actionBar.setBackgroundColorRes(R.color.main_white);
        // Hidden until a successful load.
        actionBar.getRightMenuItemView().setVisibility(View.GONE);
    }

    @Override
    protected RefundListAdapter createAdapter() {
        return new RefundOrderAdapter();
    }

    @Override
    protected List<DetailItem> getBottomItems() {
        // Cleared first, so repeated calls do not pile up rows. The order-details link (type 0)
        // comes before the refund rule (type 1), and each is added only when its title is
        // non-empty.
        linkItems.clear();
        if (!noCheckOrder && refundDetail != null && !TextUtils.isEmpty(refundDetail.orderDetailsLinkTitle)) {
            linkItems.add(new DetailItem(refundDetail.orderDetailsLinkTitle, 0));
        }
        if (refundDetail != null && !TextUtils.isEmpty(refundDetail.refundRuleTitle)) {
            linkItems.add(new DetailItem(refundDetail.refundRuleTitle, 1));
        }
        return linkItems;
    }

    @Override
    protected SimulateListView.OnItemClickListener createItemClickListener() {
        return new SimulateListView.OnItemClickListener() {
            @Override
            public void onItemClick(SimulateListView simulateListView, View clickedView, int pos, long id) {
                // pos indexes linkItems, so the row's type, not its position, picks the action.
                switch (linkItems.get(pos).type) {
                case 0:
                    trackEvent("tkjdxq_ckdd_" + projectTag);
                    // Appends "&fromRefund=1" literally to the link as the server sent it, then
                    // routes to that URL.
                    Router.urlRoute(refundDetail.orderDetailsLink+"&fromRefund=1").start(mActivity);
                    TrackManager.getInstance(mActivity).trackActivity(mActivity, trackPageId, "chakandingdan");
                    break;
                case 1:
                    trackEvent("tkjdxq_tkgz_" + projectTag);
                    showRefundWindow(refundDetail.refundRuleTitle, refundDetail.refundRuleContent);
                    TrackManager.getInstance(mActivity).trackActivity(mActivity, trackPageId, "tuikuanguize");
                    break;
                }
            }
        };
    }

    /**
     * The name depends on isInternational, so it is only correct after handleIntent has run.
     */
    protected String getTrackName() {
        return isInternational ? "InternationalHotelRefundDetailActivity" : "HotelRefundDetailActivity";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back event is recorded after the superclass has handled the press.
        TrackManager.getInstance(mActivity).trackActivity(mActivity, trackPageId, "fanhui");
    }

    /**
     * Each parent row is one refund order, and its sub-items are that order's refund track nodes.
     */
    class RefundOrderAdapter extends RefundListAdapter<RefundOrderListObj> {

        @Override
        protected List getSubItems(RefundOrderListObj parentItem) {
            // A null parent or an empty or missing track list gives a new empty list instead of
            // null.
            return parentItem == null || HotelUtils.isEmptyList(parentItem.refundTrackList) ? new ArrayList() : parentItem.refundTrackList;
        }

        @Override
        public RefundItemView.ProgressCallbackAdapter createLabelStyle() {
            return new RefundItemView.ProgressCallbackAdapter<RefundTrackObj>() {
                @Override
                public CharSequence getTitle(RefundTrackObj entity) {
                    return entity.refundStatusDesc;
                }

                @Override
                public CharSequence getContent(RefundTrackObj entity) {
                    return entity.refundNodeContent;
                }

                @Override
                public CharSequence getTime(RefundTrackObj entity) {
                    return entity.processTime;
                }

                @Override
                public boolean isCompleted(RefundTrackObj entity) {
                    // Completed only when refundStatus equals "S", ignoring case. Any other value,
                    // including null, is not completed.
                    return "S".equalsIgnoreCase(entity.refundStatus);
                }

                @Override
                public boolean isSuccess(RefundTrackObj entity) {
                    // Every node is reported as successful, whatever its status.
                    return true;
                }

                @Override
                public void onItemClick(RefundTrackObj info) {
                    // Toggles the flag that shouldTrackClick reads below.
                    info.expand = !info.expand;
                }

                // 第一个节点总是展开
                @Override
                public boolean shouldTrackClick(RefundTrackObj data, int position) {
                    // Any other node counts only after onItemClick has set its expand flag to
                    // true.
                    return position == 0 || data.expand;
                }
            };
        }

        @Override
        public RefundItemView.RefundItemBinderAdapter createValueStyle() {
            return new RefundItemView.RefundItemBinderAdapter<RefundOrderListObj>() {
                @Override
                public boolean isActionVisible(RefundOrderListObj parentItem) {
                    // The action is shown only when the order has breakdown entries to list.
                    return !HotelUtils.isEmptyList(parentItem.refundDetailList);
                }

                // Built like the header total, but the label uses the list text size. An empty
                // refundAmount leaves only the label.
                @Override
                public CharSequence getAmountText(final RefundOrderListObj entity) {
                    String tempRefundAmount = entity.refundAmount;
                    SpannableStringBuilder msg = new SpannableStringBuilder("");
                    msg.append(new StyleString(mActivity, "退款金额：").applySizeRes(R.dimen.text_size_list).applyColor(R.color.main_primary).getBuilder());
                    if (!TextUtils.isEmpty(tempRefundAmount)) {
                        msg.append(new StyleString(mActivity, getResources().getString(R.string.label_rmb)).applySizeRes(R.dimen.text_size_hint).applyColor(R.color.main_red).getBuilder());
                        msg.append(new StyleString(mActivity, tempRefundAmount).applyColor(R.color.main_red).applySizeRes(R.dimen.text_size_list).getBuilder());
                    }
                    return msg;
                }

                @Override
                public CharSequence getTimeText(RefundOrderListObj entity) {
                    return "申请时间：" + entity.applyRefundTime;
                }

                @Override
                public View.OnClickListener getClickListener(final RefundOrderListObj obj) {
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // The breakdown popup opens only when refundAmount is non-empty.
                            // Otherwise the tap does nothing beyond the trace calls.
                            if (!TextUtils.isEmpty(obj.refundAmount)) {
                                trackEvent("tkjdxq_tkmx_" + projectTag);
                                TrackManager.getInstance(mActivity).trackActivity(mActivity, trackPageId, "dianjimingxi");
                                showRefundWindow("退款明细", buildRefundDetails(obj.refundDetailList));
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    };
                }
            };
        }
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The monitoring engine is notified before the superclass runs each lifecycle step.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the application state monitor under the class name before
        // the superclass handles them.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
