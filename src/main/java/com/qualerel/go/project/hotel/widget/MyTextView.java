/*
 * Returns false for press, move and release events, so those touches stay unconsumed and go back
 * to the parent. Any other action, such as cancel, still reaches TextView's own handling.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class MyTextView extends TextView
{
	public MyTextView(Context context)
	{
		super(context);
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public MyTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				return false;

			case MotionEvent.ACTION_MOVE:
				return false;

			case MotionEvent.ACTION_UP:
				return false;
		}

		return super.onTouchEvent(event);
	}
}
