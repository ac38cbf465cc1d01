/*
 * Not an activity despite its name. start only packs from, to, date and trainNo into a Bundle and
 * routes to TrainBridge.SCHEDULE, so the stop-info screen opens through the router.
 */
package com.qualerel.go.project.train.ui.activity.html;

import android.content.Context;
import android.os.Bundle;

import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.urlroute.Router;

/**
 * 车次经停信息：与 tcgo://train/schedule?from&to&date&trainNo 同一路由
 */
public class TrainStationDetailActivity {

    public static void start(Context context, String from, String to, String trainNo, String date) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("to", to);
        bundle.putString("date", date);
        bundle.putString("trainNo", trainNo);
        Router.bundleRoute(TrainBridge.SCHEDULE).putBundle(bundle).start(context);
    }
}
