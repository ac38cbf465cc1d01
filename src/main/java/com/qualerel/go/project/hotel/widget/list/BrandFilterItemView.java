/*
 * A filter tab for a brand row. It inflates a layout holding an outer RelativeLayout, a tab layout
 * and a one-line title, then switches the tab's background, text colour and size between states.
 * setTitleState and setIconTitle fill the tab with text or an image. updateSelectedState and
 * updateUnselectedState resize and restyle it. A discount corner marker sits at the outer layout's
 * top right and is tracked by the R.id.discount_view_added view tag, which setDiscountMarker,
 * removeDiscountMarker and hasDiscountMarker all read or write. Removing a marker stores a
 * per-marker flag in HotelPrefs, and setDiscountMarker checks that flag before showing the marker
 * again.
 */
package com.qualerel.go.project.hotel.widget.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.project.hotel.entity.obj.DiscountCornerMarker;
import com.qualerel.go.project.hotel.query.HotelImageCache;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.image.ImageLoader;
import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.widget.helper.BadgeBuilder;

public class BrandFilterItemView extends LinearLayout {

    private TextView titleView;
    private RelativeLayout outerLayout;
    private RelativeLayout searchTab;
    /**
     * Set together with selectedTitle by setTagInfo; selectedTitle is what updateUnselectedState
     * compares the shown title against.
     */
    public String tagId;
    public String selectedTitle;
    private Context context;
    public BrandFilterItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void initView(){
        // Inflated with a null parent, so the root's XML layout params are ignored; the view is
        // attached to this LinearLayout with default params at the end of initView.
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_list_brand_item_layout, null);
        outerLayout = (RelativeLayout) view.findViewById(R.id.rl_outer);
        searchTab = (RelativeLayout) view.findViewById(R.id.rl_search_tab);
        titleView = (TextView) view.findViewById(R.id.tv_sec_title);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        // The outer layout is fixed at 52dp tall with wrap-content width and a 10dp left margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 52));
        layoutParams.setMargins(DensityUtils.dp2px(context, 10), 0, 0, 0);
        outerLayout.setLayoutParams(layoutParams);

