/*
 * Request body asking for a member's traveler list on a given platform.
 */
package com.qualerel.go.module.traveler.entity.reqbody;

/**
 *  获取契约联系人信息
 *
 */
public class GetTravelersReqBody{

    public String memberId;

    public String projectTag;   // 区分用户平台
}
