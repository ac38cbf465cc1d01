/*
 * Bus journey card: inflates its layout into the base card's inner container, binds the views by
 * id, and fills departure station, arrival station and departure time from an ExtendBusObject
 * payload; a tap on the content area opens the bus detail screen for the order.
 */
package com.qualerel.go.module.journey.view.cards;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.journey.detail.BusJourneyDetailActivity;
import com.qualerel.go.module.journey.entity.obj.ExtendBusObject;
import com.qualerel.go.module.journey.entity.obj.OrderCard;

public class BusCard extends BaseCardView<ExtendBusObject>
{
	@BindView(R.id.tv_title) TextView tv_title;
	@BindView(R.id.tv_start_station) TextView tv_start_station;
	@BindView(R.id.tv_end_station) TextView tv_end_station;
	@BindView(R.id.tv_start_time) TextView tv_start_time;
	@BindView(R.id.layout_content) View layout_content;

	public BusCard(Context context)
	{
		super(context);
	}

	public BusCard(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public BusCard(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean bindData(OrderCard item, ExtendBusObject bean, int position)
	{
		// bean must be non-null; the title view is not written here, so it keeps the text the
		// layout gives it.
		tv_start_station.setText(bean.dptStation);
		tv_end_station.setText(bean.arrStation);
		tv_start_time.setText(bean.dptDateTime);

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
		return ExtendBusObject.class;
	}

	@Override
	public void initView()
	{
		setOrientation(LinearLayout.VERTICAL);
		inflate(getContext(), R.layout.journey_layout_card_bus, ll_card);
		// Binding must follow the inflate, since the ids are looked up in this view's tree and
		// only exist once the bus layout is attached to ll_card.
		ButterKnife.bind(this);
	}

	@Override
	public void startDetailActivity(Activity context, OrderCard item)
	{
		BusJourneyDetailActivity.start(context, item);
	}
}
