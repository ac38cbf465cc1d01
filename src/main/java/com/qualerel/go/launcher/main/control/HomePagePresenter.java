/*
 * Drives the home page's cascading service pager, its tab icons, the message-count icon and the
 * notice bar. createCascadeAdapter builds the page list from HomePageConfigManager and pads it
 * with a copy of the last page in front and a copy of the first page at the end. indexOfCascadeTag
 * and the icon methods read this padded list. Notices fetched by loadNotices or replayed by
 * showCachedNotices go through mergeNotices, which drops notices already cached and reports to the
 * host through the Handler given to setUiHandler. setUiHandler and setMessageIcon must be called
 * before any method that uses them.
 */
package com.qualerel.go.launcher.main.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.callback.HomeNoticeCallback;
import com.qualerel.go.dao.callback.MessageCountCallback;
import com.qualerel.go.dao.home.HomeInfoRequester;
import com.qualerel.go.dao.home.MessageCountRequester;
import com.qualerel.go.entity.bean.HomeNoticeListBean;
import com.qualerel.go.entity.bean.HomePageMainCascadeBean;
import com.qualerel.go.helper.HomePageConfigManager;
import com.qualerel.go.helper.MessageFactory;
import com.qualerel.go.launcher.main.control.adapter.MainPagerAdapter;
import com.qualerel.go.launcher.main.control.adapter.MainTabAdapter;
import com.qualerel.go.launcher.main.control.helper.NoticeHelper;
import com.qualerel.go.launcher.main.control.helper.TabIconHelper;
import com.qualerel.go.launcher.main.control.helper.TabItem;
import com.qualerel.go.launcher.ui.fragment.AnimatedFragment;
import com.qualerel.go.launcher.ui.fragment.HomePageFragment;
import com.qualerel.go.launcher.ui.fragment.HomePageMainAirplaneFragment;
import com.qualerel.go.launcher.ui.fragment.HomePageMainHotelFragment;
import com.qualerel.go.launcher.ui.fragment.HomePageMainInternationalHotelFragment;
import com.qualerel.go.launcher.ui.fragment.HomePageMainTrainFragment;
import com.qualerel.go.launcher.ui.fragment.WebFragment;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.storage.CacheHelper;

import java.util.ArrayList;
import java.util.List;

//主页数据逻辑层
public final class HomePagePresenter implements AnimatedFragment.SlideListener, NoticeHelper.NoticeListener {

    /**
     * True after a non-zero message count was shown. While it is true, refreshMessageStatus skips
     * the server query.
     */
    private boolean hasNewMessages;
    private AppCompatImageView messageIcon;
    private HomePageFragment homeFragment;
    /**
     * The host's handler. It runs the notice merge and receives codes -1, -2 and -3.
     */
    private Handler uiHandler;
    private MessageCountRequester noticeStore;
    private AccountPrefs userSession;
    /**
     * Cascade pages in pager order, including the two wrap-around copies added by
     * createCascadeAdapter.
     */
    private List<AnimatedFragment> cascadeFragments = new ArrayList<>();
    /**
     * Filled once by getCascadeIcons and never cleared here.
     */
    private List<Drawable> cascadeIcons = new ArrayList<>();
    private NoticeHelper noticeHelper;

    public HomePagePresenter(BaseActivity activity, HomePageFragment homeFragment) {

        this.homeFragment = homeFragment;
        noticeStore = new MessageCountRequester(activity);
        userSession = AccountPrefs.getInstance(activity);
        noticeHelper = new NoticeHelper();
        noticeHelper.setListener(this);
    }

