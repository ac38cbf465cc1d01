/*
 * Placeholder card with no payload type: it keeps only the base frame, inflates nothing into the
 * inner container, reports Object as its type, always refuses binding by returning false, has no
 * click view and opens no detail screen.
 */
package com.qualerel.go.module.journey.view.cards;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qualerel.go.module.journey.entity.obj.OrderCard;

import java.io.Serializable;

public class EmptyCard extends BaseCardView
{

	public EmptyCard(Context context)
	{
		super(context);
	}

	public EmptyCard(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public EmptyCard(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void initView()
	{

	}

	@Override
	public boolean bindData(OrderCard item, Serializable bean, int position)
	{
		return false;
	}

	@Override
	public Class getTypeClass()
	{
		return Object.class;
	}

	@Override
	public View getClickView()
	{
		return null;
	}

	@Override
	public void startDetailActivity(Activity context, OrderCard item)
	{

	}
}
