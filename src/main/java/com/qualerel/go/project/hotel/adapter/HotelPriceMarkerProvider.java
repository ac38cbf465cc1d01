/*
 * Turns a list of hotels into map markers, one per list position, each drawn from a freshly
 * inflated view that shows the whole-number price and the star text. getCount, getOptions and
 * getIcon all reach the hotel through getHotel, so they share its null and range rules. getOptions
 * builds the normal marker (available or full background), while getIcon builds the chosen-style
 * bitmap for the same position. The three backgrounds are loaded once in the constructor and
 * reused by every view.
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
import com.qualerel.go.project.hotel.entity.obj.HotelListItemObject;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.utils.string.StringFlags;
import com.qualerel.utils.string.StringParser;

import java.util.List;

/**
 * 酒店页的marker提供者
 */
public class HotelPriceMarkerProvider implements MarkerProvider {

    /**
     * Package-private and assigned only in initDrawables; createMarkerView relies on them being
     * non-null.
     */
    Drawable fullDrawable;
    Drawable availableDrawable;
    Drawable chosenDrawable;

    private Context context;
    /**
     * Kept by reference, not copied, so later changes to the caller's list change what getCount
     * and getHotel return.
     */
    private List<HotelListItemObject> hotels;

    public HotelPriceMarkerProvider(Context context, List<HotelListItemObject> hotels) {
        this.context = context;
        this.hotels = hotels;
        // Must run after context is assigned, because initDrawables reads resources through it.
        initDrawables();
    }

    /**
     * Loaded once and bounded to their intrinsic size, then shared as backgrounds by every marker
     * view this provider creates.
     */
    private void initDrawables(){
        availableDrawable = context.getResources().getDrawable(R.drawable.hotel_map_available);
        fullDrawable = context.getResources().getDrawable(R.drawable.hotel_map_full);
        chosenDrawable = context.getResources().getDrawable(R.drawable.hotel_map_choosen);
        availableDrawable.setBounds(0, 0, availableDrawable.getIntrinsicWidth(),
                availableDrawable.getIntrinsicHeight());
        fullDrawable.setBounds(0, 0,fullDrawable.getIntrinsicWidth(),fullDrawable.getIntrinsicHeight());
        chosenDrawable.setBounds(0, 0, chosenDrawable.getIntrinsicWidth(),chosenDrawable.getIntrinsicHeight());
    }

    /**
     * 绘制marker上显示的view
     */
    private View createMarkerView(HotelListItemObject hotel, boolean chosen) {
        // Inflated with no parent, so each call yields a separate view that is later turned into a
        // bitmap by BitmapDescriptorFactory.fromView.
        View markerView = LayoutInflater.from(context).inflate(R.layout.hotel_map_marker_price_and_star, null);
        TextView tvPrice = (TextView) markerView.findViewById(R.id.tv_marker_price);
        TextView tvStar = (TextView) markerView.findViewById(R.id.tv_marker_star);
        // Only the integer part of the price is shown, e.g. "328.50" gives "¥328起".
        tvPrice.setText("¥" + hotel.lowestPrice.split("\\.")[0] + "起");
        // hotelStar is shown exactly as stored, with no formatting.
        tvStar.setText(hotel.hotelStar);
        // The chosen style wins over the full-room state.
        if (chosen){
            markerView.setBackgroundDrawable(chosenDrawable);
        } else {
            // The full background is chosen only when StringFlags.isOne reports true for fullRoom;
            // any other value, including a missing one, falls to the available style.
            if (StringFlags.isOne(hotel.fullRoom)) {
            // 满房
                markerView.setBackgroundDrawable(fullDrawable);
            } else {
            // 有房
                markerView.setBackgroundDrawable(availableDrawable);
            }
        }
        return markerView;
    }


    @Override
    public int getCount() {
        // Gives 0 for a null or empty list, matching getHotel, which returns null in that same
        // case.
        return HotelUtils.isEmptyList(hotels) ? 0 : hotels.size();
    }

    @Override
    public MarkerOptions getOptions(int position) {
        HotelListItemObject hotel = getHotel(position);
        // A null hotel gives null options. Unparseable coordinates become 0.0, so such a hotel is
        // placed at (0, 0) rather than skipped.
        return null == hotel ? null :new MarkerOptions()
                .position(new LatLng(StringParser.parseDoubleOr(hotel.latitude, 0.0),
                        StringParser.parseDoubleOr(hotel.longitude, 0.0)))
                .icon(BitmapDescriptorFactory.fromView(createMarkerView(hotel,false)));
    }

    @Override
    public BitmapDescriptor getIcon(int position) {
        HotelListItemObject hotel = getHotel(position);
        // Builds the chosen-style icon for the hotel at this position.
        return null != hotel ? BitmapDescriptorFactory.fromView(createMarkerView(hotel,true)) : null;
    }

    public HotelListItemObject getHotel(int position){
        // Returns null for a null or empty list. Otherwise position must be within range.
        return HotelUtils.isEmptyList(hotels) ? null : hotels.get(position);
    }
}
