/*
 * Hosts the home screen: a looping tab strip, a ViewPager of page fragments, a floating button
 * whose icon blends between tab icons, and a layered header whose images slide on each page
 * change. Setup runs in stages. onAttach starts two background threads, and onCreate builds the
 * presenter and hands it the UI handler. onActivityCreated posts the message that builds both
 * adapters, and onLazyLoad binds views and schedules notice and message-count loading on the
 * background threads. Tab drags, tab clicks and pager scrolls all feed shared state
 * (tabResetState, currentPosition, selectedPage, lastPage, lastOffsetPixels) that the scroll
 * callbacks read to drive the tab, FAB and header animations together.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.component.fragment.LazyLoadFragment;
import com.qualerel.go.config.urlbridge.DebugBridge;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.helper.HomePageConfigManager;
import com.qualerel.go.launcher.control.SwipeAnimationHelper;
import com.qualerel.go.launcher.main.control.HomePagePresenter;
import com.qualerel.go.launcher.main.control.MessageIconAnimator;
import com.qualerel.go.launcher.main.control.adapter.MainPagerAdapter;
import com.qualerel.go.launcher.main.control.adapter.MainTabAdapter;
import com.qualerel.go.launcher.main.control.helper.TabIconHelper;
import com.qualerel.go.module.navigation.TabMapper;
import com.qualerel.go.widget.AFloatingActionButton;
import com.qualerel.go.widget.CustomViewPager;
import com.qualerel.go.widget.LoopTabListView;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.display.DensityUtils;

/**
 * 页面功能描述：首页容器
 */
