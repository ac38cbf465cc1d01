/*
 * Sends a login request to one of two login routes, chosen by the stored login switch and by
 * whether WeChat is installed. The request's "code" extra, or 36864 when it has none, becomes the
 * jump code of whichever route starts. An empty switch or "0" opens LOGIN_REGISTER. "1" opens
 * LOGIN_REGISTER_NEW when WeChat is present, and otherwise opens LOGIN_REGISTER with a flag of -1.
 * Any other switch value starts no route.
 */
package com.qualerel.go.action;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.qualerel.go.config.urlbridge.AccountBridge;
import com.qualerel.go.module.prefs.CityPrefs;
import com.qualerel.urlroute.Router;
import com.qualerel.urlroute.result.ResultCallback;
import com.qualerel.urlroute.core.action.RouteAction;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.utils.LogUtils;

public final class LoginAction implements RouteAction {

    @Override
    public void actEvent(EventArgs args, RouteRequest request, ResultCallback resultCallback) {

        // 处理请求码
        int requestCode;

        // The "code" extra is read as an int from the request bundle; when it is absent, 36864 is
        // the default.
        if (request.hasExtra("code")) {
            requestCode = request.getBundle().getInt("code");
        } else {
            requestCode = 36864;
        }

        LogUtils.debug("login_do","actEvent: requestCode="+requestCode);

        // 获取上下文
        Context context = args.getContext();
        String loginSwitch = CityPrefs.getInstance(args.getContext()).getLoginSwitch();
        LogUtils.debug("login_do","action: login_switch="+loginSwitch);

        // A null switch counts as empty here, so it takes the same path as "0".
        if (TextUtils.isEmpty(loginSwitch) || TextUtils.equals("0",loginSwitch)) {
            Router.bundleRoute(AccountBridge.LOGIN_REGISTER).setJumpCode(requestCode).start(context);
        } else if (!TextUtils.isEmpty(loginSwitch) && (TextUtils.equals("1", loginSwitch))) {
            IWXAPI api = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");
            boolean isWXAppInstall = api.isWXAppInstalled();
            // Only the WeChat install check separates the two routes; the Bundle flag marks the
            // fallback launch of the older route.
            if (isWXAppInstall) {
                Router.bundleRoute(AccountBridge.LOGIN_REGISTER_NEW).setJumpCode(requestCode).start(context);
            }else {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", -1);
                Router.bundleRoute(AccountBridge.LOGIN_REGISTER).putBundle(bundle).setJumpCode(requestCode).start(context);
            }
        }
    }
}
