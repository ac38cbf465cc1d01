/*
 * Loads cached airplane and train place history plus a default departure/arrival pair into public
 * static fields. When the cache has no default pair, a freshly built one is used instead. The
 * static fields stay null until the matching prepare method has run, so that method must be called
 * before anything reads them.
 */
package com.qualerel.go.entity.bean;

import android.content.Context;

import com.qualerel.go.global.entity.PlacePairBean;
import com.qualerel.go.helper.HomeDataFactory;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.utils.LogUtils;

import java.util.List;

/**
 * 辅助构建数据（缓存或临时创建的机票出发到达地默认数据）
 */
public final class DataRepoReady {

    public static List<PlacePairBean> sCachedAirplanePlaces;
    public static List<PlacePairBean> sCachedTrainPlaces;
    public static PlacePairBean sAirplanePlacePairBean;
    public static PlacePairBean sTrainPlacePairBean;

    private DataRepoReady() {
    }

    /**
     * Reads history with ctx as given but reads the default pair with the application context; a
     * null default is replaced by HomeDataFactory's pair, so sAirplanePlacePairBean is non-null
     * afterward.
     */
    public static void prepareAirplaneData(Context ctx) {
        sCachedAirplanePlaces = CacheHelper.getAirplaneHistory(ctx);
        sAirplanePlacePairBean = CacheHelper.getDefaultTraffic(ctx.getApplicationContext());
        if (sAirplanePlacePairBean == null) {
            sAirplanePlacePairBean = HomeDataFactory.createDefaultPlacePair();
        }
    }


    /**
     * Follows the same steps as prepareAirplaneData for the train fields, writing a log line
     * first.
     */
    public static void prepareTrainData(Context ctx) {
        LogUtils.info("HomePage", "prepareData::火车票 准备数据");
        sCachedTrainPlaces = CacheHelper.getTrainHistory(ctx);
        sTrainPlacePairBean = CacheHelper.getDefaultTraffic(ctx.getApplicationContext());
        if (sTrainPlacePairBean == null) {
            sTrainPlacePairBean = HomeDataFactory.createDefaultPlacePair();
        }
    }
}
