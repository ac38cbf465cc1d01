/*
 * Builds a search action bar into the actionBarView inherited from BaseFilterView. It wires the
 * back button to the activity's onBackPressed and sets up the search bar widget with the
 * international flag. Getters then hand the search bar, intro text, map icon and menu item to
 * callers.
 */
package com.qualerel.go.project.hotel.widget.list;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.hotelactionbar.ActionbarMenuItemView;
import com.qualerel.go.project.hotel.widget.BaseFilterView;
import com.qualerel.go.project.hotel.widget.HotelListTehuiSearchBarWidget;
import com.qualerel.go.R;

public class HotelListSearchActionBar extends BaseFilterView {
    private View backButton;
    private BaseActivity activity;
    private boolean isInternational;
    private HotelListTehuiSearchBarWidget searchBar;
    private TextView introView;
    private ImageView mapView;
    public HotelListSearchActionBar(Activity activity, boolean isInternational){
        super(activity);
        // The cast means the constructor accepts only a BaseActivity; any other Activity throws
        // ClassCastException.
        this.activity = (BaseActivity) activity;
        this.isInternational = isInternational;
        setupActionBar(null);
    }
    /**
     * The argument is ignored and the layout is always inflated again, so calling this a second
     * time replaces actionBarView and every cached child view.
     */
    public void setupActionBar(View actionBarView) {
        this.actionBarView = inflater.inflate(R.layout.hotel_actionbar_with_edittext_append_calendar_layout, null);
        backButton = this.actionBarView.findViewById(R.id.img_actionbar_back);
        introView = (TextView) this.actionBarView.findViewById(R.id.tv_circle_introduce);
        mapView = (ImageView) this.actionBarView.findViewById(R.id.iv_list_map);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        searchBar = (HotelListTehuiSearchBarWidget) this.actionBarView.findViewById(R.id.rl_edit);
        // The flag is set before initView so the widget is set up with it.
        searchBar.setIsInternaitional(isInternational);
        searchBar.initView();
    }

    public HotelListTehuiSearchBarWidget getSearchBar() {
        return searchBar;
    }

    public ActionbarMenuItemView getMenuItem(){
        // Looked up in actionBarView on every call instead of being cached in a field.
        return (ActionbarMenuItemView) this.actionBarView.findViewById(R.id.menu_item2);

    }

    public TextView getIntroView() {
        return introView;
    }

    public ImageView getMapView() {
        return mapView;
    }
}
