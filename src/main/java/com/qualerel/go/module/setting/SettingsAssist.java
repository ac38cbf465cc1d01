/*
 * Drives the settings screen's list and WeChat binding button for a BaseActivity. buildAboutItems
 * produces a clear-cache row and an about row, setListAdapter shows them through AboutMeAdapter,
 * and onItemClick either confirms and clears the cache or routes to the about page.
 * loadThirdAccount and onWxBindClick query or change the social account of type "4" through
 * LoginPresenter and store the result in thirdAccount and wxMulBind. refreshBindText then copies
 * that state onto the status view, so setStatusView must be called before any callback arrives.
 * cancelRequests releases the presenter.
 */
package com.qualerel.go.module.setting;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.cache.CacheManager;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.entity.bean.AppConfig;
import com.qualerel.go.entity.bean.InfoBean;
import com.qualerel.go.entity.bean.SocialBindListBean;
import com.qualerel.go.entity.bean.ThirdAccount;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.module.account.AccountDialogs;
import com.qualerel.go.module.account.BundleCallback;
import com.qualerel.go.module.account.LoginPresenter;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.go.module.device.ChannelUtils;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.widget.linearlistview.LinearListView;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper2.DialogFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 设置相关的逻辑
 */
public final class SettingsAssist {
    private BaseActivity activity;
    private LoginPresenter accountManager;
    /**
     * Linked account of social type "4". Null means not bound, which picks bind or unbind in
     * onWxBindClick and the button text in refreshBindText.
     */
    private ThirdAccount thirdAccount;

    private AppCompatTextView statusView;
    /**
     * Channel-tagged link built in the constructor and passed URL-encoded to both about page
     * routes.
     */
    private String shareUrl = "";
    /**
     * True when the last bind list reported isWxMulBind as "1"; it selects the unbind confirmation
     * message.
     */
    private boolean wxMulBind = false;

    SettingsAssist(final BaseActivity activity) {
        this.activity = activity;
        // The running app's channel fills the refid parameter, so the link differs per
        // distribution channel.
        shareUrl = String.format("http://m.travel-app.example/app/mp?refid=%1$s", ChannelUtils.getChannel(activity));
        this.accountManager = new LoginPresenter(activity);
    }

    /**
     * Shows InfoBean rows with icon, title and subtitle, recycling row views through a ViewHolder
     * stored as the view tag.
     */
    class AboutMeAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<InfoBean> items;

        AboutMeAdapter(BaseActivity context, ArrayList<InfoBean> infos) {
            inflater = context.getLayoutInflater();
            this.items = infos;
        }

