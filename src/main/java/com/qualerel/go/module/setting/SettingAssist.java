/*
 * Holds the settings screen's logic: the login check, the WeChat bind and unbind flow, building
 * and showing the two list rows (clear cache and about), and routing clicks on those rows. Three
 * fields are shared state: thirdAccount, wxMultiBind and bindStatusView. loadThirdAccount and
 * bindWx fill the first two from the server result, refreshBindStatus writes the bind or unbind
 * label into bindStatusView, and bindWx chooses between binding and the unbind confirmation
 * depending on thirdAccount. setBindStatusView must therefore be called before any callback that
 * reaches refreshBindStatus. The about row opens either a hybrid web route or a React page,
 * depending on the cached app config.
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
import com.qualerel.go.module.device.ChannelUtils;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.go.widget.linearlistview.LinearListView;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper2.DialogFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 设置界面辅助类
 */

public final class SettingAssist {
    private BaseActivity activity;
    private ThirdAccount thirdAccount;
    private LoginPresenter accountManager;

    /**
     * Built once in the constructor with the install channel as refid. Both about-page routes send
     * it URL-encoded.
     */
    private String shareUrl = "";
    /**
     * True when the server's isWxMulBind is "1". It only chooses which message the unbind
     * confirmation shows.
     */
    private boolean wxMultiBind = false;

    /**
     * Null until setBindStatusView is called, and refreshBindStatus dereferences it.
     */
    private AppCompatTextView bindStatusView;

    SettingAssist(BaseActivity activity) {
        this.activity = activity;
        shareUrl = String.format("http://m.share-host.example/app/mp?refid=%1$s", ChannelUtils.getChannel(activity));
        accountManager = new LoginPresenter(activity);
    }

    /**
     * 检测是否登录
     * <p>
     * 已登陆返回True，否则返回false
     *
     * @return 是否已登录
     */
    public boolean isLoggedIn() {
        return AccountPrefs.getInstance(activity.getApplicationContext()).isLoggedIn();
    }

