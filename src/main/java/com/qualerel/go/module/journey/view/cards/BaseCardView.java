/*
 * Provides the shared frame for journey cards: construction inflates a base layout with a date
 * label, top and bottom connector lines and an inner container, then calls the subclass's initView
 * to fill that container with card-specific views. Subclasses supply data binding, the view that
 * reacts to taps, the payload class they accept and how to open a detail screen.
 */
package com.qualerel.go.module.journey.view.cards;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.utils.display.DensityUtils;

import java.io.Serializable;

public abstract class BaseCardView<T extends Serializable> extends LinearLayout
{


	protected final boolean isEasyMode = true;

	public Context mContext;

	/**
	 * Runs from every constructor, so initView executes while the subclass is still being
	 * constructed; a subclass field with an initializer would be assigned after initView and
	 * overwrite what initView set.
	 */
	private final void init()
	{
		setOrientation(VERTICAL);
		inflate(mContext, R.layout.journey_card_base, this);

		ll_card = (LinearLayout) findViewById(R.id.ll_card);
		tv_date = (TextView) findViewById(R.id.tv_date);

		line_top = findViewById(R.id.line_top);
		line_bottom = findViewById(R.id.line_bottom);


		if (isEasyMode)
		{
			// The cast requires line_bottom's parent in the base layout to be a RelativeLayout.
			RelativeLayout.LayoutParams lineLayoutParams = (RelativeLayout.LayoutParams) line_bottom
					.getLayoutParams();
			lineLayoutParams.height = DensityUtils.dpToPx(mContext, 15.0F);
			line_bottom.setLayoutParams(lineLayoutParams);
		}

		if (isEasyMode) line_top.setVisibility(VISIBLE);
		if (isEasyMode) ll_card.setPadding(0, 0, 0, 0);

		initView();
	}

	protected View line_top;

	protected View line_bottom;

	protected LinearLayout ll_card;

	protected TextView tv_date;

	public BaseCardView(Context context)
	{
		super(context);
		this.mContext = context;
		init();
	}

	public BaseCardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.mContext = context;
		init();
	}

	public BaseCardView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.mContext = context;
		init();
	}

	public abstract void initView();

	public abstract boolean bindData(OrderCard item, T bean, int position);

	public abstract Class getTypeClass();

	public abstract View getClickView();

	public abstract void startDetailActivity(Activity context, OrderCard item);
}
