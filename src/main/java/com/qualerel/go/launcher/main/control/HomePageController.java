/*
 * Coordinates the home screen's tab pager, the app-upgrade check, the home config refresh and the
 * order notification popup. On construction it registers itself as callback with the config
 * manager and the notification helper singletons. Order lists arrive through setPriorityOrders and
 * setDefaultOrders. recordPageLoaded shows the popup once two distinct sources report loaded while
 * the first tab is selected. setTabLayout must be called before recordPageLoaded, because that
 * method reads the tab layout.
 */
package com.qualerel.go.launcher.main.control;

import android.app.Activity;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.component.fragment.BaseFragment;
import com.qualerel.go.dao.callback.AppConfigCallback;
import com.qualerel.go.dao.callback.PendingPaymentCallback;
import com.qualerel.go.dao.callback.PendingTripCallback;
import com.qualerel.go.dao.home.HomeConfigRequester;
import com.qualerel.go.dao.order.OrderListRequest;
import com.qualerel.go.entity.bean.ConfigBean;
import com.qualerel.go.entity.bean.NotificationOrderListBean;
import com.qualerel.go.helper.HomePageConfigManager;
import com.qualerel.go.launcher.control.HomePageOrderNotificationHelper;
import com.qualerel.go.launcher.control.HomePageTabs;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.update.AppUpdateController;
import com.qualerel.go.module.update.UpdateInfoCache;
import com.qualerel.go.module.update.UpdatePopupManager;
import com.qualerel.go.module.update.entity.resbody.GetUpInfoResBody;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.string.StringFlags;
import com.qualerel.widget.viewpager.DragViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面控制器
 */
public final class HomePageController implements HomePageConfigManager.ConfigCallback, HomePageOrderNotificationHelper.NotificationCallback {

    /**
     * Pager adapter over a fixed list of fragments; a null list gives zero pages.
     */
    public class FragmentListPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        FragmentListPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        public BaseFragment getFragmentAt(int position) {
            // With a null list this returns a new empty BaseFragment instead of throwing, although
            // getCount then reports zero pages.
            return fragments != null ? fragments.get(position) : new BaseFragment();
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentAt(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // 先提交本次的添加/重新attach，tab的视图建好后再告知其可见
            finishUpdate(container);
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 首页tab只在页面关闭时销毁（HomePageFragment.onDestroyView会清空已注册的fragment）
            if (position != 0) {
                super.destroyItem(container, position, object);
            }
        }
    }
	
    /**
     * Passed to AppUpdateController.setDeferred when an upgrade is found; it is set by
     * startUpgradeCheck.
     */
    private boolean showUpgradeDialog;
    private AppUpdateController upgradeDialog;
    private HomeConfigRequester cacheStore;
    /**
     * Holds the distinct sources reported to recordPageLoaded since the last popup attempt; it is
     * emptied once it holds two.
     */
    private List<String> pendingTabs = new ArrayList<>();
    private TabLayout tabLayout;
    private HomePageOrderNotificationHelper notificationHelper;
    /**
     * Orders of type "3". showOrderNotification prefers these over defaultOrders, which holds type
     * "1".
     */
    private NotificationOrderListBean priorityOrders;
    private NotificationOrderListBean defaultOrders;

    /**
     * Registers this controller with both singletons, so their later events reach onConfigLoaded,
     * onConfigFailed, onShown and onDismissed here.
     */
    public HomePageController(BaseActivity activity) {
        
		cacheStore = new HomeConfigRequester(activity);
		notificationHelper = HomePageOrderNotificationHelper.getInstance();
		notificationHelper.setCallback(this);
        HomePageConfigManager.getInstance().setCallback(this);
    }

