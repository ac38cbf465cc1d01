/*
 * Forwards a web page's payment request to the payment platform route. pay_platform parses the
 * parameters and shows a toast when they are missing; otherwise it opens WebBridge.PAYPLATFORM
 * with the parameter object. Only when backType is "callBack" does it first register a result
 * listener, so the payment result can reach the page.
 */
package com.qualerel.go.module.webapp.core.plugin.pay;

import android.content.Intent;

import com.qualerel.go.config.urlbridge.WebBridge;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappResultListener;
import com.qualerel.go.module.webapp.entity.pay.cbdata.PayPlatformCBData;
import com.qualerel.go.module.webapp.entity.pay.params.PayPlatformParamsObject;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.ui.ToastUtils;

public class PayPlatfrom extends BaseWebappPlugin {
    public PayPlatfrom(WebappContext context) {
        super(context);
    }

    private void pay_platform(final H5CallContent h5CallContent){
        H5CallTObject<PayPlatformParamsObject> payObj = h5CallContent.getH5CallContentObject(PayPlatformParamsObject.class);
        if(payObj == null || payObj.param == null){
            ToastUtils.showToast("支付信息不全", iWebapp.getActivity());
        } else {
            if("callBack".equals(payObj.param.backType)) {
                // The allocated request code is written into the parameters before the route
                // opens, so it travels with the object handed to the route. For any other
                // backType, requestCode keeps whatever value it was parsed with.
                payObj.param.requestCode = iWebapp.getCallbackHandler().allocateRequestCode(new WebappResultListener() {
                    @Override
                    public void onWebappResult(int requestCode, int resultCode, Intent data) {
                        // A null result Intent sends nothing; otherwise the
                        // "platform_payment_callback" extra is passed to the page as it is.
                        if (data != null) {
                            PayPlatformCBData callback = (PayPlatformCBData) data.getSerializableExtra("platform_payment_callback");
                            iWebapp.getCallbackHandler().sendCallbackFromContent(h5CallContent, callback);
                        }
                    }
                });
            }

            Router.bundleRoute(WebBridge.PAYPLATFORM)
                    .open(EventArgs.create(iWebapp.getActivity(), payObj.param));
        }
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        pay_platform(h5CallContent);
    }
}
