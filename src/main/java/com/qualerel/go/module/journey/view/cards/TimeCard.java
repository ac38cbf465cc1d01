/*
 * Renders a date-and-weekday header card in the journey card list, drawing a timestamp into the
 * card container supplied by BaseCardView. initView inflates the time layout once and keeps the
 * text view. bindData then fills it and adjusts the connector lines for the card's position. The
 * card has no click target and opens no detail screen.
 */
package com.qualerel.go.module.journey.view.cards;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.journey.entity.obj.ExtendTimeObject;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.utils.display.DensityUtils;

public class TimeCard extends BaseCardView<ExtendTimeObject> {
    private TextView tv_timestamp;

    public TimeCard(Context context) {
        super(context);
    }

    public TimeCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean bindData(OrderCard item, ExtendTimeObject extendData, int position) {
        // Date and weekday are joined by one space; extendData must not be null here.
        tv_timestamp.setText(extendData.journeyDateDisplay + " " + extendData.journeyWeekDisplay);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) line_bottom.getLayoutParams();
        // The bottom connector gets a fixed 3dp height, converted to pixels for the device
        // density.
        lp.height = DensityUtils.dip2px(mContext, 3.0F);
        line_bottom.setLayoutParams(lp);

        // The first card hides its top connector, but INVISIBLE rather than GONE keeps its space
        // so the rows stay aligned.
        if (position == 0) {
            line_top.setVisibility(View.INVISIBLE);
        } else {
            line_top.setVisibility(View.VISIBLE);
        }
        ll_card.setPadding(0, DensityUtils.dip2px(getContext(), 3.0F), 0, 0);
        return true;
    }

    @Override
    public View getClickView() {
        return null;
    }

    @Override
    public void initView() {
        // View.inflate with ll_card as root attaches the layout and returns ll_card, so the
        // timestamp view is found inside the card container.
        tv_timestamp = (TextView) View.inflate(getContext(), R.layout.journey_card_time, ll_card).findViewById(R.id.tv_timestamp);
    }

    @Override
    public void startDetailActivity(Activity activity, OrderCard item) {
    }

    @Override
    public Class getTypeClass() {
        return ExtendTimeObject.class;
    }
}