	private void checkAppUpgrade(final Activity activity) {
        // Each outcome that ends without a dialog marks "updateadv" finished with
        // UpdatePopupManager: a network error, a business error, or a success that reports no
        // upgrade.
        UpdateInfoCache.getInstance().requestUpdateInfo(activity, new RequestCallback() {
			@Override
			public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
				UpdatePopupManager.getInstance().markFinished("updateadv");
			}

			@Override
			public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
				UpdatePopupManager.getInstance().markFinished("updateadv");
			}

			@Override
			public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
				GetUpInfoResBody info = (GetUpInfoResBody)jsonResponse.getPreParseResponseBody();
				// No dialog is shown when the body is missing, isNeedUpgrade is a zero flag, or
				// upgradeType equals "0". For example, upgradeType "1" with a non-zero flag goes
				// on to the dialog.
				if (info == null || StringFlags.isZero(info.isNeedUpgrade)
						|| TextUtils.equals(info.upgradeType, String.valueOf(0))) {
					UpdatePopupManager.getInstance().markFinished("updateadv");
					return;
				}

                // showUpgradeDialog is read when the response arrives, so the value from the
                // latest startUpgradeCheck call applies.
                upgradeDialog = new AppUpdateController(activity);
                upgradeDialog.setDeferred(showUpgradeDialog);
                upgradeDialog.checkUpdate(info, BackPressCallback.create(activity));
			}
		});
    }

    @Override
	public void onConfigFailed() {

	}

    @Override
    public void onShown() {
        
    }

    @Override
    public void onDismissed() {
        
    }

    /**
     * Only the first order of a list is shown. Priority orders go with code "3" and default orders
     * with "1". Nothing is shown when both lists are null or empty.
     */
    private void showOrderNotification(Activity activity) {

        View anchorView = activity.findViewById(R.id.homepage_tab);
        if (priorityOrders != null && priorityOrders.orderList != null && !priorityOrders.orderList.isEmpty()) {
            notificationHelper.show(activity, priorityOrders.orderList.get(0), "3", anchorView);
        } else if (defaultOrders != null && defaultOrders.orderList != null && !defaultOrders.orderList.isEmpty()) {
            notificationHelper.show(activity, defaultOrders.orderList.get(0), "1", anchorView);
        }
    }

    public BaseFragment getCurrentFragment(ViewPager pager) {

        int position = pager.getCurrentItem();
        // Assumes the pager's adapter is a FragmentPagerAdapter holding BaseFragments. For
        // FragmentListPagerAdapter this returns the list entry at the current page.
        return (BaseFragment)((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    public void recordPageLoaded(Activity activity, final String source) {

        // The lock makes the add, size check and clear happen as one step, and a repeated source
        // counts once. For example, "a" then "a" leaves one entry; "b" then makes two, empties the
        // list and shows the popup if tab 0 is selected.
        synchronized (this) {
            if (!pendingTabs.contains(source)) {
                pendingTabs.add(source);
            }

            if (pendingTabs.size() >= 2) {
                pendingTabs.clear();
                if (tabLayout.getSelectedTabPosition() == 0) {
                    showOrderNotification(activity);
                }
            }
        }
    }

    public void dismissNotification() {
        notificationHelper.dismiss();
    }

    public void queryOrderNotifications(final BaseActivity activity) {

        // A logged-out user triggers no query, so the order fields keep whatever they already
        // held.
        if (!AccountPrefs.getInstance(activity).isLoggedIn()) {
            return;
        }

        // Both queries run 200 ms later through a Handler on the calling thread's looper. Each
        // callback receives this controller to deliver its result.
        new Handler().postDelayed(() -> {
            String memberId = AccountPrefs.getInstance(activity).getMemberId();
            OrderListRequest requester = new OrderListRequest(activity);
            // The type codes "3" and "1" are the same codes showOrderNotification passes for
            // priority and default orders.
            requester.queryNotificationOrderList(new PendingTripCallback(activity, HomePageController.this), memberId, "3", 1);
            requester.queryNotificationOrderList(new PendingPaymentCallback(activity, HomePageController.this), memberId, "1", 1);
        }, 200);
    }

    public void restoreCache(final Activity activity) {

        // The activity is cast to BaseActivity, so the caller must pass one.
        cacheStore.requestConfig(new AppConfigCallback((BaseActivity) activity));
    }

    public void setDefaultOrders(NotificationOrderListBean defaultOrders) {
        this.defaultOrders = defaultOrders;
    }

    @Override
    public void onConfigLoaded(ConfigBean config) {
        // 服务端最新的首页配置生效
        HomePageConfigManager.getInstance().setConfig(config);
    }

    public void setupViewPager(BaseActivity activity, DragViewPager viewPager) {
        // Tab fragments come from HomePageTabs.getFragments. The adapter never destroys the first
        // page's fragment.
        viewPager.setAdapter(new FragmentListPagerAdapter(activity.getSupportFragmentManager(), HomePageTabs.getFragments()));
    }

    public void startUpgradeCheck(Activity activity, boolean showUpgradeDialog) {
        // The flag is stored before the request starts because the response handler reads this
        // field.
        this.showUpgradeDialog = showUpgradeDialog;
        checkAppUpgrade(activity);
    }

    public void setPriorityOrders(NotificationOrderListBean priorityOrders) {
        this.priorityOrders = priorityOrders;
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
