/*
 * Every field is a String, and all except memberid come preset with literal values. A field the
 * caller does not overwrite is therefore sent with that literal instead of null, so set each field
 * marked required before use.
 */
package com.qualerel.go.project.internalflight.entity.reqbody;

import java.io.Serializable;

public class GetFlightMoreCabinReqBody implements Serializable{

    /** 会员编号(必填) */
    public String memberid;
    /** 是否进行密码校验(选填) */
    public String isMD5 = "1";
    /** 航班号(必填) */
    public String FlightNo = "FM9517";
    /** 航班组合(必填) */
    public String FZCode = "1612160014";
    /** 产品类型（固定为1）(必填) */
    public String ProductType = "1";
    /** 是否有婴儿（固定为0）(必填) */
    public String isBaby = "0";
    /** 航空公司代码(必填) */
    public String AirCompanyCode = "FM";
    /** 拼合规则ID(必填) */
    public String FzRuleId = "27832";
    /** 抵达城市三字码(必填) */
    public String ArriveAirportCode = "SYX";
    /** 飞行日期(必填) */
    public String FlyOffTime = "2017-08-10";
    /** 起飞机场三字码(必填) */
    public String OriginAirportCode = "PVG";

}
