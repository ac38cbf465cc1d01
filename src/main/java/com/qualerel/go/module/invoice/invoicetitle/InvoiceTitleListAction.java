package com.qualerel.go.module.invoice.invoicetitle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.module.webapp.WebappRouteBuilder;
import com.qualerel.go.module.webapp.core.utils.launcher.WebappLauncher;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * order/invoiceHeaderList：打开发票抬头列表 H5 页（同 BaseInvoiceActivity.jumpInvoice），
 * 选中的抬头以 "result" 按路由的请求码返回
 */
public class InvoiceTitleListAction extends ContextAction {

	@Override
	public void actEvent(Context context, RouteRequest request) {
		Bundle bundle = request.getBundle();
		String invoiceId = bundle.getString("invoiceId");
		String isOut = bundle.getString("isout", "");
		String isShowZPInvoice = bundle.getString("showzp", "");
		String path = String.format("main.html?isout=%s&showzp=%s#/titleList", isOut, isShowZPInvoice);
		if (!TextUtils.isEmpty(invoiceId)) {
			path = String.format("main.html?tid=%s&isout=%s&showzp=%s#/titleList", invoiceId, isOut, isShowZPInvoice);
		}
		WebappLauncher.openWebView((Activity) context, WebappRouteBuilder.create().withId(3001).withRoute(path).build(),
				getRequestCode(request, -1), "");
	}
}
