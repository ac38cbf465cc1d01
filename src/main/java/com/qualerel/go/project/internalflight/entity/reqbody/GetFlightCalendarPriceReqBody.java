package com.qualerel.go.project.internalflight.entity.reqbody;

import java.io.Serializable;

/**
 * Each doc comment comes after the field it describes. startDate uses the yyyy-MM-dd form, as in
 * 2014-03-05.
 */
public class GetFlightCalendarPriceReqBody implements Serializable {
    public String originAirportCode;/**	枚举(必填)	出发城市三字码	PEK */
    public String arriveAirportCode;/**	枚举(必填)	抵达城市三字码	SHA */
    public String startDate;/**	枚举(必填)	开始日期	2014-03-05 */
    public String monthCount = "1";/**	枚举(选填)	N */

}
