/*
 * Ends the current web activity with a result when the page sends a data callback. The Intent
 * carries the page's result, the request tag of the bundle the host was opened with, and the whole
 * parsed call. It is set as RESULT_OK on the activity, which then finishes. Calls without param
 * are ignored. OpenNewUrlPlugin's result listener reads these same keys back.
 */
package com.qualerel.go.module.webapp.core.plugin.web;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.web.params.DataCallbackParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

public class DataCallbackPlugin extends BaseWebappPlugin {

	public DataCallbackPlugin(WebappContext iWebapp) {
		super(iWebapp);
	}

	@Override
	public void subHandler(final H5CallContent h5CallContent) {
		super.subHandler(h5CallContent);
		final H5CallTObject<DataCallbackParamsObject> h5CallParamObject = h5CallContent.getH5CallContentObject(DataCallbackParamsObject.class);
		if (h5CallParamObject.param != null) {
			Intent intent = new Intent();
			intent.putExtra(KEY_RESULT, h5CallParamObject.param.result);
			// Without a bundle the reqTagName extra is absent, and the reader gets null for it.
			if (iWebapp.getWebViewHost().getBundle() != null) {
				intent.putExtra(KEY_REQTAGNAME, iWebapp.getWebViewHost().getBundle().requestTag);
			}
			// The call object travels as a serializable extra so the receiver can address its
			// callback to this exact call.
			intent.putExtra(KEY_DATACALLBACKOBJECT, h5CallParamObject);
			// setResult has to come before finish so the result is delivered when the activity
			// closes.
			iWebapp.getActivity().setResult(Activity.RESULT_OK, intent);
			iWebapp.getActivity().finish();
		}
	}

	public static final String KEY_RESULT = "result";
	public static final String KEY_DATACALLBACKOBJECT = "DataCallbackObject";
	public static final String KEY_REQTAGNAME = "reqTagName";

}
