/*
 * Flight journey card: initView inflates the flight layout into the base container and caches its
 * views, bindData fills them from an ExtendFlightObject and switches between a normal and an
 * exception styling, and startDetailActivity builds a flight-detail request from the order and its
 * payload before opening the detail screen. The passenger adapter is created lazily inside
 * bindData and kept in a field, so later binds reuse it. initView must have run before bindData,
 * since bindData dereferences the cached views without checks.
 */
package com.qualerel.go.module.journey.view.cards;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.journey.adapter.PassengerAdapter;
import com.qualerel.go.module.journey.detail.FlightJourneyDetailActivity;
import com.qualerel.go.module.journey.entity.obj.ExtendFlightObject;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.go.module.journey.entity.reqbody.GetFlightJourneyDetailReqBody;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.widget.listview.SimulateListView;

public class FlightCard extends BaseCardView<ExtendFlightObject>
{
	private static final String LOG_TAG = "FlightCard";
	private View mContentLayout;
	private LinearLayout layout_basic_info;
	private TextView mTitleView; // 航班号 +公司
	private TextView mShareTagView;
	private TextView mStartTimeView; // 起飞时间
	private TextView mEndTimeView; // 降落时间
	private TextView mStartAirportView; // 起飞机场+航站楼
	private TextView mEndAirportView; // 降落机场+航站楼
	private TextView tv_start_city;
	private TextView tv_end_city;
	private TextView mStatusTxtView;
	private View mExceptionStatusLayout;
	private View mPassengerHeadLayout;
	private SimulateListView mPassengerListView; // 乘机人列表
	/**
	 * Null until the first bindData that gets past the null checks; created once and then only
	 * refilled.
	 */
	private PassengerAdapter mPassengerAdapter;
	private ImageView img_status;
	private TextView tv_address;

	/**
	 * 登机口相关信息
	 */
	private View journey_flight_extend;

	private TextView tv_checkin;

	private ImageView img_company;

	public FlightCard(Context context)
	{
		super(context);
	}

