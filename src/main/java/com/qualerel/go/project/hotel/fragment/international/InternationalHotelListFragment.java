/*
 * Shows the paged international hotel list inside InternationalHotelListActivity and keeps most of
 * its state on that activity: the hotel list, page counters, loading and no-result flags, and the
 * business circle result. onAttach stores the activity, onCreate starts the business circle
 * request, and onCreateView builds the list, its header, paging and scroll handling. The activity
 * then drives the display through handleListResponse, refreshList, showList and showHotelCount.
 * Scroll callbacks show the back-to-top button and a fading "position/total" anchor. Row taps open
 * the detail screen with the current search conditions and report the click.
 */
package com.qualerel.go.project.hotel.fragment.international;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.qualerel.go.R;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.project.hotel.InternationalHotelDetailActivity;
import com.qualerel.go.project.hotel.InternationalHotelListActivity;
import com.qualerel.go.project.hotel.adapter.HotelListAdapter;
import com.qualerel.go.project.hotel.callback.SimpleActionListener;
import com.qualerel.go.project.hotel.entity.obj.ConditionEntity;
import com.qualerel.go.project.hotel.entity.obj.HotelFilterCondition;
import com.qualerel.go.project.hotel.entity.obj.HotelListCell;
import com.qualerel.go.project.hotel.entity.obj.HotelListInternational;
import com.qualerel.go.project.hotel.entity.obj.TagNameColorInternational;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelListInternationalResBody;
import com.qualerel.go.project.hotel.entity.resbody.InternationalBusinessCircleResBody;
import com.qualerel.go.project.hotel.fragment.list.HotelListBaseFragment;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.go.project.hotel.query.FilterEncoder;
import com.qualerel.go.project.hotel.query.HotelFilterHelper;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.request.BusinessCircleRequester;
import com.qualerel.go.project.hotel.widget.HotelLoadErrLayout;
import com.qualerel.go.project.hotel.widget.HotelNoResultView;
import com.qualerel.go.project.hotel.widget.QuickReturnScrollListener;
import com.qualerel.go.project.hotel.widget.QuickReturnType;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.string.StringFlags;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.pulltorefresh.PullToRefreshBase;
import com.qualerel.widget.pulltorefresh.PullToRefreshListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 国际酒店列表
 *
 */
public class InternationalHotelListFragment extends HotelListBaseFragment {

	/**
	 * List header that either shows the no-result view with its suggested conditions or the
	 * business circle guide.
	 */
	private HotelNoResultView headerView;
	private TextView hotelCountText;
	private TextView anchorText;
	private ImageView anchorImage;
	private RelativeLayout listContainer;
	private PullToRefreshListView listView;
	private ImageView backToTopImage;
	private InternationalHotelListActivity activity;
	/**
	 * Tracks whether the list is at rest. Only an idle state updates lastFirstVisible.
	 */
	private boolean isScrollIdle;
	private String showCell;
	/**
	 * The business circle cell from the latest successful request. It is cleared each time
	 * loadBusinessCircle starts.
	 */
	private InternationalBusinessCircleResBody.BusinessCell businessCell;
	private QuickReturnScrollListener quickReturnListener;

	int currentPosition;// 锚点显示的当前位置
	private LinearLayout backToTopLayout;

	private HotelListAdapter hotelListAdapter;

	/**
	 * First visible position when scrolling last stopped. onScroll compares against it to tell
	 * scrolling down from scrolling up.
	 */
	private int lastFirstVisible = 0;

	/**
	 * Not read or written by any method in this class.
	 */
	boolean needRefresh = false ;

	/**
	 * 追踪进入酒店详情页的点击
	 * 
	 * @param index
	 *            点击位置
	 * @param hotelId
	 *            酒店Id
	 * @param detailUrl
	 *            若detailUrl有值则忽略其他点击上报参数
	 */
	private void trackHotelClick(int index, String hotelId, String detailUrl) {
		String[] keys = new String[] { "pos", "k", "locPId", "locCId", "provId", "cityId", "pjId", "resId", "ab", "pgPath" };
		// keys and values are parallel arrays of ten entries. "pos" is 1-based, so index 4 is
		// reported as "5", and empty strings stand in when the keyword view or search options are
		// missing.
		String[] values = new String[] { String.valueOf(index + 1), activity.keywordView == null ? "" : activity.keywordView.getText().toString(), LocationManager.getLastPlace().getProvinceId(),
				LocationManager.getLastPlace().getCityId(), "", activity.searchOptions == null ? "" : activity.searchOptions.getCityId(), "324", hotelId, "", "/intlHotel/list" };
		// A non-null detailUrl is sent as the payload as-is, replacing the joined key/value
		// string.
		TrackManager.getInstance(activity).trackActivityDetail(activity, "324", "13", "/detail", detailUrl == null ? FilterEncoder.joinFilters(keys, values) : detailUrl);
	}

