/*
 * Echoes a JS API call back to the page as a browser alert showing the API name and the projectTag
 * parameter, so the page can see that the call arrived and its parameters were parsed. On API
 * level 19 and above the script runs through evaluateJavascript with no result callback; otherwise
 * it is loaded as a javascript: URL.
 */
package com.qualerel.go.module.webapp.core.plugin.utils;

import android.os.Build;

import com.qualerel.go.module.webapp.core.controller.state.ResultCallback;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.test.params.TestParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

public class TestWebappPlugin extends BaseWebappPlugin {


	public TestWebappPlugin(WebappContext iWebapp) {
		super(iWebapp);
	}

	@Override
	public void subHandler(H5CallContent h5CallContent) {
		super.subHandler(h5CallContent);
		
		H5CallTObject<TestParamsObject> h5CallParamObject = h5CallContent.getH5CallContentObject(TestParamsObject.class);
		
		if (Build.VERSION.SDK_INT >= 19) {
			// The `window.alert &&` guard makes the script do nothing when the page has no alert
			// function.
			iWebapp.getControllerState().evaluateJavascript("javascript:window.alert && window.alert(\""+h5CallContent.jsApiName+" projectTag:" + h5CallParamObject.param.projectTag + "\")", (ResultCallback) null);
		} else {
			iWebapp.getControllerState().loadUrl("javascript:window.alert && window.alert(\""+h5CallContent.jsApiName+" projectTag:" + h5CallParamObject.param.projectTag + "\")");
		}
	}
}
