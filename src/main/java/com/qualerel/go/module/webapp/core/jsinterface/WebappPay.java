/*
 * Passes the page's third-party payment request, with its pay_platform choice, to PayPlatfrom
 * through the base handler, which labels it "pay_platform" and runs it on the UI thread.
 */
package com.qualerel.go.module.webapp.core.jsinterface;

import android.webkit.JavascriptInterface;

import com.qualerel.go.module.webapp.core.plugin.pay.PayPlatfrom;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.js.EJsInterfaceApi;

public class WebappPay extends BaseJsInterface {

    public WebappPay(WebappContext iWebapp, EJsInterfaceApi jsInterfaceApi) {
        super(iWebapp, jsInterfaceApi);
    }

    /**
     * 调用第三方支付
     *
     * @param callContent H5传递参数: {
     *                    "pay_platform": string    //支付方式参数
     *                    }
     */
    @JavascriptInterface
    public void pay_platform(String callContent) {
        handler(callContent, PayPlatfrom.class);
    }
}