        public InfoBean getInfo(int position) {
            // A null list yields null here and a count of zero, so an adapter built without data
            // shows an empty list.
            return items != null ? items.get(position) : null;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getInfo(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A fresh row is inflated and its holder kept as the tag; a recycled row reuses that
            // holder and skips the view lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.info_list_item_layout, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            InfoBean item = items.get(position);
            // Icon 0 means no icon. The other branch resets visibility because a recycled row may
            // have been hidden for an earlier item.
            if (item.icon == 0) {
                holder.imageIcon.setVisibility(View.GONE);
            } else {
                holder.imageIcon.setImageResource(item.icon);
                holder.imageIcon.setVisibility(View.VISIBLE);
            }
            holder.textTitle.setText(item.title);
            holder.textInfo.setText(item.subInfo);

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.item_icon) AppCompatImageView imageIcon;
            @BindView(R.id.item_title) AppCompatTextView textTitle;
            @BindView(R.id.item_info) AppCompatTextView textInfo;

            ViewHolder(View view) {
                // Fills the three annotated fields from the row view; a missing id throws here.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 加载数据：第三方帐号绑定信息
     */
    void loadThirdAccount() {
        // Without a login nothing is requested, so thirdAccount and the button text stay as they
        // were.
        if (!isLoggedIn()) {
            return;
        }

        accountManager.bindWechat("4",
                new BundleCallback() {

                    @Override
                    public void onResult(String loginType, Bundle data) {

                        LogUtils.debug("ngh", "onThirdAccountRequest:: loginType=" + loginType);
                        // Only the first entry with social type "4" is kept; if none matches,
                        // thirdAccount keeps whatever it held before.
                        SocialBindListBean bindListBean = (SocialBindListBean) data.getSerializable("data");
                        assert bindListBean != null;
                        setWxMulBind(TextUtils.equals("1", bindListBean.isWxMulBind));
                        for (ThirdAccount account : bindListBean.sUserList) {
                            if (TextUtils.equals(account.socialType, "4")) {
                                setThirdAccount(account);
                                break;
                            }
                        }
                        refreshBindText();
                    }
                });
    }

    void setStatusView(AppCompatTextView statusView) {
        this.statusView = statusView;
    }

    void onItemClick(LinearListView listView, int position) {
        // Three cases: no target and no URL is the clear-cache row, any URL routes (the react page
        // marker goes through openAboutPage), and a row with a target but no URL does nothing.
        InfoBean info = (InfoBean) listView.getAdapter().getItem(position);
        if (info.target == null && TextUtils.isEmpty(info.targetUrl)) {
            EventTracker.trackEventValue(activity, "v_1011", "qchc");
            showClearCacheDialog(position);
        } else if (!TextUtils.isEmpty(info.targetUrl)) {
            EventTracker.trackEventValue(activity, "v_1011", "gywm");
            if (TextUtils.equals(info.targetUrl, "tcgo://react/page")) {
                openAboutPage();
            } else {
                Router.urlRoute(info.targetUrl).start(activity);
            }
        }
    }

    void setListAdapter(LinearListView listView, ArrayList<InfoBean> infos) {
        listView.setAdapter(new AboutMeAdapter(activity, infos));
    }

    ArrayList<InfoBean> buildAboutItems() {
        ArrayList<InfoBean> items = new ArrayList<InfoBean>(2);

        String cacheSubName = "";
        // Tiers on the value read with argument 10: zero or below, or under 1024, leaves the
        // subtitle empty; under 1024 * 1024 shows the value for argument 20 with MB; anything
        // larger shows the value for argument 30 with GB. For example, 2048 passes the first two
        // tests and takes the MB branch.
        double size = CacheHelper.getDoubleAt(activity.getApplicationContext(), 10);
        int sign = Double.compare(size, 0);
        if (sign > 0) {
            sign = Double.compare(size, 1024.0);
            if (sign < 0) {
                cacheSubName = "";
            } else {
                sign = Double.compare(size, 1024 * 1024);
                if (sign < 0) {
                    cacheSubName = CacheHelper
                            .getDoubleAt(activity.getApplicationContext(), 20) + "MB";
                } else {
                    cacheSubName = CacheHelper
                            .getDoubleAt(activity.getApplicationContext(), 30) + "GB";
                }
            }
        }
        // The clear-cache entry comes first; showClearCacheDialog later blanks the subtitle of
        // whichever item sits at the clicked position.
        items.add(new InfoBean(0, activity.getString(R.string.clear_cache), cacheSubName, null, "", null));

        // Its URL equals the marker onItemClick checks, so tapping it goes through openAboutPage
        // rather than straight to the router.
        items.add(new InfoBean(0, activity.getString(R.string.about_app), "", null, "tcgo://react/page", null));

        return items;
    }

    private void showClearCacheDialog(final int position) {
        // The left button only dismisses; the right button performs the clearing.
        final DialogFactory.DialogBuilder dialogBuilder = DialogFactory.createWithTwoButtons(activity, activity.getString(R.string.confirm_clear), activity.getString(android.R.string.cancel), activity.getString(android.R.string.ok));
        dialogBuilder.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dialogBuilder.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialogBuilder.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                ToastUtils.show(activity.getString(R.string.clear_cache_success), activity);
                // Clears preset caches, then blanks the tapped row's subtitle and redraws the
                // list, so the size disappears without rebuilding the items.
                CacheManager.getInstance(activity.getApplicationContext()).clearPresets(true);
                // The list is found by id in the activity, so the layout must contain other_zone
                // with a BaseAdapter whose item at position is the clear-cache InfoBean.
                LinearListView listView = (LinearListView) activity.findViewById(R.id.other_zone);
                BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
                InfoBean infoBean = (InfoBean) adapter.getItem(position);
                infoBean.subInfo = "";
                adapter.notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialogBuilder.show();
    }

    void onWxBindClick() {
        // The event is sent before the login check, so it is tracked even for logged-out users;
        // its value reflects bind or unbind based on the current thirdAccount.
        EventTracker.trackEventWithParams(activity, "v_1011", "wx",
                thirdAccount == null ? "微信绑定" : "解绑");
        if (!isLoggedIn()) {
            return;
        }
        if (thirdAccount == null) {
            accountManager.loginWithWechat(new BundleCallback() {
                @Override
                public void onResult(String loginType, Bundle data) {

                    SocialBindListBean bindListBean = (SocialBindListBean) data.getSerializable("data");
                    // A bind list means the login returned account data; otherwise the code and
                    // desc strings describe the failure.
                    if (bindListBean != null) {
                        setWxMulBind(TextUtils.equals("1", bindListBean.isWxMulBind));
                        for (ThirdAccount account : bindListBean.sUserList) {
                            if (TextUtils.equals(account.socialType, "4")) {
                                setThirdAccount(account);
                                break;
                            }
                        }
                        // Success is toasted only when an entry of type "4" was found, but the
                        // button text is refreshed either way.
                        if (thirdAccount != null) {
                            ToastUtils.show(activity.getString(R.string.bind_success), activity);
                        }
                        refreshBindText();
                    } else {
                        // Code "2001" gets the dialog whose confirm button opens contact options;
                        // any other failure gets a plain message.
                        if (TextUtils.equals(data.getString("code"), "2001")) {
                            showBindErrorDialog(data.getString("desc"));
                        } else {
                            showInfoDialog(data.getString("desc"));
                        }
                    }
                }
            });
        } else {
            showUnbindWxConfirm();
        }
    }

    private void setThirdAccount(ThirdAccount account) {
        thirdAccount = account;
    }

    private void setWxMulBind(boolean wxMulBind) {
        this.wxMulBind = wxMulBind;
    }

    /**
     * 显示解绑微信确认对话框
     */
    private void showUnbindWxConfirm() {
        // The message depends on wxMulBind; the confirm button unbinds the account held in the
        // field at click time.
        DialogFactory.createWithListeners(activity, wxMulBind ? activity.getString(R.string.wx_bound_times) : activity.getString(R.string.wx_unbound_confirm), activity.getString(R.string.do_not),
                activity.getString(android.R.string.ok), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        unbindThirdAccount(thirdAccount);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }).show();
    }

    /**
     * 解绑第三方账号
     */
    private void unbindThirdAccount(final ThirdAccount thirdAccount) {
        // The account's own socialType is passed along with it. The callback reads nothing from
        // data: it toasts success, clears thirdAccount and resets the button text.
        accountManager.bindThirdAccount(thirdAccount, thirdAccount.socialType, new BundleCallback() {

            @Override
            public void onResult(String loginType, Bundle data) {

                ToastUtils.show(activity.getString(R.string.unbound_success), activity);
                setThirdAccount((ThirdAccount) null);
                refreshBindText();
            }
        });
    }

    /**
     * 刷新绑定帐号按钮的状态
     */
    private void refreshBindText() {
        String textString;
        if (thirdAccount == null) {
            textString = activity.getString(R.string.account_third_manage_bind);
        } else {
            textString = activity.getString(R.string.account_third_manage_unbind);
        }
        // statusView is used without a null check, so this throws if setStatusView was never
        // called.
        statusView.setText(textString);
    }

    /**
     * 弹出通用信息对话框
     */
    private void showInfoDialog(String message) {
        DialogFactory.createWithRightButton(activity, message, activity.getString(R.string.got_it)).show();
    }

    /**
     * 弹出绑定微信错误对话框
     */
    private void showBindErrorDialog(String message) {
        DialogFactory.createWithListeners(activity, message, activity.getString(R.string.do_not),
                activity.getString(R.string.contact_service), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        AccountDialogs.showPhoneOptions(activity);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }).show();
    }

