/*
 * Hides and re-shows a header and/or footer view as a list scrolls. Each onScroll turns the
 * estimated scroll position from ListViewScrollHelper into a change since the last call, adds it
 * to headerOffset or footerOffset clamped between the hidden limit and 0, and applies the result
 * as translationY. returnType picks which views move; TWITTER starts hiding only after the list
 * has scrolled past each bar's size. When scrolling stops and animation is on, a partly hidden bar
 * snaps fully open or fully hidden. Every event is then passed on to the optional callback.
 */
package com.qualerel.go.project.hotel.widget;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.AbsListView;

import com.qualerel.widget.pulltorefresh.PullToRefreshAbsListViewBase;

public class QuickReturnScrollListener implements PullToRefreshAbsListViewBase.OnListScrollListener {

    /**
     * Previous scroll estimate. dy is lastScrollY minus the new value, so it is negative while the
     * content moves up.
     */
    private int lastScrollY = 0;
    /**
     * Kept between headerMinOffset and 0 and applied directly as translationY, so headerMinOffset
     * is treated as negative: the header's fully hidden position.
     */
    private int headerOffset = 0;
    /**
     * Kept between -footerHeight and 0 but applied negated, so the footer slides down by up to
     * footerHeight.
     */
    private int footerOffset = 0;
    private boolean animateEnabled = false;

    private QuickReturnType returnType;
    private QuickReturnCallback callback;
    private View headerView;
    private int headerMinOffset;
    private View footerView;
    private int footerHeight;

    /**
     * HEADER reads only headerView and headerMinOffset, and FOOTER only footerView and
     * footerHeight. BOTH and TWITTER use both views.
     */
    public QuickReturnScrollListener(QuickReturnType returnType, View headerView, int headerMinOffset, View footerView, int footerHeight) {
        super();
        this.returnType = returnType;
        this.headerView = headerView;
        this.headerMinOffset = headerMinOffset;
        this.footerView = footerView;
        this.footerHeight = footerHeight;
    }

    /**
     * Listener for the onScrollListeners
     */
    public static interface QuickReturnCallback extends AbsListView.OnScrollListener {
    }

    /**
     * define the callback methods
     */
    public void setCallback(QuickReturnCallback callback) {
        // The callback receives every scroll event after the bars have been moved.
        this.callback = callback;
    }

