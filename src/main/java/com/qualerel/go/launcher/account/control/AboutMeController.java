/*
 * Drives the personal page: it binds the profile header views, fills the menu list and
 * order-status grid, and routes clicks to pages, sending logged-out users to login where needed.
 * Login state and user details come from AccountPrefs. Order counts are queried through
 * PersonalDataRequest with an OrderCountCallback that is given this handler, and the handler
 * updates the grid badges. The score comes from ScoreRequester. bindViews must run before
 * refreshUserInfo, showAccount or requestScore, and setupOrderGrid must run before any order-count
 * update, because those methods use the views and adapter that these two calls set.
 */
package com.qualerel.go.launcher.account.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.AccountBridge;
import com.qualerel.go.config.urlbridge.AddressBridge;
import com.qualerel.go.config.urlbridge.PayBridge;
import com.qualerel.go.config.urlbridge.TravelerBridge;
import com.qualerel.go.dao.callback.AccountDelegateCallback;
import com.qualerel.go.dao.callback.OrderCountCallback;
import com.qualerel.go.dao.personal.PersonalDataRequest;
import com.qualerel.go.entity.bean.InfoBean;
import com.qualerel.go.entity.bean.OrderCountBean;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.helper.HomeDataFactory;
import com.qualerel.go.launcher.account.control.adapter.AboutMeAdapter;
import com.qualerel.go.launcher.account.control.adapter.AboutMeOrderCategoryAdapter;
import com.qualerel.go.module.account.entity.Account;
import com.qualerel.go.module.account.entity.reqbody.GetScoreReqBody;
import com.qualerel.go.module.account.entity.resbody.GetScoreResBody;
import com.qualerel.go.module.account.request.ScoreRequester;
import com.qualerel.go.module.login.LoginManager;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.go.widget.linearlistview.LinearListView;
import com.qualerel.image.ImageLoader;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.RouteConfig;
import com.qualerel.urlroute.Router;
import com.qualerel.widget.gridview.NoScrollGridView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 个人信息处理类
 */
public final class AboutMeController {
    /**
     * Message 0 carries an OrderCountBean with the counts; message 1 applies a fresh
     * OrderCountBean instead. Other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    OrderCountBean bean = (OrderCountBean) msg.obj;
                    updateOrderCounts(bean);
                }
                    break;
                case 1: {
                    updateOrderCounts(new OrderCountBean());
                }
                    break;
            }
        }
    };
    private BaseActivity activity;
    private RoundedImageView headImage;
    private AppCompatTextView nameText;
    private AppCompatTextView phoneText;
    private AppCompatTextView scoreText;
    /**
     * Shown while logged out and as the placeholder while an avatar loads.
     */
    private int defaultAvatar;
    private AccountPrefs userSession;
    private PersonalDataRequest orderCountService;
    private OrderListController orderListController;
    private ScoreRequester scoreService;
    /**
     * Set by setupOrderGrid and null until then, so updateOrderCounts depends on that call.
     */
    private AboutMeOrderCategoryAdapter orderAdapter;

    /**
     * Only the services are created here; the views and adapters stay null until bindViews and
     * setupOrderGrid run.
     */
    public AboutMeController(BaseActivity activity) {
        this.activity = activity;
        defaultAvatar = R.drawable.img_head_personal_default;
        userSession = AccountPrefs.getInstance(activity);
        orderCountService = new PersonalDataRequest(activity);
        orderListController = new OrderListController(activity);
        scoreService = new ScoreRequester(activity);
    }

    /**
     * Logs a click event only for the traveler list, bound-card list and address targets, compared
     * by reference.
     */
    private void trackItemClick(Activity activity, RouteConfig target) {
        if (target == TravelerBridge.TRAVELER_LIST) {
            EventTracker.trackEventValue(activity, "v_1002", "cylk");
        } else if (target == PayBridge.BIND_CARD_LIST) {
            EventTracker.trackEventValue(activity, "v_1002", "cyyhk");
        } else if (target == AddressBridge.MY_ADDRESS) {
            EventTracker.trackEventValue(activity, "v_1002", "yjdz");
        }
    }