    void cancelRequests() {
        // Releases the login presenter that every bind and unbind request above goes through.
        accountManager.release();
    }

    private void openAboutPage() {
        AppConfig config = CacheHelper.getAppConfig(activity.getApplicationContext());
        // Without a cached config, the react page opens with isReviewVer "1".
        if (config == null) {
            openReactPage("1");
        } else {
            String isReviewVer = "";
            String aboutUrl = "";
            // Scans all entries; a later non-empty value for the same key overwrites an earlier
            // one, and empty values are skipped.
            for (AppConfig.ConfigBean configBean : config.configs) {
                if (TextUtils.equals(configBean.key, "aboutUrl") && !TextUtils.isEmpty(configBean.value)) {
                    aboutUrl = configBean.value;
                } else if (TextUtils.equals(configBean.key, "isReviewVer") && !TextUtils.isEmpty(configBean.value)) {
                    isReviewVer = configBean.value;
                }
            }
            // aboutUrl only chooses the branch: when it contains main.html, the local web page
            // with id 3001 opens, and its value is not placed in the route.
            if (!TextUtils.isEmpty(aboutUrl) && aboutUrl.contains("main.html")) {
                try {
                    // shareUrl is encoded once inside the query and then the whole query is
                    // encoded again, so the web page receives it encoded twice; an empty
                    // isReviewVer defaults to "1".
                    Router.urlRoute("tcgo://web/hy?mode=file&id=3001&route=main.html?"
                            + URLEncoder.encode(String.format("isReviewVer=%1$s&shareUrl=%2$s", TextUtils.isEmpty(isReviewVer) ? "1" : isReviewVer, URLEncoder.encode(shareUrl, "utf-8")), "utf-8") + "%23%2Fabout")
                            .start(activity);
                } catch (UnsupportedEncodingException e) {
                    ExceptionLogger.printStackTrace(e);
                }
            } else {
                // A missing aboutUrl, or one without main.html, falls back to the react page with
                // the same isReviewVer default.
                openReactPage(TextUtils.isEmpty(isReviewVer) ? "1" : isReviewVer);
            }
        }
    }

    private void openReactPage(String isReviewVer) {
        String u = "";
        try {
            // Every Java platform must support UTF-8, so this catch is not expected to run; if it
            // did, the page would open with an empty shareUrl.
            u = URLEncoder.encode(shareUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            ExceptionLogger.printStackTrace(e);
        }
        Router.urlRoute(String.format("tcgo://react/page?projectId=110001&isReviewVer=%1$s&shareUrl=%2$s", isReviewVer, u)).start(activity);
    }

    /**
     * 判断是否已登录
     * 
     * @return 已登录返回true, 否则返回false
     */
    public boolean isLoggedIn() {
        // Reads the login flag from stored account preferences; loadThirdAccount and onWxBindClick
        // return early when it is false.
        return AccountPrefs.getInstance(activity.getApplicationContext()).isLogin();
    }

}