        // The title is 32dp tall and centred horizontally, with a width between 47dp and 110dp;
        // longer text is cut to one line with an ellipsis.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 32));
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMinWidth(DensityUtils.dp2px(context, 47));
        titleView.setMaxWidth(DensityUtils.dp2px(context, 110));
        addView(view);
    }


    /**
     * Only showType "1" or "2" is shown; a null marker or any other showType returns with nothing
     * changed.
     */
    public void setDiscountMarker(DiscountCornerMarker discountCornerMarker){
        if(null == discountCornerMarker
                || ( !TextUtils.equals(discountCornerMarker.showType, "2")
                && !TextUtils.equals(discountCornerMarker.showType, "1"))){
            return;
        }

        // This guard allows at most one marker per view; later calls do nothing until
        // removeDiscountMarker resets the tag to false.
        if(null != outerLayout.getTag(R.id.discount_view_added)
                && (Boolean)outerLayout.getTag(R.id.discount_view_added)){
            return;
        }

        // a marker the user has already clicked away is not shown again
        if(HotelPrefs.getPrefs().getBoolean("hotel_disoucnt_click_corner_" + discountCornerMarker.cornerMarkId, false)){
            return;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View itemView;
        // Type "1" builds a text badge from the marker's colours and content; any other type
        // treats content as an image address and loads it into an ImageView.
        if(TextUtils.equals(discountCornerMarker.type, "1")){
            BadgeBuilder badgeBuilder = new BadgeBuilder(context);
            itemView = badgeBuilder.setStrokeColorRes(android.R.color.holo_red_light).setAlpha(255).setTextColor(discountCornerMarker.fontColor).setBackgroundColor(discountCornerMarker.bkgdColor).setText(discountCornerMarker.content).build();
            ((TextView) itemView).setTextSize(10);
            itemView.setPadding(DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 1), DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 1));
        } else {
            ImageView ivDiscount = new ImageView(context);
            itemView = ivDiscount;
            ImageLoader.getInstance().display(discountCornerMarker.content, ivDiscount);
        }
        // Pins the marker to the top-right corner with a 2dp inset from the top and right.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.setMargins(0, DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2), 0);
        outerLayout.addView(itemView, layoutParams);
        outerLayout.setTag(R.id.discount_view_added, true);
    }

    /**
     * Removes the outer layout's last child, so it must be called only while the marker added by
     * setDiscountMarker is that last child. It then clears the tag and stores the dismissal under
     * the same key that setDiscountMarker checks.
     */
    public void removeDiscountMarker(String cornerMarkerId){
        int childCount = outerLayout.getChildCount();
        outerLayout.removeViewAt(childCount - 1);
        outerLayout.setTag(R.id.discount_view_added, false);
        HotelPrefs.getPrefs().putBoolean("hotel_disoucnt_click_corner_" + cornerMarkerId, true);
        HotelPrefs.getPrefs().commit();
    }

    public void setTagInfo(String tagId, String selectedTitle){
        this.tagId = tagId;
        this.selectedTitle = selectedTitle;
    }


    /**
     * isCurrentActive picks the background drawable. isSelected picks the text colour (main_blue
     * or main_secondary) and the tab's selected state.
     */
    public void setTitleState(String title, boolean isSelected, boolean isCurrentActive){
        if(isCurrentActive){
            searchTab.setBackgroundResource(R.drawable.selector_btn_filter_common_moreselected);
        } else {
            searchTab.setBackgroundResource(R.drawable.selector_btn_filter_common_multiselected);
        }
        if(isSelected){
            titleView.setTextColor(context.getResources().getColor(R.color.main_blue));
            searchTab.setSelected(true);
        }else{
            titleView.setTextColor(context.getResources().getColor(R.color.main_secondary));
            searchTab.setSelected(false);
        }

        titleView.setText(title);
    }

    /**
     * Uses the cached in-memory bitmap when there is one, otherwise calls loadBitmap. The
     * four-character text "icon" is covered end to end by an ImageSpan, so the title shows only
     * the image.
     */
    public void setIconTitle(boolean isCurrentActive, String url){
        Bitmap bitmap = HotelImageCache.getInstance().getMemoryBitmap(url);
        if(bitmap == null){
            bitmap = HotelImageCache.getInstance().loadBitmap(url);
        }
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        String content = "icon";
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(imageSpan,0,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableString);
        searchTab.setBackgroundResource(R.drawable.selector_btn_filter_common_rest);

        searchTab.setSelected(isCurrentActive);
    }

    /**
     * An unset tag counts as having no marker.
     */
    public boolean hasDiscountMarker(){
        return null == outerLayout.getTag(R.id.discount_view_added)
                ? false
                : (Boolean)outerLayout.getTag(R.id.discount_view_added);
    }

    /**
     * The width comes from searchTab's measured width, so this needs a finished layout pass;
     * before one, the width is 0. The height grows from 32dp to 42dp, with a 10dp top margin.
     */
    public void updateSelectedState(){
        int contentWidth = searchTab.getMeasuredWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(contentWidth, DensityUtils.dp2px(context, 42));
        layoutParams.setMargins(0, DensityUtils.dp2px(context, 10), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        searchTab.setLayoutParams(layoutParams);
        searchTab.setBackgroundResource(R.drawable.brand_selected);
        titleView.setTextColor(getResources().getColor(R.color.main_blue));
    }

    /**
     * Puts back the 32dp wrap-content size. If the title text equals selectedTitle, for example
     * both "All", the tab turns grey and unselected; any other text turns blue and selected.
     */
    public void updateUnselectedState(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 32));
        layoutParams.setMargins(0, DensityUtils.dp2px(context, 10), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        searchTab.setBackgroundResource(R.drawable.selector_btn_filter_common_moreselected);
        searchTab.setLayoutParams(layoutParams);
        if(TextUtils.equals(selectedTitle, titleView.getText().toString())){
            titleView.setTextColor(getResources().getColor(R.color.main_secondary));
            searchTab.setSelected(false);
        }else{
            titleView.setTextColor(getResources().getColor(R.color.main_blue));
            searchTab.setSelected(true);
        }
    }


}
