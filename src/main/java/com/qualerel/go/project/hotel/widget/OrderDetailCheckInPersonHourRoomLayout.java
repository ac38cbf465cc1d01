/*
 * Shows the check-in summary of an hourly-room order. Each constructor inflates
 * order_detail_check_in_person_hourroom into this layout and keeps its four TextViews. setData
 * then fills them from an OrderDetailInfo, so it relies on that inflation having happened. A null
 * info leaves the texts as they were.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.OrderDetailCommonItem;
import com.qualerel.go.project.hotel.entity.resbody.OrderDetailInfoResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.utils.CollectionUtils;

public class OrderDetailCheckInPersonHourRoomLayout extends RelativeLayout {


    private Context context;

    private TextView roomTypeView;
    private TextView breakfastBedView;
    private TextView comeDateView;
    private TextView roomCountView;

    public OrderDetailCheckInPersonHourRoomLayout(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    public OrderDetailCheckInPersonHourRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews();
    }

    public OrderDetailCheckInPersonHourRoomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initViews();
    }

    /**
     * Joins every policy tag's tagName, each followed by a space, so tags "A" and "B" give "A B "
     * with a trailing space. A null info or an empty list gives an empty string.
     */
    private String buildPolicyTags(OrderDetailInfoResBody.OrderDetailInfo orderDetailInfo) {
        String policyTags = "";
        if (orderDetailInfo != null) {
            if (!CollectionUtils.isEmpty(orderDetailInfo.orderPolicyTagList)) {
                for (OrderDetailCommonItem mOrderDetailCommonItem : orderDetailInfo.orderPolicyTagList) {
                    policyTags += mOrderDetailCommonItem.tagName + " ";
                }

            }

        }
        return policyTags;
    }


    public void initViews() {
        // Inflating with this as root attaches the layout's views directly here, so findViewById
        // finds them at once.
        LayoutInflater.from(getContext()).inflate(R.layout.order_detail_check_in_person_hourroom, this);

        roomTypeView = (TextView) findViewById(R.id.tv_room_type);
        breakfastBedView = (TextView) findViewById(R.id.tv_breakfast_and_bed);
        comeDateView = (TextView) findViewById(R.id.tv_come_date);
        roomCountView = (TextView) findViewById(R.id.tv_room_count);

    }

    public void setData(OrderDetailInfoResBody.OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo != null) {
            breakfastBedView.setText(this.buildPolicyTags(orderDetailInfo));
            roomTypeView.setText(orderDetailInfo.policyName);
            breakfastBedView = (TextView) findViewById(R.id.tv_breakfast_and_bed);
            // The arrival date goes through HotelUtils.toChineseMonthDay, while roomsDesc is shown
            // as received.
            comeDateView.setText(HotelUtils.toChineseMonthDay(orderDetailInfo.comeDate));
            roomCountView.setText(orderDetailInfo.roomsDesc);


        }

    }
}
