/*
 * Callbacks from one part of the hotel home screen to its container: city selection, city setup
 * with an optional instant refresh, bottom tags with slogans, a location picked by click or drag,
 * and business-area recommendations. T is the type of item handed over when a city is initialized.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelHomeResBody;
import com.qualerel.go.project.hotel.entity.resbody.InternationalBusinessCircleResBody;

import java.util.ArrayList;

public interface IHotelHomePartToWhole<T> {
    /**
     * 选择了当前的城市
     */
    void cityChanged(boolean hasRecommendFragment);

    /**
     * 城市初始化完成
     */
    void cityInitialized(boolean shouldInstantRefresh, T item);

    /**
     * 底部的标签推荐界面
     */
    void onBottomHomeTagsReceived(ArrayList<HotelHomeTag> tags, GetHotelHomeResBody.TopFlashSlogon topFlashSlogon, BottomSlogan slogan);

    /**
     * 点击定位回调
     */
    void onReceivedLocationInfoFromClick(boolean isStartDrag, PlaceInfo placeInfo);

    /**
     * 商圈推荐列表
     */
    void onBusinessRecommendReceived(InternationalBusinessCircleResBody jsonResponse);
}
