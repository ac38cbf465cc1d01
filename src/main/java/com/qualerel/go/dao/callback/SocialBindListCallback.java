package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultError;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.entity.bean.SocialBindListBean;
import com.qualerel.go.module.account.LoginPresenter;
import com.qualerel.utils.ui.ToastUtils;

/**
 * 社交账号获取登录帐号列表的请求回调
 *
 */
public final class SocialBindListCallback extends SimpleResultHandler
{
	private LoginPresenter view;

	public SocialBindListCallback(BaseActivity activity, LoginPresenter view)
	{
		super(activity);
		this.view = view;
	}
	
	@Override
	public void onSuccess(Bundle msg)
	{
		SocialBindListBean bean = (SocialBindListBean) msg
				.getSerializable("success");
		if (bean == null)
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
		if (bundle != null)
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
		if (error != null)
		{
			text = error.message;
			view.showError(text);
		}
	}

	@Override
	public void onCancel(Bundle msg)
	{
		ToastUtils.show(activity.getString(R.string.login_cancelled),
				activity);
	}
}
