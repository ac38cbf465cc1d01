/*
 * Lets a web page place a phone call: subHandler runs the base handling, then callPhone reads the
 * phone parameter, makes sure it carries a "tel:" scheme and hands it to ActivityHelper.callPhone
 * with the host activity.
 */
package com.qualerel.go.module.webapp.plugin.utils;

import android.text.TextUtils;

import com.qualerel.go.helper.ActivityHelper;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.entity.utils.params.CallTelParamsObject;
import com.qualerel.utils.ui.ToastUtils;

/**
 * 拨打电话
 */

public class CallTelPlugin extends BaseWebappPlugin {

    public CallTelPlugin(WebappContext iWebapp) {
        super(iWebapp);
    }

    /**
     * Missing parameters or an empty phone string do nothing and show no message; only an
     * exception reaches the toast.
     */
    private void callPhone(H5CallContent content) {
        try {
            H5CallTObject<CallTelParamsObject> callParam = content.getH5CallContentObject(CallTelParamsObject.class);
            if (callParam != null && callParam.param != null
                    && !TextUtils.isEmpty(callParam.param.phone)) {
                // The scheme is added only when absent, so "5550100" becomes "tel:5550100" while
                // "tel:5550100" passes through unchanged.
                String phoneNumber = callParam.param.phone.startsWith("tel:") ? callParam.param.phone : "tel:" + callParam.param.phone;
                ActivityHelper.callPhone(iWebapp.getActivity(), phoneNumber);

            }
        } catch (Exception e) {
            // Any exception from parsing the call content or from dialing ends here, and the user
            // sees a toast saying the phone feature is unsupported.
            ToastUtils.show("不支持电话功能！", iWebapp.getActivity());
        }
    }

    @Override
    public void subHandler(H5CallContent content) {
        super.subHandler(content);
        this.callPhone(content);
    }
}
