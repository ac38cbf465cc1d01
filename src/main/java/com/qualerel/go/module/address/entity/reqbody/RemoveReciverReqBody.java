package com.qualerel.go.module.address.entity.reqbody;

/**
 * 删除联系人
 */
public class RemoveReciverReqBody {
    
    /**
     * 会员ID
     */
    public String memberId;
    
    
    /**
     * 收件地址标识号
     */
    public String reciverId;

  
}
