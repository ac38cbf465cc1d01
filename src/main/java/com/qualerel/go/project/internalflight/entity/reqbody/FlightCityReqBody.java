/*
 * Single-field request payload; dataVersion starts null until the caller sets it.
 */
package com.qualerel.go.project.internalflight.entity.reqbody;

public class FlightCityReqBody {

    /** 数据版本号（传数据类缓存更新标志，若版本号有变化则返回最新数据，若版本号相同则只返回更新标示） */
    public String dataVersion;

}
