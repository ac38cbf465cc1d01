package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

/**
 * Unlike most bodies here this class does not implement Serializable.
 */
public class GetInstallmentBalanceReqBody {
    public String memberId;
    /**
     * 各业务的标识，用于进行鉴权 <br/>
     * 酒店：hotel<br/>
     * 旧版国内机票：flight<br/>
     * 新版国内机票：aplane<br/>
     * 火车票：Train_Order<br/>
     * 单独度假：singlevacation<br/>
     * 跟团：vacation<br/>
     * 卡劵系统：tcc_security<br/>
     * 接送机:accessTag<br/>
     * 保险: insurance<br/>
     * 海外接送机: airportHireTag<br/>
     * 当地参团：kanjiaTag<br/>
     * 当地参团:localGroup<br/>
     * 火车站接送:stationHireTag<br/>
     * 汽车票:bus<br/>
     * 门票预售:scenery<br/>
     */
    public String projectTag;
    /**
     * The amount travels as text; nothing here parses or checks it.
     */
    public String totalAmount;
    public String hotelExtend = HotelUtils.extraParamsJson;
}
