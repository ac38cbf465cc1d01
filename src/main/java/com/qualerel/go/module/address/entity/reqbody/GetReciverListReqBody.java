package com.qualerel.go.module.address.entity.reqbody;

/**
 * 获取联系人列表作为请求参数
 */
public class GetReciverListReqBody {
    
    /**
     * 会员ID
     */
    public String memberId;
    
    
}
