/*
 * Opens a city selection screen for the web page and returns the chosen city to it. subHandler
 * stores the parsed call parameters in WebappRegistry under a per-call key and passes that key to
 * the screen. The screen is started with a request code whose result listener runs selectCityCb,
 * which turns the returned Intent into the page's callback.
 */
package com.qualerel.go.module.webapp.core.plugin.map;

import android.content.Intent;
import android.os.SystemClock;

import com.qualerel.go.module.webapp.activity.city.WebappCitySelectActivity;
import com.qualerel.go.module.webapp.core.WebappRegistry;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.map.cbdata.SelectCityCBData;
import com.qualerel.go.module.webapp.core.entity.map.params.SelectCityParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappResultListener;

import java.util.HashMap;

/**
 * 选择城市页面
 */
public class SelectCityPlugin extends BaseWebappPlugin {
	public SelectCityPlugin(WebappContext context) {
		super(context);
	}

	/**
	 * Sends a callback only when the Intent, its "resultInfo" map and the parsed parameters are
	 * all present. The same map is set as both resultInfo and cityInfo, and the outcome depends
	 * only on the returned Intent, not on the result code.
	 */
	private void selectCityCb(Intent intent, H5CallContent callContent) {
		if (intent == null) {
			return;
		}
		@SuppressWarnings("unchecked")
		HashMap<String, Object> cTcySource = (HashMap<String, Object>) intent.getSerializableExtra("resultInfo");
		H5CallTObject<SelectCityParamsObject> tObject = callContent.getH5CallContentObject(SelectCityParamsObject.class);
		if (tObject == null || cTcySource == null) {
			return;
		}
		SelectCityCBData cbData = new SelectCityCBData();
		cbData.resultInfo = cTcySource;
		cbData.cityInfo = cTcySource;
		iWebapp.getCallbackHandler().sendCallbackFromContent(callContent, cbData);
	}

	@Override
	public void subHandler(final H5CallContent h5CallContent) {
		super.subHandler(h5CallContent);
		H5CallTObject<SelectCityParamsObject> tObject = h5CallContent.getH5CallContentObject(SelectCityParamsObject.class);
		// Calls without at least one cityConfig entry return before anything is stored or started,
		// so the page gets no callback.
		if (tObject == null || tObject.param == null || tObject.param.cityConfig == null || tObject.param.cityConfig.size() < 1) {
			return;
		}
		// The key joins the API name, the interface id and the elapsed real time, so calls of the
		// same API made at different times get different keys.
		h5CallContent.cacheKey = h5CallContent.jsApiName + "_" + h5CallContent.jsInterfaceApi.getJsInterfaceId() + "_" + SystemClock.elapsedRealtime();
		WebappRegistry.putObject(h5CallContent.cacheKey, tObject);
		Intent intent = new Intent(iWebapp.getActivity(), WebappCitySelectActivity.class);
		intent.putExtra("cacheKey", h5CallContent.cacheKey);
		iWebapp.getActivity().startActivityForResult(intent, iWebapp.getCallbackHandler().allocateRequestCode(new WebappResultListener() {
			@Override
			public void onWebappResult(int requestCode, int resultCode, Intent intent) {
				selectCityCb(intent, h5CallContent);
			}
		}));
	}
}
