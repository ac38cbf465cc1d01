/*
 * Shows the hotel search results of the hosting HTDListActivity and turns user actions in the list
 * back into new searches. The fragment reads the activity's shared state: searchParam, hotelCells,
 * pageIndex, totalPage, listResBody and the recommend and hot-super positions. After the activity
 * has loaded a page, refreshList inserts the extra recommend and hot-super cells into hotelCells,
 * then creates or refreshes the adapter, or else shows the error or no-result views. Filter-chip
 * removal, search-object taps, price/star changes and pull-up paging each change searchParam or
 * pageIndex and then call activity.requestHotelList, which leads back to refreshList. The activity
 * reference is set in onAttach and cleared in onDetach, so the asynchronous callbacks check it.
 */
package com.qualerel.go.project.hotel.fragment.list;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.R;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HTDListActivity;
import com.qualerel.go.project.hotel.HotelDetailActivity;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.adapter.HotelListAdapter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.obj.ConditionEntity;
import com.qualerel.go.project.hotel.entity.obj.HotelFilterCondition;
import com.qualerel.go.project.hotel.entity.obj.HotelListCell;
import com.qualerel.go.project.hotel.entity.obj.HotelListHotSuperItem;
import com.qualerel.go.project.hotel.entity.obj.HotelListIndividualRecommend;
import com.qualerel.go.project.hotel.entity.obj.HotelListInternational;
import com.qualerel.go.project.hotel.entity.obj.HotelListItemObject;
import com.qualerel.go.project.hotel.entity.obj.HotelThirdSearchObject;
import com.qualerel.go.project.hotel.entity.obj.SortValue;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelListByLonlatReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.GetListHotSuperHotelReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.GetRecHotelDataReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelListByLonlatResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetListHotSuperHotelResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetRecHotelDataResBody;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.go.project.hotel.query.HotelFilterHelper;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.query.LonlatRequestBuilder;
import com.qualerel.go.project.hotel.widget.HotelLoadErrLayout;
import com.qualerel.go.project.hotel.widget.HotelNoResultView;
import com.qualerel.go.project.hotel.widget.QuickReturnScrollListener;
import com.qualerel.go.project.hotel.widget.QuickReturnType;
import com.qualerel.go.project.hotel.widget.slogolist.HotelSlogoLayout;
import com.qualerel.go.project.hotel.widget.slogolist.HotelSlogoRefreshBase;
import com.qualerel.go.project.hotel.widget.slogolist.HotelSlogoRefreshListView;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.string.StringParser;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.pulltorefresh.PullToRefreshBase;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;

/**
 * 列表Fragment
 */
public class HotelListFragment extends HotelListBaseFragment implements HotelListAdapter.HotelSearchListener, HotelListAdapter.FilterConditionListener {
    /**
     * Header inflated in initViews and added to the list as a non-selectable header. It holds the
     * tips bar, the slogan layout and the no-result content, so these scroll with the rows, and it
     * adds to getHeaderViewsCount, which click and scroll positions subtract.
     */
    LinearLayout headerView;
    HotelSlogoRefreshListView listView;
    /**
     * 头部提示条
     */
    private RelativeLayout tipsContainer = null;
    private TextView tipsText = null;
    /**
     * Keys of tips bars the user has closed with the close icon. showYanxuanTips skips any key
     * mapped to true. The map lives only as long as this fragment instance.
     */
    final ArrayMap<String, Boolean> closedTips = new ArrayMap<String, Boolean>();
    private ImageView yanxuanArrow;
    RelativeLayout progressLayout;
    HotelLoadErrLayout loadErrLayout;
    /**
     * Collapses as the list is pulled and is hidden while the enter animation runs (see
     * onCreateAnimator).
     */
    private HotelSlogoLayout slogoLayout;
    /**
     * 无结果布局管理器
     */
    private HotelNoResultView noResultHelper;
    /**
     * 回到顶部
     */
    RelativeLayout backToTopLayout;
    ImageView backToTopImage;
    /**
     * 推荐结果
     */
    private ImageView recommendImage;
    private TextView recommendText;
    private TextView hotelCountText;
    /**
     * Recommendation key from the latest list response, copied in refreshList.
     */
    private String recommendKey;
    /**
     * Key of the last recommendation request sent, so requestRecommend never asks twice for the
     * same key.
     */
    private String lastRecommendKey;
    HotelListAdapter adapter;
    /**
     * Set in onAttach and nulled in onDetach; callbacks that may run after detach test it for null
     * first.
     */
    private HTDListActivity activity;
    /**
     * Slides the filter bar and footer out while scrolling and forwards every scroll event to
     * scrollListener; setScrollListenerEnabled detaches or reattaches it.
     */
    private QuickReturnScrollListener quickReturnHelper;

    /**
     * 热卖超级酒店
     */
    public HotelListHotSuperItem hotSuperItem = null;
    private HotelListIndividualRecommend individualRecommend = null;

    /**
     * Set when a recommendation request is sent and cleared by hideRecommend on page 1; while
     * true, onScroll does not call requestRecommend again.
     */
    boolean recommendRequesting = false;
    boolean recommendShown = false;

