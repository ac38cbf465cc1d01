/*
 * Callback payload carrying one AddressObject as the mailing address result.
 */
package com.qualerel.go.module.webapp.entity.user.cbdata;

import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.webapp.core.entity.base.cbdata.BaseCBObject;

/**
 * 获取邮寄地址
 * 回调对象
 */
public class MailingAddressCBData extends BaseCBObject {
    public AddressObject addressInfo;
}
