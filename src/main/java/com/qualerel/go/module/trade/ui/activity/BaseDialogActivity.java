/*
 * Turns a subclass into a bottom-anchored dialog. onCreate requests no title, installs
 * base_dialog_layout with its title bar, back and close icons and submit button, and sizes the
 * window to 80% of screen height at full width. Subclasses then call setContentView, which adds
 * their layout inside the frame's scroll_content container. The is_can_back extra controls the
 * back icon, and targetClassName controls where the close icon leads.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.DebugBridge;
import com.qualerel.go.helper.AnimationUtils2;
import com.qualerel.urlroute.Router;

public class BaseDialogActivity extends BaseActivity {
	private ImageView backImage;
	private LinearLayout contentLayout;
	private ImageView closeImage;
	private View titleView;
	public TextView submitButton;
	public TextView titleText;
	/**
	 * Fully qualified activity class that the close icon returns to; when it is null or empty,
	 * close acts like back.
	 */
	public String targetClassName;
	/**
	 * Set from the is_can_back extra. It stays false when the intent has no extras, and becomes
	 * true when extras exist without that key.
	 */
	private boolean canBack;

	@Override
	public void setContentView(int layoutResID) {
		// Adds the subclass layout under scroll_content instead of replacing the window.
		// contentLayout is set only in initViews, so subclasses must call this after
		// super.onCreate.
		View view = getLayoutInflater().inflate(layoutResID, contentLayout, false);
		contentLayout.addView(view);
	}

	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			canBack = bundle.getBoolean("is_can_back", true);
		}
	}

	private void initViews() {
		contentLayout = ((LinearLayout) findViewById(R.id.scroll_content));
		titleView = findViewById(R.id.view_title);
		submitButton = ((TextView) findViewById(R.id.tv_submit));
		backImage = ((ImageView) findViewById(R.id.img_back));
		backImage.setVisibility(View.GONE);
		closeImage = ((ImageView) findViewById(R.id.img_close));
		titleText = ((TextView) findViewById(R.id.tv_title));

		// 弹窗占屏幕高度的80%，贴底显示
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Example: on a display 2000 px high and 1080 px wide, the window becomes 1600 px high and
		// 1080 px wide.
		params.height = ((int) (0.8D * display.getHeight()));
		params.width = (1 * display.getWidth());
		getWindow().setAttributes(params);
		getWindow().setGravity(Gravity.BOTTOM);

		// Long-pressing the title bar opens the debug route; returning true consumes the press, so
		// no click follows.
		titleView.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				Router.bundleRoute(DebugBridge.START).start(mActivity);
				return true;
			}
		});

		backImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				onBackPressed();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		closeImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (TextUtils.isEmpty(targetClassName)) {
					onBackPressed();
				} else {
					Intent intent = new Intent();
					intent.setClassName(mActivity, targetClassName);
					// Activities above the target are closed and an existing target instance is
					// reused.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					finish();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		backImage.setVisibility(canBack ? View.VISIBLE : View.GONE);
	}

	/**
	 * titleText is bound in initViews, so calling this before onCreate has run fails with a
	 * NullPointerException.
	 */
	public void setTitleText(String title) {
		this.titleText.setText(title);
	}

	public void finish() {
		super.finish();
		// Set after super.finish so that the bottom slide-out animation applies to this closing
		// transition.
		AnimationUtils2.overrideEnterAnimation(this, R.anim.activity_out_from_bottom);
	}

	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before any content is set.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Calls the superclass version directly, because the override here would inflate into
		// contentLayout, which is still null at this point.
		super.setContentView(R.layout.base_dialog_layout);
		AnimationUtils2.overrideExitAnimation(this, R.anim.activity_in_from_bottom);
		// Must come before initViews, which reads canBack to choose the back icon's visibility.
		readIntentExtras();
		initViews();
	}
}