    /**
     * set weather you want to annimate the collapse and expand of toolbar
     */
    public void setAnimateEnabled(boolean value) {
        this.animateEnabled = value;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int scrollY = ListViewScrollHelper.getScrollY(view);
        // Example: lastScrollY 100 and scrollY 130 give dy -30, so the header moves 30 pixels
        // further up.
        int dy = lastScrollY - scrollY;
        if (dy != 0) {
            switch (returnType) {
                case HEADER:
                    if (dy < 0) {
                        // With dy negative, the sum can only fall, so only the lower clamp is
                        // needed. Example: headerMinOffset -120, offset -100, dy -30 gives
                        // max(-130, -120) = -120.
                        headerOffset = Math.max(headerOffset + dy, headerMinOffset);
                    } else {
                        // With dy positive, the sum can pass 0, so it is clamped on both sides.
                        headerOffset = Math.min(Math.max(headerOffset + dy, headerMinOffset), 0);
                    }
                    headerView.setTranslationY(headerOffset);
                    break;
                case FOOTER:
                    if (dy < 0) {
                        footerOffset = Math.max(footerOffset + dy, -footerHeight);
                    } else {
                        footerOffset = Math.min(Math.max(footerOffset + dy, -footerHeight), 0);
                    }
                    // Negated so that a footerOffset of -footerHeight pushes the footer down by
                    // its full height.
                    footerView.setTranslationY(-footerOffset);
                    break;
                case BOTH:
                    if (dy < 0) {
                        headerOffset = Math.max(headerOffset + dy, headerMinOffset);
                        footerOffset = Math.max(footerOffset + dy, -footerHeight);
                    } else {
                        headerOffset = Math.min(Math.max(headerOffset + dy, headerMinOffset), 0);
                        footerOffset = Math.min(Math.max(footerOffset + dy, -footerHeight), 0);
                    }
                    headerView.setTranslationY(headerOffset);
                    footerView.setTranslationY(-footerOffset);
                    break;
                case TWITTER:
                    if (dy < 0) {
                        // Hiding starts only once the list has scrolled further than the header's
                        // height (-headerMinOffset), and for the footer further than footerHeight,
                        // so near the top both bars stay put. Showing works as in BOTH.
                        if (scrollY > -headerMinOffset) {
                            headerOffset = Math.max(headerOffset + dy, headerMinOffset);
                        }
                        if (scrollY > footerHeight) {
                            footerOffset = Math.max(footerOffset + dy, -footerHeight);
                        }
                    } else {
                        headerOffset = Math.min(Math.max(headerOffset + dy, headerMinOffset), 0);
                        footerOffset = Math.min(Math.max(footerOffset + dy, -footerHeight), 0);
                    }
                    headerView.setTranslationY(headerOffset);
                    footerView.setTranslationY(-footerOffset);
                    break;
                default:
                    break;
            }
        }
        // Stored even when dy was 0, so the next call measures from the latest position.
        lastScrollY = scrollY;

        if (callback != null) {
            callback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Detect when it should be hidden or shown on scroll complete.
            // This is only for animation purposes
            if (animateEnabled) {
                // Despite the name, this is half of the header's travel. Example: headerMinOffset
                // -120 gives 60; a header hidden by 40 snaps to 0, and one hidden by 80 snaps to
                // -120. Bars fully open or fully hidden fail both strict tests and are not
                // animated.
                int headerQuarter = -headerMinOffset / 2;
                int footerQuarter = footerHeight / 2;
                switch (returnType) {
                    case HEADER:
                        if (-headerOffset > 0 && -headerOffset < headerQuarter) {
                            // Animates from wherever the header is now. The offset is set at once
                            // so later onScroll calls build on the snapped value, not the
                            // animation's progress.
                            ObjectAnimator anim = ObjectAnimator.ofFloat(headerView, "translationY", headerView.getTranslationY(), 0);
                            anim.setDuration(100);
                            anim.start();
                            headerOffset = 0;
                        } else if (-headerOffset < -headerMinOffset && -headerOffset >= headerQuarter) {
                            ObjectAnimator anim = ObjectAnimator.ofFloat(headerView, "translationY", headerView.getTranslationY(), headerMinOffset);
                            anim.setDuration(100);
                            anim.start();
                            headerOffset = headerMinOffset;
                        }
                        break;
                    case FOOTER:
                        if (-footerOffset > 0 && -footerOffset < footerQuarter) {
                            ObjectAnimator anim = ObjectAnimator.ofFloat(footerView, "translationY", footerView.getTranslationY(), 0);
                            anim.setDuration(100);
                            anim.start();
                            footerOffset = 0;
                        } else if (-footerOffset < footerHeight && -footerOffset >= footerQuarter) {
                            // The target translation is +footerHeight because the footer's
                            // translation is the negated offset.
                            ObjectAnimator anim = ObjectAnimator.ofFloat(footerView, "translationY", footerView.getTranslationY(), footerHeight);
                            anim.setDuration(100);
                            anim.start();
                            footerOffset = -footerHeight;
                        }
                        break;
                    case BOTH:
                        if (-headerOffset > 0 && -headerOffset < headerQuarter) {
                            ObjectAnimator anim = ObjectAnimator.ofFloat(headerView, "translationY", headerView.getTranslationY(), 0);
                            anim.setDuration(100);
                            anim.start();
                            headerOffset = 0;
                        } else if (-headerOffset < -headerMinOffset && -headerOffset >= headerQuarter) {
                            ObjectAnimator anim = ObjectAnimator.ofFloat(headerView, "translationY", headerView.getTranslationY(), headerMinOffset);
                            anim.setDuration(100);
                            anim.start();
                            headerOffset = headerMinOffset;
                        }
                        if (-footerOffset > 0 && -footerOffset < footerQuarter) {
                            ObjectAnimator anim = ObjectAnimator.ofFloat(footerView, "translationY", footerView.getTranslationY(), 0);
                            anim.setDuration(100);
                            anim.start();
                            footerOffset = 0;
                        } else if (-footerOffset < footerHeight && -footerOffset >= footerQuarter) {
                            ObjectAnimator anim = ObjectAnimator.ofFloat(footerView, "translationY", footerView.getTranslationY(), footerHeight);
                            anim.setDuration(100);
                            anim.start();
                            footerOffset = -footerHeight;
                        }
                        break;
                    case TWITTER:
                        // Once scrolling stops, TWITTER snaps exactly like BOTH.
                        if (-headerOffset > 0 && -headerOffset < headerQuarter) {
                            ObjectAnimator anim = ObjectAnimator.ofFloat(headerView, "translationY", headerView.getTranslationY(), 0);
                            anim.setDuration(100);
                            anim.start();
                            headerOffset = 0;
                        } else if (-headerOffset < -headerMinOffset && -headerOffset >= headerQuarter) {
                            ObjectAnimator anim = ObjectAnimator.ofFloat(headerView, "translationY", headerView.getTranslationY(), headerMinOffset);
                            anim.setDuration(100);
                            anim.start();
                            headerOffset = headerMinOffset;
                        }
                        if (-footerOffset > 0 && -footerOffset < footerQuarter) {
                            ObjectAnimator anim = ObjectAnimator.ofFloat(footerView, "translationY", footerView.getTranslationY(), 0);
                            anim.setDuration(100);
                            anim.start();
                            footerOffset = 0;
                        } else if (-footerOffset < footerHeight && -footerOffset >= footerQuarter) {
                            ObjectAnimator anim = ObjectAnimator.ofFloat(footerView, "translationY", footerView.getTranslationY(), footerHeight);
                            anim.setDuration(100);
                            anim.start();
                            footerOffset = -footerHeight;
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // Forwarded for every state, not only idle, after any snap animation has started.
        if (callback != null) {
            callback.onScrollStateChanged(view, scrollState);
        }
    }
}