    /**
     * 显示清除缓存的提示对话框
     *
     * @param position 清除缓存条目在列表中的位置
     */
    private void showClearCacheDialog(final int position) {
        // The left button (cancel) only closes the dialog; the right button (ok) clears the cache.
        final DialogFactory.DialogBuilder dialog = DialogFactory.createWithButtons(activity, activity
                .getString(R.string.confirm_clear), activity.getString(android.R.string.cancel), activity
                .getString(android.R.string.ok));

        dialog.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(activity.getString(R.string.clear_cache_success), activity);
                CacheManager cacheManager = CacheManager.getInstance(activity.getApplicationContext());
                // Clears the CacheManager presets with the flag set to true.
                cacheManager.clearPresets(true);

                // Finds the list by id in the activity instead of keeping a reference to it, so
                // the list must still be on screen and backed by a BaseAdapter. The tapped row's
                // size text is then blanked and the list redrawn.
                LinearListView listView = (LinearListView) activity.findViewById(R.id.other_zone);
                BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
                InfoBean infoBean = (InfoBean) adapter.getItem(position);
                infoBean.subInfo = "";
                adapter.notifyDataSetChanged();
            }
        });

        dialog.show();
    }

    private void setThirdAccount(ThirdAccount thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    private void openReactPage(String isReviewVer) {
        String shareMsg = "";
        try {
            // UTF-8 is a standard charset, so the catch is not expected to run. If it did,
            // shareMsg would stay "" and the route would still open.
            shareMsg = URLEncoder.encode(shareUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            ExceptionLogger.printStackTrace(e);
        }

        // Puts the review flag and the encoded share URL into the React page route, whose
        // projectId is fixed.
        String orderUrl = String.format
                ("tcgo://react/page?projectId=110001&isReviewVer=%1$s&shareUrl=%2$s", isReviewVer, shareMsg);

        Router.urlRoute(orderUrl).start(activity);
    }

    private void setWxMultiBind(boolean wxMultiBind) {
        this.wxMultiBind = wxMultiBind;
    }

    private void unbindThirdAccount(final ThirdAccount thirdAccount) {
        // Unbinding goes through bindThirdAccount with the account and its socialType. On result
        // it shows the unbound toast, clears thirdAccount and relabels the status view, so the
        // next tap on the bar starts a new bind.
        accountManager.bindThirdAccount(thirdAccount, thirdAccount.socialType, new BundleCallback() {
            @Override
            public void onResult(String tag, Bundle data) {
                ToastUtils.show(activity.getString(R.string.unbound_success), activity);
                setThirdAccount(null);
                refreshBindStatus();
            }
        });
    }

    private void showMessageDialog(String message) {
        DialogFactory.createWithRightButton(activity, message, activity.getString(R.string.got_it)).show();
    }

    private void showContactServiceDialog(String message) {
        // The first button has no listener; the contact button opens the phone options.
        DialogFactory.createWithListeners(activity, message, activity.getString(R.string.do_not),
                activity.getString(R.string.contact_service), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccountDialogs.showPhoneOptions(activity);
                    }
                }).show();
    }

    /**
     * 跳转到关于页面
     */
    private void openAboutPage() {
        // With no cached config, the React page opens with the review flag set to "1".
        AppConfig appConfig = CacheHelper.getAppConfig(activity.getApplicationContext());
        if (appConfig == null) {
            openReactPage("1");
        } else {
            String aboutUrl = "", isReviewVer = "";
            // Every config entry is scanned, and entries with empty values are skipped. If a key
            // appears more than once, the last non-empty value wins; for example, isReviewVer
            // entries "0" and then "" give "0".
            for (AppConfig.ConfigBean config : appConfig.configs) {
                if (TextUtils.equals(config.key, "aboutUrl") && !TextUtils.isEmpty(config.value)) {
                    aboutUrl = config.value;
                } else if (TextUtils.equals(config.key, "isReviewVer") && !TextUtils.isEmpty(config.value)) {
                    isReviewVer = config.value;
                }
            }

            // aboutUrl is used only as a switch: when it contains "main.html", a fixed hybrid
            // route opens instead of its own value. With isReviewVer "0", the parameter string
            // "isReviewVer=0&shareUrl=<encoded url>" is encoded again as a whole, so the share URL
            // ends up encoded twice. "%23%2Fabout" is an already-encoded "#/about" that is
            // appended after that encoding.
            if (!TextUtils.isEmpty(aboutUrl) && aboutUrl.contains("main.html")) {
                try {
                    String routeParams = URLEncoder.encode(String.format("isReviewVer=%1$s&shareUrl=%2$s", TextUtils.isEmpty(isReviewVer) ? "1" : isReviewVer, URLEncoder.encode(shareUrl, "utf-8")), "utf-8");
                    aboutUrl = "tcgo://web/hy?mode=file&id=3001&route=main" +
                            ".html?" + routeParams + "%23%2Fabout";
                    Router.urlRoute(aboutUrl).start(activity);
                } catch (UnsupportedEncodingException e) {
                    ExceptionLogger.printStackTrace(e);
                }
            } else {
                // An empty review flag defaults to "1".
                openReactPage(TextUtils.isEmpty(isReviewVer) ? "1" : isReviewVer);
            }
        }
    }

    private void refreshBindStatus() {
        // A null thirdAccount shows the bind label; any bound account shows the unbind label.
        String text = thirdAccount == null ? activity.getString(R.string.account_third_manage_bind) : activity
                .getString(R.string.account_third_manage_unbind);
        bindStatusView.setText(text);
    }

    private void showUnbindConfirm() {
        // When the account is bound more than once, the multi-bind message is shown instead of the
        // plain unbind confirmation.
        String message = wxMultiBind ? activity.getString(R.string.wx_bound_times) : activity.getString(R
                .string.wx_unbound_confirm);
        DialogFactory.createWithListeners(activity, message, activity.getString(R.string.do_not), activity.getString
                (android.R.string.ok), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so it unbinds whatever account is current when
                // the user confirms.
                unbindThirdAccount(thirdAccount);
            }
        }).show();
    }

    void loadThirdAccount() {
        // When not logged in, nothing is requested and the status text keeps its layout default.
        if (isLoggedIn()) {
            // "4" is the same value that socialType is matched against below.
            accountManager.bindWechat("4", new BundleCallback() {
                @Override
                public void onResult(String loginType, Bundle params) {
                    LogUtils.debug("ngh", "onThirdAccountRequest:: loginType=" + loginType);
                    SocialBindListBean bindListBean = (SocialBindListBean) params.getSerializable("data");
                    assert bindListBean != null;

                    // Updated before the account scan, so the unbind confirmation always uses the
                    // latest flag.
                    setWxMultiBind(TextUtils.equals("1", bindListBean.isWxMulBind));
                    // 检测微信绑定状态
                    for (final ThirdAccount thirdAccount : bindListBean.sUserList) {
                        // The first account whose socialType is "4" wins. If none matches,
                        // thirdAccount keeps its previous value, which starts as null.
                        if (TextUtils.equals(thirdAccount.socialType, "4")) {
                            setThirdAccount(thirdAccount);
                            break;
                        }
                    }

                    // Writes into bindStatusView, which must already have been set.
                    refreshBindStatus();
                }
            });
        }
    }

    // 设置绑定状态View
    void setBindStatusView(AppCompatTextView textBindStatus) {
        bindStatusView = textBindStatus;
    }

    void onItemClick(LinearListView parent, int position) {
        InfoBean infoBean = (InfoBean) parent.getAdapter().getItem(position);
        if (infoBean.target == null && TextUtils.isEmpty(infoBean.targetUrl)) {
            EventTracker.trackEventValue(activity, "v_1011", "qchc");
            showClearCacheDialog(position);
        } else if (!TextUtils.isEmpty(infoBean.targetUrl)) {
            EventTracker.trackEventValue(activity, "v_1011", "gywm");
            if (TextUtils.equals(infoBean.targetUrl, "tcgo://react/page")) {
                openAboutPage();
            } else {
                Router.urlRoute(infoBean.targetUrl).start(activity);
            }
        }
    }

    void setupList(LinearListView listView, ArrayList<InfoBean> listData) {
        AboutMeAdapter mAdapter = new AboutMeAdapter(activity, listData);
        listView.setAdapter(mAdapter);
    }

    ArrayList<InfoBean> buildSettingItems() {
        // Sized for exactly the two rows built below.
        ArrayList<InfoBean> items = new ArrayList<>(2);

        InfoBean clearCacheBean;
        // The cache size is compared against 1024 and 1024*1024. For example, 500 gives an empty
        // label, while 2048 gives the value read at 20 followed by "MB".
        double cacheSize = CacheHelper.getDoubleAt(activity.getApplicationContext(), 10);
        String unit;

        if (Double.compare(cacheSize, 0.00d) > 0) {
            if (Double.compare(cacheSize, 1024) < 0) {//小于1024时不显示
                unit = "";
            } else if (Double.compare(cacheSize, 1024 * 1024) < 0) {//若KB<=x<MB
                unit = CacheHelper.getDoubleAt(activity.getApplicationContext(), 20) + "MB";
            } else {//若x>=MB
                unit = CacheHelper.getDoubleAt(activity.getApplicationContext(), 30) + "GB";
            }
        } else {
            unit = "";
        }
        // The null target and empty targetUrl are what make onItemClick treat this row as the
        // clear-cache row.
        clearCacheBean = new InfoBean(0, activity.getString(R.string.clear_cache),
                unit, null, "", null);
        items.add(clearCacheBean);

        // This targetUrl is the one onItemClick sends to openAboutPage.
        InfoBean aboutBean = new InfoBean(0, activity.getString(R.string.about_app),
                "", null, "tcgo://react/page", null);
        items.add(aboutBean);
        return items;
    }

    void bindWx() {
        // The event label is chosen from the current bind state before the flow starts, and the
        // event is sent even when the user is not logged in.
        EventTracker.trackEventWithParams(activity, "v_1011", "wx", thirdAccount == null ? "微信绑定" : "解绑");

        if (isLoggedIn()) {
            if (thirdAccount == null) {
                // Binding: a result carrying a "data" list counts as success. Otherwise, code
                // "2001" opens the contact-service dialog with desc, and any other code opens a
                // plain message dialog.
                accountManager.loginWithWechat(new BundleCallback() {
                    @Override
                    public void onResult(String tag, Bundle data) {
                        SocialBindListBean bindListBean = (SocialBindListBean) data.getSerializable
                                ("data");
                        if (bindListBean != null) {
                            setWxMultiBind(TextUtils.equals("1", bindListBean.isWxMulBind));

                            for (final ThirdAccount thirdAccount : bindListBean.sUserList) {
                                if (TextUtils.equals(thirdAccount.socialType, "4")) {
                                    setThirdAccount(thirdAccount);
                                    break;
                                }
                            }

                            // The loop variable is out of scope here, so this is the field. The
                            // success toast appears only when a matching account was found.
                            if (thirdAccount != null) {
                                ToastUtils.show(activity.getString(R.string.bind_success), activity);
                            }

                            refreshBindStatus();
                        } else {
                            if (TextUtils.equals(data.getString("code"), "2001")) {
                                showContactServiceDialog(data.getString("desc"));
                            } else {
                                showMessageDialog(data.getString("desc"));
                            }
                        }
                    }
                });
            } else {
                // Already bound, so the bar asks to confirm unbinding instead.
                showUnbindConfirm();
            }
        }
    }

    /**
     * Called from the activity's onDestroy to release the login helper.
     */
    void release() {
        accountManager.release();
    }

    /**
     * 设置列表Adapter
     */
    class AboutMeAdapter extends BaseAdapter {
        /**
         * The caller's list, used directly. A null list gives a count of 0.
         */
        private ArrayList<InfoBean> items;
        private LayoutInflater inflater;

        AboutMeAdapter(BaseActivity activity, ArrayList<InfoBean> infoBeanArrayList) {
            inflater = activity.getLayoutInflater();
            items = infoBeanArrayList;
        }

        public InfoBean getItemAt(int index) {
            // A null list returns null; an index out of range throws.
            return items != null ? items.get(index) : null;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the row position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when no recycled view is given. The holder is stored in the view's tag
            // so recycled rows skip the view lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.info_list_item_layout, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            InfoBean infoBean = items.get(position);
            // An icon of 0 hides the image; both rows built by buildSettingItems use 0.
            if (infoBean.icon == 0) {
                holder.imageIcon.setVisibility(View.GONE);
            } else {
                holder.imageIcon.setImageResource(infoBean.icon);
                // Set to visible again because a recycled row may have been hidden earlier.
                holder.imageIcon.setVisibility(View.VISIBLE);
            }

            holder.textTitle.setText(infoBean.title);
            holder.textInfo.setText(infoBean.subInfo);

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.item_icon)
            AppCompatImageView imageIcon;

            @BindView(R.id.item_title)
            AppCompatTextView textTitle;

            @BindView(R.id.item_info)
            AppCompatTextView textInfo;

            ViewHolder(View view) {
                // Fills the three view fields through the ViewHolder binding, which throws if the
                // row lacks any of them.
                ButterKnife.bind(this, view);
            }
        }
    }
}