    private void updateMessageIcon(Context context, int count) {
        // Zero selects the plain icon; any other count, negatives included, selects the news icon
        // and sets the flag.
        if (count == 0) {
            hasNewMessages = false;
            messageIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home_message));
        } else {
            hasNewMessages = true;
            messageIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.message_news));
        }
    }

    /**
     * Maps a cell type to a new fragment whose "tag" argument is the type followed by "_1". The
     * two web types also get a fixed jumpUrl, and an unknown type gets a plain AnimatedFragment
     * with no arguments.
     */
    private AnimatedFragment createCascadeFragment(String cellType) {

        AnimatedFragment fragment;
        if (TextUtils.equals(cellType, "huoche")) {
            Bundle args = new Bundle();
            args.putString("tag", "huoche_1");
            fragment = HomePageMainTrainFragment.newInstance(args);
        } else if (TextUtils.equals(cellType, "guoneijipiao")) {
            Bundle args = new Bundle();
            args.putString("tag", "guoneijipiao_1");
            fragment = HomePageMainAirplaneFragment.newInstance(args);
        } else if (TextUtils.equals(cellType, "jiudian")) {
            Bundle args = new Bundle();
            args.putString("tag", "jiudian_1");
            fragment = HomePageMainHotelFragment.newInstance(args);
        } else if (TextUtils.equals(cellType, "guojijiudian")) {
            Bundle args = new Bundle();
            args.putString("tag", "guojijiudian_1");
            fragment = HomePageMainInternationalHotelFragment.newInstance(args);
        } else if (TextUtils.equals(cellType, "yongche")) {
            Bundle args = new Bundle();
            args.putString("tag", "yongche_1");
			args.putString("jumpUrl", "tcgo://web/hy?mode=file&id=3003&route=view%2fmain.html%3f%23useCar");
            fragment = WebFragment.newInstance(args);
        } else if (TextUtils.equals(cellType, "qiche")) {
            Bundle args = new Bundle();
            args.putString("tag", "qiche_1");
			args.putString("jumpUrl", "tcgo://web/hy?mode=file&id=3004&route=index.html");
            fragment = WebFragment.newInstance(args);
        } else {
            fragment = new AnimatedFragment();
        }
        return fragment;
    }

    @Override
    public void onSlideFinished(AnimatedFragment cascadeFragment) {

        // Passes the finished slide to the home fragment so it can mark that page visible; it is
        // ignored when there is no home fragment.
        if (homeFragment != null) {
            homeFragment.setFragmentVisible(cascadeFragment);
        }
    }

    public boolean getHasNewMessages() {
        return hasNewMessages;
    }

    public int indexOfCascadeTag(String tagPrefix) {

        // With two pages or fewer, which is at most the padding copies, this returns 0 without
        // searching.
        if (cascadeFragments.size() <= 2) {
            return 0;
        }

        // 跳过首尾两个循环用的页面，取最后一个匹配的页面
        List<AnimatedFragment> list = cascadeFragments.subList(1, cascadeFragments.size() - 1);
        AnimatedFragment fragment = null;
        for (AnimatedFragment f : list) {
            String tag = f.getArgumentTag();
            if (!TextUtils.isEmpty(tag) && tag.startsWith(tagPrefix)) {
                fragment = f;
            }
        }

        assert fragment != null;
        // Adding 1 undoes the subList offset so the index refers to the padded list. For example,
        // pages [C', A, B, C, A'] with prefix "B" give sublist index 1 and a result of 2.
        return 1 + list.indexOf(fragment);
    }

    private boolean isUserLoggedIn() {
        return userSession.isLoggedIn();
    }

    public void loadNotices(final BaseActivity activity) {
        // The response arrives as a Message whose obj is the notice list. Passing true lets
        // mergeNotices send -2 when something new arrived.
        new HomeInfoRequester(activity).requestNotice(new HomeNoticeCallback(activity, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                HomeNoticeListBean resBody = (HomeNoticeListBean) msg.obj;
                mergeNotices(activity, resBody, true);
            }
        }));
    }

    public List<Drawable> loadTabIcons() {
        
        List<Drawable> iconList = new ArrayList<>();
        // Builds one icon per cascade page, copies included, looked up by each page's tag. Unlike
        // getCascadeIcons, it returns a new list on every call.
        for (AnimatedFragment fragment : cascadeFragments) {
            iconList.add(TabIconHelper.getInstance().getBigDrawable(fragment.getArgumentTag()));
        }
        return iconList;
    }

    private void mergeNotices(final BaseActivity activity, final HomeNoticeListBean resBody, final boolean flag) {
        // A missing or empty notice list returns before anything is posted.
        if (resBody.noticeList == null || resBody.noticeList.isEmpty()) {
            return;
        }
        // The merge runs on the handler's thread, so setUiHandler must have been called.
        uiHandler.post(() -> {
            List<HomeNoticeListBean.NoticeBean> storeNoticeList = CacheHelper.getHomeNotices(activity);
            List<HomeNoticeListBean.NoticeBean> appendedNoticeList = new ArrayList<>();
            if (storeNoticeList != null) {
                List<HomeNoticeListBean.NoticeBean> alreadyStoredList = new ArrayList<>();
                try {
                    for (HomeNoticeListBean.NoticeBean notice : resBody.noticeList) {
                        boolean alreadyStored = false;
                        for (HomeNoticeListBean.NoticeBean oldNotice : storeNoticeList) {
                            // A notice counts as stored when any cached notice has the same
                            // jumpUrl and title. The trailing || keeps a match once found while
                            // the loop scans every cached notice.
                            alreadyStored = TextUtils.equals(notice.jumpUrl, oldNotice.jumpUrl) && TextUtils.equals(notice.title, oldNotice.title) || alreadyStored;
                        }
                        if (alreadyStored) {
                            // Incoming notices are cloned into the stored and new lists.
                            alreadyStoredList.add(notice.clone());
                        } else {
                            appendedNoticeList.add(notice.clone());
                        }
                    }
                } catch (CloneNotSupportedException e) {
                    ExceptionLogger.printStackTrace(e);
                }
                // If every incoming notice is already cached, the method returns and sends no
                // message. For example, 3 incoming with 3 matches returns here; 3 incoming with 2
                // matches continues with one new notice.
                if (alreadyStoredList.size() == resBody.noticeList.size()) {
                    return;
                }
            } else {
                // With no cache, every incoming notice counts as new and is added without cloning.
                appendedNoticeList.addAll(resBody.noticeList);
            }
            if (flag) {
                uiHandler.sendEmptyMessage(-2);
            }

            // The response is rewritten to hold only the new notices before NoticeHelper receives
            // it.
            resBody.noticeList = appendedNoticeList;
            noticeHelper.updateNotices(activity, resBody);

            // Code -1 is sent only while the home fragment is marked visible to the user.
            if (homeFragment.getUserVisibleHint()) {
                Message message = MessageFactory.obtain(-1, -1, -1, null);
                uiHandler.sendMessage(message);
            }
        });
    }

    public MainPagerAdapter createCascadeAdapter(Fragment fragment) {

        List<HomePageMainCascadeBean> cascadeList = HomePageConfigManager.getInstance().getCascadeList(fragment.getActivity());
        // The config list must hold at least one cell, because get(0) and get(size - 1) are read
        // below. Each call appends to cascadeFragments without clearing it.
        for (HomePageMainCascadeBean cascadeBean : cascadeList) {
            cascadeBean.cascadeFragment.setListener(this);
            cascadeFragments.add(cascadeBean.cascadeFragment);
        }
        
        // Wrap-around padding puts a new copy of the last cell first and a copy of the first cell
        // last. For example, config A, B, C gives C', A, B, C, A'.
        AnimatedFragment lastCellCopy = createCascadeFragment(cascadeList.get(cascadeList.size() - 1).cellType);
        lastCellCopy.setListener(this);
        cascadeFragments.add(0, lastCellCopy);

        AnimatedFragment firstCellCopy = createCascadeFragment(cascadeList.get(0).cellType);
        firstCellCopy.setListener(this);
        cascadeFragments.add(firstCellCopy);

        return new MainPagerAdapter(fragment.getChildFragmentManager(), cascadeFragments);
    }

    public void refreshMessageStatus(final BaseActivity activity) {

        // When logged out, only the local icon state is reset and no request is made.
        if (!isUserLoggedIn()) {
            updateMessageIconState(activity);
            return;
        }

        // Once new messages have been shown, the count is not queried again until
        // updateMessageIconState clears the flag.
        if (!hasNewMessages) {
            noticeStore.requestMessageCount(new MessageCountCallback(activity, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    final int count = msg.arg1;
                    // Posting on messageIcon runs the icon change on the UI thread that the view
                    // belongs to.
                    messageIcon.post(() -> updateMessageIcon(activity, count));
                }
            }), userSession.getMemberId());
        }

    }

    public void resumeNotices() {
        noticeHelper.hideNotice();
    }

    @Override
    public void onShow() {
        
    }

    @Override
    public void onClose() {
        // Closing the notice bar is reported to the host as code -3.
        uiHandler.sendEmptyMessage(-3);
    }

    public MainTabAdapter createServiceAdapter(BaseActivity activity) {

        // Uses the unpadded config list, unlike createCascadeAdapter, which adds two copies.
        List<HomePageMainCascadeBean> cascadeList = HomePageConfigManager.getInstance().getCascadeList(activity);
        List<TabItem> tabItems = TabIconHelper.getInstance().buildTabItems(activity, cascadeList);
        return new MainTabAdapter(activity, tabItems);
    }

    public void setMessageIcon(AppCompatImageView messageIcon) {
        this.messageIcon = messageIcon;
    }

    public void setUiHandler(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

    public void updateMessageIconState(BaseActivity activity) {

        // With no new messages, only a leftover rotation is reset to 0. Otherwise
        // updateMessageIcon with count 0 restores the plain icon and clears the flag.
        if (!getHasNewMessages()) {
            float rotation = messageIcon.getRotation();
            if (Float.compare(rotation, 0f) != 0) messageIcon.setRotation(0f);
        } else {
            updateMessageIcon(activity, 0);
        }
    }

    public void attachNoticeView(ViewGroup containerView) {
        noticeHelper.bindView(containerView);
    }

    public void showCachedNotices(final BaseActivity activity) {

        // Cached notices are replayed through mergeNotices with flag false, so -2 is not sent.
        // They are still checked against CacheHelper's stored notices.
        if (noticeHelper.hasNotices()) {
            List<HomeNoticeListBean.NoticeBean> noticeList = noticeHelper.getNotices();
            HomeNoticeListBean res = new HomeNoticeListBean();
            res.noticeList = noticeList;
            mergeNotices(activity, res, false);
        }
    }

    public void startNotices(BaseActivity activity) {

        if (noticeHelper != null) {
            noticeHelper.showNotice(activity);
        }
    }

    public List<Drawable> getCascadeIcons() {

        List<Drawable> cascadeIconList;
        // Icons are built on the first call that finds cascade pages and reused afterwards. A call
        // before createCascadeAdapter returns an empty list, so a later call still builds the
        // cache.
        if (!cascadeIcons.isEmpty()) {
            cascadeIconList = cascadeIcons;
        } else {
            for (AnimatedFragment cascadeFragment : cascadeFragments) {
                String tag = cascadeFragment.getArgumentTag();
                Drawable drawable = TabIconHelper.getInstance().getBigDrawable(tag);
                cascadeIcons.add(drawable);
            }

            cascadeIconList = cascadeIcons;
        }
        return cascadeIconList;
    }

    public void stopNotices() {
        if (noticeHelper != null) {
            noticeHelper.clearNotices();
        }
    }
}
