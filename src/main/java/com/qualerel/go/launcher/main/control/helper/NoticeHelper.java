/*
 * Drives a home-page notice banner inside a container view. bindView creates the view holder,
 * updateNotices refills a list of notices and gives it to a banner adapter, and showNotice makes
 * the container visible and starts the banner. bindView must run first, because showNotice and
 * updateNotices use the holder without checking it; hideNotice does check it. Closing the banner
 * saves the current notice list to the cache, and a listener is told when the banner animates in
 * and when it is closed.
 */
package com.qualerel.go.launcher.main.control.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualerel.go.R;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.entity.bean.HomeNoticeListBean;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.go.widget.verticalbanner.VerticalBannerAdapter;
import com.qualerel.go.widget.verticalbanner.VerticalBannerView;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class NoticeHelper {
    private ViewHolder holder;
    private ViewGroup container;
    private NoticeListener listener;
    private boolean animateOnShow;
    /**
     * The list is created once and afterwards only cleared and refilled, never reassigned, so
     * callers of getNotices keep a live view of it.
     */
    private List<HomeNoticeListBean.NoticeBean> notices = new ArrayList<>();
    /**
     * Handler tied to the looper of the thread that builds this helper; close clicks post the
     * cache save through it.
     */
    private Handler handler = new Handler();

    public NoticeHelper() {
    }

    public List<HomeNoticeListBean.NoticeBean> getNotices() {
        return this.notices;
    }

    public void bindView(ViewGroup view) {
        this.container = view;
        this.holder = new ViewHolder(view);
    }

    public void showNotice(BaseActivity activity) {
        LogUtils.info("NoticeHelper", "showNotice:: show notice popupwindow");
        this.holder.activity = activity;
        this.container.setVisibility(View.VISIBLE);
        if (this.animateOnShow) {
            this.animateOnShow = false;
            if (null != this.listener) {
                this.listener.onShow();
            }
            Animation pushIn = AnimationUtils.loadAnimation(activity, R.anim.notice_pop_in);
            this.container.clearAnimation();
            this.container.startAnimation(pushIn);
        }
        // The banner starts only when there is data; with an empty list the container still
        // becomes visible, but nothing scrolls.
        if (null == this.notices || this.notices.isEmpty()) {
            LogUtils.error("NoticeHelper", "showNotice: notice data is empty");
        } else {
            LogUtils.info("NoticeHelper", "showNotice: notice banner starts animation");
            this.holder.mNoticeView.start();
        }
    }

    public void updateNotices(BaseActivity activity, HomeNoticeListBean listBean) {
        this.holder.activity = activity;
        // The list's contents are replaced, not the list itself. A null noticeList makes addAll
        // throw. An empty one leaves the adapter as it was.
        this.notices.clear();
        this.notices.addAll(listBean.noticeList);
        if (!this.notices.isEmpty()) {
            // The first non-empty update creates the adapter; later updates pass the list to
            // setItems on the existing adapter.
            if (null == this.holder.mNoticeView.getAdapter()) {
                NoticeAdapter adapter = new NoticeAdapter(activity, this.notices);
                this.holder.mNoticeView.setAdapter(adapter);
            } else {
                this.holder.mNoticeView.getAdapter().setItems(this.notices);
            }
        }
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }

    public void clearNotices() {
        if (null != this.notices && !this.notices.isEmpty()) {
            this.notices.clear();
        }
    }

    public boolean hasNotices() {
        return !this.notices.isEmpty();
    }

    public void hideNotice() {
        // Stops the banner before hiding the container; does nothing if bindView has not run.
        if (this.holder != null && this.holder.mNoticeView != null) {
            this.holder.mNoticeView.stop();
            this.container.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the bound banner and close button, plus the activity last passed to showNotice or
     * updateNotices, which the close animation and the cache save use.
     */
    class ViewHolder {
        View root;
        @BindView(R.id.list_notice)
        VerticalBannerView mNoticeView;
        @BindView(R.id.img_close)
        AppCompatImageView mImageDelete;
        Activity activity;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            this.root = view;
            // Enlarges the touch area of the close button through its parent
            ((View) this.mImageDelete.getParent()).post(() -> {
                Rect delegateArea = new Rect();
                mImageDelete.getHitRect(delegateArea);
                delegateArea.top -= delegateArea.top;
                delegateArea.left -= delegateArea.left;
                delegateArea.right += delegateArea.right;
                delegateArea.bottom += delegateArea.bottom;
                TouchDelegate expandedArea = new TouchDelegate(delegateArea, mImageDelete);
                if (View.class.isInstance(mImageDelete.getParent())) {
                    ((View) mImageDelete.getParent()).setTouchDelegate(expandedArea);
                }
            });
        }

        @OnClick(R.id.img_close)
        void onCloseClick() {
            NoticeHelper.this.holder.mNoticeView.stop();
            Animation popOut = AnimationUtils.loadAnimation(this.activity, R.anim.notice_pop_out);
            this.root.clearAnimation();
            this.root.startAnimation(popOut);
            if (null != NoticeHelper.this.listener) {
                NoticeHelper.this.listener.onClose();
            }

            NoticeHelper.this.handler.post(() -> {
                CacheHelper.saveHomeNotices(this.activity, NoticeHelper.this.notices);
            });
        }
    }

    /**
     * Adapter that inflates one text row per notice and attaches a new click listener to the row
     * each time it is bound.
     */
    class NoticeAdapter extends VerticalBannerAdapter<HomeNoticeListBean.NoticeBean> {
        private LayoutInflater inflater;
        private Activity activity;

        NoticeAdapter(Activity context, List<HomeNoticeListBean.NoticeBean> items) {
            super(items);
            this.activity = context;
            this.inflater = LayoutInflater.from(this.activity);
        }

        @Override
        public View createView(VerticalBannerView parent) {
            return this.inflater.inflate(R.layout.homepage_main_pop_notice_item_layout, parent, false);
        }

        @Override
        public void bindView(View itemView, HomeNoticeListBean.NoticeBean item) {
            AppCompatTextView noticeTxt = (AppCompatTextView) itemView.findViewById(R.id.text_notice);

            noticeTxt.setText(item.title);
            // A new listener on every bind replaces any earlier one on a reused row, so a tap
            // always opens the notice bound most recently.
            NoticeClickListener listener = new NoticeClickListener(this, item);
            noticeTxt.setOnClickListener(listener);
        }

        final void trackAndOpen(HomeNoticeListBean.NoticeBean item, View originView) {
            // Logs the tap with the notice type after a gg_ prefix (for example, type 3 becomes
            // gg_3), then routes the activity to the notice's jump URL.
            EventTracker.trackEventWithParams(this.activity, "v_1001", "gg_" + item.type);
            Router.urlRoute(item.jumpUrl).start(this.activity);
        }
    }

    /**
     * onShow fires from showNotice when the pop-in animation runs; onClose fires from the close
     * click.
     */
    public interface NoticeListener {
        void onShow();

        void onClose();
    }
}
