/*
 * Supplies price-display texts and on/off switches that decide which optional sections, such as
 * arrival time or red packet, are shown.
 */
package com.qualerel.go.project.hotel.callback;

/**
 * 价格展示相关的文案与开关
 */
public interface HotelPriceDisplayProvider {

    /**
     * Returns the total-price text for the given unit and two other price strings.
     */
    public String getTotalPrice(String priceUnit,String realIouHotel,String ptPrice);

    public String getPriceDetailTitle();
    
    public String getPriceDetailTitle2();

    public String getBottomPriceTitle();
    
    public boolean isShowArriveTime();
    
    public boolean isShowCashReturn();
    
    public boolean isShowCancellationInsurance();
    
    public boolean isShowRedPacket();
    
    public boolean isShowConvert();
    
    public String getButtonText();
    
    public boolean isShowTcIou();
}
