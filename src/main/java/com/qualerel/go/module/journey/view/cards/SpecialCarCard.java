/*
 * Special-car journey card: inflates the car layout into the base container, binds its views by
 * id, and shows use time, departure and destination from an ExtendSpecialCarObject; a tap on the
 * content area opens the car detail screen for the order.
 */
package com.qualerel.go.module.journey.view.cards;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.journey.detail.CarJourneyDetailActivity;
import com.qualerel.go.module.journey.entity.obj.ExtendSpecialCarObject;
import com.qualerel.go.module.journey.entity.obj.OrderCard;

public class SpecialCarCard extends BaseCardView<ExtendSpecialCarObject>
{
	@BindView(R.id.tv_title) TextView tv_title;
	@BindView(R.id.tv_time) TextView tv_time;
	@BindView(R.id.tv_start_station) TextView tv_start_station;
	@BindView(R.id.tv_end_station) TextView tv_end_station;
	@BindView(R.id.layout_content) View layout_content;

	public SpecialCarCard(Context context)
	{
		super(context);
	}

	public SpecialCarCard(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SpecialCarCard(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean bindData(OrderCard item, ExtendSpecialCarObject bean, int position)
	{
		// bean must be non-null; the title view is left as the layout sets it.
		tv_time.setText(bean.carUseTime);
		tv_start_station.setText(bean.departure);
		tv_end_station.setText(bean.destination);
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
		return ExtendSpecialCarObject.class;
	}

	@Override
	public void initView()
	{
		// Unlike the other cards this does not set orientation again; the base init already made
		// the card vertical. Inflating with ll_card as root attaches the layout there, which
		// ButterKnife.bind below needs to find the ids.
		LayoutInflater.from(getContext()).inflate(R.layout.journey_layout_card_car, ll_card);
		ButterKnife.bind(this);
	}

	@Override
	public void startDetailActivity(Activity context, OrderCard item)
	{
		CarJourneyDetailActivity.start(context, item);
	}
}
