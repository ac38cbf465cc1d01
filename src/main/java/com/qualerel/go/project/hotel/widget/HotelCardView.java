/*
 * Renders one hotel list item as a clickable card and opens the hotel detail screen when it is
 * tapped. setData copies an item into the image, name, price, score, distance and full-room views
 * and keeps the item and its hotelId. onClick later reads those fields, plus the filterConditions
 * the caller assigns, to build the detail Intent and a distance label from formatDistance. The
 * card is its own click listener, so its whole area is the tap target.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.HotelDetailActivity;
import com.qualerel.go.project.hotel.entity.obj.HotelListItemObject;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;
import com.qualerel.image.ImageLoader;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.StringParser;
import com.qualerel.widget.helper.BadgeBuilder;

import java.text.DecimalFormat;

@NBSInstrumented
public class HotelCardView extends LinearLayout implements View.OnClickListener {

    Context context;
    Activity activity;
    ImageView iconView;
    TextView titleView;
    TextView priceView;
    TextView priceUnitView;
    TextView priceSuffixView;
    TextView commentCountView;
    TextView commentDegreeView;
    TextView distanceView;
    TextView detailView;
    ImageView fullHouseIcon;
    public String hotelId;
    public String filterConditions;
    public HotelListItemObject item;

    public HotelCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * distance is in kilometres. Returns empty for centerType "0" or anything under 0.01 km. From
     * 1 km up it gives one decimal plus 公里, so 2.36 gives "2.4公里". Below that it gives whole
     * metres when above 100, so 0.5 gives "500米", and otherwise "<100米", as for 0.05.
     */
    private String formatDistance(HotelListItemObject item, double distance) {
        DecimalFormat df = new DecimalFormat("0.0");
        boolean isCurrent = TextUtils.equals("0", item.centerType) || 1 > distance * 100;//当前位置无距离显示
        if (isCurrent) {//当前位置无距离显示
            return "";
        } else if (distance >= 1) {
            return df.format(distance) + "公里";//距离大于1公里：距离X公里
        } else {
            return (int) (distance * 1000) > 1 && distance * 1000 > 100 ? (int) (distance * 1000) + "米" : "<100米";//距离小于1公里大于100米：距离X米
        }

    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.hotel_card_item_layout, this);
        iconView = (ImageView) findViewById(R.id.img_icon);
        fullHouseIcon = (ImageView) findViewById(R.id.iv_full_house);
        titleView = (TextView) findViewById(R.id.tv_title);
        priceView = (TextView) findViewById(R.id.tv_price);
        priceUnitView = (TextView) findViewById(R.id.tv_rmb_label);
        priceSuffixView = (TextView) findViewById(R.id.tv_price_qi);
        commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        commentDegreeView = (TextView) findViewById(R.id.tv_comment_degree);
        distanceView = (TextView) findViewById(R.id.tv_distance);
        detailView = (TextView) findViewById(R.id.tv_detail);
        this.setOnClickListener(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Tracking runs before the Intent is built. The cast requires the card to have been
        // created with an Activity context.
        TrackManager.getInstance(context).trackActivity((Activity) context, "f_1010", "jiudiancard-jinruxiangqingye");

        Intent intent = new Intent(context, HotelDetailActivity.class);

        HotelSearchCondition hotelSearchCondition = new HotelSearchCondition();
        hotelSearchCondition.cityName = hotelId;
        intent.putExtra("extra_filter_conditions", filterConditions);
        intent.putExtra("data", hotelSearchCondition);
        if (item != null) {
            // item.distance is parsed as metres and divided by 1000, with unparseable values
            // counting as 0. Only centerType "2" gets a label, so "1500" becomes "1.5公里"; other
            // types send an empty string.
            double distance = StringParser.parseDoubleOr(item.distance, 0) / 1000;
            String distanceInfo = TextUtils.equals("2", item.centerType) ? formatDistance(item, distance) : "";//中心点距离
            intent.putExtra("extra_distance_id", distanceInfo);
        }
        context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setData(HotelListItemObject item) {

        // A null item is ignored, and the card keeps whatever it showed before.
        if (item != null) {
            hotelId = item.hotelId;
            this.item = item;

            // The placeholder drawable fills the icon while the image loads.
            ImageLoader.getInstance().prepare(item.imagePath)
                    .placeholder(R.drawable.bg_default_common).into(iconView);
            titleView.setText(item.hotelName);

            // lpCurr "0" shows ¥ and any other value shows HK$. The price is truncated, e.g.
            // "299.9" shows 299. A null or non-numeric lowestPrice counts as 0.
            if ("0".equals(item.lpCurr)) {
                priceUnitView.setText("¥");
                priceView.setText("" + (int) StringParser.parseDoubleOr(item.lowestPrice, 0));
            } else {
                priceUnitView.setText("HK$");
                priceView.setText("" + (int) StringParser.parseDoubleOr(item.lowestPrice, 0));
            }
            if (item.nearbyTagList != null) {
                LinearLayout.LayoutParams lp;
                BadgeBuilder builder;
                TextView badge;
                // At most the first two nearby tags are built, each as a badge whose text and
                // stroke use the tag colour, with a 5dp left margin.
                int endIndex = item.nearbyTagList.size() > 2 ? 2 : item.nearbyTagList.size();
                for (int i = 0; i < endIndex; i++) {
                    HotelListItemObject.NearByTag nearBy = item.nearbyTagList.get(i);
                    builder = new BadgeBuilder(context);
                    badge = builder.setText(nearBy.tagName)
                            .setTextColor(nearBy.tagColor)
                            .setStrokeColor(nearBy.tagColor)
                            .build();
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(DensityUtils.dp2px(context, 5), 0, 0, 0);
                    badge.setLayoutParams(lp);
                }
            }

            // 用户评分 已点评/未点评（新品上线）/无点评（则个数隐藏）
            if (TextUtils.equals("新品上线", item.avgCmtScore2)) {
                // The 新品上线 value shows 暂无评论 in place of a score.
                commentCountView.setText("暂无评论");
            } else if (TextUtils.isEmpty(item.avgCmtScore2)) {
                // INVISIBLE, unlike GONE, keeps the count's layout space.
                commentCountView.setVisibility(View.INVISIBLE);
            } else {
                // Any other score gets the 分 suffix, so "4.6" shows "4.6分".
                commentCountView.setText(item.avgCmtScore2 + "分");
            }


            // 距离中心点显示
            if (!TextUtils.isEmpty(item.distance) &&
                    StringParser.parseDoubleOr(item.distance, 0) > 0.0) {
                // The text is set only when distance parses above 0; otherwise the view keeps its
                // previous text.
                distanceView.setText(item.distanceDesc);
            }

            // Both branches set the icon, the detail visibility, the price colours and the title's
            // LEFT_OF anchor. addRule replaces the earlier LEFT_OF anchor, so a reused card
            // switches between the full-room and available layouts. The cast requires the title's
            // parent to be a RelativeLayout.
            if ("1".equals(item.fullRoom)) {
                fullHouseIcon.setVisibility(View.VISIBLE);
                detailView.setVisibility(GONE);
                priceView.setTextColor(getResources().getColor(R.color.main_hint));
                priceUnitView.setTextColor(getResources().getColor(R.color.main_hint));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_full_house);
                titleView.setLayoutParams(layoutParams);
            } else {
                fullHouseIcon.setVisibility(View.GONE);
                detailView.setVisibility(VISIBLE);
                priceView.setTextColor(getResources().getColor(R.color.main_red));
                priceUnitView.setTextColor(getResources().getColor(R.color.main_red));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_detail);
                titleView.setLayoutParams(layoutParams);
            }
        }
    }
}
