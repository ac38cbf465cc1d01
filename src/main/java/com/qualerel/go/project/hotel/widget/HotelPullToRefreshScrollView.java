/*
 * Specializes the pull-to-refresh layout for a StickyScrollView, which is built from the same
 * attributes and becomes the content; the edge checks compare its scroll offset with its bounds.
 * Each constructor installs a listener that ends the refresh at once, so a release past the
 * threshold snaps back unless a caller replaces that listener through setOnRefreshListener.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.qualerel.widget.pulltorefresh.PullToRefreshBase;
import com.qualerel.widget.pulltorefresh.StickyScrollView;

/**
 * @see HotelPullToRefreshBase
 */
public class HotelPullToRefreshScrollView extends HotelPullToRefreshBase {

	// ===========================================================
	// Fields
	// ===========================================================

	private final PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {
		@Override
		public boolean onRefresh(int mode) {
			// Completing inside the callback resets state right after the refresh scroll began,
			// and smoothScrollTo cancels that animation and heads back to 0.
			onRefreshComplete();
			return false;
		}
	};

	// ===========================================================
	// Constructors
	// ===========================================================

    public HotelPullToRefreshScrollView(Context context){
		super(context);
		this.setOnRefreshListener(refreshListener);
	}

	public HotelPullToRefreshScrollView(Context context, int mode) {
		super(context, mode);
		this.setOnRefreshListener(refreshListener);
	}

    public HotelPullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnRefreshListener(refreshListener);
    }

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public StickyScrollView getRefreshableView() {
		return (StickyScrollView) refreshableView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// The content is at its start exactly when it is scrolled to the top.
		return ((StickyScrollView) refreshableView).getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView scrollViewChild = getRefreshableView();
		// At the end when scroll plus viewport height equals the child's height. Example: child
		// 1500 and viewport 600 give a scrollY of 900. The scroll view needs a child at index 0.
		return scrollViewChild.getScrollY() + scrollViewChild.getHeight() - scrollViewChild.getChildAt(0).getHeight() == 0;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		StickyScrollView scrollView = createStickyScrollView(context, attrs);
		return scrollView;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	protected StickyScrollView createStickyScrollView(Context context, AttributeSet attrs) {
		StickyScrollView scrollView = new StickyScrollView(context,attrs);
		return scrollView;
	}

}
