/*
 * Member profile update fields, including the head image as a string.
 */
package com.qualerel.go.entity.reqbody;

/**
 * 修改会员信息
 */
public class UpdateUserInfoReqBody {
    public String memberId;
    public String userName;
    public String sex;
    public String birthday;
    public String email;
    public String headImgStr;
}
