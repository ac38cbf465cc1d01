/*
 * Schedule order list request; every field defaults to an empty string except permanentCityId,
 * which starts null.
 */
package com.qualerel.go.module.journey.entity.reqbody;

public class GetScheduleOrderListV816ReqBody {
    public String memberId = "";
    public String permanentCityId;
    public String isHistory = "";
    public String requestDb = "";
    public String localCityId = "";
}
