/*
 * Price query payload in which the four required flight fields start null and must be set, while
 * every optional field is preset. GetQuerySource is the one boolean. Compared with
 * FlightListReqBody, GetQueryType here is "0" rather than "1", and isFZ, isMD5 and ProductType are
 * strings rather than ints.
 */
package com.qualerel.go.project.internalflight.entity.reqbody;

import java.io.Serializable;

public class GetFlightPriceReqBody implements Serializable{

    /** 航班编号(必填) */
    public String FlightNo;
    /** 终点机场三字码(必填) */
    public String arriveAirportCode;
    /** 起飞机场三字码(必填) */
    public String originAirportCode;
    /** 起飞日期(必填) yyyy-MM-dd */
    public String flyOffTime;
    /** 返回产品的舱位类型 0，2(选填) */
    public String fzShapeTypesFilter = "0,2";
    /** (选填) */
    public String isFZ = "1";
    /** 是否用MD5加密的 (选填) */
    public String isMD5 = "1";
    /** 产品类型(选填) 1 */
    public String ProductType = "1";
    /** 是否有婴儿(选填) */
    public String isBaby = "0";
    /** 是否报价用户协商价 */
    public boolean GetQuerySource = true;
    /** 请求类型，0为报价 */
    public String GetQueryType = "0";
    /** 子类型 */
    public String SubFlatType = "1";

}
