/*
 * Keeps state for a location filter panel that works over either metro line data or a region tree.
 * Alongside that data it holds the tab and region indices, the current key option and a tip for
 * empty results. The lookup below finds which group holds the currently chosen tag. It searches
 * the metro tag sets in metro mode and the children of the selected region otherwise.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.qualerel.go.project.hotel.entity.obj.FilterItem;
import com.qualerel.go.project.hotel.entity.obj.KeyOptions;
import com.qualerel.go.project.hotel.entity.resbody.GetFilterForMetroResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelSearchTypeResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.list.DistanceLinearLayout;

import java.util.ArrayList;

public class HotelFilterLocationAndAreaView extends RelativeLayout {
    private ItemSelectedListener selectedListener;
    private DistanceLinearLayout distanceLayout;

    GetFilterForMetroResBody metroFilter;
    private ArrayList<GetHotelTopFiltersResBody.LocationRegion> regions;
    private FilterHelper helper = new FilterHelper();
    /**
     * Starts at -1; getMetroNameInNodeList uses it as a position in regions.
     */
    private int selectedIndex = -1;
    private boolean isCurrentCity;
    private int tabIndex = 0;
    private boolean isMetro;
    private KeyOptions keyOptions;
    private ArrayList<FilterItem> filterItems = null;

    public String noResultTip = null;

    private NavigationTree.NavigationListener navigationListener = new NavigationTree.NavigationListener() {};


    public HotelFilterLocationAndAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HotelFilterLocationAndAreaView(Context context, AttributeSet attrsm) {
        super(context, attrsm);
    }

    /**
     * Returns the name of the group that directly contains the tag whose id equals
     * keyOptions.tagId, or an empty string when no group matches; keyOptions must be set. In metro
     * mode that group is a metro tag set. Otherwise it is a second-level region under
     * regions[selectedIndex], so the match is sought among its third-level entries.
     */
    private String getMetroNameInNodeList() {
        String names = "";

        if (isMetro) {
            // Without metro data there is nothing to search, so the empty name is returned.
            if (metroFilter == null || metroFilter.allTagsList == null) {
                return names;
            }

            for (GetFilterForMetroResBody.Tags t : metroFilter.allTagsList) {
                for (GetHotelSearchTypeResBody.TagInfo tt : t.tagInfoList) {
                    if (TextUtils.equals(tt.tagItemId, keyOptions.tagId)) {
                        names = t.tagsName;
                        return names;
                    }
                }
            }
        } else {
            // Requires regions to be loaded and selectedIndex to be a valid position in it.
            for (GetHotelTopFiltersResBody.LocationRegion region : regions.get(this.selectedIndex).childTagInfoList) {
                // Null regions and regions without children are skipped rather than searched.
                if (region != null && !HotelUtils.isEmptyList(region.childTagInfoList)) {
                    for (GetHotelTopFiltersResBody.LocationRegion r : region.childTagInfoList) {
                        if (TextUtils.equals(r.tagId, keyOptions.tagId)) {
                            names = region.tagName;
                            return names;
                        }
                    }
                }
            }
        }

        return names;
    }

    public String getNoResultTip() {
        return this.noResultTip;
    }

    /**
     * Both this and setIsLongClick only forward to the distance layout and keep no state of their
     * own.
     */
    public void setDistanceShowFlag(boolean showFlag) {
        this.distanceLayout.setShown(showFlag);
    }

    public void setIsCurrentCity(boolean isCurrentCity) {
        this.isCurrentCity = isCurrentCity;
    }

    public void setIsLongClick(boolean isLongClick) {
        this.distanceLayout.setIsLongClick(isLongClick);
    }

    public void setNoResultTip(String noResultTip) {
        this.noResultTip = noResultTip;
    }

    public void setOnItemSelectedListener(ItemSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public interface ItemSelectedListener {
    }


}
