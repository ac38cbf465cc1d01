/*
 * Hotel journey card: inflates the hotel layout into the base container, binds views by id, and
 * fills hotel name, status and stay dates from an ExtendHotelObject plus the order itself; a tap
 * on the content area opens the hotel detail screen.
 */
package com.qualerel.go.module.journey.view.cards;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.journey.detail.HotelJourneyDetailActivity;
import com.qualerel.go.module.journey.entity.obj.ExtendHotelObject;
import com.qualerel.go.module.journey.entity.obj.OrderCard;

public class HotelCard extends BaseCardView<ExtendHotelObject>
{
	@BindView(R.id.tv_title) TextView tv_title;
	@BindView(R.id.tv_status) TextView tv_status;
	@BindView(R.id.tv_hotel_name) TextView tv_hotel_name;
	@BindView(R.id.tv_start_time) TextView tv_start_time;
	@BindView(R.id.tv_end_time) TextView tv_end_time;
	@BindView(R.id.tv_start_date) TextView tv_start_date;
	@BindView(R.id.tv_end_date) TextView tv_end_date;
	@BindView(R.id.tv_start_local) TextView tv_start_local;
	@BindView(R.id.tv_end_local) TextView tv_end_local;
	@BindView(R.id.layout_content) View layout_content;

	public HotelCard(Context context)
	{
		super(context);
	}

	public HotelCard(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public HotelCard(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean bindData(OrderCard item, ExtendHotelObject bean, int position)
	{

		// item and bean must both be non-null. Only the projectTag "guojijiudian" selects the
		// first title and shows both location labels; any other tag, null included, takes the
		// other title and hides them.
		if (TextUtils.equals(item.projectTag, "guojijiudian"))
		{
			tv_title.setText("国际酒店");

			tv_start_local.setVisibility(View.VISIBLE);
			tv_end_local.setVisibility(View.VISIBLE);
		}
		else
		{
			tv_title.setText("酒店");
			tv_start_local.setVisibility(View.GONE);
			tv_end_local.setVisibility(View.GONE);
		}

		tv_hotel_name.setText(bean.hotelName);

		// Status text comes from the order, not from the hotel payload.
		tv_status.setText(item.falgDescription);

		tv_start_date.setText(bean.comeChDate);
		tv_end_date.setText(bean.leaveChDate);

		// Empty or null check-in and check-out times fall back to fixed label text instead of
		// leaving the field blank.
		tv_start_time.setText(TextUtils.isEmpty(bean.hotelCheckInTime) ? "入住" : bean.hotelCheckInTime);
		tv_end_time.setText(TextUtils.isEmpty(bean.hotelCheckOutTime) ? "离店" : bean.hotelCheckOutTime);

		return true;
	}

	@Override
	public View getClickView()
	{
		return layout_content;
	}

	@Override
	public Class getTypeClass()
	{
		return ExtendHotelObject.class;
	}

	@Override
	public void initView()
	{
		setOrientation(LinearLayout.VERTICAL);
		inflate(getContext(), R.layout.journey_layout_card_hotel, ll_card);
		// Must run after the inflate so the ids exist in this view's tree.
		ButterKnife.bind(this);
	}

	@Override
	public void startDetailActivity(Activity context, OrderCard item)
	{
		HotelJourneyDetailActivity.start(context, item);
	}
}
