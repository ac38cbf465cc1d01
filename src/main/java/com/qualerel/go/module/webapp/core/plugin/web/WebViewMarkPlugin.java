/*
 * Lets a page name its web view with a mark and later jump back to a marked web view.
 * set_webview_mark stores the call in h5CallContent4WebViewMark and adds its mark to the shared
 * WebappConstants.layoutHistory. It also registers for destroy and for the next URL load, so the
 * mark is dropped when the page leaves or the activity is destroyed. jump_webview_mark, and an
 * incoming Intent carrying call_webview_mark, both go through handleWebViewMark. That method
 * answers the stored call if the mark is this web view's, opens another web view that holds it, or
 * else loads jumpUrl or answers the caller with no data. Because layoutHistory is shared, each
 * plugin removes only the mark it added.
 */
package com.qualerel.go.module.webapp.core.plugin.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qualerel.go.module.webapp.core.WebappConstants;
import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.web.params.WebViewMarkParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.DestroyListener;
import com.qualerel.go.module.webapp.core.utils.hooks.NewIntentListener;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.launcher.WebappLauncher;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.ui.ToastUtils;

public class WebViewMarkPlugin extends BaseWebappPlugin implements DestroyListener, NewIntentListener {

	/**
	 * The set_webview_mark call that gave this web view its mark; null while unmarked.
	 */
	private H5CallContent h5CallContent4WebViewMark;

	public WebViewMarkPlugin(WebappContext iWebapp) {
		super(iWebapp);
	}

	@Override
	public void subHandler(H5CallContent h5CallContent) {
		super.subHandler(h5CallContent);
		// Only these two API names are handled; any other name is ignored.
		if ("set_webview_mark".equals(h5CallContent.jsApiName)) {
			set_webview_mark(h5CallContent);
		} else if ("jump_webview_mark".equals(h5CallContent.jsApiName)) {
			jump_webview_mark(h5CallContent);
		}
	}

	/**
	 * True only when a mark is stored and it equals the given mark; a stored empty mark never
	 * matches.
	 */
	private boolean checkCurWebViewMark(String mark) {
		if (h5CallContent4WebViewMark != null) {
			H5CallTObject<WebViewMarkParamsObject> h5CallTObject = h5CallContent4WebViewMark.getH5CallContentObject(WebViewMarkParamsObject.class);
			if (h5CallTObject != null && h5CallTObject.param != null && !TextUtils.isEmpty(h5CallTObject.param.mark) && h5CallTObject.param.mark.equals(mark)) {
				return true;
			}
		}
		return false;
	}

	private void handleWebViewMark(H5CallContent h5CallContent, WebViewMarkParamsObject paramsObject) {
		WebViewMarkParamsObject h5CallParamObject = null;
		// From a JS call the params are parsed from the content; from onNewIntent the content is
		// null and the params arrive directly.
		if (h5CallContent != null) {
			H5CallTObject<WebViewMarkParamsObject> h5CallObject = h5CallContent.getH5CallContentObject(WebViewMarkParamsObject.class);
			h5CallParamObject = h5CallObject.param;
		} else {
			h5CallParamObject = paramsObject;
		}

		if (h5CallParamObject != null && !TextUtils.isEmpty(h5CallParamObject.mark)) {

			if (checkCurWebViewMark(h5CallParamObject.mark)) {// 是不是当前的所要跳转的mark
				// The answer goes to the stored set_webview_mark call, with the jump params as its
				// data, not to the caller of jump.
				iWebapp.getCallbackHandler().sendCallbackFromContent(h5CallContent4WebViewMark, h5CallParamObject);
			} else if (WebappConstants.layoutHistory.contains(h5CallParamObject.mark)) {
				// Another web view recorded in layoutHistory holds the mark, so the params are
				// passed to openMarkWebView to reach it.
				WebappLauncher.openMarkWebView(iWebapp.getActivity(), h5CallParamObject);
			} else {
				// 如果找不到对应的mark则判断是否有跳转h5 有跳转h5就跳转h5 没有就返回一个cbdata
				// 整体逻辑为：-1 先判断 当前的mark是不是 当前的webapp；0 在判断栈内 有指定mark的webview 有的话就跳转；1
				// 没有在判断有没有设置跳转url 有就跳转；2 都没有就直接回调
				if (!TextUtils.isEmpty(h5CallParamObject.jumpUrl)) {
					WebappEnvironmentHolder.getInstance().setParam(iWebapp.getActivity(), h5CallParamObject.jumpUrl, iWebapp);
				} else {
					// When reached from onNewIntent there is no caller to answer, so nothing is
					// sent.
					if (h5CallContent != null) {
						iWebapp.getCallbackHandler().sendCallbackFromContent(h5CallContent, null);
					}
				}
			}
		}

	}

