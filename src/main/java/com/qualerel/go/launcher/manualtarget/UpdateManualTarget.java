/*
 * A route action that asks UpdateInfoCache for update info, then either reopens the main page with
 * an update flag or shows a toast. The request callback decides the outcome: a business error, or
 * a response with no required upgrade, shows the up-to-date message. A network error shows its own
 * description instead.
 */
package com.qualerel.go.launcher.manualtarget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.config.urlbridge.HomePageBridge;
import com.qualerel.go.module.update.UpdateInfoCache;
import com.qualerel.go.module.update.entity.resbody.GetUpInfoResBody;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.utils.string.StringFlags;

public class UpdateManualTarget extends ContextAction {
    @Override
    public void actEvent(Context context, RouteRequest routeRequest) {
        UpdateInfoCache.getInstance().requestUpdateInfo(context, new RequestCallback() {
            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // A business error is handled the same way as having no upgrade.
                ToastUtils.showToast("已是最新版本", context);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                ToastUtils.showToast(errorInfo.getDesc(), context);
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetUpInfoResBody resBody = (GetUpInfoResBody) jsonResponse.getPreParseResponseBody();
                // Routing needs a non-null body, an isNeedUpgrade that StringFlags.isZero does not
                // report as zero, and an upgradeType other than "0"; for example, upgradeType "0"
                // shows the toast even when an upgrade is flagged.
                if (resBody != null && !StringFlags.isZero(resBody.isNeedUpgrade)
                        && !TextUtils.equals(resBody.upgradeType, String.valueOf(0))) {
                    Bundle bundle = routeRequest.getBundle();
                    // The flag "update"="1" travels in the incoming request's bundle to
                    // HomePageBridge.MAIN.
                    bundle.putString("update", "1");
                    Router.bundleRoute(HomePageBridge.MAIN).putBundle(bundle).start(context);
                } else {
                    ToastUtils.showToast("已是最新版本", context);
                }
            }
        });
    }
}