public final class HomePageFragment extends LazyLoadFragment implements
		LoopTabListView.ItemClickListener,
		LoopTabListView.ResetScrollListener,
		LoopTabListView.ScrollListener {
	@BindView(R.id.image_background) AppCompatImageView mImageBackground;
	@BindView(R.id.head_container) FrameLayout mHeadContainer;
	@BindView(R.id.my_toolbar) Toolbar mActionBar;
	@BindView(R.id.menu_icon) AppCompatImageView mMenuItem;
	@BindView(R.id.image_back) AppCompatImageView mImageHeadBack;
	@BindView(R.id.rv_tab) LoopTabListView mRvTabList;
	@BindView(R.id.blink_view) AFloatingActionButton mFABView;
	@BindView(R.id.image_front) AppCompatImageView mImageHeadFront;
	@BindView(R.id.view_pager) CustomViewPager mViewPager;
	@BindView(R.id.app_layout) AppBarLayout mAppBarLayout;
	@BindView(R.id.layout_notice) RelativeLayout mLayoutNotice;
	@BindView(R.id.image_middle) AppCompatImageView mImageHeadTrain;

	/**
	 * Built in onLazyLoad from the three header images and reset in onDestroyView, so it is null
	 * before lazy loading.
	 */
	private SwipeAnimationHelper headController; // 首页切换后头部动画效果

	/**
	 * Assigned only when tabWidthHandler runs; until then handleResult skips work and other
	 * callers would fail on null.
	 */
	private MainPagerAdapter pageAdapter; // 首页ViewPager适配器

	/*
	首页的事件控制器
	（1）创建 tabAdapter
	（2）创建 pageAdapter
	 */
	private HomePagePresenter tabController;
	/*
	Tab 图标及样式动画的工具类
	 */
	private TabIconHelper helper;
	/*
	用于处理：tab 通知运营
	 */
	private HandlerThread noticeThread;
	/*
	用于处理：消息总数
	 */
	private HandlerThread msgCountThread;

	/*
	处理 Tab 通知运营（异步）
	 */
	private Handler.Callback noticeCallback = new Handler.Callback() {
		// Runs on noticeThread's looper, not the main thread, so loadNotices must tolerate being
		// called off the UI thread.
		@Override public boolean handleMessage(Message msg) {
			tabController.loadNotices((BaseActivity) getActivity());
			return true;
		}
	};

	/*
	消息总数（异步）
	 */
	private Handler.Callback msgCountCallback = new Handler.Callback() {
		// Runs on msgCountThread's looper; onDataRefresh calls the same presenter method on the
		// calling thread.
		@Override public boolean handleMessage(Message msg) {
			tabController.refreshMessageStatus((BaseActivity) getActivity());
			return true;
		}
	};
	private Unbinder unbinder;

	/**
	 * Main-thread handler given to the presenter through setUiHandler; its what codes select the
	 * menu-icon animation (-3, -2) or starting the notices (-1). Any other code is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -3:
				MessageIconAnimator.playMessageIconAnimation(getActivity(), mMenuItem);
				break;
			case -2:
				MessageIconAnimator.playBounceAnimation(mMenuItem);
				break;
			case -1:
				tabController.startNotices((BaseActivity) getActivity());
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Records whether new messages exist ("1" or "0") before navigating, because
	 * updateMessageIconState runs afterwards and may change that flag.
	 */
	@OnClick(R.id.menu_icon) void onMenuClick() {
		EventTracker.trackEventWithParams(getActivity(),
				"v_1001",
				"xxzx",
				tabController.getHasNewMessages() ? "1" : "0");

		String msgCenterUrl = "tcgo://web/hy?mode=file&id=3001&route=main.html%23%2Fmessage";
		Router.urlRoute(msgCenterUrl).start(getActivity());
		tabController.updateMessageIconState((BaseActivity) getActivity());
	}

	/**
	 * Caches the big icon in fabIcon because the scroll callbacks scale their blend offsets by its
	 * intrinsic width.
	 */
	private void setFabDrawable(String tabSymbol) {
		fabIcon = helper.getBigDrawable(tabSymbol);
		mFABView.setImageDrawable(fabIcon);
	}

	private void initToolbar() {
		expandMenuTouchArea();

		AppCompatImageView imgTitle = (AppCompatImageView) mActionBar.findViewById(R.id.toolbar_title);
		Drawable logo = ContextCompat.getDrawable(getContext(), R.drawable.home_logo);
		imgTitle.setImageDrawable(logo);
	}

	/**
	 * Posted to the parent so the hit rect is read after layout; before layout getHitRect would
	 * return an empty rect.
	 */
	private void expandMenuTouchArea() {

		((View) mMenuItem.getParent()).post(new Runnable() {

			@Override
			public void run() {
				Rect r = new Rect();
				mMenuItem.getHitRect(r);
				// Subtracting each value from itself sets top and left to 0, and adding doubles
				// right and bottom. An icon at left 900 and right 960 gets a touch area from x 0
				// to 1920 in parent coordinates.
				r.top -= r.top;
				r.left -= r.left;
				r.right += r.right;
				r.bottom += r.bottom;
				TouchDelegate touchDelegate = new TouchDelegate(r, mMenuItem);
				if (View.class.isInstance(mMenuItem.getParent())) {
					((View) mMenuItem.getParent()).setTouchDelegate(touchDelegate);
				}
			}
		});
	}

	/**
	 * Only on Lollipop and later is the placeholder view sized to the status bar height; the cast
	 * assumes its parent is a LinearLayoutCompat.
	 */
	private void adjustStatusBarPadding() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			View statusBar = mAppBarLayout.findViewById(R.id.status_bar_view);
			LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) statusBar.getLayoutParams();
			layoutParams.height = getStatusBarHeight(getContext());
			statusBar.setLayoutParams(layoutParams);
		}
	}

	/*
	把结果交给当前页面的 Fragment 处理
	 */
	@Override
	public void handleResult(int index, Intent data) {
		// Both checks matter: pageAdapter is set only after tabWidthHandler runs, and
		// onDestroyView nulls mViewPager.
		if (pageAdapter != null && mViewPager != null) {
			AnimatedFragment animatedFragment = pageAdapter.getFragmentAt(mViewPager.getCurrentItem());
			if (animatedFragment != null) {
				animatedFragment.handleResult(index, data);
			}
		}
	}

	/**
	 * 功能描述：关闭指定页面 Fragment 的动画标志位
	 *
	 * @param fragment
	 */
	public void setFragmentVisible(Fragment fragment) {
		// Unchecked cast: any fragment that is not an AnimatedFragment throws ClassCastException
		// here.
		AnimatedFragment animatedFragment = (AnimatedFragment) fragment;
		animatedFragment.setAnimEnabled(false);
	}

	/*
	TabList 重置时的状态：向后（START_TO_NEXT）或向前（START_TO_PRE）
	 */
	private int tabResetState = START_TO_NEXT;
	/**
	 * X of the first MOVE event in the current gesture; 0 means not yet recorded, and ACTION_UP
	 * resets it to 0 after a swipe.
	 */
	private float downX = 0.f;

	/**
	 * Type tag of the page being switched to, set by onItemClick or the pager's idle callback and
	 * consumed and cleared in onScrollSettled.
	 */
	private String currentTabName = "";

	@Override
	public void onChildSelected(View childView) { // 重置 Tab 列表后的回调
		// A forward reset fully enlarges and shows the newly selected tab; a backward reset only
		// highlights it, since onScrolled has already animated it.
		if (tabResetState == START_TO_NEXT) {
			if (childView != null) {
				LogUtils.info("tabList", "onSelectedTabReset: \u653e\u5927\u663e\u793a\u7684tab");
				helper.growTab(childView, 1f);
				helper.fadeTabIn(childView, 1f);
			}

		} else if (tabResetState == START_TO_PRE) {
			if (childView != null) {
				helper.highlightTab(childView);
			}
		}
	}

	private View selectedTabView;
	private int currentPosition;

	@Override
	public void onScrollSettled(LoopTabListView tabList) { // 重置TabList滚动到稳定后的回调
		// Restores the default forward direction so the next gesture starts from START_TO_NEXT
		// unless the touch listener changes it.
		tabResetState = START_TO_NEXT;
		mRvTabList.setTouchMove(false);

		//更新 FloatingActionButton 图标，显示当前的通道类型
		setFabDrawable(currentTabName);

		// setFabDrawable must run before currentTabName is cleared below, otherwise the FAB would
		// be set from an empty tag.
		mFABView.clearCache();

		currentPosition = 0; // 重置「选中」位置

		currentTabName = "";
		mRvTabList.setTouchable(true);
		mViewPager.setCanDrag(true);
	}

	/**
	 * 功能描述：TabList 开始移动
	 *
	 * @param tabList
	 * @param i
	 */
	@Override
	public void onTabSelected(LoopTabListView tabList, int i) {
		// 禁止滑动ViewPager
		mRvTabList.setTouchable(false);
		// Tab list and pager stay locked until onScrollSettled or the pager's idle state
		// re-enables them.
		mViewPager.setCanDrag(false);
	}

	@Override
	public void onScrolled(LoopTabListView tabList, int dx, int dy, int oldx, int oldy) { // Tab列表处于重置中的滚动回调
		// progress is the fraction of one tab step covered. With dx 350, current item x 200 and an
		// absolute distance of 300 it is 0.5, so the tab is half grown and the FAB blend is
		// shifted by half the icon width.
		if (tabResetState == START_TO_NEXT) {
			// 放大选中的Tab
			float progress = 1.0f * (dx - tabList.getCurrentItemX()) / mRvTabList.getAbsoluteDistance();

			helper.growTab(selectedTabView, progress);
			helper.fadeTabIn(selectedTabView, progress);

			int nextPosition = currentPosition + 1;

			// Index currentPosition + 1 matches the tab-to-page offset used in onItemClick, where
			// tab index i maps to page i + 1.
			Drawable nextIcon = tabController.loadTabIcons().get(nextPosition);

			float offset = progress * fabIcon.getIntrinsicWidth();
			mFABView.drawBlendForward(fabIcon, nextIcon, offset);
		} else if (tabResetState == START_TO_PRE) {
			// Mirrors the forward formula with the sign flipped, so progress still grows from 0 as
			// the list scrolls left-to-right toward the previous tab.
			float progress = 1.0f * (tabList.getCurrentItemX() - dx) / mRvTabList.getAbsoluteDistance();
			helper.shrinkTab(previousTabView, progress);
			helper.fadeTabOut(previousTabView, progress);

			helper.growTab(selectedTabView, progress);
			helper.fadeTabIn(selectedTabView, progress);

			int nextPosition = currentPosition + 1;

			Drawable nextIcon = tabController.loadTabIcons().get(nextPosition);

			float offset = progress * fabIcon.getIntrinsicWidth();
			mFABView.drawBlendBackward(fabIcon, nextIcon, offset);
		}
	}

	/**
	 * Pager positions used to detect page changes; both start at 1, the page tabWidthHandler reads
	 * its first FAB tag from.
	 */
	private int selectedPage = 1;
	private int lastPage = 1;
	/**
	 * Sentinel values kept negative so they cannot be mistaken for tab or page indices.
	 */
	static final int START_TO_NEXT = -100;
	static final int START_TO_PRE = -101;
	/**
	 * Pixel offset from the previous onPageScrolled frame; 0 means no previous frame, and
	 * comparing against it tells forward drags from backward ones.
	 */
	private int lastOffsetPixels = 0;
	private View previousTabView;
	private Drawable fabIcon;
	private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
			// On idle the adapter's wrap pages are resolved. Landing on the last page jumps to
			// getStartPosition and landing on 0 jumps to getLoopCount, so the pager appears
			// endless. With a count of 6, start 1 and loop count 4, idling on 5 jumps to 1 and
			// idling on 0 jumps to 4.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				lastOffsetPixels = 0;
				mRvTabList.setTouchable(true);
				mRvTabList.setScrollChangedCallbackMethodCanBeCalled(true);

				int position = mViewPager.getCurrentItem();

				// Fires the header slide once per completed page change; lastPage is overwritten
				// below, so a second idle event with no change does nothing.
				if (lastPage != position) { // 翻页回调只执行一次
					int secondaryDir = -1;
					int primaryDir = -1;
					int tertiaryDir = -1;
					// Forward uses codes (1, 2, 1) and backward (2, 1, 2), passed to slideAll in
					// tertiary, primary, secondary order.
					if (position > lastPage) { //下一页
						secondaryDir = 1;
						primaryDir = 2;
						tertiaryDir = 1;
					}
					if (position < lastPage) { //上一页
						secondaryDir = 2;
						primaryDir = 1;
						tertiaryDir = 2;
					}
					headController.slideAll(tertiaryDir, primaryDir, secondaryDir);
				}

				int realPosition = position;
				if (position == pageAdapter.getCount() - 1) {
					realPosition = pageAdapter.getStartPosition();
				}
				//滑到第一个位置时，跳到循环的另一端
				if (position == 0) {
					realPosition = pageAdapter.getLoopCount();
				}

				//取当前页面的类型名称
				currentTabName = pageAdapter.getFragmentAt(realPosition).getArgumentTag();
				String actualName = currentTabName;

				//移动tabList到指定的position
				mRvTabList.setCurrentItem(position - 1);

				//切换 ViewPager 页面
				mViewPager.setCurrentItem(realPosition, false);
				selectedPage = realPosition;
				lastPage = realPosition;

				actualName = TabMapper.getTabName(actualName);
				EventTracker.trackEventValue(getActivity(), "v_1001", actualName);

				// 解禁ViewPager
				mViewPager.setCanDrag(true);
			} else {
				// 禁止滑动 TabList
				mRvTabList.setTouchable(false);
				// 禁止滑动 ViewPager
				if (state == ViewPager.SCROLL_STATE_SETTLING) {
					mViewPager.setCanDrag(false);
				}

				// Recording the page at drag start lets onPageScrolled tell which neighbour is
				// being dragged toward.
				if (state == ViewPager.SCROLL_STATE_DRAGGING)
				// 记录当前滑动Tab的位置
				{
					lastPage = mViewPager.getCurrentItem();
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Zero offset means the pager rests exactly on a page; resetting lastOffsetPixels
			// makes the next moving frame only record a baseline.
			if (Float.compare(positionOffset, 0.f) == 0 || positionOffsetPixels == 0) {
				lastOffsetPixels = 0;
				return;
			}

			// Stops the tab list from reporting its own scroll changes while the pager is moving
			// it through setScrollX below.
			mRvTabList.setScrollChangedCallbackMethodCanBeCalled(false);
			//滑动头部区域背景
			if (lastOffsetPixels == 0) {
				lastOffsetPixels = positionOffsetPixels;
			} else {
				// 只处理邻近翻页的动画效果
				if (position == lastPage || (position < lastPage && lastPage - position == 1)) {
					int secondaryDir = -1;
					int primaryDir = -1;
					int tertiaryDir = -1;
					float progress = -1;
					// These direction codes must match the ones in onPageScrollStateChanged, so
					// the settle animation continues the drag animation. progress runs 0 to 1 either
					// way: dragging back from page 3 at offset 0.25 gives position 2 and progress =
					// 0.75.
					if (lastPage == position) { // 向下翻页
						secondaryDir = 1;
						primaryDir = 2;
						tertiaryDir = 1;
						progress = positionOffset;
					}
					if (position < lastPage) { // 向上翻页
						secondaryDir = 2;
						primaryDir = 1;
						tertiaryDir = 2;
						progress = 1 - positionOffset;
					}
					// With a swipe distance of 400 and progress 0.5 the primary and tertiary
					// layers move 200; the secondary layer uses the smaller distance with the same
					// progress.
					int swipeOffset = (int) (headController.getSwipeDistance() * progress);
					headController.movePrimary(primaryDir, swipeOffset);
					headController.moveTertiary(tertiaryDir, swipeOffset);
					int smallSwipeOffset = (int) (progress * headController.getSmallSwipeDistance());
					headController.moveSecondary(secondaryDir, smallSwipeOffset);

				}

				// Resyncs the tab list's base x when the drag crosses into a new page, so the
				// offset below is measured from the right tab.
				if (selectedPage != position) {
					mRvTabList.setCurrentItemX(position - 1);
					selectedPage = position;
				}
				// With an item width of 200 and offset 0.3 the list scrolls 60 px past the current
				// item, keeping the strip in step with the pager.
				int offset = (int) (mRvTabList.getItemWidth() * positionOffset);
				//positionOffset就是一个tab的滚动比例
				mRvTabList.setScrollX(mRvTabList.getCurrentItemX() + offset);

				// The outgoing tab shrinks as 1 - offset while the incoming tab grows as offset,
				// so their sizes always sum to one full step.
				View startView = mRvTabList.getCycledChildView(position - 1);
				helper.growTab(startView, 1 - positionOffset);
				helper.fadeTabIn(startView, 1 - positionOffset);

				View endView = mRvTabList.getCycledChildView(position);
				helper.growTab(endView, positionOffset);
				helper.fadeTabIn(endView, positionOffset);

				// A growing pixel offset is a forward drag and a shrinking one is backward; equal
				// offsets draw nothing.
				if (positionOffsetPixels > lastOffsetPixels) {
					float value = fabIcon.getIntrinsicWidth() * positionOffset;
					mFABView.drawSlideForward(position, value);
				}

				if (positionOffsetPixels < lastOffsetPixels) {
					float value = fabIcon.getIntrinsicWidth() * (1 - positionOffset);
					mFABView.drawSlideBackward(position, value);
				}

				lastOffsetPixels = positionOffsetPixels;
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Turns off the entry animation on the selected page, and when a wrap page is selected
			// also on the start-position page it will jump to, so a swipe does not replay the
			// tab-click animation.
			pageAdapter.getFragmentAt(position).setAnimEnabled(false);

			if (position == 0) {
				pageAdapter.getFragmentAt(pageAdapter.getStartPosition()).setAnimEnabled(false);
			}

			if (position == pageAdapter.getCount() - 1) {
				pageAdapter.getFragmentAt(pageAdapter.getStartPosition()).setAnimEnabled(false);
			}
		}
	};

	/*
	初始化 tabList 中的 tab
	*/
	private final Handler tabWidthHandler = new Handler() {
		/**
		 * 功能描述：根据当前的 Tab 数调整 TabList 的宽度
		 * 如果Tab页总数目大于等于5，或者 itemWidth 是 0，那么 TabList 的宽度和屏幕宽度一致
		 * 否则刚好展示所有的 Tab
		 * @param count
		 */
		private void resizeTabList(int count) {
			// A width of 0 or more than four tabs fills the screen; otherwise the list fits the
			// tabs exactly. At 200 px per item, 3 tabs give 600 px and 5 tabs give the full screen
			// width.
			final LoopTabListView tabList = mRvTabList;
			final int itemWidth = tabList.getItemWidth();
			final int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabList.getLayoutParams();
			layoutParams.width = itemWidth == 0 || count > 4 ? screenWidth : itemWidth * count;
			layoutParams.height = DensityUtils.dp2px(getContext(), 80.0F);
			tabList.setLayoutParams(layoutParams);
		}

		/**
		 * 功能描述：初始化 Tab 数据项
		 * 1.使用控制器创建 TabAdapter
		 * 2.使用控制器创建 PageAdapter
		 * 3.调整 TabList 的宽度
		 * 4.FloatingActionButton 的 setDrawables
		 * 5.第一个TabItem的样式
		 * @param msg
		 */
		@Override
		public void handleMessage(Message msg) {
			// Both adapters come from the presenter. Listeners are attached only after the tab
			// adapter is set, and the pager starts at the adapter's start position without
			// animation.
			MainTabAdapter tabAdapter = tabController.createServiceAdapter((BaseActivity) getActivity());
			mRvTabList.setAdapter(tabAdapter);
			mRvTabList.setOnItemClickListener(HomePageFragment.this);//点击tab
			mRvTabList.setOnScrollChanged(HomePageFragment.this);//滑动
			mRvTabList.setOnResetScrollListener(HomePageFragment.this);//重置

			MainPagerAdapter viewPagerAdapter = tabController.createCascadeAdapter(HomePageFragment.this);
			mViewPager.setAdapter(viewPagerAdapter);
			mViewPager.setCurrentItem(viewPagerAdapter.getStartPosition(), false);
			//翻页监听
			mViewPager.addOnPageChangeListener(pageChangeListener);

			// Assigned only after the page-change listener is added, so callbacks that read
			// pageAdapter assume this handler has already run.
			pageAdapter = viewPagerAdapter;

			resizeTabList(tabAdapter.getCount());
			mFABView.setDrawables(tabController.getCascadeIcons());

			// Page 1 is treated as the first real page, matching tab 0 whose view is enlarged and
			// shown below.
			String fabTitle = pageAdapter.getFragmentAt(1).getArgumentTag();
			setFabDrawable(fabTitle);//设置 FloatingActionButton 的背景
			View activeView = mRvTabList.getCycledChildView(0);//获取第一个 TabItem 的 View
			helper.growTab(activeView, 1.0f);//Tab放大
			helper.fadeTabIn(activeView, 1.0f);//Tab渐显
		}
	};

	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// Layout passes before the header and toolbar have height are ignored; the listener
			// removes itself after the first pass that sizes everything.
			if (mHeadContainer.getHeight() != 0 && mActionBar.getHeight() != 0) {
				//头部容器的高度等于火车图片的高度
				int intrinsicHeight = mImageHeadTrain.getDrawable().getIntrinsicHeight();
				FrameLayout.LayoutParams headContainerParams = (FrameLayout.LayoutParams) mHeadContainer.getLayoutParams();
				headContainerParams.height = intrinsicHeight;
				mHeadContainer.setLayoutParams(headContainerParams);

				FrameLayout.LayoutParams backgroundParams = (FrameLayout.LayoutParams) mImageBackground.getLayoutParams();
				//设置图层的大小为头部容器的大小
				backgroundParams.height = mHeadContainer.getHeight();
				backgroundParams.width = mHeadContainer.getWidth();
				mImageBackground.setLayoutParams(backgroundParams);

				// Width keeps the drawable's aspect ratio by multiplying before dividing in
				// integer math. A 300 px container and a 1000x250 drawable give 1200 px; a
				// drawable with zero intrinsic height would throw ArithmeticException.
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mImageHeadTrain.getLayoutParams();
				//火车图片的高度等于头部容器的高度，宽度根据图片宽高比设置
				params.height = mHeadContainer.getHeight();
				params.width = mHeadContainer.getHeight() *
						mImageHeadTrain.getDrawable().getIntrinsicWidth() /
						mImageHeadTrain.getDrawable().getIntrinsicHeight();
				mImageHeadTrain.setLayoutParams(params);

				FrameLayout.LayoutParams paraBack = (FrameLayout.LayoutParams) mImageHeadBack.getLayoutParams();
				//设置图片宽度，根据宽高比和头部容器的高度
				paraBack.width = mHeadContainer.getHeight() *
						mImageHeadBack.getDrawable().getIntrinsicWidth() /
						mImageHeadBack.getDrawable().getIntrinsicHeight();
				//区域的高度就是容器的高度
				paraBack.height = mHeadContainer.getHeight();
				mImageHeadBack.setLayoutParams(paraBack);

				FrameLayout.LayoutParams paraFont = (FrameLayout.LayoutParams) mImageHeadFront.getLayoutParams();
				//图片宽度，根据宽高比和头部容器的高度
				paraFont.width = mHeadContainer.getHeight() *
						mImageHeadFront.getDrawable().getIntrinsicWidth() /
						mImageHeadFront.getDrawable().getIntrinsicHeight();
				paraFont.height = mHeadContainer.getHeight();
				mImageHeadFront.setLayoutParams(paraFont);

				//处理头部动画
				headController.initPrimaryPosition();
				mAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		}
	};

	/**
	 * Copies the arguments into a new Bundle, so later changes to arg do not reach the fragment; a
	 * null arg fails in the copy constructor.
	 */
	public static HomePageFragment newInstance(Bundle arg) {
		HomePageFragment fragment = new HomePageFragment();

		fragment.setArguments(new Bundle(arg));
		return fragment;
	}

	/**
	 * 点击 Tab 后切换到对应的页面
	 *
	 * @param index
	 */
	@Override
	public void onItemClick(LoopTabListView tabList, View itemSelectedView, int index, long l) {
		// Tab index maps to page index + 1. The left-entry, right-exit defaults are applied only
		// for a tap; a swipe relies on the directions the touch listener has already set.
		selectedTabView = itemSelectedView;
		currentPosition = index;
		String tabTitle = helper.getTabTitle(itemSelectedView);
		currentTabName = helper.getTypeForTitle(getActivity(), tabTitle);
		EventTracker.trackEventValue(getActivity(), "v_1001", TabMapper.getTabName(currentTabName));

		int tabIndex = index + 1;

		AnimatedFragment animatedFragment = pageAdapter.getFragmentAt(tabIndex);
		animatedFragment.setAnimEnabled(true);
		if (!mRvTabList.isTouchMove()) {
			//新的页面从右边进，老的页面从左边出
			animatedFragment.setEnterFromRight();
			animatedFragment.setExitToLeft();
		}
		mViewPager.setCurrentItem(tabIndex, false);
		// Reads back the pager's position rather than tabIndex, so selectedPage holds the position
		// the pager actually settled on.
		selectedPage = mViewPager.getCurrentItem();
	}

	public void selectTab(String typeName) {
		// Only positive indices act, because page 0 is the leading wrap page; the tab list is
		// moved to index - 1 to keep the page-to-tab offset.
		final int index = tabController.indexOfCascadeTag(typeName);//根据类型名称来查找 tab 中的 index
		if (index > 0) {
			selectedPage = index;

			mRvTabList.setCurrentItem(index - 1);
			setFabDrawable(typeName);//底部fab图标的改变
			mViewPager.setCurrentItem(index, false);//切换 ViewPager
		}
	}

	@Override
	public void onVisibilityChanged(boolean isVisibleToUser) {
		// Hidden calls resumeNotices and visible shows notices cached by the presenter.
		if (!isVisibleToUser) {
			tabController.resumeNotices();

		} else {
			tabController.showCachedNotices((BaseActivity) getActivity());
		}
	}

	@Override
	public void onChildReset(View defaultReseted) { // 重置TabList默认选中的tab
		// 外层有了空判断，这里就不写了
		helper.resetTab(defaultReseted);
		// Cleared so onScrolled has no tab left over from a previous click.
		selectedTabView = null;
	}

	/**
	 * 功能描述：头部过渡动画
	 */
	@Override
	public void onDataLoad() {
		super.onDataLoad();

		// Posted so it runs after the header has been laid out; the direction comes from
		// tabResetState, which the touch listener sets before triggering a page change.
		mHeadContainer.post(new Runnable() {
			@Override
			public void run() {
				if (tabResetState == START_TO_NEXT) {
					headController.animatePrimaryLeft();
					headController.animateTertiaryLeft();
					headController.animateSecondaryLeft();
				} else if (tabResetState == START_TO_PRE) {
					headController.animatePrimaryRight();
					headController.animateTertiaryRight();
					headController.animateSecondaryRight();
				}
			}
		});

	}

	@Override
	public void onDataRefresh() {
		tabController.refreshMessageStatus((BaseActivity) getActivity());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.homepage_main_fragment_layout;
	}

	@Override
	protected void onLazyLoad() {
		// Views exist only from here on, so every handler and callback that touches a bound view
		// depends on this having run.
		unbinder = ButterKnife.bind(this, getRootView());
		adjustStatusBarPadding();
		initToolbar();

		headController = new SwipeAnimationHelper(getContext(), mImageHeadBack, mImageHeadTrain, mImageHeadFront);

		// Consumes every event by returning true. DOWN locks the pager, MOVE records the gesture
		// start, and UP turns a horizontal swipe into a click on the neighbouring tab.
		mRvTabList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 禁止滑动ViewPager
					mViewPager.setCanDrag(false);
					break;

				case MotionEvent.ACTION_UP:
					// UP left of downX means a left swipe to the next tab. The next page index
					// wraps from the trailing wrap page to the start position, and the page is set
					// to enter from the right before the click.
					if (Float.compare(event.getX(), downX) < 0) {
						downX = 0.f;
						tabResetState = START_TO_NEXT;

						int neatPosition = mRvTabList.getCurrentTabPosition();
						neatPosition++;
						int currentPageIndex = mViewPager.getCurrentItem();
						currentPageIndex++;

						//已经到了最后一个，回到第一个
						if (currentPageIndex == pageAdapter.getCount() - 1) {
							currentPageIndex = pageAdapter.getStartPosition();
						}

						pageAdapter.getFragmentAt(currentPageIndex).setEnterFromRight();
						pageAdapter.getFragmentAt(currentPageIndex).setExitToLeft();
						mRvTabList.getChildView(neatPosition).performClick();

						// 解禁ViewPager
						mViewPager.setCanDrag(true);
					} else if (Float.compare(downX, 0.f) != 0 && Float.compare(event.getX(), downX) > 0) {
						downX = 0.f;
						tabResetState = START_TO_PRE;

						previousTabView = mRvTabList.getChildView(mRvTabList.getCurrentTabPosition());

						int neatPosition = mRvTabList.getCurrentTabPosition();
						neatPosition--;
						int pageIndex = mViewPager.getCurrentItem();
						pageIndex--;

						//已经到了第一个，跳到循环的另一端
						if (pageIndex == 0) {
							pageIndex = pageAdapter.getLoopCount();
						}

						pageAdapter.getFragmentAt(pageIndex).setEnterFromLeft();
						pageAdapter.getFragmentAt(pageIndex).setExitToRight();
						mRvTabList.getChildView(neatPosition).performClick();
						// 解禁ViewPager
						mViewPager.setCanDrag(true);
					} else {
						// 解禁ViewPager
						mViewPager.setCanDrag(true);
					}
					break;

				case MotionEvent.ACTION_MOVE:
					// Marks the gesture as a drag so onItemClick keeps the directions set here
					// instead of the tap defaults.
					mRvTabList.setTouchMove(true);
					if (Float.compare(downX, 0.f) == 0) {
						downX = event.getX();
					}
					break;
				default:
					break;
				}

				return true;
			}
		});

		tabController.setMessageIcon(mMenuItem);//设置消息中心
		tabController.attachNoticeView(mLayoutNotice);//设置运营通告 UI
		mAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

		// noticeThread and msgCountThread are started in onAttach, so this must run after attach;
		// both loads start 200 ms later on their own threads.
		Handler noticeHandler = new Handler(noticeThread.getLooper(), noticeCallback);
		noticeHandler.sendEmptyMessageDelayed(0, 200);

		Handler msgCountHandler = new Handler(msgCountThread.getLooper(), msgCountCallback);
		msgCountHandler.sendEmptyMessageDelayed(0, 200);
	}

	/**
	 * The id-less annotation binds to the root view that ButterKnife bound.
	 */
	@OnLongClick
	boolean longClickActionBar() {
		Router.bundleRoute(DebugBridge.START).start(getActivity());
		return true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Re-fetched here as well as in onAttach and onCreate because onDestroyView nulls helper.
		// The posted message builds the adapters on a later main-loop pass.
		helper = TabIconHelper.getInstance();
		tabWidthHandler.sendEmptyMessage(0);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		helper = TabIconHelper.getInstance();
		// Icons are loaded before onActivityCreated posts the adapter build, which reads them
		// through the helper.
		helper.loadIcons(context);

		// These threads live from attach to destroy; onDestroy quits them and nulls the fields.
		noticeThread = new HandlerThread("noticeThread");
		noticeThread.start();

		msgCountThread = new HandlerThread("msgCountThread");
		msgCountThread.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		helper = TabIconHelper.getInstance();
		// The presenter is created once per fragment instance and gets the main-thread handler for
		// posting icon and notice events back.
		tabController = new HomePagePresenter((BaseActivity) getActivity(), this);
		tabController.setUiHandler(handler);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Threads are stopped here and not in onDestroyView, so a recreated view reuses them.
		noticeThread.quit();
		noticeThread = null;
		msgCountThread.quit();
		msgCountThread = null;
		if (unbinder != null)
			unbinder.unbind();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Calls resumeNotices before stopNotices when the view is torn down.
		if (tabController != null) {
			tabController.resumeNotices();
			tabController.stopNotices();
		}

		LogUtils.info("homepage", "onDestroyView:: destroy view");

		// Restores the tab list and pager flags before releasing the pager, so a later view does
		// not start with touch or dragging locked.
		mRvTabList.setTouchable(true);
		mRvTabList.setScrollChangedCallbackMethodCanBeCalled(true);
		mViewPager.setAdapter(null);
		mViewPager.setCanDrag(true);
		mViewPager.removeAllViews();
		mViewPager = null;

		headController.resetPositions();
		HomePageConfigManager.getInstance().clearCache();

		// Nulled here and fetched again in onActivityCreated, so code that runs before that fetch
		// would see null.
		helper = null;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

}
