/*
 * Builds the ad page view: an image loaded from activityInfo.iconUrl that, when tapped, routes to
 * activityInfo.jumpUrl, finishes the hosting activity and records a click event.
 */
package com.qualerel.go.module.bombscreen.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.qualerel.image.ImageLoader;
import com.qualerel.go.R;
import com.qualerel.go.module.bombscreen.entity.resbody.BombScreenResBody;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;

/**
 * 导流广告页
 */
public class BombScreenAdViewFactory {
    /**
     * resBody.activityInfo must be non-null. context must be an Activity, because the click
     * handler casts it to one.
     */
    public static View createAdView(final Context context, final BombScreenResBody resBody) {
        View view = LayoutInflater.from(context).inflate(R.layout.bomb_screen_ad_layout, null);
        final ImageView ivHomeRecommendImg = (ImageView) view.findViewById(R.id.iv_home_recommend_img);
        ImageLoader.getInstance().display(resBody.activityInfo.iconUrl, ivHomeRecommendImg);
        ivHomeRecommendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes first, then finishes the activity, then tracks. The event name is filled
                // from templateId and key, so template 7 with key abc gives KouLing_7_abc_Click.
                Router.urlRoute(resBody.activityInfo.jumpUrl).start(context);
                ((Activity) context).finish();
                //track
                TrackManager.getInstance(context).trackActivity((Activity) context, "a_1405", String.format("KouLing_%s_%s_Click", resBody.templateId, resBody.key));
            }
        });
        return view;
    }
}
