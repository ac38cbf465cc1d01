/*
 * Parameters for the mailing address request, carrying one AddressObject.
 */
package com.qualerel.go.module.webapp.entity.user.params;

import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

/**
 * 获取邮寄地址
 * 参数对象
 */
public class MailingAddressParamsObject extends BaseParamsObject {


    public AddressObject addressInfo;

}
