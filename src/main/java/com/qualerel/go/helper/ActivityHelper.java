/*
 * Static UI helpers for activities. Two bind methods fade a transparent action bar's title in as a
 * RecyclerView or MyScrollView scrolls, using withAlpha to scale an opaque color by scroll
 * progress. The file also centres a pull-to-refresh header and calls or dials a phone number. Both
 * phone methods finish by calling reportPhoneCall, which sends a tracking event built from the
 * current activity's title and class name.
 */
package com.qualerel.go.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.webapp.WebViewActivity;
import com.qualerel.go.widget.view.MyScrollView;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.pulltorefresh.PullToRefreshListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Activity代理类
 */
public class ActivityHelper {

    /**
     * Multiplies the color's own alpha by the factor and keeps its RGB. For example, alpha 255
     * with 0.5 gives (int) 127.5 = 127. A color that starts at alpha 0 stays invisible, which is
     * why callers pass opaque colors.
     */
    protected static int withAlpha(int color, float alpha) {
        int baseAlpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        int newAlpha = (int) (baseAlpha * alpha);
        return Color.argb(newAlpha, red, green, blue);
    }

    /**
     * 绑定透明ActionBar的RecyclerView滚动事件
     *
     * @param activity     a {@link com.qualerel.go.component.activity.ActionBarActivity}
     * @param recyclerView a RecyclerView
     */
    public static void bindRecyclerViewScroll(final ActionBarActivity activity,
                                              final RecyclerView recyclerView) {
        int color = ContextCompat.getColor(activity, R.color.main_primary);// 必须是全不透明色
        bindRecyclerViewScrollColor(activity, recyclerView, color);
    }

