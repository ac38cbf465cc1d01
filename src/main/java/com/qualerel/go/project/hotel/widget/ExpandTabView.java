/*
 * Builds a horizontal row of filter tabs from BaseFilterInfo entries and opens one shared
 * drop-down popup below the row. The popup's content depends on the tapped tab's integer tag: 1 is
 * the location area, 2 is price and star, 3 is sort, and 4 is the filter view, either the
 * international or the domestic one depending on the international flag. The content views and the
 * owning fragment are injected through setters before tabs are tapped. The popWindowShow flag and
 * currentType are shared by the tab listener, showPopup, dismissPopup and onDismiss. Each explicit
 * close clears the flag before dismissing, so the dismiss callback does not run the closing arrow
 * animation a second time. Tab titles, a distance line and a selected-count badge are updated in
 * place on the inflated tab views.
 */
package com.qualerel.go.project.hotel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.InternationalHotelListActivity;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.fragment.list.HTDTopFilterFragment;
import com.qualerel.go.project.hotel.fragment.list.HotelListBaseFragment;
import com.qualerel.track.TrackManager;

import java.util.ArrayList;

import static com.qualerel.utils.string.StringParser.parseIntOr;
import static com.qualerel.utils.string.StringParser.parseIntValue;

public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {

    /**
     * Shared by every tab; the tab's tag, set from tagId in setTopTitles, is parsed to its type.
     * If a popup is open it is closed first, and the arrow is rotated back while currentType still
     * names the old tab. Tapping the open tab therefore only closes it: with tab 2 open, tapping 2
     * closes it, while tapping 3 closes 2 and then opens 3.
     */
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            int type = parseIntValue(v.getTag().toString());
            if (popWindowShow) {
                popWindowShow = false;
                popupWindow.dismiss();
                animateArrow(false);
                if (type == currentType) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            }
            setCurrentType(type);
            // The fragment's secondary filter is cleared before the new popup is shown, and only
            // when the owner is an HTDTopFilterFragment.
            if (refFragment instanceof HTDTopFilterFragment)
                ((HTDTopFilterFragment) refFragment).clearSecFilter();
            showPopup();
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    /**
     * Popup background, built once in init from a color resource and applied when the popup is
     * first created.
     */
    ColorDrawable popupBackground;
    /**
     * Type of the tab whose popup is showing or was shown last; animateArrow and showPopup both
     * select by it.
     */
    int currentType;
    private Context context;
    /**
     * True from showPopup until any dismissal; it guards the closing arrow animation so it runs
     * once per opening.
     */
    private boolean popWindowShow = false;

    /**
     * Display size, read once in init and passed to the popup when it is created.
     */
    private int screenWidth, screenHeight;

    private FilterPopupWindow popupWindow;
    private HotelLocationAreaView locateAreaView;
    private HotelFilterSortView sortView;
    private FilterView filterView;
    private HotelFilterPriceAndStarView priceStarView;
    private HotelFilterLayout intelFilterView;
    private HotelListBaseFragment refFragment;
    private boolean international;

    public ExpandTabView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The context is cast to Activity here and in trackEvent, so the view must be created with an
     * Activity context or a ClassCastException is thrown.
     */
    private void init(Context context) {
        this.context = context;
        popupBackground = new ColorDrawable(getResources().getColor(R.color.popup_main_background));
        screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ((Activity) this.context).getWindowManager().getDefaultDisplay().getHeight();
        setOrientation(HORIZONTAL);
    }

    /**
     * Sends the event under one of two page ids, chosen by the international flag.
     */
    private void trackEvent(String event) {
        if (international)
            TrackManager.getInstance(context).trackActivity((Activity) context, "f_5002", event);
        else
            TrackManager.getInstance(context).trackActivity((Activity) context, "f_1036", event);
    }

    /**
     * Rotates the arrow of the tab matching the current type.
     *
     * @param animate true when the popup opens, false when it closes
     */
    private void animateArrow(final boolean animate) {
        // Animates only the first child whose tag equals currentType; children with other tags are
        // skipped and the loop stops after the match.
        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            int tag = parseIntValue(v.getTag().toString());
            if (tag != currentType) {
                continue;
            }

            final TextView tv = (TextView) v.findViewById(R.id.tv_filter_title);
            final ImageView arrow = (ImageView) v.findViewById(R.id.iv_filter_title);
            TextView tv_distance_des = (TextView) v.findViewById(R.id.tv_distance_des);
            // Opening rotates the arrow from 0 to 180 degrees and closing rotates it from 180 back
            // to 0, over 400 ms.
            ObjectAnimator anim = ObjectAnimator.ofFloat(arrow, "rotation", animate ? 0 : 180, animate ? 180 : 0);
            anim.setDuration(400);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After a closing rotation finishes, the arrow's image is reset to the resting
                    // down drawable.
                    if (!animate) {
                        arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_filter_down_rest));
                    }
                }
            });
            anim.start();
            break;
        }

    }

    /**
     * Shows the popup belonging to the current tab type.
     */
    private void showPopup() {
        // The popup is created on first use and reused for every tab; only its content view
        // changes between tabs.
        if (popupWindow == null) {
            popupWindow = new FilterPopupWindow(
                    screenWidth, screenHeight);
            popupWindow.setBackgroundDrawable(popupBackground);
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(this);
        }
        // Each known type logs its own event, lets the fragment and the international list
        // activity refresh, then swaps in the matching view. Any other type keeps the content that
        // was set last.
        switch (currentType) {
            case (1):
                trackEvent("weizhiquyu");
                if (refFragment instanceof HTDTopFilterFragment) {
                    ((HTDTopFilterFragment) refFragment).refreshLocationArea();
                }
                if (context instanceof InternationalHotelListActivity) {
                    ((InternationalHotelListActivity) context).onLocationAreaPopupShow();
                }

                popupWindow.setContentView(locateAreaView);
                break;
            case (2):
                trackEvent("jiagexingji");
                if (refFragment instanceof HTDTopFilterFragment) {
                    ((HTDTopFilterFragment) refFragment).refreshPriceStar();
                }
                if (context instanceof InternationalHotelListActivity) {
                    ((InternationalHotelListActivity) context).onPriceStarPopupShow();
                }
                popupWindow.setContentView(priceStarView);
                break;
            case (3):
                trackEvent("tongchentuijian");
                popupWindow.setContentView(sortView);
                break;
            case (4):
                trackEvent(international ? "shaixuan" : "shaixuan_zk");
                if (refFragment instanceof HTDTopFilterFragment) {
                    ((HTDTopFilterFragment) refFragment).refreshFilterView();
                }
                if (context instanceof InternationalHotelListActivity) {
                    ((InternationalHotelListActivity) context).onFilterPopupShow();
                }
                // Type 4 uses the international filter layout when international is true, and
                // otherwise the domestic FilterView.
                popupWindow.setContentView(international ? intelFilterView : filterView);
                break;
            default:
                break;
        }

        // Clicking the popup content closes the popup
        popupWindow.getContentView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                animateArrow(false);
                // The flag is cleared before dismiss, so onDismiss skips a second closing
                // animation.
                popWindowShow = false;
                popupWindow.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Anchors the popup below this tab row, then marks it shown and rotates the current tab's
        // arrow open.
        popupWindow.showAsDropDown(this);
        popWindowShow = true;
        animateArrow(true);

    }

    public void clearTabs() {
        if (this.getChildCount() > 0) {
            this.removeAllViews();
        }
    }

    // Sets the title of the tab that belongs to the given filter view
    public void setTabTitle(View v, String title) {
        // Maps a content view to its tab tag: sortView to 3, priceStarView to 2, and anything
        // else, such as locateAreaView, to 1. Only the first tab with that tag is retitled.
        int tag = 1;
        if (v == sortView) {
            tag = 3;
        } else if (v == priceStarView) {
            tag = 2;
        }
        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            int viewTag = parseIntValue(childView.getTag().toString());
            if (tag == viewTag) {
                TextView tv = (TextView) childView.findViewById(R.id.tv_filter_title);
                tv.setText(title);
                break;
            }
        }
    }

    public void setTitleAndDistance(final String tagName, final String distance) {
        // Only the first tab is updated, as the location tab. Its distance line is hidden when
        // distance is empty or equals the fixed literal below, and shown with the given text
        // otherwise.
        if (this.getChildCount() > 0) {
            TextView tv_distance = (TextView) this.getChildAt(0).findViewById(R.id.tv_distance_des);
            TextView tv_location = (TextView) this.getChildAt(0).findViewById(R.id.tv_filter_title);
            if (TextUtils.isEmpty(distance) || TextUtils.equals(distance, "\u4e0d\u9650")) {
                tv_distance.setVisibility(View.GONE);
                // An empty tag name falls back to the whole-city string resource.
                if (TextUtils.isEmpty(tagName)) {
                    tv_location.setText(context.getString(R.string.hotel_whole_city));
                } else {
                    tv_location.setText(tagName);
                }
                // Without a distance line the title uses the info text size; when a distance is
                // shown the title shrinks to the extra-small size.
                tv_location.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_info));
            } else {
                tv_location.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_xsmall));
                if (TextUtils.isEmpty(tagName)) {
                    tv_location.setText(context.getString(R.string.hotel_whole_city));
                } else {
                    tv_location.setText(tagName);
                }
                tv_distance.setVisibility(View.VISIBLE);
                tv_distance.setText(distance);
            }

        }
    }

    public void dismissPopup() {
        // Does nothing unless a popup is showing; clearing the flag first keeps onDismiss from
        // animating again.
        if (popWindowShow) {
            popWindowShow = false;
            popupWindow.dismiss();
            animateArrow(false);
        }
    }

    public boolean getPopWindowIsShow() {
        return popWindowShow;
    }

    public String getShowTagName() {
        String titlesString = "";
        if (this.getChildCount() > 0) {
            TextView tv_location = (TextView) this.getChildAt(0).findViewById(R.id.tv_filter_title);
            TextView tv_distance = (TextView) this.getChildAt(0).findViewById(R.id.tv_distance_des);
            // Joins the first tab's title and distance with ';', leaving the distance part empty
            // when its line is hidden, for example "A;1km" or "A;". With no tabs the result is the
            // empty string.
            titlesString = tv_location.getText().toString() + ";" + (tv_distance.getVisibility() == View.GONE ? "" : tv_distance.getText().toString());
        }
        return titlesString;
    }

    /**
     * Runs on every dismissal, including outside touches. The closing animation runs here only if
     * no other path has already cleared the flag.
     */
    @Override
    public void onDismiss() {
        if (popWindowShow) {
            popWindowShow = false;
            animateArrow(false);
        }
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public void setFilterView(FilterView filterView) {
        this.filterView = filterView;
    }

    public void setIntelFilterView(HotelFilterLayout filterView) {
        this.intelFilterView = filterView;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setLocateAreaView(HotelLocationAreaView locateAreaView) {
        this.locateAreaView = locateAreaView;
    }

    public void setPriceStarView(HotelFilterPriceAndStarView priceStarView) {
        this.priceStarView = priceStarView;
    }

    public void setRefFrag(HotelListBaseFragment refFrag) {
        this.refFragment = refFrag;
    }

    public void setSelectedCountText(String selectedCount) {
        // The badge is on the last tab. It is visible only when selectedCount parses above zero,
        // with 0 given to parseIntOr as the fallback, so "3" shows it and "0" hides it; the text
        // is set in both cases.
        if (this.getChildCount() > 0) {
            TextView tv = (TextView) this.getChildAt(this.getChildCount() - 1).findViewById(R.id.tv_selected_count);
            tv.setVisibility(parseIntOr(selectedCount, 0) > 0 ? View.VISIBLE : View.GONE);
            tv.setText(selectedCount);
        }
    }

    public void setSortView(HotelFilterSortView sortView) {
        this.sortView = sortView;
    }

    public void setTopTitles(ArrayList<BaseFilterInfo> mTabs) {
        // Rebuilds every tab. Each inflated toggle gets its title, the shared listener, and tagId
        // as its tag, which the rest of the class parses as the tab type.
        this.removeAllViews();
        for (BaseFilterInfo info : mTabs) {
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.toggle_button, this, false);
            TextView tv = (TextView) rl.findViewById(R.id.tv_filter_title);
            tv.setText(info.tagName);
            rl.setOnClickListener(tabClickListener);
            rl.setTag(info.tagId);
            addView(rl);
        }
    }
}
