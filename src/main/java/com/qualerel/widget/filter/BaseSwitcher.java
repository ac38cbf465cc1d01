/*
 * A horizontal bar of item views that opens one panel per item in a full-width popup and slides
 * that panel up from the bottom. Subclasses supply the views through getCount, createItem and
 * createPanel; populateItems, or onFinishInflate followed by createPanels, fills the item and
 * panel arrays that showPanel later reads by index. A four-value state (hide, showing, shown,
 * dismissing) guards showPanel and hide against reentry and is reported to the status listener at
 * each change. The animator's end callback either marks the panel shown or dismisses the popup,
 * and the dismiss listener then resets the state and empties the container.
 */
package com.qualerel.widget.filter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.utils.display.ScreenUtils;

@NBSInstrumented
public abstract class BaseSwitcher extends LinearLayout implements
		View.OnClickListener {

	/**
	 * Written by startAnimation, the animator's end callback and the dismiss listener; showPanel
	 * and hide read it to refuse overlapping transitions.
	 */
	int state = STATE_HIDE;

	/**
	 * Indexed like the items; an entry may be null, which addPanel skips.
	 */
	private View[] panels;

	/**
	 * Set to the container's first child when each animation starts; its layout height gives the
	 * open target.
	 */
	View currentPanel;

	protected Context context;

	PopupWindow popupWindow;

	/**
	 * Holds the panel added by showPanel; clearPanels empties it on every dismissal, so child 0 is
	 * the panel being animated.
	 */
	private RelativeLayout container;

	private View[] itemViews;

	/**
	 * Taken from getCount by populateItems or onFinishInflate; it bounds showPanel's index and
	 * sizes createPanels.
	 */
	private int count;

	private int screenWidth;

	/**
	 * Display height minus status bar in pixels, used both as the popup height and as the panel's
	 * y when it sits just below the popup's bottom edge.
	 */
	int availableHeight;

	private OnItemClickListener itemClickListener;
	private OnStatusChangedListener statusListener;

	private ObjectAnimator animator;

	/**
	 * Runs on every dismissal of the popup, including the one issued at the end of a closing
	 * animation.
	 */
	private final PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

		@Override
		public void onDismiss() {
			state = STATE_HIDE;
			notifyStatus();
			clearPanels();
		}
	};

	/**
	 * Clicks on the container outside the panel go to onChildClick, a no-op here that subclasses
	 * override.
	 */
	private final OnClickListener containerClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击事件
			onChildClick(v);
			NBSEventTraceEngine.onClickEventExit();// 统计点击事件
		}
	};

	void notifyStatus() {
		if (statusListener != null) {
			statusListener.onStatusChanged(state);
		}
	}

	public BaseSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public BaseSwitcher(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Sizes are read once from the default display, so the popup keeps its construction-time size;
	 * configurePopup runs last, on a fully built popup.
	 */
	private void init(Context context) {
		this.context = context;
		final WindowManager wm = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		// For example, a 1920-pixel display with a 75-pixel status bar gives 1845.
		availableHeight = dm.heightPixels - ScreenUtils.getStatusBarHeight(context);
		setOrientation(HORIZONTAL);
		container = new RelativeLayout(this.context);
		container.setOnClickListener(containerClickListener);
		popupWindow = new PopupWindow(container, screenWidth, availableHeight);
		popupWindow.setOnDismissListener(dismissListener);
		configurePopup(popupWindow);
	}

	protected void onChildClick(View v) {
	}

	/**
	 * Subclasses may override to change popup behaviour; the default is outside-touchable and not
	 * focusable.
	 */
	protected void configurePopup(PopupWindow pw) {
		pw.setOutsideTouchable(true);
		pw.setFocusable(false);
	}

	public void setDimBackground() {
		container.setBackgroundColor(Color.argb(0x99, 0x00, 0x00, 0x00));
	}

	private class AnimationListener implements Animator.AnimatorListener {

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// The final value tells the two animations apart: with availableHeight 1845 and a
			// 600-pixel panel, a value of 1845 means closing finished and 1245 means opening
			// finished.
			if (animation instanceof ObjectAnimator) {
				float value = (Float) ((ObjectAnimator) animation)
						.getAnimatedValue();
				// dismiss action
				if (value == availableHeight) {
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
				} else {
					ViewGroup.LayoutParams lp = currentPanel.getLayoutParams();
					if (value == availableHeight - lp.height) {
						state = STATE_SHOWN;
						notifyStatus();
					}
				}
			}
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}

		@Override
		public void onAnimationStart(Animator animation) {
		}
	}

	private final AnimationListener animatorListener = new AnimationListener();

	/**
	 * Opening builds a fresh animator parked at availableHeight; closing reuses the last animator
	 * and starts from its current value, so a close during opening reverses from where the panel
	 * is. Closing therefore needs a prior open.
	 */
	private void startAnimation(boolean opened) {
		currentPanel = container.getChildAt(0);
		state = opened ? STATE_SHOWING : STATE_DISMISSING;
		notifyStatus();
		final ViewGroup.LayoutParams lp = currentPanel.getLayoutParams();
		if (opened) {
			animator = ObjectAnimator.ofFloat(currentPanel, "y",
					availableHeight, availableHeight);
			// end() runs before addListener, so this zero-length jump to availableHeight never
			// reaches onAnimationEnd, which would take that value as a finished close and dismiss
			// the popup.
			animator.end();
			animator.addListener(animatorListener);
		}

		float toY = opened ? availableHeight - lp.height : availableHeight;
		float cur = (Float) animator.getAnimatedValue();
		animator.setFloatValues(cur, toY);
		animator.setDuration(opened ? 300 : 200);
		animator.start();
	}

	private void addPanel(View panel) {
		if (panel != null) {
			container.addView(panel);
		}
	}

	/**
	 * Called for each index by populateItems and createPanels; returning null leaves that index
	 * without a panel.
	 */
	public abstract View createPanel(int mIndex);

	public abstract View createItem(int index);

	public abstract int getCount();

	/**
	 * 如果不需要,这个方法在子类中不用调用,直接override为NULL即可
	 * */
	public void populateItems() {
		// Each item is tagged with its index for onClick, gets this switcher as click listener, is
		// added at position i, and has its panel built at the same time.
		count = getCount();

		// Old children are removed first so that child positions match the new indexes.
		if (getChildCount() > 0) {
			removeAllViews();
		}

		itemViews = new View[count];
		panels = new View[count];

		for (int i = 0; i < count; i++) {
			itemViews[i] = createItem(i);
			if (itemViews != null) {
				itemViews[i].setTag(i);
				itemViews[i].setOnClickListener(this);
				addView(itemViews[i], i);
			}
			panels[i] = createPanel(i);
		}
	}

	final void clearPanels() {
		container.removeAllViews();
	}

	/**
	 * Rebuilds only the panels from the current count, leaving the item views untouched.
	 */
	public void createPanels() {
		panels = new View[count];
		for (int i = 0; i < count; i++) {
			panels[i] = createPanel(i);
		}
	}

	/**
	 * Ignored while the popup is open or opening, and for indexes at or above count. The popup is
	 * shown before the panel is added, and the panel is added before startAnimation reads child 0.
	 */
	public void showPanel(int flag) {
		if (!popupWindow.isShowing() && state != STATE_SHOWING
				&& state != STATE_SHOWN) {
			if (flag < count) {
				popupWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);
				addPanel(panels[flag]);
				startAnimation(true);
			}
		}
	}

	/**
	 * Only starts the closing slide; the popup itself is dismissed when that animation ends.
	 */
	public void hide() {
		if (popupWindow.isShowing() && state != STATE_DISMISSING
				&& state != STATE_HIDE) {
			startAnimation(false);
		}
	}

	public int getState() {
		return state;
	}

	/**
	 * Values passed to OnStatusChangedListener and returned by getState.
	 */
	static final int STATE_HIDE = 0;
	static final int STATE_SHOWING = 1;
	static final int STATE_SHOWN = 2;
	static final int STATE_DISMISSING = 3;

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击事件
		if (itemClickListener != null) {
			// The tag is the Integer index set when the item was wired up, so its string parses
			// back to that index.
			itemClickListener.onItemClick(v,
					Integer.parseInt(v.getTag().toString()));
		}
		NBSEventTraceEngine.onClickEventExit();// 统计点击事件
	}

	/**
	 * Wires the inflated items for clicks but neither adds views nor builds panels; createPanels
	 * must follow before showPanel can open anything.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		count = getCount();

		itemViews = new View[count];

		for (int i = 0; i < count; i++) {
			itemViews[i] = createItem(i);
			itemViews[i].setTag(i);
			itemViews[i].setOnClickListener(this);
		}
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		this.itemClickListener = l;
	}

	public void setOnStatusChangedListener(OnStatusChangedListener l) {
		this.statusListener = l;
	}

	public interface OnItemClickListener {
		public void onItemClick(View v, int index);
	}

	public interface OnStatusChangedListener {
		void onStatusChanged(int status);
	}

}
