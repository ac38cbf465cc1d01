/*
 * Opens a URL sent by the page in a new web view activity started for a result. The returned
 * Intent becomes a callback to the H5 call that DataCallbackPlugin packed into it. When the config
 * does not report isLoading, the parsed call is parked in openNewUrlObject. A PauseResumeListener
 * then retries it on a later resume, calling open_newurl(null) so the parked call is used instead
 * of fresh content.
 */
package com.qualerel.go.module.webapp.core.plugin.web;

import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.go.module.webapp.core.bundle.WebViewBundle;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.web.cbdata.DataCallbackCBData;
import com.qualerel.go.module.webapp.core.entity.web.params.OpenNewurlParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.PauseResumeListener;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappResultListener;
import com.qualerel.go.module.webapp.core.utils.launcher.WebappLauncher;

public class OpenNewUrlPlugin extends BaseWebappPlugin {
	/**
	 * Pending call kept while isLoading is false. It is read only by the null-content path and
	 * reset to null once handled.
	 */
	private H5CallTObject<OpenNewurlParamsObject> openNewUrlObject;

	public OpenNewUrlPlugin(WebappContext iWebapp) {
		super(iWebapp);
	}

	@Override
	public void subHandler(H5CallContent h5CallContent) {
		super.subHandler(h5CallContent);
		open_newurl(h5CallContent);
	}

	private void open_newurl(H5CallContent h5CallContent) {
		// A resume with nothing pending and no new content has nothing to open.
		if (openNewUrlObject == null && h5CallContent == null) {
			return;
		}
		H5CallTObject<OpenNewurlParamsObject> h5Call;

		if (h5CallContent == null) {
			h5Call = openNewUrlObject;
		} else {
			h5Call = h5CallContent.getH5CallContentObject(OpenNewurlParamsObject.class);
		}

		if (h5Call != null) {
			if (iWebapp.getConfig().isLoading()) {

				if (h5Call.param != null && !TextUtils.isEmpty(h5Call.param.jumpUrl)) {
					WebViewBundle bundle = new WebViewBundle();
					// Every occurrence of "tcwvcnew" in the jump URL is replaced with "tcopen"
					// before launching.
					bundle.url = h5Call.param.jumpUrl.replace("tcwvcnew", "tcopen");
					bundle.title = "";
					bundle.extraParams = null;
					bundle.callbackData = null;
					bundle.openParams = h5Call.param.openParams;
					// The tagname becomes the bundle's requestTag, which DataCallbackPlugin in the
					// opened page sends back under KEY_REQTAGNAME.
					bundle.requestTag = h5Call.param.tagname;

					// The listener is handed to allocateRequestCode, and the code it returns
					// starts the activity, tying that activity's result to this listener.
					WebappLauncher.startWebViewForResult(iWebapp.getActivity(), bundle, iWebapp.getCallbackHandler().allocateRequestCode(new WebappResultListener() {
						@Override
						public void onWebappResult(int requestCode, int resultCode, Intent data) {
							// If the opened activity ends without result data, no callback is
							// sent.
							if (data != null) {
								// The literal "result" is the same key as
								// DataCallbackPlugin.KEY_RESULT.
								String result = data.getStringExtra("result");
								String reqTagName = data.getStringExtra(DataCallbackPlugin.KEY_REQTAGNAME);
								DataCallbackCBData cbdata = new DataCallbackCBData();
								cbdata.reqTagname = reqTagName;
								cbdata.result = result;
								H5CallTObject<?> h5CallBackObject = (H5CallTObject<?>) data.getSerializableExtra(DataCallbackPlugin.KEY_DATACALLBACKOBJECT);

								// The callback targets the call object that came back in the
								// Intent, not h5Call, so it answers the page that sent the data
								// callback.
								iWebapp.getCallbackHandler().sendCallbackForObject(h5CallBackObject, cbdata);
							}
						}
					}));
				}
				// Cleared even when jumpUrl is empty, so a request with no URL is dropped rather
				// than retried.
				openNewUrlObject = null;
			} else {
				// not in the foreground: keep the request and open it once resumed
				this.openNewUrlObject = h5Call;
				// The listener removes itself only after a resume on which isLoading holds; until
				// then it stays registered and tries again on each resume.
				iWebapp.getCallbackHandler().addContentListener(new PauseResumeListener() {
					@Override
					public void onPause() {

					}

					@Override
					public void onResume() {
						if (iWebapp.getConfig().isLoading()) {
							open_newurl(null);
							iWebapp.getCallbackHandler().removeContentListener(this);
						}
					}
				});
			}
		}
	}

}
