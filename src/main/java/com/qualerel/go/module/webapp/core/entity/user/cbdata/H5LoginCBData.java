/*
 * Login result for an H5 login: a status string plus the member's details.
 */
package com.qualerel.go.module.webapp.core.entity.user.cbdata;

import com.qualerel.go.module.webapp.core.entity.base.cbdata.BaseCBObject;

public class H5LoginCBData extends BaseCBObject {

    /**
     * 0=登录失败；1=登录成功
     */
    public String status;

    public MemberInfoObject memberInfo;
}
