package com.qualerel.urlroute.core.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.urlroute.result.ResultCallback;
import com.qualerel.utils.LogUtils;

/**
 * 基于上下文环境的Action
 */
public abstract class ContextAction implements RouteAction {
	/**
	 * Bundle keys read by getInteger. Their values must be stored as decimal strings, e.g. "1001",
	 * not as ints.
	 */
	public static final String BRIDGE_INTENT_FLAG = "bridgeJumpFlag";
	public static final String BRIDGE_REQUEST_CODE = "bridgeJumpCode";

	/**
	 * 需要获取上下文环境的，统一在该方法中传入
	 *
	 * @param context 上下文
	 * @param request 路由请求参数
	 */
	public abstract void actEvent(Context context, RouteRequest request);

	/**
	 * Adapts the generic action entry point to subclasses that only need a Context. The callback
	 * is not passed on, so these actions never report a result through it.
	 */
	@Override
	public void actEvent(EventArgs args, RouteRequest request, ResultCallback callback) {
		actEvent(args.getContext(), request);
	}

	/**
	 * Returns defVal when the key is absent, the string is empty or not a number, or the value is
	 * not a String. For example, "abc" gives defVal. With remove set, a present key is dropped
	 * even when its value could not be parsed.
	 */
	private static int getInteger(Bundle bundle, String key, int defVal, boolean remove) {
		if (bundle.containsKey(key)) {
			String flag = bundle.getString(key);
			int value = defVal;
			if (!TextUtils.isEmpty(flag)) {
				try {
					value = Integer.parseInt(flag);
				} catch (NumberFormatException ignored) {
				}
			}

			if (remove) {
				bundle.remove(key);
			}
			return value;
		}

		return defVal;
	}

	/**
	 * 获取请求码
	 *
	 * @param request    路由请求实体
	 * @param defaultVal 默认值
	 * @return int
	 */
	public int getRequestCode(RouteRequest request, int defaultVal) {
		// Reads the code without removing it, so a later read still sees it.
		return getInteger(request.getBundle(), BRIDGE_REQUEST_CODE, defaultVal, false);
	}

	/**
	 * 获取I意图标识
	 *
	 * @param request    路由请求实体
	 * @param defaultVal 默认值
	 * @return int
	 */
	public int getIntentFlag(RouteRequest request, int defaultVal) {
		return getInteger(request.getBundle(), BRIDGE_INTENT_FLAG, defaultVal, false);
	}

	/**
	 * 移除请求码
	 *
	 * @param request    路由请求实体
	 * @param defaultVal 默认值
	 * @return int
	 */
	public int removeRequestCode(RouteRequest request, int defaultVal) {
		// Reads the code and drops the key from the bundle returned by getBundle.
		return getInteger(request.getBundle(), BRIDGE_REQUEST_CODE, defaultVal, true);
	}

	/**
	 * 移除意图标识
	 *
	 * @param request    路由请求实体
	 * @param defaultVal 默认值
	 * @return int
	 */
	public int removeIntentFlag(RouteRequest request, int defaultVal) {
		return getInteger(request.getBundle(), BRIDGE_INTENT_FLAG, defaultVal, true);
	}

	/**
	 * 启动Activity
	 *
	 * @param context 上下文
	 * @param intent  路由请求生成的意图
	 */
	protected void startActivity(Context context, Intent intent) {
		// A target that cannot be resolved is logged, not thrown, so the caller never learns that
		// nothing opened.
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			LogUtils.errorFormat("Router", "Router Error : %s", e.getMessage());
		}
	}

	/**
	 * 启动带回调的Activity
	 *
	 * @param activity    上下文
	 * @param intent      路由请求实体
	 * @param requestCode 请求码
	 */
	protected void startActivityForResult(Activity activity, Intent intent, int requestCode) {
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			LogUtils.errorFormat("Router", "Router Error : %s", e.getMessage());
		}
	}
}
