/*
 * Full-screen popup that shows booking notices in swipeable tabs, one page per project tag.
 * setProjectTags drives everything: it builds one page, one notice adapter and one tab title per
 * tag, each kept at the same index as its tag, then fetches notices for the first tag. Later pages
 * are fetched when they are first selected, through the page change listener. Each fetch goes
 * through the host activity's sendRequest, and its success callback finds the page by tag and
 * fills that page's adapter.
 */
package com.qualerel.go.module.trade.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.launcher.main.control.helper.TabIconHelper;
import com.qualerel.go.module.trade.train.adapter.NoticeAdapter;
import com.qualerel.go.module.trade.train.entity.reqBody.MergePayNoticeReqBody;
import com.qualerel.go.module.trade.train.entity.resBody.MergePayNoticeResBody;
import com.qualerel.go.module.trade.train.webservice.TrainService;
import com.qualerel.go.project.internalflight.view.FlightTabPageIndicator;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.widget.viewpager.DragViewPager;

import java.util.ArrayList;
import java.util.List;

public class BookNotesWindow extends PopupWindow {

    private LayoutInflater inflater;

    private View contentView;

    @BindView(R.id.indicator)
    FlightTabPageIndicator indicator;

    @BindView(R.id.view_pager)
    DragViewPager viewPager;

    @BindView(R.id.tv_close)
    TextView tv_close;

    private NoticePagerAdapter pagerAdapter;

    /**
     * Host activity; it supplies the inflater, the resources and the network request path.
     */
    private BaseActivity activity;
    /**
     * 滑动pageView集合
     */
    private ArrayList<View> pageViews = new ArrayList<>();

    private static final ArrayList<String> noticeTitles = new ArrayList<>();

    /**
     * Source list for the pages; every page, adapter and title index maps to the tag at the same
     * index here.
     */
    private List<String> projectTags = new ArrayList<>();
    private ArrayList<NoticeAdapter> noticeAdapters = new ArrayList<>();

    public BookNotesWindow(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.trade_book_notes_window_layout, null);
        // Binding must happen before setupPages, which uses the indicator, the view pager and the
        // close button.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        // Match-parent in both directions makes the popup cover the whole window; focusable lets
        // it take key and touch input.
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimFade);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
    }

    private void setupPages() {
        // Clearing first makes a repeat call rebuild the pages from the current tags instead of
        // adding to the old ones.
        pageViews.clear();
        noticeAdapters.clear();
        noticeTitles.clear();
        for (int i = 0; i < projectTags.size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.trade_book_notice_page_layout, null);
            RecyclerView rcv_notices = (RecyclerView) view.findViewById(R.id.gv_notices);
            rcv_notices.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            // Each page starts with no data; requestNotices loads the notices later.
            NoticeAdapter bookNoticeAdapter = new NoticeAdapter(null);
            rcv_notices.setAdapter(bookNoticeAdapter);
            noticeAdapters.add(bookNoticeAdapter);
            pageViews.add(view);
            String title = TabIconHelper.getInstance().getTitleForType(activity, projectTags.get(i));
            noticeTitles.add(title);
        }
        // With zero or one tag the tab strip is hidden, since there is nothing to switch between.
        if (noticeTitles.size() < 2) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        pagerAdapter = new NoticePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // 页面监听
        viewPager.addOnPageChangeListener(createPageChangeListener());
        indicator.setOnTabClickListener(new FlightTabPageIndicator.OnTabClickListener() {

            @Override
            public void onTabClick(View tab, int position) {
                // 重新设置标签状态
                indicator.populateTabs();
            }
        });
        // The active tab gets the primary text style and a 31dp by 2dp underline drawable at the
        // bottom; other tabs get the disabled style and no drawables.
        indicator.setTabStateListener(new FlightTabPageIndicator.OnTabStateListener() {
            @Override
            public void onTabCreated(FlightTabPageIndicator.Tab tab, boolean active) {
                Drawable drawable;
                if (active) {
                    tab.setTextAppearance(activity, R.style.tv_list_primary_style);
                    drawable = activity.getResources().getDrawable(R.drawable.tab_bottom_line);
                    drawable.setBounds(0, 0, DensityUtils.dp2px(activity, 31.0F), DensityUtils.dp2px(activity, 2.0F));
                    tab.setCompoundDrawables(null, null, null, drawable);
                } else {
                    tab.setTextAppearance(activity, R.style.tv_list_disable_style);
                    tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                tab.setGravity(Gravity.CENTER);
            }
        });
        indicator.setViewPager(viewPager);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // 重新设置标签状态
                indicator.populateTabs();
                // Fetches only while the page's adapter holds an empty non-null list, so a page
                // that already has notices is not requested again; a page whose list is still
                // empty is requested again on each visit.
                if (noticeAdapters != null && noticeAdapters.get(position) != null
                        && noticeAdapters.get(position).getData() != null
                        && noticeAdapters.get(position).getData().size() == 0) {
                    requestNotices(projectTags.get(position));
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    /**
     * Sends one notice request for the given tag through the activity. Business and network errors
     * are ignored, which leaves the page as it was.
     */
    public void requestNotices(final String projectTag) {
        MergePayNoticeReqBody bodyOfRequest = new MergePayNoticeReqBody();
        bodyOfRequest.projectTag = projectTag;
        NetRequest request = RequestFactory.create(new ServiceRequest(TrainService.MERGE_PAY_NOTICE), bodyOfRequest, MergePayNoticeResBody.class);

        activity.sendRequest(request, new RequestCallback() {
            @Override
            public void onBizError(JsonResponse response, RequestInfo request) {
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo request) {
            }

            @Override
            public void onSuccess(JsonResponse response, RequestInfo request) {
                MergePayNoticeResBody resBody = (MergePayNoticeResBody) response.getPreParseResponseBody();
                // The page is located by tag when the reply arrives, so a tag no longer in
                // projectTags is skipped; with duplicate tags only the first matching page is
                // filled.
                int index = projectTags.indexOf(projectTag);
                if (index >= 0) {
                    //填充须知信息
                    noticeAdapters.get(index).setNewData(resBody.notices);
                    //适配器数据改变
                    noticeAdapters.get(index).notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Serves the prebuilt page views; each view is its own key, so isViewFromObject is an identity
     * check.
     */
    private class NoticePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the end of the title list yield an empty string instead of an
            // exception.
            if (position < noticeTitles.size()) {
                return noticeTitles.get(position);
            }
            return "";
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Adds the existing view for this position rather than inflating a new one; destroyItem
         * removes it again.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

    }

    /**
     * Entry point: stores the list even if it is null or empty, but builds pages and fetches
     * notices only when it holds at least one tag. Example: tags [A, B] give two pages and a
     * visible indicator. A is fetched here at once, because only page changes trigger the
     * listener's fetch; B is fetched when its page is first selected.
     */
    public void setProjectTags(List<String> projectTags) {
        this.projectTags = projectTags;
        if (projectTags != null && projectTags.size() > 0) {
            setupPages();
            requestNotices(projectTags.get(0));
        }
    }
}
