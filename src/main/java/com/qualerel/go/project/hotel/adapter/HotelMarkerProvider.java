/*
 * Supplies map markers for a list of points of interest, each drawn as a numbered badge whose
 * background depends on the category given at construction. Drawables for the five categories are
 * loaded once in the constructor. Every getOptions or getIcon call then inflates fresh normal and
 * selected views through createMarkerViews and turns one of them into a bitmap descriptor.
 * getOptions uses the normal badge at the parsed coordinates, while getIcon uses the larger
 * selected badge for the same index. The view and bitmap fields are shared and overwritten on each
 * call, so they only describe the most recent index built.
 */
package com.qualerel.go.project.hotel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.qualerel.go.R;
import com.qualerel.go.module.map.overlay.provider.MarkerProvider;
import com.qualerel.go.project.hotel.entity.obj.Poi;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.StringParser;

import java.util.List;

public class HotelMarkerProvider implements MarkerProvider {

    private List<Poi> pois;
    /**
     * Category code from 1 to 5 that picks the badge background; any other value keeps the
     * layout's own background.
     */
    private int category = -1;
    private Context context;
    private View normalMarkerView;
    private View selectedMarkerView;

    /**
     * Descriptors for the last pair of views built by createMarkerViews.
     */
    BitmapDescriptor normalBitmap;
    BitmapDescriptor selectedBitmap;

    Drawable sceneryDrawable;
    Drawable ployDrawable;
    Drawable shopDrawable;
    Drawable repastDrawable;
    Drawable trafficDrawable;

    Drawable scenerySelectedDrawable;
    Drawable ploySelectedDrawable;
    Drawable shopSelectedDrawable;
    Drawable repastSelectedDrawable;
    Drawable trafficSelectedDrawable;

    public HotelMarkerProvider(Context context, List<Poi> pois, int category) {
        super();
        this.context = context;
        this.pois = pois;
        this.category = category;
        loadDrawables();
    }

    /**
     * Inflates both badge variants, labels them with the one-based index (index 0 shows "1") and
     * picks the matching normal and selected background for the category.
     */
    private void createMarkerViews(int index, int category) {
        normalMarkerView = LayoutInflater.from(context).inflate(R.layout.hotel_detail_marker_view, null);
        selectedMarkerView = LayoutInflater.from(context).inflate(R.layout.hotel_detail_marker_view, null);
        TextView normalIndex = (TextView) normalMarkerView.findViewById(R.id.tv_index);
        TextView selectedIndex = (TextView) selectedMarkerView.findViewById(R.id.tv_index);
        normalIndex.setText(String.valueOf(index + 1));
        selectedIndex.setText(String.valueOf(index + 1));

        // Codes 1 to 5 map to the scenery, ploy, shop, repast and traffic backgrounds; unmatched
        // codes fall through with no change.
        switch (category) {
            case 1:
                normalIndex.setBackgroundDrawable(sceneryDrawable);
                selectedIndex.setBackgroundDrawable(scenerySelectedDrawable);
                break;
            case 2:
                normalIndex.setBackgroundDrawable(ployDrawable);
                selectedIndex.setBackgroundDrawable(ploySelectedDrawable);
                break;
            case 3:
                normalIndex.setBackgroundDrawable(shopDrawable);
                selectedIndex.setBackgroundDrawable(shopSelectedDrawable);
                break;
            case 4:
                normalIndex.setBackgroundDrawable(repastDrawable);
                selectedIndex.setBackgroundDrawable(repastSelectedDrawable);
                break;
            case 5:
                normalIndex.setBackgroundDrawable(trafficDrawable);
                selectedIndex.setBackgroundDrawable(trafficSelectedDrawable);
                break;
        }
        normalBitmap = BitmapDescriptorFactory.fromView(normalMarkerView);
        selectedBitmap = BitmapDescriptorFactory.fromView(selectedMarkerView);
    }

    /**
     * Runs from the constructor, so context must be set before this call and before any marker is
     * built.
     */
    private void loadDrawables() {
        sceneryDrawable = context.getResources().getDrawable(R.drawable.bg_navigation_hotel_map_scenery);
        ployDrawable = context.getResources().getDrawable(R.drawable.bg_navigation_hotel_map_ploy);
        shopDrawable = context.getResources().getDrawable(R.drawable.bg_navigation_hotel_map_shop);
        repastDrawable = context.getResources().getDrawable(R.drawable.bg_navigation_hotel_map_repast);
        trafficDrawable = context.getResources().getDrawable(R.drawable.bg_navigation_hotel_map_traffic);

        scenerySelectedDrawable = context.getResources().getDrawable(R.drawable.bg_navigation_hotel_map_scenery_selected);
        ploySelectedDrawable = context.getResources().getDrawable(R.drawable.bg_navigation_hotel_map_ploy_selected);
        shopSelectedDrawable = context.getResources().getDrawable(R.drawable.bg_navigation_hotel_map_shop_selected);
        repastSelectedDrawable = context.getResources().getDrawable(R.drawable.bg_navigation_hotel_map_repast_selected);
        trafficSelectedDrawable = context.getResources().getDrawable(R.drawable.bg_navigation_hotel_map_traffic_selected);

        // Normal badges are sized 56 by 60 dip.
        sceneryDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 56), DensityUtils.dip2px(context, 60));
        ployDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 56), DensityUtils.dip2px(context, 60));
        shopDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 56), DensityUtils.dip2px(context, 60));
        repastDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 56), DensityUtils.dip2px(context, 60));
        trafficDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 56), DensityUtils.dip2px(context, 60));

        // Selected badges are 84 by 90 dip, one and a half times the normal size.
        scenerySelectedDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 84), DensityUtils.dip2px(context, 90));
        ploySelectedDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 84), DensityUtils.dip2px(context, 90));
        shopSelectedDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 84), DensityUtils.dip2px(context, 90));
        repastSelectedDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 84), DensityUtils.dip2px(context, 90));
        trafficSelectedDrawable.setBounds(0, 0, DensityUtils.dip2px(context, 84), DensityUtils.dip2px(context, 90));

    }

    @Override
    public int getCount() {
        // A null or empty list yields zero markers.
        return HotelUtils.isEmptyList(pois) ? 0 : pois.size();
    }

    /**
     * Builds both variants on every call and returns the one asked for; the next call replaces the
     * returned view in the fields.
     */
    public View getMarkerView(int index, int category, boolean selected) {
        createMarkerViews(index, category);
        return selected ? selectedMarkerView : normalMarkerView;
    }

    public Poi getPoi(int index) {
        // Returns null for an empty list; an index outside a non-empty list fails as List.get
        // does.
        return HotelUtils.isEmptyList(pois) ? null : pois.get(index);
    }

    @Override
    public MarkerOptions getOptions(int index) {
        final Poi poi = getPoi(index);
        // Coordinates that do not parse become 0.0, and a missing poi gives null options.
        return poi == null ? null : new MarkerOptions()
                        .position(new LatLng(StringParser.parseDoubleOr(poi.lat, 0.0), StringParser.parseDoubleOr(poi.lon, 0.0))).icon(BitmapDescriptorFactory.fromView(getMarkerView(index, category, false)));
    }

    @Override
    public BitmapDescriptor getIcon(int index) {
        // Uses the provider's own category, not any category passed to an earlier getMarkerView
        // call.
        return BitmapDescriptorFactory.fromView(getMarkerView(index, category, true));
    }
}
