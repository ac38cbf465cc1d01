/*
 * Shows a full-width bottom popup that holds a TimeWheelLayout for picking an hour and a minute,
 * and reports the choice through OnTimeSelectListener. The constructor inflates the layout, adds
 * the wheel and wires the touch and button handlers. The showAtLocation and dismiss overrides dim
 * the host activity's window and then undim it, so the dimming stays paired only when both go
 * through these overrides. Confirm passes the wheel's current strings to the listener and then
 * closes; cancel, or a touch released above the panel, only closes.
 */
package com.qualerel.go.module.trade.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;

public class TimePickerPopup extends PopupWindow {
	private Activity activity;
	private LayoutInflater inflater;
	private View contentView;

	private LinearLayout wheelContainer;
	private TimeWheelLayout wheelView;
	private TextView cancelButton;
	private TextView confirmButton;

	/**
	 * Set through setOnTimeSelectListener; the confirm handler calls it directly, so it has to be
	 * set before the user can press confirm.
	 */
	private OnTimeSelectListener listener;

	public TimePickerPopup(Activity activity) {
		super(activity);
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root's layout size comes from setWidth and setHeight
		// below rather than from the XML.
		contentView = inflater.inflate(R.layout.trade_select_pop, null);
		initViews();
	}

	private void initViews() {
		cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);
		confirmButton = (TextView) contentView.findViewById(R.id.tv_ok);
		wheelContainer = (LinearLayout) contentView.findViewById(R.id.ll_wheel_cascade);
		wheelView = new TimeWheelLayout(activity);
		wheelContainer.addView(wheelView);

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		// A transparent background keeps the area around the panel see-through, so the dimmed
		// activity stays visible behind it.
		ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(android.R.color.transparent));
		setBackgroundDrawable(dw);
		// Dismiss when the touch is released above the popup content.
		this.contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The top of pop_layout inside contentView is where the visible panel begins; any
				// y above it lies in the transparent margin. For example, with the panel top at
				// 600, a release at y 250 dismisses and a release at y 700 does not.
				int height = contentView.findViewById(R.id.pop_layout).getTop();
				int y = (int)event.getY();
				if(event.getAction() == MotionEvent.ACTION_UP){
					if(y<height){
						dismiss();
					}
				}
				// Every touch on the root is consumed, including ones that end inside the panel.
				return true;
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				// The hour and minute are the wheel's last cached selection, two-digit strings
				// such as "07" and "00".
				listener.onTimeSelected(wheelView.getHour(), wheelView.getMinute());
				dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	private void dimBackground() {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
		// An alpha of 0.5 on the activity window darkens everything behind the popup;
		// restoreBackground puts it back to 1.
		layoutParams.alpha = 0.5f;
		activity.getWindow().setAttributes(layoutParams);
	}

	private void restoreBackground() {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
		layoutParams.alpha = 1f;
		activity.getWindow().setAttributes(layoutParams);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Both strings must match wheel entries exactly, for example "08" and "30".
	 */
	public void setSelectedTime(String hour, String minute) {
		wheelView.setSelectedTime(hour, minute);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The window alpha is restored on every dismissal path: cancel, confirm and a tap on the
		// margin.
		restoreBackground();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		dimBackground();
	}

	public interface OnTimeSelectListener {
		void onTimeSelected(String hour, String minute);
	}
}
