/*
 * Request payload for promotion red packages by batch numbers. batchNoList starts null, and isPush
 * is sent as a string flag.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelPromotionRedPackageReqBody implements Serializable {

    public ArrayList<String> batchNoList;
    public String isPush;
    public String hotelExtend = HotelUtils.extraParamsJson;

    public String memberId;
}
