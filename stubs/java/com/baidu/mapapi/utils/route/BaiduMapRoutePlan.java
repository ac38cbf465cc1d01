// Stand-in for the Baidu map SDK's hand-off to the Baidu Map app: sends a driving-route VIEW intent
// (baidumap://map/direction?origin=lat,lon&destination=lat,lon&mode=driving) to package com.baidu.BaiduMap,
// and throws IllegalStateException when no installed activity takes it.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin="
                + option.startPoint.latitude + "," + option.startPoint.longitude
                + "&destination=" + option.endPoint.latitude + "," + option.endPoint.longitude + "&mode=driving"));
        intent.setPackage("com.baidu.BaiduMap");
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new IllegalStateException("Baidu Map app not installed");
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void finish(Context context) {
    }
}