	private void jump_webview_mark(H5CallContent h5CallContent) {
		handleWebViewMark(h5CallContent, null);
	}

	private void set_webview_mark(H5CallContent h5CallContent) {
		// Marks are set only when isActivityAllowed accepts this activity; otherwise a toast is
		// shown.
		if (WebappEnvironmentHolder.getInstance().isActivityAllowed(iWebapp.getActivity())) {
			H5CallTObject<WebViewMarkParamsObject> h5CallTObject = h5CallContent.getH5CallContentObject(WebViewMarkParamsObject.class);
			// A web view keeps at most one mark: the old mark leaves layoutHistory before the new
			// one is stored.
			if (h5CallContent4WebViewMark != null) {
				H5CallTObject<WebViewMarkParamsObject> h5CallOldTObject = h5CallContent4WebViewMark.getH5CallContentObject(WebViewMarkParamsObject.class);
				if (h5CallOldTObject != null && h5CallOldTObject.param != null && !TextUtils.isEmpty(h5CallOldTObject.param.mark)) {
					WebappConstants.layoutHistory.remove(h5CallOldTObject.param.mark);
				}
				h5CallContent4WebViewMark = null;
			}

			// A call without a mark still clears the old one, leaving the web view unmarked.
			if (h5CallTObject != null && h5CallTObject.param != null && !TextUtils.isEmpty(h5CallTObject.param.mark)) {
				// Registering for destroy lets onDestroy remove this mark from layoutHistory.
				iWebapp.getCallbackHandler().addLifecycleListener((DestroyListener) this);
				h5CallContent4WebViewMark = h5CallContent;
				WebappConstants.layoutHistory.add(h5CallTObject.param.mark);
			}
			iWebapp.getController().addPageListener(webappClientListener);
		} else {
			ToastUtils.show("not in WebViewActivity", iWebapp.getActivity());
		}
	}

	// 加载新的url前清除当前的mark
	private com.qualerel.go.module.webapp.core.webview.PageLoadListener webappClientListener = new com.qualerel.go.module.webapp.core.webview.PageLoadListener() {
		@Override
		public void onPageStarted(WebappContext iWebapp, String url, Bitmap favicon) {
			super.onPageStarted(iWebapp, url, favicon);
		}

		@Override
		public void onPreLoadUrl(WebappContext iWebapp, String url) {
			super.onPreLoadUrl(iWebapp, url);
			// Clearing before the next URL loads keeps the mark from pointing at a page that is
			// gone. The listener then removes itself, so it fires once per registration.
			clearWebViewMark();
			iWebapp.getController().removePageListener(this);
		}
	};

	// 清理
	public void clearWebViewMark() {
		// If the stored call has no params, the reference is kept and nothing is removed.
		if (h5CallContent4WebViewMark != null) {
			H5CallTObject<WebViewMarkParamsObject> h5CallOldTObject = h5CallContent4WebViewMark.getH5CallContentObject(WebViewMarkParamsObject.class);
			if (h5CallOldTObject != null && h5CallOldTObject.param != null) {
				WebappConstants.layoutHistory.remove(h5CallOldTObject.param.mark);
				h5CallContent4WebViewMark = null;
			}
		}
	}

	// webapp destroy 所带来的清理
	@Override
	public void onDestroy() {
		clearWebViewMark();
	}

	@Override
	public void onNewIntent(Intent intent) {
		if (intent != null) {
			LogUtils.info("webapp", "curr url:"+iWebapp.getConfig().getCurrentUrl());
			// Only intents with a non-empty call_webview_mark extra are handled; the params come
			// from the call_webview_obj extra.
			if (!TextUtils.isEmpty(intent.getStringExtra("call_webview_mark"))) {
				// 获取数据
				WebViewMarkParamsObject h5CallObject = (WebViewMarkParamsObject) intent.getSerializableExtra("call_webview_obj");
				handleWebViewMark(null, h5CallObject);
			}
		}
	}

	@Override
	public int supportType() {
		return 1;
	}
}
