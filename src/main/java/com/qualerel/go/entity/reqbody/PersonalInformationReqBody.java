/*
 * Member profile request fields: member ID and login name.
 */
package com.qualerel.go.entity.reqbody;

/**
 * 会员信息查询
 */
public class PersonalInformationReqBody {
    public String memberId;
    public String loginName;
}
