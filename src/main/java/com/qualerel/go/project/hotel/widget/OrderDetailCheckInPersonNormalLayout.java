/*
 * Shows the check-in summary of an order that is not an hourly room. Each constructor inflates
 * order_detail_check_in_person_normal into this layout and keeps six TextViews. setData fills them
 * from an OrderDetailInfo, including the leave date and the night count. The views must exist
 * before setData runs, which the constructors ensure. A null info leaves every text unchanged.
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

/**
 * 不包含钟点房来房信息项
 *
 *
 */
public class OrderDetailCheckInPersonNormalLayout extends RelativeLayout {


    private Context context;

    private TextView roomTypeView;
    private TextView breakfastBedView;
    private TextView comeDateView;
    private TextView leaveDateView;
    private TextView roomCountView;
    private TextView daysView;

    public OrderDetailCheckInPersonNormalLayout(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    public OrderDetailCheckInPersonNormalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews();

    }

    public OrderDetailCheckInPersonNormalLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initViews();

    }

    /**
     * Concatenates the policy tags' tagName values, each with a trailing space; a null tagName
     * adds the text "null ". A null info or an empty list gives "".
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
        // Inflating with this as root attaches the views directly to this RelativeLayout, so the
        // findViewById lookups below succeed.
        LayoutInflater.from(getContext()).inflate(R.layout.order_detail_check_in_person_normal, this);

        roomTypeView = (TextView) findViewById(R.id.tv_room_type);
        breakfastBedView = (TextView) findViewById(R.id.tv_breakfast_and_bed);
        comeDateView = (TextView) findViewById(R.id.tv_come_date);
        leaveDateView = (TextView) findViewById(R.id.tv_leave_date);
        roomCountView = (TextView) findViewById(R.id.tv_room_count);
        daysView = (TextView) findViewById(R.id.tv_days);

    }


    public void setData(OrderDetailInfoResBody.OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo != null) {
            // The tag string is built fresh on every call, so calling setData again replaces the
            // earlier tags rather than adding to them.
            breakfastBedView.setText(this.buildPolicyTags(orderDetailInfo));
            roomTypeView.setText(orderDetailInfo.policyName);
            breakfastBedView = (TextView) findViewById(R.id.tv_breakfast_and_bed);
            comeDateView.setText(HotelUtils.toChineseMonthDay(orderDetailInfo.comeDate));
            // Both dates go through the same HotelUtils month-day formatting. roomsDesc and
            // nightsDesc are shown as received.
            leaveDateView.setText(HotelUtils.toChineseMonthDay(orderDetailInfo.leaveDate));
            roomCountView.setText(orderDetailInfo.roomsDesc);
            daysView.setText(orderDetailInfo.nightsDesc);

        }

    }

}
