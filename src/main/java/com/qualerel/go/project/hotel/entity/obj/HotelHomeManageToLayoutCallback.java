/*
 * Callback through which the hotel home data manager pushes changes to the layout. It covers city
 * setup and city changes for either tab, key options, dates, room counts, price and star linkage,
 * corner badges, document info, location results, and the popup background. T is the city type and
 * V the key option type.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.entity.resbody.GetDocumentInfoResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelHomeResBody;

/**
 * 酒店首页数据管理回调给布局的接口
 *
 */
public interface HotelHomeManageToLayoutCallback<T, V> {
    
    /**
     * 城市初始化
     */
    void cityInitialized(boolean isGlobal, T hotelCityObject, boolean isLocate);
    
    /**
     * 城市改变
     */
    void cityChange(boolean isGlobal, T origin, T cause);
    
    /**
     * The boolean tells the layout whether to also store the received options.
     */
    void onKeyOptionReceived(boolean isToSaveToKeyOptions, V keyOptions);
    
    void onComeAndLeaveDateReceived();
    
    void onRoomAdultChildNumReceived();
    
    void onClearPriceAndStarReceived();

    
    void onPriceLinkage(PriceAndStarInfo priceAndStarInfo);
    
    void onCornerReceived(GetHotelHomeResBody.CornerMarkEntity corner);

    void onReceiveDocumentInfo(GetDocumentInfoResBody body);
    
    void locationInfoObtainSuccess(String province, String cityName);

    void onLocationSuccessButNotMe();
    
    void onChosenMyNear();

    /**
     * 弹出背景的显示状态
     */
    void onPopupBgShow(boolean isShow);
}
