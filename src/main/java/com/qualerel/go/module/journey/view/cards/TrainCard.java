/*
 * Shows a train journey card with title, stations, times, ticket entrance, total time and a
 * passenger list, and reports its content layout as the click view. initView inflates the train
 * layout into the BaseCardView container once, caches the child views and attaches an empty
 * PassengerAdapter. bindData later fills those views and hands the order's passenger list to that
 * adapter. startDetailActivity copies ids from the OrderCard into a detail request and opens
 * TrainJourneyDetailActivity with both.
 */
package com.qualerel.go.module.journey.view.cards;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.journey.detail.TrainJourneyDetailActivity;
import com.qualerel.go.module.journey.entity.obj.ExtendTrainObject;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.go.module.journey.entity.obj.TrainPassengerListObject;
import com.qualerel.go.module.journey.entity.reqbody.GetTrainJourneyDetailReqBody;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.widget.adapter.HeadFootAdapter;
import com.qualerel.widget.listview.SimulateListView;

import java.util.List;

public class TrainCard extends BaseCardView<ExtendTrainObject> {
    private static final String LOG_TAG = "TrainCard";

    private TextView mTitleView;
    private TextView mStartStationView;
    private TextView mEndStationView;
    private TextView mStartTimeView;
    private TextView mEndTimeView;
    private TextView tv_ticket_entrance;
    private TextView tv_time;
    private SimulateListView mPassengerListView;
    private LinearLayout ll_passener;

    /**
     * Created once in initView with no data; each bindData call replaces its rows with the current
     * order's passengers.
     */
    private PassengerAdapter mPassengerAdapter;

    private View mContentLayout;

    public TrainCard(Context context) {
        super(context);
    }

    public TrainCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrainCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean bindData(OrderCard item, ExtendTrainObject extendData, int position) {
        // Returns false without touching any view when either argument is null, so the views keep
        // whatever they showed before. When both are present it fills every field and returns
        // true.
        if (item == null) {
            LogUtils.error(LOG_TAG, "bindData:item is null");
            return false;
        } else if (extendData == null) {
            LogUtils.error(LOG_TAG, "bindData:extendData is null");
            return false;
        }
        mTitleView.setText(item.projectName);
        mStartStationView.setText(extendData.depStation);
        mEndStationView.setText(extendData.arrStation);
        mStartTimeView.setText(extendData.depTime);
        mEndTimeView.setText(extendData.arrTime);
        tv_ticket_entrance.setText(extendData.ticketEntrance);
        tv_time.setText(extendData.allTimes);
        mPassengerAdapter.setData(extendData.passengerList);
        return true;
    }

    /**
     * Only the content layout, not the whole card, is reported as the clickable view.
     */
    @Override
    public View getClickView() {
        return mContentLayout;
    }

    @Override
    public void initView() {
        // Lays the card's own children out vertically before the train layout is added inside
        // ll_card.
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.journey_layout_card_train, ll_card);

        // The lookups run on the card after the inflate, so they reach the views placed inside
        // ll_card.
        mContentLayout = findViewById(R.id.layout_content);
        mTitleView = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        mStartStationView = (TextView) findViewById(R.id.tv_start_station);
        mEndStationView = (TextView) findViewById(R.id.tv_end_station);
        mStartTimeView = (TextView) findViewById(R.id.tv_start_time);
        mEndTimeView = (TextView) findViewById(R.id.tv_end_time);
        mPassengerListView = (SimulateListView) findViewById(R.id.lv_passenger);
        tv_ticket_entrance = (TextView) findViewById(R.id.tv_ticket_entrance);
        ll_passener = (LinearLayout) findViewById(R.id.ll_passener);

        // The adapter starts with null data, and bindData supplies the list.
        mPassengerAdapter = new PassengerAdapter(getContext(), null);
        mPassengerListView.setAdapter(mPassengerAdapter);
    }

    @Override
    public void startDetailActivity(Activity activity, OrderCard item) {
        // item.serializableData must be an ExtendTrainObject or null, or this cast throws
        // ClassCastException.
        ExtendTrainObject extendTrainObject = (ExtendTrainObject)item.serializableData;
	    GetTrainJourneyDetailReqBody req = new GetTrainJourneyDetailReqBody();
	    req.actureProjectTag = item.actureProjectTag;
	    req.arrCityId = item.destCityId;
	    req.arrCityName = item.destCityName;
	    // The departure coordinates go out as empty strings; only city, order, project and
	    // resource ids come from the card.
	    req.depBdLatitude = "";
	    req.depBdLongitude = "";
	    req.depCityId = item.startCityId;
	    req.depCityName = item.startCityName;
	    req.orderId = item.orderId;
	    req.projectTag = item.projectTag;
	    req.resourceId = item.resourceId;

        // The detail screen receives the whole OrderCard and the detail request.
        TrainJourneyDetailActivity.launch(activity, item, req);
    }

    @Override
    public Class getTypeClass() {
        return ExtendTrainObject.class;
    }

    /**
     * Builds one row per passenger, showing the name, seat number and seat class.
     */
    public static class PassengerAdapter extends HeadFootAdapter<TrainPassengerListObject> {
        public PassengerAdapter(Context context, List<TrainPassengerListObject> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when given; otherwise a new one is inflated without a
            // parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.journey_item_train_passenger, null);
            }
            TextView nameView = (TextView) ViewUtils.findView(convertView, R.id.tv_name);
            TextView numView = (TextView) ViewUtils.findView(convertView, R.id.tv_seat_num);
            TextView typeView = (TextView) ViewUtils.findView(convertView, R.id.tv_seat_type);

            TrainPassengerListObject object = getItem(position);
            // Every branch sets visibility explicitly because a reused row may still carry the
            // state of an earlier passenger.
            if (object != null && !TextUtils.isEmpty(object.passengerName)){
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(object.passengerName);
            }else {
            	nameView.setVisibility(View.GONE);
            }

            // A missing seat number leaves a visible empty field, while a null passenger makes the
            // field INVISIBLE so it keeps its width. The name and seat class instead collapse with
            // GONE when empty.
            if (object != null){
            	numView.setText(TextUtils.isEmpty(object.seatNo) ? "" : object.seatNo);
                numView.setVisibility(View.VISIBLE);
            }else {
            	numView.setVisibility(View.INVISIBLE);
            }
            if (object != null && !TextUtils.isEmpty(object.seatClassName)){
                typeView.setVisibility(View.VISIBLE);
                typeView.setText(object.seatClassName);
            }else {
            	typeView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
