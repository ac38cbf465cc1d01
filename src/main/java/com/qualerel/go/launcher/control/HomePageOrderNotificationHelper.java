/*
 * Shows one reusable order reminder popup near the bottom of the current activity and hides it
 * after 3.5 seconds. show builds the popup on first use through createPopup, fills it from an
 * OrderCombObject, shows it and restarts the shared countdown. The countdown's onFinish or dismiss
 * then hides it, and releasePopup drops the popup and its ViewHolder so the next show rebuilds
 * them. Clicks go through NotificationClickListener to onNotificationClick, which routes by order
 * type, and the optional callback hears when the popup is shown and when the timer hides it.
 */
package com.qualerel.go.launcher.control;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.helper.HomeIconResolver;
import com.qualerel.go.helper.NavigationBarUtils;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.HomePageBridge;
import com.qualerel.go.config.urlbridge.OrderBridge;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.display.DensityUtils;

/**
 * 首页订单提醒辅助类
 */
public final class HomePageOrderNotificationHelper {

    /**
     * Created together with the popup in createPopup, so it is null whenever no popup is held.
     */
    private ViewHolder viewHolder;
    /**
     * Null until the first show and again after every releasePopup.
     */
    private PopupWindow popupWindow;

    private NotificationCallback callback;

    private HomePageOrderNotificationHelper() {
    }

    /**
     * Holds the popup's four views; the generated ViewBinding assigns these package-visible
     * fields.
     */
    class ViewHolder {
        @BindView(R.id.notification_container)
        RelativeLayout layoutNotificationContainer;
        @BindView(R.id.img_icon)
        AppCompatImageView imgIcon;
        @BindView(R.id.text_notice)
        AppCompatTextView textNotice;
        @BindView(R.id.text_info)
        AppCompatTextView textInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private static class SingletonHolder {
        static HomePageOrderNotificationHelper instance = new HomePageOrderNotificationHelper();
    }

    public static HomePageOrderNotificationHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Drops both references without dismissing; callers hide the popup first when it is showing.
     */
    private void releasePopup() {
        popupWindow = null;
        viewHolder = null;
    }

    private void setIconResource(AppCompatImageView view, String projectTag) {
        view.setImageResource(HomeIconResolver.getIconRes(16384, projectTag));
    }

    /**
     * Builds the popup and fills viewHolder; show calls this before touching any view. The popup
     * keeps that context until it is dismissed.
     */
    private PopupWindow createPopup(Context context) {
        PopupWindow popup = new PopupWindow(context);
        popup.setFocusable(false);
        popup.setOutsideTouchable(false);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setAnimationStyle(R.style.Notification);
        // 设置通知框的宽高
        popup.setWidth(context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 20) * 2);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View popupView = View.inflate(context, R.layout.homepage_notification_popup_layout, null);
        viewHolder = new ViewHolder(popupView);
        popup.setContentView(popupView);

        return popup;
    }

    /**
     * Routes by order type: "3" opens the main page on the journey tab, "1" opens the order list
     * filtered to type 1, and any other type does nothing; view is not used.
     */
    static final void onNotificationClick(String orderType, Context context, View view) {
        if (TextUtils.equals("3", orderType)) {
            LogUtils.info("ngh", "onClick:: 切换到行程tab");

            Bundle bundle = new Bundle();
            bundle.putString("bar", "journey");
            Router.bundleRoute(HomePageBridge.MAIN)
                    .putBundle(bundle)
                    .start(context);
        } else if (TextUtils.equals("1", orderType)) {
            LogUtils.info("ngh", "onClick:: 调转到订单列表");

            Bundle bundle = new Bundle();
            bundle.putString("orderType", "1");
            Router.bundleRoute(OrderBridge.LIST)
                    .putBundle(bundle)
                    .start(context);
        }
    }

    /**
     * context must be a BaseActivity because it is cast below, and comb must not be null. One
     * popup is reused across calls until it is dismissed.
     */
    public void show(Context context, OrderCombObject comb, String orderType, final View anchor) {
        if (popupWindow == null) {
            popupWindow = createPopup(context);
        }

        // 通知的一些内容设置
        setIconResource(viewHolder.imgIcon, comb.projectTag);

        // Type "1" shows the to-pay text; every other type shows the to-go text.
        int res = TextUtils.equals("1", orderType) ? R.string.notification_to_pay : R.string.notification_to_go;

        viewHolder.textNotice.setText(res);
        viewHolder.textInfo.setText(comb.title);

        viewHolder.layoutNotificationContainer.setOnClickListener(new NotificationClickListener(orderType, context));

        BaseActivity activity = (BaseActivity) context;
        FrameLayout decor = (FrameLayout) activity.findViewById(android.R.id.content);

        // yoff is the gap above the bottom edge: anchor height plus the navigation bar when
        // present, so 150 px plus a 126 px bar gives 276.
        int yoff = anchor.getHeight();

        if (NavigationBarUtils.hasNavigationBar(context)) {
            yoff += NavigationBarUtils.getNavigationBarHeight(context);
        }

        // Without an attached content view nothing is shown, the callback is not told and the
        // timer is not started, but the built popup stays held.
        if (decor != null && decor.getWindowToken() != null) {
            popupWindow.showAtLocation(decor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yoff);
            if (callback != null) {
                callback.onShown();
            }

            assert countDownTimer != null;
            // Cancelling before starting restarts the full 3.5 seconds, so a repeated show extends
            // the time on screen.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    /**
     * Runs 3500 ms; ticks every 700 ms do nothing, and onFinish hides a showing popup, reports it
     * through the callback and always releases the popup.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3500, 700) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                if (callback != null) {
                    callback.onDismissed();
                }
            }
            releasePopup();
        }
    };

    public void setCallback(NotificationCallback callback) {
        this.callback = callback;
    }

    /**
     * A popup that is not showing only has its timer cancelled and is released. A showing one
     * loses its exit animation and closes at once without the onDismissed callback; the timer
     * keeps running and its onFinish later finds no popup and only releases again.
     */
    public void dismiss() {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                countDownTimer.cancel();
                releasePopup();
                return;
            }
            popupWindow.setAnimationStyle(0);
            popupWindow.dismiss();
            releasePopup();
        }
    }

    public interface NotificationCallback {
        void onShown();

        void onDismissed();
    }

}
