package com.qualerel.go.project.hotel.entity.reqbody;

import java.io.Serializable;

/**
 * @description 获取常用卡列表入参
 */
public class GetUserBindCardListReqBody implements Serializable {
    /**
     * 会员ID
     */
    public String memberId;
}
