/*
 * Two-button dialog built on BaseDialog; its layout and views are set up in the constructor.
 * setContent shows the title and content, hides the logo, sets both button labels and wraps each
 * caller listener in ButtonClickListener. That wrapper runs the listener and then dismisses the
 * dialog if it is still showing. show centers the window and clears its background before calling
 * super.show.
 */
package com.qualerel.go.module.pay.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.utils.SystemUtils;
import com.qualerel.widget.helper2.BaseDialog;

public class PaymentReturnDialog extends BaseDialog {
	// UI references.
	private TextView titleView ;
	private TextView contentView ;
	private Button leftButton;
	private Button rightButton ;
	private Context context;
	private ImageView logoView;


	public PaymentReturnDialog(Context context) {
		super(context);
		// Kept for the Activity check in show.
		this.context=context;
		setContentView(R.layout.payment_return_dialog);

		initViews();
	}

	private void initViews() {
		titleView   = (TextView) findViewById(R.id.tv_title);
		contentView = (TextView) findViewById(R.id.tv_content);
		leftButton  = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);
		// Until setContent runs, both buttons get wrappers with no listener, so they only dismiss
		// the dialog.
		leftButton.setOnClickListener(new ButtonClickListener());
		rightButton.setOnClickListener(new ButtonClickListener());
		logoView=(ImageView) findViewById(R.id.iv_logo);

	}

	/**
	 * 设置提示的内容及按钮事件
	 * @param title 标题
	 * @param content 内容
	 * @param leftText 左按按钮文字
	 * @param rightText 右按钮文字
	 * @param leftListener 左按按钮事件
	 * @param rightListener 右按按钮事件
	 */
	public void setContent(String title, String content, String leftText, String rightText,
			View.OnClickListener leftListener, View.OnClickListener rightListener){
		titleView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.VISIBLE);
		logoView.setVisibility(View.GONE);
		titleView.setText(title);
		contentView.setText(content);

		rightButton.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setText(rightText);
		leftButton.setText(leftText);
		// Fresh wrappers replace the earlier ones, so calling setContent again swaps the listeners
		// instead of adding to them.
		leftButton.setOnClickListener(new ButtonClickListener(leftListener));
		rightButton.setOnClickListener(new ButtonClickListener(rightListener));
	}

	// 执行按钮事件后关闭对话框
	@NBSInstrumented
	private class ButtonClickListener implements View.OnClickListener{
		private View.OnClickListener listener;
		/**
		 * Used for the default buttons; listener stays null.
		 */
		private ButtonClickListener() {
		}
		private ButtonClickListener(View.OnClickListener listener) {
			this.listener = listener;
		}
		@Override
		public void onClick(View v) {

			NBSEventTraceEngine.onClickEventEnter(v, this);
			if (listener != null)
				listener.onClick(v);
			// The check covers a caller listener that has already dismissed the dialog.
			if( isShowing() )
				dismiss();

			NBSEventTraceEngine.onClickEventExit();
		}
	}

	@Override
	public void show() {
		if(context instanceof Activity && SystemUtils.isActivityValid((Activity)context)){
			return;
		}
		Window dialogWindow = getWindow();
		// Without a window, the gravity and background changes are skipped.
		if(dialogWindow != null){
			int gravity = Gravity.CENTER;
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.gravity = gravity;
			dialogWindow.setAttributes(lp);

			dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
		}
		super.show();
	}
}
