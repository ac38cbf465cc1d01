/*
 * Route action that opens AddressListActivity with a plain intent from whatever context the router
 * supplies, ignoring the request bundle.
 */
package com.qualerel.go.module.address.handler;

import android.content.Context;
import android.content.Intent;

import com.qualerel.go.module.address.AddressListActivity;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * 个人中心 常用联系人
 */
public class MyAddressHandler extends ContextAction{

	@Override
	public void actEvent(Context context, RouteRequest routeRequest) {
        context.startActivity(new Intent(context, AddressListActivity.class));
	}
	
}