    /**
     * One-based index of the hotel at the top of the list, shown as "current/total" in the filter
     * bar.
     */
    int currentPosition;
    /**
     * True only while the list is at rest; onScroll moves its baseline lastFirstVisible only in
     * that state.
     */
    private boolean isIdle;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is needed by showLoadingTip and exists only after onCreateView has returned,
        // so this call cannot move into onAttach or onCreate.
        showLoadingTip();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes this fragment usable only inside HTDListActivity; any other host throws
        // ClassCastException here.
        this.activity = (HTDListActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.htd_list_fragment, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        // Inflated without a parent because the view only gets one when addHeaderView is called
        // below.
        headerView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.hotel_search_header_space, null);
        tipsContainer = (RelativeLayout) headerView.findViewById(R.id.list_header_tips_container);
        tipsText = (TextView) headerView.findViewById(R.id.list_header_tips);
        yanxuanArrow = (ImageView) headerView.findViewById(R.id.iv_yanxuan_arrow);
        slogoLayout = (HotelSlogoLayout) headerView.findViewById(R.id.tv_header_space);
        backToTopLayout = (RelativeLayout) rootView.findViewById(R.id.ll_back_to_top);
        backToTopLayout.setVisibility(View.GONE);
        // The no-result view is inflated with no root and its content is placed in the header, so
        // recommendations for an empty search appear above whatever rows the adapter has.
        noResultHelper = new HotelNoResultView(activity);
        noResultHelper.inflateViews((View) null);
        headerView.addView(noResultHelper.getContentView());
        hotelCountText = (TextView) rootView.findViewById(R.id.tv_hotel_count);
        loadErrLayout = (HotelLoadErrLayout) rootView.findViewById(R.id.load_err_layout);
        // Both buttons behave alike: hide the error views and ask the filter bar to reload top
        // filters, which restarts the search flow.
        loadErrLayout.setErrorClickListener(new HotelLoadErrLayout.ErrorClickListener() {
            @Override
            public void onRetryClick() {
                loadErrLayout.hideErrorViews();
                activity.getFilterBar().requestTopFilters();
            }

            @Override
            public void onRefreshNetClick() {
                loadErrLayout.hideErrorViews();
                activity.getFilterBar().requestTopFilters();
            }
        });
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_layout);
        backToTopImage = (ImageView) rootView.findViewById(R.id.img_back_to_top);
        recommendImage = (ImageView) rootView.findViewById(R.id.img_recommend);
        recommendText = (TextView) rootView.findViewById(R.id.tv_recommend_text);
        listView = (HotelSlogoRefreshListView) rootView.findViewById(R.id.hotel_listview);
        listView.setSlidingWords(activity.slidingWords);
        // Passing false makes the header non-selectable, so the list does not treat it as a hotel
        // row.
        listView.addHeaderView(headerView, null, false);
        ((ViewGroup) listView.getFooterLayout().getCustomProgressBar().getParent()).setVisibility(View.GONE);
        listView.getFooterLayout().getHeaderTextView().setGravity(Gravity.CENTER);
        // Pull-up load-more. It fetches the next page only while pageIndex < totalPage and no load
        // is running, and returns true when a request was started. For example, pageIndex 2 of
        // totalPage 3 requests page 3. At 3 of 3 the refresh is closed at once. While a load runs,
        // a toast is shown and the refresh is left open.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public boolean onRefresh(int onRefreshState) {
                if (activity.pageIndex < activity.totalPage) {
                    if (!activity.isLoadingMore) {
                        // Notifies the adapter before pageIndex changes; the new rows arrive later
                        // through refreshList.
                        adapter.notifyDataSetChanged();
                        activity.pageIndex += 1;
                        activity.requestHotelList();
                        return true;
                    } else
                        ToastUtils.show("正在加载更多酒店", activity);
                } else
                    listView.onRefreshComplete();
                return false;
            }
        });
        // 下拉距离改变监听
        listView.setOnPullDistanceChangedListener(new HotelSlogoRefreshBase.OnPullDistanceChangedListener() {
            @Override
            public void onPullDistanceChanged(int distance) {
                // Pull events can still arrive after detach, and dp2px needs a context, so the
                // update stops here.
                if (activity == null || !HotelListFragment.this.isAdded()) {
                    return;
                }
                // The pull distance is negative when dragging down. Beyond 40dp, each further 55px
                // adds 1.0 to the collapse progress. For example, with 40dp = 80px, a distance of
                // -135 gives (-80 + 135) / 55 = 1.0. The sum is integer before the float division.
                if (distance < -DensityUtils.dp2px(activity, 40)) {
                    slogoLayout.setCollapseProgress((-DensityUtils.dp2px(activity, 40) - distance) / 55f);
                }
                // Returning to rest fully collapses the slogan.
                if (distance == 0)
                    slogoLayout.collapse();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, HotelDetailActivity.class);
                intent.putExtra("extra_time_offset_id", String.valueOf(0));
                intent.putExtra("isInternational", false);
                intent.putExtra("uuid", activity.uuid);
                intent.putExtra("extra_filter_conditions", activity.searchParam.filterConditions);
                intent.putExtra("extra_key_option", activity.searchParam.locationTag);
                // List positions include header views, while hotelCells does not. With one header,
                // position 1 maps to hotelCells[0].
                int index = position - listView.getHeaderViewsCount();
                HotelListCell p = activity.hotelCells.get(index);
                // Only hotel, hot-sale and international cells open the detail screen; other cell
                // types, such as the recommend card, ignore the tap. International cells get the
                // shared search condition but no hotelId here.
                if (p instanceof HotelListItemObject || p instanceof HotelListHotSuperItem || p instanceof HotelListInternational) {
                    // Carries dates, region and location filter into the detail screen so it
                    // searches with the same context as the list.
                    HotelSearchCondition searchCondition = new HotelSearchCondition();
                    searchCondition.comeDate = activity.searchParam.getComeDate();
                    searchCondition.leaveDate = activity.searchParam.getLeaveDate();
                    searchCondition.regionId = activity.searchParam.getRangeId();
                    searchCondition.regionName = activity.searchParam.getRange();
                    searchCondition.lonlatFilter = activity.searchParam.lonlatFilter;
                    intent.putExtra("data", searchCondition);

                    if (p instanceof HotelListItemObject) {
                        HotelListItemObject obj = (HotelListItemObject) activity.hotelCells.get(index);
                        trackDetailClick(obj.tag);
                        searchCondition.hotelId = ((HotelListItemObject) p).hotelId;
                        searchCondition.lowestPrice = ((HotelListItemObject) p).lowestPrice;
                        // The distance text is read from the tapped row's view rather than from
                        // the data object, so it matches what the row showed.
                        TextView disTextView = (TextView) view.findViewById(R.id.tv_hotel_distance);
                        String disTance = "";
                        // Center types "1" and "2" both mean a reference point exists; its name is
                        // prefixed to the row's distance text, and otherwise an empty string is
                        // sent.
                        if (TextUtils.equals("2", obj.centerType) || TextUtils.equals("1", obj.centerType)) {
                            // 有中心点时，拼接中心点名称和距离
                            disTance = obj.centerName + disTextView.getText().toString();
                        }
                        // 是否是满房
                        intent.putExtra("extra_is_full_room", ((HotelListItemObject) p).fullRoom);
                        // 到中心点的距离
                        intent.putExtra("extra_distance_id", disTance);

                        // Tracking arguments use index + 1, the one-based hotel position among the
                        // cells.
                        TrackManager.getInstance(activity).trackActivity(activity, "f_1036", TrackManager.joinArgs("ziyuan", obj.hotelId, String.valueOf(index + 1), obj.cityName));
                    } else if (p instanceof HotelListHotSuperItem) {// 热卖酒店项
                        TrackManager.getInstance(activity).trackActivity(activity, "f_1036", "renqiremai");
                        HotelListHotSuperItem obj = (HotelListHotSuperItem) activity.hotelCells.get(index);
                        searchCondition.hotelId = obj.hotelId;
                        searchCondition.lowestPrice = obj.lowestPrice;
                        TrackManager.getInstance(activity).trackActivity(activity, "f_1036",
                                TrackManager.joinParams(new String[]{"3079", obj.hotelName, activity.searchParam.getCityName()}));
                        TrackManager.getInstance(activity).trackActivity(activity, "f_1036", TrackManager.joinArgs("ziyuan", obj.hotelId, String.valueOf(index + 1), activity.searchParam.getCityName()));
                    }
                    // Started for a result so this fragment's onActivityResult receives the detail
                    // screen's answer under this request code.
                    startActivityForResult(intent, 134);
                }
            }
        });

        // The filter bar slides up by the header height and the footer slides down by its own
        // height while scrolling.
        int headerHeight = getResources().getDimensionPixelSize(R.dimen.hotel_header_height);
        int footerHeight = getResources().getDimensionPixelSize(R.dimen.hotel_footer_height);
        LinearLayout footer = (LinearLayout) rootView.findViewById(R.id.ll_footer);
        quickReturnHelper = new QuickReturnScrollListener(QuickReturnType.TWITTER, activity.getFilterBar().getView(), -headerHeight,
                footer, footerHeight);
        quickReturnHelper.setAnimateEnabled(true);
        // scrollListener is a field initializer, so it is already non-null here even though it is
        // declared further down.
        quickReturnHelper.setCallback(scrollListener);
        listView.setOnScrollListener(quickReturnHelper);

        backToTopImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackManager.getInstance(activity).trackActivity(activity, "f_1036", "fanhuidingbu");
                // Stops any running fling first; otherwise the fling keeps moving the list after
                // setSelection(0) and it may not stay at the top.
                stopFling();
                listView.setSelection(0);
                backToTopImage.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Fills the no-result area. It hides the area when there is no response or no noResultRcmd.
     * Otherwise it binds the recommendations and builds the chips for the active filters. Native
     * conditions are shown only when at least one chip exists and either the type is "1" or the
     * recommendation list is empty; in that case the error views are hidden and the slogan is
     * shown. Tapping a chip goes to onFilterChanged with that chip's sort key, which drops the
     * condition and reloads page 1.
     */
    private void showNoResult(GetHotelListByLonlatResBody result) {
        if (result == null || result.noResultRcmd == null) {
            noResultHelper.setContentVisibility(View.GONE);
        } else {
            noResultHelper.bindLonlatNoResult(result.noResultRcmd, activity.searchParam.getKeyWord(), activity.searchParam.getCityName());
            ArrayList<HotelFilterCondition> list = HotelFilterHelper.buildFilterConditions(
                    activity.searchParam,
                    false,
                    activity.getFilterBar().tagNames,
                    null,
                    activity.isNearbyMode,
                    activity.getFilterBar().topFilters == null ? null : activity.getFilterBar().topFilters.topFilters,
                    null);
            if (!HotelUtils.isEmptyList(list) && (TextUtils.equals(result.noResultRcmd.noResultType, "1") || HotelUtils.isEmptyList(result.noResultRcmd.rcmdList))) {
                noResultHelper.showNativeConditions();
                loadErrLayout.hideErrorViews();
                slogoLayout.setVisibility(View.VISIBLE);
            } else {
                noResultHelper.hideNativeConditions();
            }
            noResultHelper.addConditionLayout(list, new HotelLoadErrLayout.ConditionChangeListener() {
                @Override
                public void onConditionChanged(ConditionEntity condition) {
                    HotelFilterCondition filter = (HotelFilterCondition) condition;
                    onFilterChanged(filter.sort, filter);
                }
            });
        }
    }

    /**
     * Hides the spinner, then shows a server message from json and/or a network error from
     * errorInfo. When both are non-null, the errorInfo call comes last.
     */
    public void showError(JsonResponse json, ErrorInfo errorInfo) {
        progressLayout.setVisibility(View.GONE);
        if (json != null)
            loadErrLayout.showError((ErrorInfo) null, json.getRspDesc());
        if (errorInfo != null)
            loadErrLayout.showError(errorInfo, null);
    }

    /**
     * Runs only for page 1 and when hints are not suppressed. When totalCount parses above zero,
     * it picks the count text. A missing defaultValue, or a distance of "-1" or "0", gives the
     * city-based text (or the bare total when no city name is set); any other distance uses its
     * distanceName. It also resets the bar indicator to "1/total", shown only when the activity's
     * back stack is empty.
     */
    private void showResultCount(GetHotelListByLonlatResBody response) {
        if (activity.pageIndex != 1 || activity.suppressListHints) {
            return;
        }
        if (response.pageInfo != null && !TextUtils.isEmpty(response.pageInfo.totalCount)
                && StringParser.parseIntValue(response.pageInfo.totalCount) > 0) {
            String countText;
            if (response.defaultValue == null ||
                    TextUtils.equals(response.defaultValue.distance, "-1") || TextUtils.equals(response.defaultValue.distance, "0")) {
                if (!TextUtils.isEmpty(activity.searchParam.getCityName()))
                    countText = activity.searchParam.getCityName() + "共有" + response.pageInfo.totalCount + "家";
                else
                    countText = "共有" + response.pageInfo.totalCount + "家";
                hotelCountText.setText(countText);
            } else {
                countText = response.defaultValue.distanceName + "，精选" + response.pageInfo.totalCount + "家酒店";
                hotelCountText.setText(countText);
            }
            // The total is taken from activity.listResBody rather than from the parameter;
            // refreshList passes that same object.
            activity.getFilterBar().setPositionText("1/" + activity.listResBody.pageInfo.totalCount);
            if (activity.getFragmentManager().getBackStackEntryCount() == 0)
                activity.getFilterBar().setPositionVisible(true);
        }
        // withEndAction needs API 16. The count fades in, then after a 500 ms delay fades out.
        // This runs even when no count text was set.
        if (Build.VERSION.SDK_INT >= 16) {
            Runnable endAction = new Runnable() {
                @Override
                public void run() {
                    // The end action runs later, and getResources() needs an attached fragment, so
                    // it checks isAdded first.
                    if (HotelListFragment.this.isAdded()) {
                        hotelCountText.animate().setDuration(getResources().getInteger(android.R.integer.config_longAnimTime)).setStartDelay(500).alpha(0);
                    }
                }
            };
            hotelCountText.animate().setDuration(getResources().getInteger(android.R.integer.config_longAnimTime)).alpha(1).withEndAction(endAction);
        }
    }

    private void trackDetailClick(String param) {
        // Sends the detail-click tracking event carrying the clicked hotel's tag.
        TrackManager.getInstance(activity).trackActivityDetail(activity, "301", "13", "/detail", param);
    }

    /**
     * Removes one value from the comma-separated tagValue of the first top filter whose tagId
     * equals groupId. Every occurrence of the value is dropped and later groups are not touched.
     * For example, "a,b,c" minus "b" builds "a,c," and the text after the last comma is cut off,
     * giving "a,c". Removing "a" from "a" leaves "".
     */
    private void removeFilterTagValue(String groupId, String tagValue) {
        for (BaseFilterInfo base : activity.searchParam.topFilterInfos) {
            if (TextUtils.equals(groupId, base.tagId)) {
                String tagVs[] = base.tagValue.split(",");
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < tagVs.length; i++) {
                    if (!TextUtils.equals(tagValue, tagVs[i])) {
                        builder.append(tagVs[i]).append(",");
                    }
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    base.tagValue = builder.toString().substring(0, builder.toString().lastIndexOf(","));
                } else {
                    base.tagValue = "";
                }
                break;
            }
        }
    }

    private final QuickReturnScrollListener.QuickReturnCallback scrollListener = new QuickReturnScrollListener.QuickReturnCallback() {
        // First visible position at the last idle moment; the direction of a scroll is judged
        // against it.
        private int lastFirstVisible = 0;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // Scroll state feeds isIdle, which decides when lastFirstVisible may move.
            isIdle = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The back-to-top button appears once more than five rows past the headers have
            // scrolled off. Past fifteen rows, a recommendation request is attempted.
            if (firstVisibleItem > listView.getHeaderViewsCount() + 5) {
                backToTopImage.setVisibility(View.VISIBLE);
            } else {
                backToTopImage.setVisibility(View.GONE);
            }
            if (firstVisibleItem > listView.getHeaderViewsCount() + 15 && !recommendRequesting) {
                requestRecommend();
            }
            // Without page info there is no total to show, so the position indicator is skipped.
            if (activity.listResBody == null || activity.listResBody.pageInfo == null || activity.suppressListHints) {
                return;
            }
            // Scrolling down: for firstVisibleItem > 0 the position starts equal to it, and one is
            // subtracted for each inserted cell above it. For example, with first 10,
            // recommendTagPosition 5 and hotSuperPosition 3 (item present), it gives 10, then 9
            // (past the card), then 8 (10 - 1 = 9 > 3), so "8/total".
            if (firstVisibleItem > lastFirstVisible) {
                currentPosition = firstVisibleItem + 1;
                if (firstVisibleItem > 0) {
                    currentPosition--;
                }
                // The recommend card is not a hotel, so rows below it are shifted back by one.
                if (activity.recommendTagPosition > 0) {
                    if (firstVisibleItem > activity.recommendTagPosition) {
                        currentPosition--;
                    }
                }
                if (activity.hotSuperPosition > 0) {
                    // The recommend card's own row is removed from the comparison first, so the
                    // hot-sale position is checked in hotel-only terms.
                    if (firstVisibleItem - (activity.recommendTagPosition > 0 ? 1 : 0) > activity.hotSuperPosition
                            && hotSuperItem != null) {
                        currentPosition--;
                    }
                }
                activity.getFilterBar().setPositionText(currentPosition + "/" + activity.listResBody.pageInfo.totalCount);
                activity.getFilterBar().setPositionVisible(true);
            } else if (lastFirstVisible > firstVisibleItem) {
                currentPosition = firstVisibleItem + 1;
                if (activity.recommendTagPosition > 0) {
                    if (firstVisibleItem > activity.recommendTagPosition) {
                        currentPosition--;
                    }
                }
                if (activity.hotSuperPosition > 0) {
                    if (firstVisibleItem - (activity.recommendTagPosition > 0 ? 1 : 0) > activity.hotSuperPosition
                            && hotSuperItem != null) {
                        currentPosition--;
                    }
                }
                activity.getFilterBar().setPositionText(currentPosition + "/" + activity.listResBody.pageInfo.totalCount);
                activity.getFilterBar().setPositionVisible(true);
            }
            // The baseline moves only when idle, so during a fling the comparison stays against
            // where the last scroll settled.
            if (isIdle)
                lastFirstVisible = firstVisibleItem;
        }
    };

    /**
     * Asks for a floating recommendation once per distinct recommendKey. The key is recorded
     * before sending, so a failed request is not retried for the same key. On success, the text
     * and image are shown, tapping the image routes to tagJumpUrl, and the text alone hides after
     * 3 seconds; the image stays until hideRecommend. A response without strictSelectFloat changes
     * nothing.
     */
    private void requestRecommend() {
        if (TextUtils.isEmpty(recommendKey) || TextUtils.equals(recommendKey, lastRecommendKey))
            return;
        lastRecommendKey = recommendKey;
        recommendRequesting = true;
        GetRecHotelDataReqBody body = new GetRecHotelDataReqBody();
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        body.recommendKey = recommendKey;
        // Reuses the first-page query built from the current searchParam, with its memberId forced
        // to "0", while the outer body carries the real member id.
        body.hotelQueryParams = LonlatRequestBuilder.buildFirstPageRequest(activity, activity.searchParam);
        body.hotelQueryParams.memberId = "0";
        buildRequestUrl(RequestFactory.create(new ServiceRequest(HotelParameter.GET_REC_HOTEL_DATA), body, GetRecHotelDataResBody.class),
                new RequestCallback() {
                    @Override
                    public void onSuccess(JsonResponse json, RequestInfo requestInfo) {
                        final GetRecHotelDataResBody response = (GetRecHotelDataResBody) json.getPreParseResponseBody();
                        if (response == null || response.strictSelectFloat == null) return;
                        TrackManager.getInstance(activity).trackActivity(activity, "f_1036",
                                TrackManager.joinArgs("yxtjtoast", response.strictSelectFloat.tagContent));
                        recommendText.setVisibility(View.VISIBLE);
                        recommendText.setText(response.strictSelectFloat.tagContent);
                        recommendImage.setVisibility(View.VISIBLE);
                        recommendImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TrackManager.getInstance(activity).trackActivity(activity, "f_1036",
                                        TrackManager.joinArgs("chakanyxtj", response.strictSelectFloat.tagContent));
                                Router.urlRoute(response.strictSelectFloat.tagJumpUrl).start(activity);
                            }
                        });
                        // Duration and interval are both 3000 ms, so onFinish is the only callback
                        // that does work.
                        new CountDownTimer(3000, 3000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                recommendText.setVisibility(View.GONE);
                            }
                        }.start();
                    }
                });
    }

    /**
     * Called from refreshList on page 1. Clearing recommendRequesting lets scrolling trigger a
     * request again for the new key. The back-to-top button is hidden as well.
     */
    private void hideRecommend() {
        recommendRequesting = false;
        recommendText.setVisibility(View.GONE);
        recommendImage.setVisibility(View.GONE);
        backToTopImage.setVisibility(View.GONE);
    }

    /**
     * Puts the hot-sale cell into hotelCells on hotSuperPage only. If the card has been fetched
     * before, it is inserted at once; otherwise it is fetched first. When a recommend card exists
     * (inserted earlier by refreshList), the index moves one further. For example,
     * hotSuperPosition 3 inserts at 4, and only if hotelCells already has at least 4 cells. The
     * adapter is set again so the list rebuilds with the new cell.
     */
    private void loadHotSuperHotel() {
        if (hotSuperItem != null) {
            setLoading(false);
            if (activity.pageIndex == activity.hotSuperPage) {
                if (activity.recommendTagPosition > 0) {
                    if (activity.hotelCells.size() >= activity.hotSuperPosition + 1)
                        activity.hotelCells.add(activity.hotSuperPosition + 1, hotSuperItem);
                } else if (activity.hotelCells.size() >= activity.hotSuperPosition)
                    activity.hotelCells.add(activity.hotSuperPosition, hotSuperItem);
                listView.setAdapter(adapter);
            }
            listView.setVisibility(View.VISIBLE);
        } else {
            GetListHotSuperHotelReqBody body = new GetListHotSuperHotelReqBody();
            body.cityId = activity.searchParam.getCityId();
            body.ctype = activity.searchParam.getDistrictId();
            body.comeDate = activity.searchParam.getComeDate();
            body.leaveDate = activity.searchParam.getLeaveDate();
            buildRequestUrl(RequestFactory.create(new ServiceRequest(HotelParameter.GET_HOT_SUPER_HOTEL), body, GetListHotSuperHotelResBody.class), new HotelResponseHandler() {
                        @Override
                        public void onSucces(JsonResponse response, RequestInfo requestInfo) {
                            // The response may arrive after detach, when views and activity state
                            // must not be touched.
                            if (!HotelListFragment.this.isAdded()) return;
                            GetListHotSuperHotelResBody body = (GetListHotSuperHotelResBody) response.getPreParseResponseBody();
                            // An empty body is tracked and ends the handler here, before the
                            // loading state or the list visibility is changed.
                            if (body == null) {
                                HotelUtils.trackEmptyResult(activity.getClass().getSimpleName(), activity.traceKey, System.currentTimeMillis());
                                return;
                            }
                            setLoading(false);
                            ArrayList<GetListHotSuperHotelResBody.HotSuperHotel> list = body.hotelList;
                            // Only the first hotel of the returned list is used; an empty or null
                            // list leaves hotSuperItem as it was.
                            if (list != null && list.size() > 0) {
                                GetListHotSuperHotelResBody.HotSuperHotel obj = list.get(0);
                                hotSuperItem = new HotelListHotSuperItem();
                                hotSuperItem.hotelId = obj.hotelId;
                                hotSuperItem.hotelName = obj.hotelName;
                                hotSuperItem.imagePath = obj.imagePath;
                                hotSuperItem.lowestPrice = obj.lowestPrice;
                                hotSuperItem.oneWord = obj.oneWord;
                                hotSuperItem.recommendName = body.recommendName;
                                hotSuperItem.commentNum = obj.commentNum;
                                hotSuperItem.avgCmtScore = obj.avgCmtScore;
                                hotSuperItem.scoreDesc = obj.scoreDesc;
                            }
                            if (activity.pageIndex == activity.hotSuperPage && hotSuperItem != null) {
                                if (activity.recommendTagPosition > 0) {
                                    if (activity.hotelCells.size() >= activity.hotSuperPosition + 1)
                                        activity.hotelCells.add(activity.hotSuperPosition + 1, hotSuperItem);
                                } else if (activity.hotelCells.size() >= activity.hotSuperPosition)
                                    activity.hotelCells.add(activity.hotSuperPosition, hotSuperItem);
                                listView.setAdapter(adapter);
                            }
                            listView.setVisibility(View.VISIBLE);
                        }

                        // These overrides only delegate to HotelResponseHandler's default
                        // handling.
                        @Override
                        public void onBizError(JsonResponse json, RequestInfo requestInfo) {
                            super.onBizError(json, requestInfo);
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                            super.onError(errorInfo, requestInfo);
                        }

                        @Override
                        public void onCanceled(CancelInfo cancelInfo) {
                            super.onCanceled(cancelInfo);
                        }
                    }
            );
        }
    }

    /**
     * 设置loading加载状态
     *
     * @param state 加载状态
     */
    public void setLoading(final boolean state) {
        if (!isAdded() || progressLayout == null) {
            return;
        }
        progressLayout.setVisibility(state ? View.VISIBLE : View.GONE);
        listView.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    /**
     * @param keyText 提示条的唯一标识
     * @param text    显示文案
     */
    public void showYanxuanTips(String keyText, String text) {
        // Shows the tips bar only when the key has not been closed, hints are not suppressed and
        // the activity has at least one yanxuan item. A null key is treated like a key that was
        // never closed.
        if ((closedTips.get(keyText) == null || !closedTips.get(keyText))
                && !activity.suppressListHints
                && !CollectionUtils.isEmpty(activity.yanxuanItems)) {
            tipsContainer.setVisibility(View.VISIBLE);
            // 提示条上边距
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipsContainer.getLayoutParams();
            // A -1dp top margin pulls the bar up one pixel-row against the view above it.
            layoutParams.topMargin = -DensityUtils.dp2px(activity, 1);
            tipsContainer.setLayoutParams(layoutParams);
            tipsContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.hotel_yanxuan_bg));
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_hint));
            tipsText.setText(text);
            yanxuanArrow.setVisibility(View.VISIBLE);
            // Keeps the arrow drawn above the bar's background after it has been restyled.
            yanxuanArrow.bringToFront();
            final TextView closeIcon = (TextView) headerView.findViewById(R.id.list_header_tips_close);
            // The key is stored on the icon so that the click handler records the closure under
            // the key this bar was shown with.
            closeIcon.setTag(keyText);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideYanxuanTips();
                    String key = v.getTag().toString();
                    closedTips.put(key, true);
                    activity.trackEvent("guanbiyxsm");
                }
            });
        }
    }

    public void showSlogan(String content) {
        // The slogan can be set before the views exist, in which case the call is ignored.
        if (slogoLayout != null)
            slogoLayout.setSlogo(content);
    }

    /**
     * 显示加载的提示
     */
    private void showLoadingTip() {
        if (activity == null) {
            return;
        }
        TextView tvLoading = (TextView) getView().findViewById(R.id.loading_tips);
        int index;
        if (!CollectionUtils.isEmpty(activity.loadingTips)) {
            Random rand = new Random();
            index = rand.nextInt(activity.loadingTips.size());
            tvLoading.setText(activity.loadingTips.get(index).tagName);
        }
    }


    @Override
    public void onSearchObjectSelected(HotelThirdSearchObject searchObject) {
        if (searchObject == null) {
            return;
        }
        TrackManager.getInstance(activity).trackActivity(activity, "f_1036",
                TrackManager.joinParams(new String[]{"resou", searchObject.tagId, searchObject.sortTagName, searchObject.poiTypeName}));
        // 5 表示品牌，其他为位置
        if (TextUtils.equals("5", searchObject.tagType)) {
            TrackManager.getInstance(activity).trackActivity(activity, "f_1036", "gxhtj-pinpai");
            activity.searchParam.brandTagId = searchObject.tagId;
            activity.searchParam.setBrandName(searchObject.sortTagName);
            // 更新品牌筛选项数据
            activity.getFilterBar().secFilterView.updateBrand(activity.searchParam.brandTagValue);
            activity.searchParam.setKeyWord(null);
            if (activity.searchParam.locationTag != null) {
                activity.searchParam.locationTag = null;
            }
        } else {
            TrackManager.getInstance(activity).trackActivity(activity, "f_1036", "gxhtj-shangquan");
            if (activity.searchParam.locationTag == null) {
                activity.searchParam.locationTag = new GetHotelTopFiltersResBody.LocationTagInfo();
            }
            activity.searchParam.locationTag.tagId = searchObject.tagId;
            activity.searchParam.locationTag.tagName = searchObject.sortTagName;
            activity.searchParam.locationTag.tagType = searchObject.tagType;
            activity.searchParam.locationTag.tagTypeKey = searchObject.tagTypeKey;
            activity.searchParam.locationTag.lat = searchObject.lat;
            activity.searchParam.locationTag.lon = searchObject.lon;
            activity.searchParam.setKeyWord(null);
            // 清空品牌项
            activity.searchParam.brandTagId = null;
            activity.searchParam.setBrandName(null);
        }
        activity.pageIndex = 1;
        activity.requestHotelList();
    }

    @Override
    public void onFilterChanged(SortValue sortKey, HotelFilterCondition filter) {
        if (sortKey == SortValue.SORT_LOCATION) {
            // 位置改变，将经纬度数据重置
            activity.searchParam.locationTag = null;
            activity.searchParam.rangeFilter = null;
        }
        if (sortKey == SortValue.SORT_RANGE) {
            // 范围改变，重置为-1
            activity.searchParam.rangeFilter.tagValue = "-1";
        }
        if (sortKey == SortValue.SORT_PRICE) {
            // Resets the price range to all levels. For example, with 6 names it becomes indexes 0
            // and 5, sent as "0,5" with the remaining filterList entries kept.
            activity.getFilterBar().priceStarView.setPriceRange(0, activity.getFilterBar().starNames.length - 1);
            activity.priceLeftIndex = 0;
            activity.priceRightIndex = activity.getFilterBar().starNames.length - 1;
            ArrayList<BaseFilterInfo> extra = new ArrayList<BaseFilterInfo>();
            if (!CollectionUtils.isEmpty(activity.searchParam.filterList))
                extra.addAll(activity.searchParam.filterList);
            activity.getFilterBar().onPriceStarSelected(activity.priceLeftIndex + "," + activity.priceRightIndex, extra);
            return;
        } else if (sortKey == SortValue.SORT_STAR) {
            int index = -1;
            // Only the first filterList entry whose tagValue equals the chip id is removed; the
            // price indexes are kept.
            for (BaseFilterInfo f : activity.searchParam.filterList) {
                if (TextUtils.equals(f.tagValue, filter.id)) {
                    index = activity.searchParam.filterList.indexOf(f);
                    break;
                }
            }
            if (index != -1) {
                activity.searchParam.filterList.remove(index);
            }
            ArrayList<BaseFilterInfo> extra = new ArrayList<BaseFilterInfo>();
            if (!CollectionUtils.isEmpty(activity.searchParam.filterList))
                extra.addAll(activity.searchParam.filterList);
            activity.getFilterBar().onPriceStarSelected(activity.priceLeftIndex + "," + activity.priceRightIndex, extra);
            return;
        } else if (sortKey == SortValue.SORT_BRAND) { // 品牌
            // 清空品牌数据
            activity.searchParam.brandTagId = "";
            activity.searchParam.brandTagValue = "";
            if (!CollectionUtils.isEmpty(activity.searchParam.subFilters)) {
                int index = -1;
                // The loop does not break, so when several subFilters share the id, the last
                // matching one is removed.
                for (GetHotelListByLonlatReqBody.SubFilterInfo f : activity.searchParam.subFilters) {
                    if (TextUtils.equals(f.tagId, filter.id)) {
                        index = activity.searchParam.subFilters.indexOf(f);
                    }
                }
                if (index != -1) {
                    activity.searchParam.subFilters.remove(index);
                    // 清除品牌筛选项
                    if (activity.getFilterBar().secFilterView != null)
                        activity.getFilterBar().secFilterView.clearSelection(filter.id);
                }
            }
        }
        // A top-filter chip removes its own value from its group's comma list.
        if (sortKey == SortValue.SORT_TOP_FILTER) {
            removeFilterTagValue(filter.groupId, filter.id);
        }
        if (sortKey == SortValue.SORT_SEC_FILTER) {
            if (!CollectionUtils.isEmpty(activity.searchParam.subFilters)) {
                int index = -1;
                // Second-level filters are reset to "0" instead of being removed, and every entry
                // matching the id is reset.
                for (GetHotelListByLonlatReqBody.SubFilterInfo f : activity.searchParam.subFilters) {
                    if (TextUtils.equals(f.tagId, filter.id)) {
                        index = activity.searchParam.subFilters.indexOf(f);
                        // 重置二级筛选项
                        f.tagValue = "0";
                    }
                }
                if (index != -1) {
                    if (activity.getFilterBar().secFilterView != null) {
                        activity.getFilterBar().secFilterView.clearSelection(filter.id);
                    }
                }
            }
            // A second-level chip may be linked to a top-filter value; that value is removed from
            // its group too.
            if (!TextUtils.isEmpty(filter.groupId) && !TextUtils.isEmpty(filter.linkedValue)) {
                removeFilterTagValue(filter.groupId, filter.linkedValue);
            }
        }
        // Clearing the search bar resets location, keyword, range and the sub, top and extra
        // filters. The sort tab is set to 2 in nearby mode and 0 otherwise.
        if (sortKey == SortValue.SORT_SEARCH_BAR) {
            if (activity.searchParam.locationTag != null) {
                activity.searchParam.locationTag = null;
                activity.searchParam.setKeyWord("");
            } else {
                if (!TextUtils.isEmpty(activity.searchParam.getKeyWord())) {
                    activity.searchParam.setKeyWord("");
                }
            }
            activity.searchParam.rangeFilter = null;
            activity.getFilterBar().selectSortTab(activity.isNearbyMode ? 2 : 0);
            // 清空筛选条件
            activity.searchParam.subFilters = null;
            activity.searchParam.topFilterInfos = null;
            activity.searchParam.extraFilters = null;
            if (activity.getFilterBar().secFilterView != null)
                activity.getFilterBar().secFilterView.clearSelection("97");
            activity.pageIndex = 1;
            activity.searchParam.setKeyWord("");
            activity.getFilterBar().selectSortTab(!activity.isNearbyMode ? 0 : 2);
        }
        activity.pageIndex = 1;
        activity.requestHotelList();
    }

    /**
     * 刷新列表
     */
    /**
     * 价格星级视图的选择（"左,右" 价格档位下标与星级下标），按新条件从第 1 页重新加载
     */
    public void updatePriceStar(String priceRange, String starLevels) {
        // Expects "left,right" indexes, for example "1,4" gives left 1 and right 4. Input without
        // a comma leaves both indexes unchanged. starLevels is stored as given.
        if (!TextUtils.isEmpty(priceRange) && priceRange.contains(",")) {
            activity.priceLeftIndex = StringParser.parseIntValue(priceRange.split(",")[0]);
            activity.priceRightIndex = StringParser.parseIntValue(priceRange.split(",")[1]);
        }
        activity.starIndexes = starLevels;
        activity.pageIndex = 1;
        activity.requestHotelList();
    }

    /**
     * Renders the current listResBody after a load. For a normal search with a body, it inserts
     * the recommend card and then the hot-sale cell, creates the adapter once or refreshes it, and
     * updates the count, offsets and paging footer. Otherwise, when isBaseSearch is true or there
     * is no body, it shows either a generic error or the no-result recommendations.
     */
    public void refreshList(final boolean isBaseSearch) {
        // 设置加载状态为不显示
        setLoading(false);
        if (activity == null || !isAdded()) {
            return;
        }
        if (activity.listResBody != null && !isBaseSearch) {
            backToTopLayout.setVisibility(View.VISIBLE);
            showNoResult(activity.listResBody);

            listView.setVisibility(View.VISIBLE);
            recommendKey = activity.listResBody.recommendKey;
            if (activity.pageIndex == 1)
                hideRecommend();
            loadErrLayout.hideErrorViews();
            if (activity.recommendTagPosition > 0) {
                individualRecommend = new HotelListIndividualRecommend();
                individualRecommend.cityName = activity.listResBody.cityName;
                individualRecommend.hotelThirdSearchObjects = activity.listResBody.recommendTagList;
                // The card is inserted only on its own page and only when the list already has
                // enough cells. It goes in before loadHotSuperHotel runs, which is why that method
                // shifts its index by one.
                if (activity.pageIndex == activity.recommendTagPage) {
                    if (activity.hotelCells.size() >= activity.recommendTagPosition)
                        activity.hotelCells.add(activity.recommendTagPosition, individualRecommend);
                }
            }
            if (activity.hotSuperPosition > 0) {
                loadHotSuperHotel();
            }
            if (adapter == null) {
                // The adapter keeps activity.hotelCells, so later changes to that list appear
                // through notifyDataSetChanged without a new adapter.
                adapter = new HotelListAdapter(activity, activity.hotelCells, false, null, null, activity.isNearbyMode);
                listView.setAdapter(adapter);
                if (activity.getFilterBar().topFilters != null) {
                    adapter.setTopFilters(activity.getFilterBar().topFilters.topFilters);
                }
                adapter.setFilterConditionListener(this);
                adapter.setHotelSearchListener(this);
            } else {
                adapter.notifyDataSetChanged();
                // A new first page scrolls back to the top; later pages keep the position.
                if (activity.pageIndex == 1)
                    listView.setSelection(0);
            }

            backToTopLayout.setVisibility(View.VISIBLE);
            // Re-enables auto load-more at the bottom and closes the pending refresh opened by
            // onRefresh.
            listView.setCurrentBottomAutoRefreshAble(true);
            listView.onRefreshComplete();
            showResultCount(activity.listResBody);
            // The header offset is -12dp when the tips bar shows, -18dp when the second filter row
            // shows, and 0 otherwise. The list top offset is -68dp with the tips bar and -60dp
            // without it.
            listView.setHeaderOffset(isYanxuanTipsShowing() ? -DensityUtils.dp2px(activity, 12) : activity.getFilterBar().isSecFilterShown() ? -DensityUtils.dp2px(activity, 18) : 0);
            activity.setListTopOffset(isYanxuanTipsShowing() ? -DensityUtils.dp2px(activity, 68) : -DensityUtils.dp2px(activity, 60));
        } else {
            backToTopLayout.setVisibility(View.GONE);
            // A missing body shows the generic error, hides the list and is tracked as an empty
            // result.
            if (activity.listResBody == null) {
                loadErrLayout.showError((ErrorInfo) null, (String) null);
                listView.setVisibility(View.GONE);
                HotelUtils.trackEmptyResult(HTDListActivity.class.getSimpleName(), activity.traceKey, System.currentTimeMillis());
            } else {
                hideYanxuanTips();
                // A body without no-result recommendations gets the generic error. One with them
                // shows them in the header, with the list visible so the header can be seen.
                if (activity.listResBody.noResultRcmd == null) {
                    loadErrLayout.showError((ErrorInfo) null, (String) null);
                    listView.setVisibility(View.GONE);
                } else {
                    loadErrLayout.hideErrorViews();
                    showNoResult(activity.listResBody);
                    listView.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new HotelListAdapter(activity, activity.hotelCells, false, null, null, activity.isNearbyMode);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 顶部提示条是否显示
     */
    public boolean isYanxuanTipsShowing() {
        // May be called before onCreateView, so a null container counts as not showing.
        return tipsContainer != null && tipsContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏严选提示条
     */
    public void hideYanxuanTips() {
        // Hides the bar without adding to closedTips, so a later showYanxuanTips with the same key
        // can show it again.
        tipsContainer.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        yanxuanArrow.setVisibility(View.GONE);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Animator animator;
        if (enter && nextAnim != 0) {
            animator = AnimatorInflater.loadAnimator(getActivity(), nextAnim);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (activity != null) {
                        activity.setAnimating(false);
                        listView.setHeaderOffset(isYanxuanTipsShowing() ? -DensityUtils.dp2px(activity, 12) : activity.getFilterBar().isSecFilterShown() ? -DensityUtils.dp2px(activity, 18) : 0);
                        listView.onRefreshComplete();
                        activity.setAnimating(false);
                    }
                    slogoLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    slogoLayout.setVisibility(View.GONE);
                }
            });
        } else {
            animator = super.onCreateAnimator(transit, enter, nextAnim);
        }
        return animator;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the visible rows when coming back to the screen, for example after returning
        // from the detail page.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * 停止惯性滑动
     */
    public void stopFling() {
        // Reads AbsListView's private mFlingRunnable from the inner list view by reflection and
        // calls its endFling. Any exception, such as a missing field or method, or a null
        // runnable, is only logged, and the method returns normally.
        try {
            Field field = AbsListView.class.getDeclaredField("mFlingRunnable");
            field.setAccessible(true);

            Object flingRunnable = field.get(listView.getRefreshableView());
            Method method = field.getType().getDeclaredMethod("endFling");
            method.setAccessible(true);
            method.invoke(flingRunnable);
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
    }

    public void setScrollListenerEnabled(boolean enable) {
        // Passing false detaches the quick-return listener, and with it the position indicator,
        // back-to-top and recommendation triggers in scrollListener.
        listView.setOnScrollListener(enable ? quickReturnHelper : null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so late callbacks see null and stop instead of using a detached activity.
        this.activity = null;
    }
}
