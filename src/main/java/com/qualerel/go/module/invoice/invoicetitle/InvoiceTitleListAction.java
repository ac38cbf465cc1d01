/*
 * Route action that opens the invoice title list from the routing context, forwarding the route's
 * bundle and request code.
 */
package com.qualerel.go.module.invoice.invoicetitle;

import android.app.Activity;
import android.content.Context;

import com.qualerel.go.module.invoice.BaseInvoiceActivity;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * order/invoiceHeaderList：打开发票抬头列表 H5 页（同 BaseInvoiceActivity.jumpInvoice），
 * 选中的抬头以 "result" 按路由的请求码返回
 */
public class InvoiceTitleListAction extends ContextAction {

	@Override
	public void actEvent(Context context, RouteRequest request) {
		// The context is cast to Activity, so this action needs an Activity as its context; -1 is
		// the second argument to getRequestCode.
		BaseInvoiceActivity.openTitleList((Activity) context, request.getBundle(), getRequestCode(request, -1));
	}
}