	private SimpleActionListener bottomListener = new SimpleActionListener() {
		@Override
		public void onAction() {
			activity.onBottomAction();
		};
	};
	private QuickReturnScrollListener.QuickReturnCallback scrollListener = new QuickReturnScrollListener.QuickReturnCallback() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			isScrollIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
			if(isScrollIdle){
				// Recorded only when scrolling stops, so during a gesture onScroll compares
				// against where that gesture began.
				lastFirstVisible = listView.getFirstVisiblePosition();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// The back-to-top button appears once the first visible row is more than five rows
			// past the headers. With one header it appears from position 7 on.
			if (firstVisibleItem > listView.getHeaderViewsCount() + 5) {
				backToTopImage.setVisibility(View.VISIBLE);
			} else {
				backToTopImage.setVisibility(View.GONE);
			}
			if (anchorText != null && !activity.hideAnchor && !activity.isNoResult) {
				if (firstVisibleItem > lastFirstVisible) {
					anchorText.setVisibility(View.VISIBLE);
					anchorImage.setVisibility(View.VISIBLE);
					anchorText.setAlpha(1.0f);
					anchorImage.setAlpha(1.0f);
					// When scrolling down, the count is firstVisibleItem+1 and then drops by one
					// for any position above 0, so it ends up equal to firstVisibleItem. For
					// example, 8 gives "8/total".
					currentPosition = firstVisibleItem + 1;
					if(firstVisibleItem > 0){
						currentPosition --;
					}
					anchorText.setText(currentPosition + "/" + activity.totalCount);
				}else if (lastFirstVisible > firstVisibleItem) {
					anchorText.setVisibility(View.VISIBLE);
					anchorImage.setVisibility(View.VISIBLE);
					anchorText.setAlpha(1.0f);
					anchorImage.setAlpha(1.0f);
					// When scrolling up, the count is firstVisibleItem+1, so 8 gives "9/total".
					currentPosition = firstVisibleItem + 1;
					anchorText.setText(currentPosition + "/" + activity.totalCount);
				}
				// The fade-out starts on every scroll callback that passes the check above, even
				// when the position has not changed. The anchor shows for 500 ms and then fades
				// over the platform long animation time.
				anchorText.animate().setDuration(getResources().getInteger(android.R.integer.config_longAnimTime)).setStartDelay(500).alpha(0.f);
				anchorImage.animate().setDuration(getResources().getInteger(android.R.integer.config_longAnimTime)).setStartDelay(500).alpha(0.f);
			}

		}
	};

	private void initViews(View view) {
		listContainer = (RelativeLayout) view.findViewById(R.id.rl_list);
		listView = (PullToRefreshListView) view.findViewById(R.id.hotel_listview);
		listView.setMode(4);
		int headerHeight = getResources().getDimensionPixelSize(R.dimen.hotel_header_height);
		int footerHeight = getResources().getDimensionPixelSize(R.dimen.hotel_footer_height);
		LinearLayout footerLayout = (LinearLayout) view.findViewById(R.id.ll_footer);
		// The quick-return listener slides the activity header up by its height and the footer
		// down by its height while scrolling. It then passes events on to scrollListener.
		quickReturnListener = new QuickReturnScrollListener(QuickReturnType.TWITTER, activity.headerLayout, -headerHeight, footerLayout, footerHeight);
		quickReturnListener.setAnimateEnabled(true);
		quickReturnListener.setCallback(this.scrollListener);
		listView.setOnScrollListener(quickReturnListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 点击跳转到酒店详情
				position = position - listView.getHeaderViewsCount();
				Intent intent = new Intent(activity, InternationalHotelDetailActivity.class);
				intent.putExtra("extra_time_offset_id", activity.timeOffset);
				intent.putExtra("isInternational", true);
				// 详情按所搜的房间数、成人与儿童查房型
				intent.putExtra("extra_live_info", activity.liveInfo);

				HotelListCell cell = activity.hotelList.get(position);
				if (cell instanceof HotelListInternational) {

					HotelSearchCondition requestBody = new HotelSearchCondition();
					requestBody.cityType = activity.searchOptions.getComeDate();
					requestBody.cityCode = activity.searchOptions.getLeaveDate();
					requestBody.checkInDate = activity.searchOptions.getComeCalendar();
					requestBody.checkOutDate = activity.searchOptions.getLeaveCalendar();
					requestBody.starLevel = activity.searchOptions.starLevel;
					requestBody.priceRange = activity.priceRange;
					requestBody.districtId = activity.districtId;
					requestBody.sortType = activity.sortType;
					requestBody.keyword = activity.keyword;
					requestBody.lowestPrice = ((HotelListInternational) cell).lowestPrice;
					// A full-room hotel passes "0" as its lowest price to the detail screen
					// instead of the listed price.
					if (TextUtils.equals(((HotelListInternational) cell).isFullRoom, "1")) {
						requestBody.lowestPrice = "0";
					}

					intent.putExtra("data", requestBody);
					if (activity.searchOptions != null) {
						intent.putExtra("extra_key_option", activity.searchOptions.getKeyOptions());
					}

					HotelListInternational hotelListInternational = (HotelListInternational) activity.hotelList.get(position);
					requestBody.hotelId = hotelListInternational.hotelId;
					intent.putExtra("facilites", activity.searchOptions.facilities);
					intent.putExtra("secondFilterList", activity.secondFilterList);
					startActivityForResult(intent, 134);

					if (!TextUtils.isEmpty(hotelListInternational.detail)) {
						// Hotels with a detail value report that value and index 0. Other hotels
						// report their list index and hotel id.
						trackHotelClick(0, null, hotelListInternational.detail);
					} else {
						trackHotelClick(position, requestBody.hotelId, null);
					}
				}
			}
		});
		headerView = new HotelNoResultView(activity);
		headerView.inflateViews(listView);
		headerView.setListener(bottomListener);

		AbsListView.LayoutParams hp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		headerView.getContentView().setLayoutParams(hp);
		// Passing false for isSelectable keeps taps on the header from reaching onItemClick.
		listView.addHeaderView(headerView.getContentView(), null, false);

		((ViewGroup) listView.getFooterLayout().getCustomProgressBar().getParent()).setVisibility(View.GONE);
		listView.getFooterLayout().getHeaderTextView().setGravity(Gravity.CENTER);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public boolean onRefresh(int page) {
				// Loads the next page only while pages remain. currentPage is increased before the
				// request. When a load is already running, a toast is shown and false is returned.
				// On the last page, the refresh indicator is closed.
				if (activity.currentPage < activity.totalPage) {
					if (!activity.isLoading) {
						activity.currentPage++;
						activity.requestHotelList(3,-1);
						return true;
					} else {
						ToastUtils.showToast("正在加载更多酒店", activity);
					}
				} else {
					listView.onRefreshComplete();
				}
				return false;
			}
		});

		backToTopImage = (ImageView) view.findViewById(R.id.img_back_to_top);
		hotelCountText = (TextView) view.findViewById(R.id.tv_hotel_count);
		anchorText = (TextView) view.findViewById(R.id.tv_hotel_anchor);
		anchorImage = (ImageView) view.findViewById(R.id.iv_anchor);

		backToTopImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				TrackManager.getInstance(activity).trackActivity(activity, "f_5002", "top");
				// 通过反射停止列表当前的惯性滑动
				try {
					// Ends the inner list view's running fling through its private mFlingRunnable,
					// so the jump to the top is not carried on by leftover momentum. If the
					// reflection fails, the stack trace is printed and the jump still happens.
					final Field mFlingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
					mFlingRunnableField.setAccessible(true);
					final Method endFling = mFlingRunnableField.getType().getDeclaredMethod("endFling");
					endFling.setAccessible(true);
					endFling.invoke(mFlingRunnableField.get(listView.getRefreshableView()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				listView.setSelection(0);
				backToTopImage.setVisibility(View.GONE);
			}
		});
		backToTopLayout = (LinearLayout) view.findViewById(R.id.ll_back_to_top);
	}

	/**
	 * Does nothing while the list shows the no-result view. Otherwise it shows "N家" or "City N家",
	 * fades it in over 500 ms and, on Jelly Bean and later, fades it out again after a 500 ms
	 * delay.
	 */
	public void showHotelCount() {
		if (!activity.isNoResult) {// 无搜索结果的需求列表来的，不显示数量小气泡
			if (activity.totalCount > 0) {
				String destinationName = "";
				if (activity.selectedCity != null) {
					if (!TextUtils.isEmpty(activity.selectedCity.getCityName())) {
						destinationName = activity.selectedCity.getCityName();
					}
				}
				hotelCountText.setText(TextUtils.isEmpty(destinationName)?activity.totalCount + "家": destinationName + " " + activity.totalCount + "家");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							// The end action may run after the fragment is detached, so it
							// animates only while the fragment is still added.
							if (isAdded()) {
								hotelCountText.animate().setDuration(500).setStartDelay(500).alpha(0);
							}
						}
					};
					hotelCountText.animate().setDuration(500).alpha(1.f).withEndAction(runnable);
				}
			}
			// Resets the anchor to "1/total" after a new result, then fades it out like the scroll
			// anchor.
			if (!activity.hideAnchor) {
				anchorText.setVisibility(View.VISIBLE);
				anchorImage.setVisibility(View.VISIBLE);
				anchorText.setAlpha(1.0f);
				anchorImage.setAlpha(1.0f);
				anchorText.setText("1/" + activity.totalCount);
				anchorText.animate().setDuration(500).setStartDelay(500).alpha(0);
				anchorImage.animate().setDuration(500).setStartDelay(500).alpha(0);
			}
		}
	}

	/** 处理酒店列表数据 */
	public void handleListResponse(JsonResponse response, ArrayList<HotelListInternational> hotelListInternationals) {
		// There are three outcomes. With no body, the no-result view is hidden. With a no-result
		// recommendation and no hotels, the list switches to no-result mode. Otherwise, the list
		// is shown normally and the business header is evaluated.
		GetHotelListInternationalResBody body = (GetHotelListInternationalResBody) response.getPreParseResponseBody();
		if (body == null) {
			headerView.setNoResultVisible(false);
			activity.isNoResult = false;
		} else if (body.noResultRcmd != null && CollectionUtils.isEmpty(hotelListInternationals)) {
			setBusinessHeaderVisible(false);
			headerView.bindInternationalNoResult(body.noResultRcmd);

			// With no recommended items, or with noResultType "4", local filter conditions are
			// built from the activity's current options and offered instead. That area is hidden
			// when no conditions come back.
			if (CollectionUtils.isEmpty(body.noResultRcmd.rcmdList) || TextUtils.equals(body.noResultRcmd.noResultType,
					"4")) {
				headerView.hideRemoteConditions();
				headerView.showNativeConditions();
				ArrayList<HotelFilterCondition> conditions = HotelFilterHelper.buildFilterConditions(activity.searchOptions, true,
						activity.filterOptions, activity.sortOptions, false, null,activity.filterItems);
				if (HotelUtils.isEmptyList(conditions)) {
					headerView.hideNativeConditions();
				}
				headerView.addConditionLayout(conditions, new HotelLoadErrLayout.ConditionChangeListener() {

					@Override
					public void onConditionChanged(ConditionEntity obj) {
						HotelFilterCondition condition = (HotelFilterCondition) obj;
						activity.applyFilterCondition(condition.sort, condition);
					}
				});
			} else {
				headerView.hideNativeConditions();
				headerView.showRemoteConditions();
				headerView.addInternationalFilterViews(body.noResultRcmd.rcmdList);
				activity.showRecommendHotels(body.noResultRcmd.rcmdList);
			}
			// isNoResult suppresses the hotel count bubble and the scroll anchor until a normal
			// result clears it.
			activity.isNoResult = true;
		} else {
			headerView.setNoResultVisible(false);
			activity.isNoResult = false;
			refreshBusinessCell();
		}
	}

	public void loadBusinessCircle(String localId) {
		BusinessCircleRequester mBusinessCircleRequester = new BusinessCircleRequester(activity, new BusinessCircleRequester.BusinessCircleCallback() {
			@Override
			public void onFailure() {
				// "0" marks a failed request. refreshBusinessCell shows the business header only
				// for "1".
				activity.businessCircleState = "0";
			}

			@Override
			public void onSuccess(final InternationalBusinessCircleResBody resBody) {
				// A successful call sets "1" even when resBody is null. businessCell then stays
				// null, so refreshBusinessCell hides the header.
				activity.businessCircleState = "1";
				if (resBody == null) {
					return;
				}
				businessCell = resBody.businessCell;

				// The activity is told about the business circle only when the response has at
				// least one business entry.
				if (!CollectionUtils.isEmpty(resBody.businessInfoList)) {
					activity.businessCircleResBody = resBody;
					activity.mapUrl = resBody.mapUrl;
					activity.onBusinessCircleLoaded();
				}
			}
		}, localId, "1");
		// Sets the pending state "-1" and clears earlier results before sending, so
		// refreshBusinessCell cannot use results from a previous city while the request is in
		// flight.
		activity.businessCircleState = "-1";
		activity.businessCircleResBody = null;
		businessCell = null;
		mBusinessCircleRequester.requestBusinessCircles();
	}

	public void showFilterConditions(ArrayList<HotelFilterCondition> filterConditions) {
		headerView.addConditionLayout(filterConditions, new HotelLoadErrLayout.ConditionChangeListener() {

			@Override
			public void onConditionChanged(ConditionEntity obj) {
				HotelFilterCondition condition = (HotelFilterCondition) obj;
				activity.applyFilterCondition(condition.sort, condition);
			}
		});

	}

	/**
	 * 商圈头部（无结果视图中的商圈引导）的显示
	 */
	private void setBusinessHeaderVisible(boolean visible) {
		// Showing makes the whole no-result header visible. Hiding removes only the accommodation
		// guide inside it.
		if (visible) {
			headerView.setNoResultVisible(true);
		} else {
			headerView.getContentView().findViewById(R.id.rl_accommodation_guide).setVisibility(View.GONE);
		}
	}

	public void setBackToTopVisible(boolean visible) {
		backToTopLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void refreshBusinessCell() {
		// The header shows only when the request succeeded, a cell and a non-empty business list
		// exist, the cell's isShowCell flag is one and a city is selected. Every other case hides
		// it.
		if (StringFlags.isOne(activity.businessCircleState)) {
			if (businessCell != null && activity.businessCircleResBody != null && !CollectionUtils.isEmpty(activity.businessCircleResBody.businessInfoList)) {
				activity.isShowTopCell = businessCell.isShowTopCell;
				showCell = businessCell.isShowCell;
				if (StringFlags.isOne(showCell) && activity.selectedCity != null) {
					TagNameColorInternational tagNameColor = null;
					if (!CollectionUtils.isEmpty(businessCell.businessCellList)) {
						// Only the first entry of businessCellList is used as the tag. The tag is
						// null when the list is empty.
						tagNameColor = businessCell.businessCellList.get(0);
					}
					setBusinessHeaderVisible(true);
					headerView.bindHeader(activity, "  ·  " + HotelUtils.formatCityName(activity.selectedCity.getCityName()),
							tagNameColor, businessCell.businessCellImgUrl);
				} else {
					setBusinessHeaderVisible(false);
				}
			} else {
				setBusinessHeaderVisible(false);
			}
		} else {
			setBusinessHeaderVisible(false);
		}
	}

	public void showList(boolean visible) {
		listContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
		listView.setVisibility(visible ? View.VISIBLE : View.GONE);
		// Also turns bottom auto-loading back on and closes any open refresh indicator, so the
		// next page can load after the list is shown again.
		listView.setCurrentBottomAutoRefreshAble(true);
		listView.onRefreshComplete();
	}

	public void setAnchorVisible(boolean visible) {
		anchorText.setVisibility(visible ? View.VISIBLE : View.GONE);
		anchorImage.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void refreshList(boolean keepPosition) {
		// Nothing is built until the activity has sort or filter options, because the adapter is
		// created with them.
		if (activity.filterOptions == null && activity.sortOptions == null) {
			return;
		}
		if (hotelListAdapter == null) {
			// Created once on the activity's hotelList, so later calls only notify it of changes
			// made to that shared list.
			hotelListAdapter = new HotelListAdapter(activity, activity.hotelList, true, activity.sortOptions, activity.filterOptions, false);
			hotelListAdapter.setHotelSearchListener(activity);
			hotelListAdapter.setFilterConditionListener(activity);
			listView.setAdapter(hotelListAdapter);
		} else {
			hotelListAdapter.notifyDataSetChanged();
		}
		// Jumps to the top only for a fresh first page. keepPosition, used by onResume, leaves the
		// scroll position alone.
		if (activity.currentPage == 1 && !keepPosition) {
			listView.setSelection(0);
		}
		if (!CollectionUtils.isEmpty(activity.filterItems)) {
			hotelListAdapter.setFilterItems(activity.filterItems);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Other code in this class reads the activity through this field. It assumes the host is
		// always InternationalHotelListActivity; any other host makes this cast throw.
		this.activity = (InternationalHotelListActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after onAttach, so activity is set. An empty city id is passed when there are no
		// search options yet.
		loadBusinessCircle(activity.searchOptions == null ? "" : activity.searchOptions.getCityId());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hti_list_fragment, container, false);

		initViews(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the rows when returning, for example from the detail screen, without changing
		// the scroll position.
		refreshList(true);
	}
}
