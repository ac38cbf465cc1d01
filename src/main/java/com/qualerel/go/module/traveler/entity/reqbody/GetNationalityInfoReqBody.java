/*
 * Request body for the nationality list, sending only the device id.
 */
package com.qualerel.go.module.traveler.entity.reqbody;

/**
 * 获取国籍信息请求实体
 *
 */

public class GetNationalityInfoReqBody {

    public String deviceId;     // 设备 Id
}
