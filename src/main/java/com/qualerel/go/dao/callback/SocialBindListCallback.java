/*
 * Delivers the social-account bind list reply in one of two modes, chosen by the constructor used.
 * With a LoginPresenter, results go straight to presenter methods. With a BundleCallback, they are
 * forwarded as bundles tagged with requestTag. Each callback picks the mode by checking whether
 * socialBindControl is null.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultError;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.entity.bean.SocialBindListBean;
import com.qualerel.go.module.account.BundleCallback;
import com.qualerel.go.module.account.LoginPresenter;
import com.qualerel.utils.ui.ToastUtils;

/**
 * 社交账号获取登录帐号列表的请求回调
 *
 */
public final class SocialBindListCallback extends SimpleResultHandler
{
	/**
	 * Set only by the presenter constructor. It is null in bundle mode.
	 */
	private LoginPresenter view;
	private String requestTag;
	/**
	 * Set only by the bundle constructor. When non-null, it selects bundle mode in every callback.
	 */
	private BundleCallback socialBindControl;

	public SocialBindListCallback(BaseActivity activity, LoginPresenter view)
	{
		super(activity);
		this.view = view;
	}

	/**
	 * 结果（绑定列表 "data"，或业务错误原样）交给 socialBindControl，以 requestTag 标识
	 */
	public SocialBindListCallback(BaseActivity activity, String requestTag, BundleCallback socialBindControl)
	{
		super(activity);
		this.requestTag = requestTag;
		this.socialBindControl = socialBindControl;
	}
	
	@Override
	public void onSuccess(Bundle msg)
	{
		SocialBindListBean bean = (SocialBindListBean) msg
				.getSerializable("success");
		// In bundle mode a null bean is dropped silently. Presenter mode shows a generic failure
		// string instead.
		if (socialBindControl != null)
		{
			if (bean != null)
			{
				Bundle data = new Bundle();
				// The receiver reads the bind list under the key "data".
				data.putSerializable("data", bean);
				socialBindControl.onResult(requestTag, data);
			}
		}
		else if (bean == null)
		{
			view.showError(activity.getString(R.string.getting_data_fail));
		}
		else
		{
			view.onBindSuccess(bean);
		}
	}

	@Override
	public void onBizError(Bundle msg)
	{
		Bundle bundle = msg.getBundle("bizError");
		String text;
		if (socialBindControl != null)
		{
			if (bundle != null)
			{
				// The error bundle is copied before forwarding, so the receiver gets its own
				// Bundle instance rather than the one inside msg.
				socialBindControl.onResult(requestTag, new Bundle(bundle));
			}
		}
		else if (bundle != null)
		{
			text = bundle.getString("desc");
			view.showError(text);
		}
	}

	@Override
	public void onError(Bundle msg)
	{
		ResultError error = msg.getParcelable("error");
		String text;
		// The view check means network errors are dropped in bundle mode, where view is null.
		if (error != null && view != null)
		{
			text = error.message;
			view.showError(text);
		}
	}

	@Override
	public void onCancel(Bundle msg)
	{
		// Cancellation always shows a toast from the activity, in either mode.
		ToastUtils.show(activity.getString(R.string.login_cancelled),
				activity);
	}
}
