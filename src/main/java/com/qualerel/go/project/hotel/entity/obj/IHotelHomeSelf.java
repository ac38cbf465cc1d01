/*
 * Two callbacks: one delivers the advertisement list response, the other reports through a boolean
 * whether the order display request succeeded.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.entity.resbody.GetHomeAdverListResBody;

public interface IHotelHomeSelf {
    
    void onReceivedAdvertisement(GetHomeAdverListResBody body);

    void onShowOrderReceived(boolean isSuccess);
}