    /**
     * Puts payCount into the item whose data is "1" and travelCount into the item whose data is
     * "3", then redraws the grid. Items with other data, such as "0", keep their subInfo. Each
     * item's data must be a String or null for the cast.
     */
    private void updateOrderCounts(OrderCountBean bean) {
        int count = orderAdapter.getCount();
        for (int i = 0; i < count; i++) {
            InfoBean item = orderAdapter.getInfo(i);
            assert item != null;
            if (TextUtils.equals((String) item.data, "1")) {
                item.subInfo = bean.payCount;
            }
            if (TextUtils.equals((String) item.data, "3")) {
                item.subInfo = bean.travelCount;
            }
        }
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * A logged-out user goes to the login action and a logged-in user goes to the profile info
     * page, each with its own tracking value.
     */
    private void openProfile(BaseActivity activity) {
        if (!userSession.isLoggedIn()) {
            EventTracker.trackEventValue(activity, "v_1002", "dl");
            Router.bundleRoute(AccountBridge.LOGIN_ACTION).start(activity);
        } else {
            EventTracker.trackEventValue(activity, "v_1002", "grzl");
            Router.bundleRoute(AccountBridge.INFO).start(activity);
        }
    }

    /**
     * Does nothing while logged out.
     */
    private void openScorePage(BaseActivity activity) {
        if (userSession.isLoggedIn()) {
            Router.bundleRoute(AccountBridge.SCORE).start(activity);
        }
    }

    /**
     * The score label is hidden as well; requestScore shows it again after a successful fetch.
     */
    private void showLoggedOutState() {
        headImage.setImageResource(defaultAvatar);
        nameText.setText(R.string.login);
        phoneText.setVisibility(View.GONE);
        scoreText.setVisibility(View.GONE);
    }

    /**
     * Only builds the items; setMenuAdapter displays them.
     */
    public List<InfoBean> loadInfoList(Activity activity) {
        return HomeDataFactory.createPersonalInfoItems(activity);
    }

    /**
     * The logged-in branch reads the avatar, name and mobile from prefs and leaves the score label
     * as it is.
     */
    public void refreshUserInfo() {
        if (!userSession.isLoggedIn()) {
            showLoggedOutState();
        } else {
            String avatar = userSession.getAvatar();
            String userName = userSession.getUserName();
            ImageLoader.getInstance().prepare(avatar).placeholder(defaultAvatar).into(headImage);
            nameText.setText(userName);
            String phone = userSession.getMobile();
            phoneText.setVisibility(View.VISIBLE);
            // Masks each 11-digit run by keeping its first 3 and last 3 digits, e.g. "13812345678"
            // becomes "138*****678"; text without such a run is shown unchanged.
            phone = phone.replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1*****$2");
            phoneText.setText(phone);
        }
    }

    /**
     * Caches the account, copies the avatar, name and mobile into prefs only where they differ,
     * then shows the given account.
     */
    public void saveAccountInfo(Activity activity, Account userInfo) {
        CacheHelper.saveAccount(activity, userInfo);
        if (!TextUtils.equals(userInfo.headImg, userSession.getAvatar())) {
            userSession.setAvatar(userInfo.headImg);
        }
        if (!TextUtils.equals(userInfo.userName, userSession.getUserName())) {
            userSession.setUserName(userInfo.userName);
        }
        if (!TextUtils.equals(userInfo.mobile, userSession.getMobile())) {
            userSession.setMobile(userInfo.mobile);
        }
        showAccount(userInfo);
    }

    /**
     * A logged-out user gets a fresh OrderCountBean at once; otherwise the query answers later
     * through the handler.
     */
    public void loadOrderCounts(BaseActivity activity) {
        if (!userSession.isLoggedIn()) {
            updateOrderCounts(new OrderCountBean());
        } else {
            orderCountService.queryOrderCount(userSession.getMemberId(), new OrderCountCallback(activity, handler));
        }
    }

    /**
     * Entry point for ScoreClickListener; the clicked view is not used.
     */
    final void onScoreClicked(BaseActivity activity, View v) {
        openScorePage(activity);
    }

    /**
     * The click listeners call back into this controller. The four view fields are set here, so
     * every method that writes to them depends on this call.
     */
    public void bindViews(BaseActivity activity, RelativeLayout profileLayout) {
        // 设置用户资料和积分的点击事件
        profileLayout.setOnClickListener(new ProfileClickListener(this, activity));
        headImage = (RoundedImageView) profileLayout.findViewById(R.id.img_portrait);
        nameText = (AppCompatTextView) profileLayout.findViewById(R.id.login_info);
        phoneText = (AppCompatTextView) profileLayout.findViewById(R.id.login_phone);
        scoreText = (AppCompatTextView) profileLayout.findViewById(R.id.account_score);
        scoreText.setOnClickListener(new ScoreClickListener(this, activity));
    }

    public void showAccount(Account userInfo) {
        ImageLoader.getInstance().prepare(userInfo.headImg).placeholder(defaultAvatar).into(headImage);
        nameText.setText(userInfo.userName);
        phoneText.setVisibility(View.VISIBLE);
        String phone = userInfo.mobile;
        phone = phone.replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1*****$2");
        phoneText.setText(phone);
    }

    public void setupMenuList(LinearListView linearListView) {
        orderListController.setListView(linearListView);
    }

    public void setMenuAdapter(LinearListView linearListView, List<InfoBean> accountInfoList) {
        AboutMeAdapter adapter = new AboutMeAdapter(activity, accountInfoList);
        linearListView.setAdapter(adapter);
    }

    /**
     * The feedback item, matched by its title string, opens its URL even when logged out. Any
     * other item needs login. A logged-in user is routed to item.target with item.data under
     * "data", and also to item.targetUrl when it is non-empty, so an item with both starts two
     * routes.
     */
    public void onMenuItemClick(LinearListView parent, int position) {
        InfoBean item = (InfoBean) parent.getAdapter().getItem(position);
        if (TextUtils.equals(item.title, activity.getString(R.string.feedback))) {
            Router.urlRoute(item.targetUrl).start(activity);
        } else if (!userSession.isLoggedIn()) {
            // 如果没有登录则启动登录
            Router.bundleRoute(AccountBridge.LOGIN_ACTION).start(activity);
        } else {
            // 如果已经登录则启动对应跳转
            if (item.target != null) {
                Bundle bundle = new Bundle();
                if (item.data != null) {
                    bundle.putSerializable("data", item.data);
                }
                trackItemClick(activity, item.target);
                Router.bundleRoute(item.target).putBundle(bundle).start(activity);
            }
            if (!TextUtils.isEmpty(item.targetUrl)) {
                if (TextUtils.equals(item.targetUrl, "tcgo://web/hy?mode=file&id=3001&route=main.html#/invoiceList&wvc3=1")) {
                    EventTracker.trackEventValue(activity, "v_1002", "fp");
                }
                // This branch runs only when logged in, so the tracked suffix here is "1".
                if (TextUtils.equals(item.targetUrl, "tcgo://react/page?projectId=110002&name=index")) {
                    String isLogin = isLoggedIn() ? "1" : "0";
                    EventTracker.trackEventValue(activity, "v_1002", "yjfk_" + isLogin);
                }
                Router.urlRoute(item.targetUrl).start(activity);
            }
        }
    }

    /**
     * Builds the order-status items and the adapter that updateOrderCounts later edits.
     */
    public void setupOrderGrid(NoScrollGridView orderGrid) {
        List<InfoBean> orderStatusList = HomeDataFactory.createOrderStatusItems(activity);
        orderAdapter = new AboutMeOrderCategoryAdapter(activity, orderStatusList);
        orderGrid.setAdapter(orderAdapter);
    }

    /**
     * Data "0", "3" and "1" map to their tracking values, and any other data tracks an empty
     * value. The route receives the data as "orderType" and the title as "data".
     */
    public void onOrderItemClick(NoScrollGridView parent, int position) {
        InfoBean item = (InfoBean) parent.getAdapter().getItem(position);
        String info = TextUtils.equals((String) item.data, "0") ? "qbdd" : TextUtils.equals((String) item.data, "3") ? "dcxdd" : TextUtils.equals((String) item.data, "1") ? "dzfdd"
                : "";
        EventTracker.trackEventValue(activity, "v_1002", info);
        Bundle bundle = new Bundle();
        bundle.putString("orderType", (String) item.data);
        bundle.putString("data", item.title);
        Router.bundleRoute(item.target).putBundle(bundle).start(activity);
    }

    public void refreshMenu() {
        orderListController.loadOrders();
    }

    /**
     * Queries only when a member id is stored, and the result goes to AccountDelegateCallback
     * bound to this controller. The activity must be a BaseActivity, or the cast throws.
     */
    public void loadUserSummary(Activity activity) {
        AccountPrefs prefs = AccountPrefs.getInstance(activity);
        if (!TextUtils.isEmpty(prefs.getMemberId())) {
            orderCountService.queryPersonalInfo(new AccountDelegateCallback((BaseActivity) activity, this), prefs
                    .getMemberId(), prefs.getLoginName());
        }
    }

    /**
     * Entry point for ProfileClickListener; the clicked view is not used.
     */
    final void onProfileClicked(BaseActivity activity, View v) {
        openProfile(activity);
    }

    public boolean isLoggedIn() {
        return userSession.isLoggedIn();
    }

    /**
     * On success it shows the score label with the value and stores the score in LoginManager.
     * Business errors, failures and cancels leave the label as it was.
     */
    public void requestScore() {
        GetScoreReqBody reqBody = new GetScoreReqBody();
        reqBody.memberId = AccountPrefs.getInstance(activity).getMemberId();
        scoreService.fetchScore(new HotelRequestContext() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo info) {
                GetScoreResBody scoreBody = (GetScoreResBody) response.getPreParseResponseBody();
                scoreText.setVisibility(View.VISIBLE);
                scoreText.setText("积分 " + scoreBody.score);
                LoginManager.getInstance(activity).setScore(scoreBody.score);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo info) {

            }

            @Override
            public void onError(ErrorInfo info, RequestInfo req) {

            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {

            }
        });
    }
}
