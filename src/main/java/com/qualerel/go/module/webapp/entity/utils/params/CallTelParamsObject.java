/*
 * Request parameters for placing a phone call, adding the number to the base params.
 */
package com.qualerel.go.module.webapp.entity.utils.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

/**
 * 拨打电话请求对象
 */
public class CallTelParamsObject extends BaseParamsObject {
    public String phone; // 电话
}
