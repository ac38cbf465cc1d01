/*
 * Bottom popup holding a cascading wheel area with cancel and OK buttons, which callers reach
 * through the getters to fill and wire up. Showing it dims the host window to half opacity, and
 * any dismissal restores it. A tap above the panel inside the full-width content closes it.
 */
package com.qualerel.go.module.address;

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

import com.qualerel.go.R;

public class AddressSelectPopup extends PopupWindow {
	private Activity activity;
	private View contentView;
	private LayoutInflater inflater;

	private LinearLayout wheelLayout;
	private TextView cancelButton;
	private TextView okButton;

	public AddressSelectPopup(Activity context) {
		super(context);
		this.activity = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.address_select_pop, null);
		initView();
	}

	private void initView() {
		// The views are looked up once here; the setters only replace the stored references and
		// leave the layout unchanged.
		setCancelButton((TextView)contentView.findViewById(R.id.tv_cancel));
		setOkButton((TextView) contentView.findViewById(R.id.tv_ok));
		setWheelLayout((LinearLayout) contentView.findViewById(R.id.ll_wheel_cascade));

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true); // 设置PopupWindow可获得焦点
		setAnimationStyle(R.style.AnimBottom); // 设置弹出窗体的动画效果

		// 当点击PopupWindow之外的地方，销毁此PopupWindow并恢复Activity的Alpha
		ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(android.R.color.transparent));
		// A non-null background lets the focusable popup close on outside touches and on the back
		// key.
		setBackgroundDrawable(dw);

		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int y = (int) event.getY();
				View popLayout = contentView.findViewById(R.id.pop_layout);
				int height = popLayout.getTop();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Only a release above the panel's top edge dismisses. With pop_layout's top
					// at 400 px, a release at y 250 closes the popup, while one at 500 leaves it
					// open.
					if (y < height) {
						// 判断是否点击了非按钮位置
						dismiss();
					}
				}
				// Returning true consumes every touch on the content view, including those that do
				// not dismiss.
				return true;
			}
		});
	}

	/**
	 * 设置Activity背景变暗
	 */
	private void dimWindow() {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Half alpha on the host window gives the dim effect; undimWindow clears the flag and sets
		// alpha back to 1.
		lp.alpha = 0.5f;
		activity.getWindow().setAttributes(lp);
	}

	/**
	 * 恢复Activity背景
	 */
	private void undimWindow() {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp1 = activity.getWindow().getAttributes();
		lp1.alpha = 1f;
		activity.getWindow().setAttributes(lp1);
	}

	public LinearLayout getWheelLayout() {
		return wheelLayout;
	}

	public void setWheelLayout(LinearLayout wheelLayout) {
		this.wheelLayout = wheelLayout;
	}

	public void setCancelButton(TextView cancelButton) {
		this.cancelButton = cancelButton;
	}

	public TextView getCancelButton() {
		return cancelButton;
	}

	public void setOkButton(TextView okButton) {
		this.okButton = okButton;
	}

	public TextView getOkButton() {
		return okButton;
	}

	@Override
	public void dismiss() {
		// Outside touches and the back key also end up in this method, so those paths restore the
		// window as well.
		super.dismiss();
		undimWindow();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		dimWindow();
	}
}