	public FlightCard(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FlightCard(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean bindData(OrderCard item, ExtendFlightObject extendData, int position)
	{
		// A null order or payload is logged and reported as false without touching any view, so
		// the card keeps whatever it showed before.
		if (null == item)
		{
			LogUtils.error(LOG_TAG, "bindData:item is null");
			return false;
		}
		if (null == extendData)
		{
			LogUtils.error(LOG_TAG, "bindData:extendData is null");
			return false;
		}

		// Plain concatenation with no separator: a company name "Air" and flight number "123" show
		// as "Air123".
		mTitleView.setText(extendData.flightCompanyName + extendData.flightNo);

		// Only the exact string "1" shows the share tag; null, empty or any other value hides it.
		if (!TextUtils.isEmpty(extendData.shareFlag) && TextUtils.equals("1", extendData.shareFlag))
		{
			mShareTagView.setVisibility(View.VISIBLE);
		}
		else
		{
			mShareTagView.setVisibility(View.GONE);
		}

				tv_start_city.setText(extendData.depCityName);
				tv_end_city.setText(extendData.arrCityName);

		mStartTimeView.setText(extendData.depTime);
		mEndTimeView.setText(extendData.arrTime);
		mStartAirportView.setText(extendData.depAirPort);
		mEndAirportView.setText(extendData.arrAirPort);

		mStatusTxtView.setText(extendData.flightStatus);
		// Each branch sets the same icon, background, padding and text colours, so whichever
		// styling an earlier bind applied is fully replaced. In the exception branch the basic
		// info block gets a yellow background, white text and a 20dp top padding; otherwise the
		// background is transparent and the top padding is 0.
		if ("1".equals(extendData.isStatusException))
		{
			img_status.setImageResource(R.drawable.icon_journeydetails_plane_white);
			layout_basic_info.setBackgroundResource(R.drawable.bg_card_yellow);
			layout_basic_info.setPadding(DensityUtils.dpToPx(mContext, 20.0F), DensityUtils.dpToPx(mContext, 20.0F), DensityUtils.dpToPx(mContext, 20.0F), DensityUtils.dpToPx(mContext, 18.0F));
			mStartTimeView.setTextColor(getResources().getColor(R.color.main_white));
			mEndTimeView.setTextColor(getResources().getColor(R.color.main_white));
			tv_start_city.setTextColor(getResources().getColor(R.color.main_white));
			tv_end_city.setTextColor(getResources().getColor(R.color.main_white));
			mStartAirportView.setTextColor(getResources().getColor(R.color.main_white));
			mEndAirportView.setTextColor(getResources().getColor(R.color.main_white));
			mStatusTxtView.setTextColor(getResources().getColor(R.color.main_white));
			// The check-in label takes the semi-transparent white colour here, not full white.
			tv_checkin.setTextColor(getResources().getColor(R.color.main_white_70));
		}
		else
		{
			img_status.setImageResource(R.drawable.icon_journeydetails_plane);
			layout_basic_info.setBackgroundResource(android.R.color.transparent);
			layout_basic_info.setPadding(DensityUtils.dpToPx(mContext, 20.0F), 0, DensityUtils.dpToPx(mContext, 20.0F), DensityUtils.dpToPx(mContext, 18.0F));
			mStartTimeView.setTextColor(getResources().getColor(R.color.main_primary));
			mEndTimeView.setTextColor(getResources().getColor(R.color.main_primary));
			tv_start_city.setTextColor(getResources().getColor(R.color.main_primary));
			tv_end_city.setTextColor(getResources().getColor(R.color.main_primary));
			mStartAirportView.setTextColor(getResources().getColor(R.color.main_primary));
			mEndAirportView.setTextColor(getResources().getColor(R.color.main_primary));
			mStatusTxtView.setTextColor(getResources().getColor(R.color.main_hint));
			tv_checkin.setTextColor(getResources().getColor(R.color.main_hint));

		}

		// Shown whatever the exception flag is; only its styling changes between the two states.
		mExceptionStatusLayout.setVisibility(View.VISIBLE);

		// The gate block is filled when at least one of check-in counter, gate or baggage
		// turntable is non-empty, and each empty one shows "--": gate "B5" with the other two
		// empty gives B5, --, --.
		if (extendData.additionInfo != null && (!TextUtils.isEmpty(extendData.additionInfo.checkInCount)
				|| !TextUtils.isEmpty(extendData.additionInfo.gate)
				|| !TextUtils.isEmpty(extendData.additionInfo.turnTable)))
		{
			journey_flight_extend.setVisibility(View.VISIBLE);
			((TextView) ViewUtils.findView(journey_flight_extend, R.id.tv_boarding_gate)).setText(TextUtils.isEmpty(extendData.additionInfo.gate) ? "--" : extendData.additionInfo.gate);
			((TextView) ViewUtils.findView(journey_flight_extend, R.id.tv_checkin_counter)).setText(TextUtils.isEmpty(extendData.additionInfo.checkInCount) ? "--" : extendData.additionInfo.checkInCount);
			((TextView) ViewUtils.findView(journey_flight_extend, R.id.tv_arrive_baggage)).setText(TextUtils.isEmpty(extendData.additionInfo.turnTable) ? "--" : extendData.additionInfo.turnTable);
		}
		else
		{
			journey_flight_extend.setVisibility(View.GONE);
		}

		// The adapter starts with null data and is attached to the list once; later binds only
		// swap its data.
		if (mPassengerAdapter == null)
		{
			mPassengerAdapter = new PassengerAdapter(getContext(), null);
			mPassengerListView.setAdapter(mPassengerAdapter);
		}

		// A null checkInData, a null list or an empty list all clear the adapter with
		// setData(null) and hide the passenger header and list.
		if (extendData.checkInData == null || extendData.checkInData.passengerList == null
				|| extendData.checkInData.passengerList.size() == 0)
		{
			mPassengerHeadLayout.setVisibility(View.GONE);
			mPassengerListView.setVisibility(View.GONE);
			mPassengerAdapter.setData(null);
		}
		else
		{
			mPassengerHeadLayout.setVisibility(View.VISIBLE);
			mPassengerListView.setVisibility(View.VISIBLE);
			mPassengerAdapter.setData(extendData.checkInData.passengerList);
			// A new listener replaces the previous one on every bind that has passengers; its
			// callback does nothing.
			mPassengerAdapter.setCheckInListener(new PassengerAdapter.CheckInListener()
			{

				@Override
				public void onCheckInClick(String passengerName, int checkStatus)
				{
				}
			});
		}
		// The extension block and the passenger list are always hidden on the card
		journey_flight_extend.setVisibility(View.GONE);
		mPassengerListView.setVisibility(View.GONE);
		mPassengerHeadLayout.setVisibility(View.GONE);
		return true;
	}

	@Override
	public View getClickView()
	{
		return mContentLayout;
	}

	@Override
	public Class getTypeClass()
	{
		return ExtendFlightObject.class;
	}

	@Override
	public void initView()
	{
		setOrientation(LinearLayout.VERTICAL);
		inflate(mContext, R.layout.journey_layout_card_flight, ll_card);

		// These lookups run over the whole card, base frame included, and return the first view
		// found with each id.
		mContentLayout = findViewById(R.id.layout_content);

		layout_basic_info = (LinearLayout)findViewById(R.id.layout_basic_info);
		mTitleView = (TextView) findViewById(R.id.tv_title);
		mShareTagView = (TextView) findViewById(R.id.tv_share);

		mStartTimeView = (TextView) findViewById(R.id.tv_start_time);
		mEndTimeView = (TextView) findViewById(R.id.tv_end_time);

		tv_start_city = (TextView) findViewById(R.id.tv_start_city);
		tv_end_city = (TextView) findViewById(R.id.tv_end_city);

		mStartAirportView = (TextView) findViewById(R.id.tv_start_airport);
		mEndAirportView = (TextView) findViewById(R.id.tv_end_airport);
		mStatusTxtView = (TextView) findViewById(R.id.tv_status);

		mExceptionStatusLayout = findViewById(R.id.layout_exception_status);

		tv_address = (TextView) findViewById(R.id.tv_address);

		journey_flight_extend = findViewById(R.id.journey_flight_extend);
		tv_checkin = (TextView) findViewById(R.id.tv_checkin);

		img_status = (ImageView) findViewById(R.id.img_status);

		img_company = (ImageView) findViewById(R.id.img_company);

		mPassengerHeadLayout = findViewById(R.id.layout_passenger_head);
		mPassengerListView = (SimulateListView) findViewById(R.id.lv_passenger);
	}

	@Override
	public void startDetailActivity(Activity context, OrderCard item){

		GetFlightJourneyDetailReqBody requestBody = new GetFlightJourneyDetailReqBody();

		// The cast requires the order's serializableData to be an ExtendFlightObject; any other
		// payload throws ClassCastException, and a null one fails at the first field read below.
		ExtendFlightObject extendData = (ExtendFlightObject) item.serializableData;

		requestBody.projectTag = item.projectTag;
		requestBody.actureProjectTag = item.actureProjectTag;
		requestBody.depCityCode = extendData.depCityCode;
		requestBody.arrCityCode = extendData.arrCityCode;
		// The request date comes from depDateTime, not the depTime shown on the card.
		requestBody.flightDate = extendData.depDateTime;
		requestBody.flightNo = extendData.flightNo;
		// isPeerPerson is always sent as "0" from this card.
		requestBody.isPeerPerson = "0";
		requestBody.orderId = item.orderId;
		requestBody.orderSerialId = item.orderSerialId;
		requestBody.orderType = item.orderType;
		requestBody.resourceId = item.resourceId;

		// The built request travels with the order to the detail screen.
		FlightJourneyDetailActivity.start(context,item,requestBody);
	}
}
