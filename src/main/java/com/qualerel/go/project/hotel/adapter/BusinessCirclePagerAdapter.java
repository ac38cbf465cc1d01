/*
 * Builds one swipeable card per business circle, showing a rank number, name, briefing and a
 * styled recommendation index, plus a search button. Cards are inflated in instantiateItem and
 * added to both the container and itemViews, then removed from both in destroyItem, so itemViews
 * holds only the pages the pager keeps alive. Tapping the button either routes to the
 * international hotel list for that circle or, when returnResult is set, hands the circle back to
 * the calling Activity as a FilterOption and finishes it. The click path casts context to
 * Activity, so the adapter must be built with an Activity.
 */
package com.qualerel.go.project.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.FilterOption;
import com.qualerel.go.project.hotel.entity.resbody.InternationalBusinessCircleResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.ShadowHelper;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessCirclePagerAdapter extends PagerAdapter {

    /**
     * Pages currently attached to the pager; getItemViews hands out this live list, not a copy, so
     * callers see pages come and go.
     */
    private List<View> itemViews = new ArrayList<>();

    private Context context;
    private List<InternationalBusinessCircleResBody.BusinessCircle> circles;
    /**
     * When true, a tap returns the chosen circle to the caller instead of opening the hotel list.
     */
    private boolean returnResult;
    private String cityId; //城市ID

    public BusinessCirclePagerAdapter(Context context, ArrayList<InternationalBusinessCircleResBody.BusinessCircle> circles, boolean returnResult, String cityId) {
        this.context = context;
        this.cityId = cityId;
        this.circles = circles;
        this.returnResult = returnResult;
    }

    /**
     * @return the itemViews
     */
    public List<View> getItemViews() {
        return itemViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        View itemView = (View) view;
        container.removeView(itemView);
        itemViews.remove(itemView);
    }

    @Override
    public int getCount() {
        // A null circle list yields zero pages rather than failing.
        return circles == null ? 0 : circles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_popular_business_circle_layout, null);
        final InternationalBusinessCircleResBody.BusinessCircle circle = circles.get(position);

        // 背景view
        View shadowView = itemView.findViewById(R.id.rl_for_shadow);
        DensityUtils.dip2px(context, 15);
        // Gives the card background a 3dp corner radius and a 3dp shadow in half-transparent
        // black, offset 2dp right and 2dp down.
        ShadowHelper.Builder.of(shadowView).setShapeRadius(DensityUtils.dip2px(context, 3)).setShadowColor(context.getResources().getColor(R.color.main_black_50)).setShadowRadius(DensityUtils.dip2px(context, 3))
                .setOffsetX((float) DensityUtils.dip2px(context, 2)).setOffsetY(DensityUtils.dip2px(context, 2)).apply();
        TextView tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
        TextView tvSearch = (TextView) itemView.findViewById(R.id.tv_search);
        // Falls back to the default search label when the circle has no button text of its own.
        if (!TextUtils.isEmpty(circle.buttonDesc)) {
            tvSearch.setText(circle.buttonDesc);
        } else {
            tvSearch.setText(context.getString(R.string.hotel_search_hotels_default));
        }
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Records the tap with the circle name, the page position and the city id.
                TrackManager.getInstance(context).trackActivity((Activity) context, "f_5013",
                        TrackManager.joinParams(new String[]{"dianjiciquyuxiadejiudian", circle.name, String.valueOf(position), cityId}));
                if (!returnResult) {
                // Fills the six placeholders of the route template in order with city id, tag id,
                // name, type id, latitude and longitude.
                String url = "tcgo://internationalHotel/list?cId=#1&tagId=#2&tagName=#3&tagTypeId=#4&tagLat=#5&tagLon=#6"
                        .replace("#1", cityId).replace("#2", circle.lableId).replace("#3", circle.name)
                        .replace("#4", circle.fId).replace("#5", circle.latitude).replace("#6", circle.longitude);
                    Router.urlRoute(url).start(context);
                } else {
                    FilterOption option = new FilterOption();
                    option.lableId = circle.lableId;
                    option.lableName = circle.name;
                    option.lableLat = circle.latitude;
                    option.lableLon = circle.longitude;
                    option.typeId = circle.fId;
                    option.typeName = circle.filterType;
                    option.landMarkRadius = circle.landMarkRadius;
                    Intent intent = new Intent();
                    // The caller reads the chosen option from the "keyword" extra once this
                    // Activity finishes.
                    intent.putExtra("keyword", option);
                    ((Activity) context).setResult(0, intent);
                    ((Activity) context).finish();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Rank labels wrap at both ends: with 5 circles, positions 0 to 4 read 3, 1, 2, 3, 1, so
        // the first page matches the second-to-last and the last page matches position 1.
        if (position == 0) {
            tvIndex.setText(String.valueOf(getCount() - 2));
        } else if (position == getCount() - 1) {
            tvIndex.setText(String.valueOf(1));
        } else {
            tvIndex.setText(String.valueOf(position));
        }
        TextView tvName = (TextView) itemView.findViewById(R.id.tv_circle_name);
        tvName.setText(circle.name);
        TextView tvRecommendation = (TextView) itemView.findViewById(R.id.tv_brief);
        TextView tvDescription = (TextView) itemView.findViewById(R.id.tv_circle_desc);
        tvDescription.setText(circle.regionBriefing);
        // Shows the recommendation index at size 16 and its description at size 12, each in its
        // own colour.
        HotelUtils.setStyledTextsSized(context, tvRecommendation, circle.recommendIndex, circle.recommendIndexDesc, 16, 12, R.color.main_blue, R.color.main_primary);
        container.addView(itemView);
        itemViews.add(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }
}