    /**
     * 绑定透明ActionBar的RecyclerView滚动事件
     *
     * @param activity     a {@link com.qualerel.go.component.activity.ActionBarActivity}
     * @param recyclerView a RecyclerView
     * @param color        颜色必须是全不透明色，如 0xff0033
     */
    public static void bindRecyclerViewScrollColor(final ActionBarActivity activity,
                                                   final RecyclerView recyclerView,
                                                   final int color) {
        // The title starts fully transparent before any scroll event arrives.
        activity.setActionBarTitleColor(withAlpha(color, 0));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // This counter holds the distance scrolled since the list last sat at its top; each
            // bound RecyclerView gets its own listener and its own counter.
            private int scrolledDistance = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 当不滚动时
                if (!recyclerView.canScrollVertically(-1)) {
                    // When the list can no longer scroll up it is at the top, so the counter
                    // resets and the title is hidden.
                    scrolledDistance = 0;
                    activity.setActionBarTitleVisibility(View.GONE);
                } else {
                    // dy is signed, so scrolling back up lowers the total.
                    scrolledDistance += dy;
                    activity.setActionBarTitleVisibility(View.VISIBLE);
                }
                // 处理Title的透明度
                int bottomY = activity.getActionBarHeight(activity);
                // Progress is the scrolled distance over the action bar height, clamped to 0..1.
                // With a 168px bar, 84px of scroll gives 0.5 and a title alpha of 127. At 168px or
                // more the title is fully opaque.
                float alpha = Math.min(1, Math.abs(scrolledDistance) / (float) bottomY);
                alpha = Math.max(0, alpha);
                activity.setActionBarTitleColor(withAlpha(color, alpha));
            }
        });
    }

    /**
     * 绑定透明ActionBar ScrollView滚动事件
     *
     * @param activity    a {@link ActionBarActivity}
     * @param myScrollView a MyScrollView
     */
    public static void bindScrollViewScroll(final ActionBarActivity activity,
                                            final MyScrollView myScrollView) {
        int color = ContextCompat.getColor(activity, R.color.main_primary);// 不透明色
        bindScrollViewScrollColor(activity, myScrollView, color);
    }

    /**
     * 绑定透明ActionBar ScrollView滚动事件
     *
     * @param activity    a {@link ActionBarActivity}
     * @param myScrollView a MyScrollView
     * @param color        颜色必须是不透明色 如0xcc0033
     */
    public static void bindScrollViewScrollColor(final ActionBarActivity activity,
                                                 final MyScrollView myScrollView,
                                                 final int color) {
        // Starts the title fully transparent, as in the RecyclerView variant.
        activity.setActionBarTitleColor(withAlpha(color, 0));
        myScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // 处理Title的透明度
                int bottomY = activity.getActionBarHeight(activity);
                // Unlike the RecyclerView variant, this one uses the absolute scrollY rather than
                // an accumulated dy, so it needs no reset.
                float alpha = Math.min(1, Math.abs(scrollY) / (float) bottomY);
                alpha = Math.max(0, alpha);
                // At zero progress the title is hidden and its color left unchanged; otherwise it
                // is shown with the scaled alpha.
                if (alpha == 0) {
                    activity.setActionBarTitleVisibility(View.GONE);
                } else {
                    activity.setActionBarTitleVisibility(View.VISIBLE);
                    activity.setActionBarTitleColor(withAlpha(color, alpha));
                }
            }
        });
    }

    /**
     * 居中下拉刷新Header
     *
     * @param listView 列表
     */
    public static void centerRefreshHeaderText(PullToRefreshListView listView) {
        // Hides the progress bar's whole parent container, not just the bar, so the header text
        // alone can sit centred.
        View view = (View) listView.getHeaderLayout().getCustomProgressBar().getParent();
        view.setVisibility(View.GONE);
        listView.getHeaderLayout().getHeaderTextView().setGravity(Gravity.CENTER);
    }

    /**
     * 拨打电话
     *
     * @param activity Activity
     * @param phone    号码
     */
    public static void callPhone(Activity activity, String phone) {
        // Lowercasing only serves the prefix check. A number without "tel:" is prefixed in its
        // original case, while "TEL:123" is kept in its lowercased form "tel:123".
        String data = phone.toLowerCase();
        if (!data.startsWith("tel:")) {
            data = "tel:" + phone;
        }

        try {
            // ACTION_CALL places the call directly. Any exception while starting it, including a
            // missing call permission, ends in the error toast.
            Intent toCall = new Intent(Intent.ACTION_CALL, Uri.parse(data));
            activity.startActivity(toCall);//调起打电话的界面
        } catch (Exception e) {
            ToastUtils.show(activity.getString(R.string.err_phone_tip), activity);
        }
        // The report is sent whether or not the call screen opened.
        reportPhoneCall(activity, phone);// 统计拨打信息
    }

    /**
     * 显示电话
     *
     * @param activity Activity
     * @param phone    号码
     */
    public static void dialPhone(Activity activity, String phone) {
        // Same prefix handling as callPhone.
        String data = phone.toLowerCase();
        if (!data.startsWith("tel:")) {
            data = "tel:" + phone;
        }

        try {
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
            Intent toCall = new Intent(Intent.ACTION_DIAL, Uri.parse(data));
            activity.startActivity(toCall);//调起打电话的界面
        } catch (Exception e) {
            ToastUtils.show(activity.getString(R.string.err_phone_tip), activity);
        }
        // As in callPhone, the call is reported even when starting the dialer failed.
        reportPhoneCall(activity, phone);// 统计拨打信息
    }


    /**
     * 电话报表统计
     *
     * @param activity     Activity
     * @param calledNumber 拨打的号码
     */
    public static void reportPhoneCall(Activity activity, String calledNumber) {
        String currentPageId = "";
        String currentSubPageId = "";
        String currentSubContent = "";
        // The page id is the custom action bar title for ActionBarActivity and the window title
        // for other activities; the sub page id starts as a copy of it.
        if (activity instanceof ActionBarActivity) {
            currentPageId = ((ActionBarActivity) activity).getActionBarTitle().toString();
            currentSubPageId = currentPageId;
        } else {
            currentPageId = activity.getTitle().toString();
            currentSubPageId = currentPageId;
        }

        // Only web pages supply sub content.
        if (activity instanceof WebViewActivity) {
            currentSubContent = ((WebViewActivity) activity).getSubTitle();
        }

        // Keeps the last dot-separated segment of the short class name, e.g.
        // ".module.home.MainActivity" becomes "MainActivity".
        String packName = activity.getComponentName().getShortClassName();
        String[] cutNames = packName.split("\\.");
        if (cutNames.length > 0) {
            packName = cutNames[cutNames.length - 1];
        }
        // The sub page id is URL-encoded only when there is sub content, that is, for web pages
        // with a subtitle. On an encoding failure the raw title is kept.
        if (!TextUtils.isEmpty(currentSubContent)) {
            try {
                currentSubPageId = URLEncoder.encode(currentSubPageId, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // ignore
            }
        }

        EventTracker.trackEventWithParams(activity, "v_1013", "tel", calledNumber,
                packName, currentSubPageId, currentSubContent);
    }
}
