/*
 * Route action that reads an optional preselected AddressObject and a numeric code from the
 * request bundle and opens the address flow with them: logged-in users go to the list screen,
 * others straight to the editor.
 */
package com.qualerel.go.module.address.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qualerel.go.module.address.AddressEditorActivity;
import com.qualerel.go.module.address.AddressListActivity;
import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * 个人中心 选择常用联系人
 */
public class CommonAddressHandler extends ContextAction {

    @Override
    public void actEvent(Context context, RouteRequest routeRequest) {
        AddressObject selObject = (AddressObject)routeRequest.getBundle().getSerializable("addressObject");
        String bridgeJumpCode = routeRequest.getBundle().getString("bridgeJumpCode");
        // code stays 0 when bridgeJumpCode is null or empty, while a non-numeric value makes
        // parseInt throw NumberFormatException.
        int code = 0;

        if (!TextUtils.isEmpty(bridgeJumpCode)) {
            code = Integer.parseInt(bridgeJumpCode);
        }
        // Both start methods take an Activity, so a non-Activity context does nothing.
        if(context instanceof Activity) {
            if (AccountPrefs.getInstance(context).isLoggedIn()) {
                AddressListActivity.start((Activity) context, selObject, code);
            } else {
                AddressEditorActivity.start((Activity) context, selObject, code);
            }
        }
    }
}
