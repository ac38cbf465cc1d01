package com.qualerel.go.module.webapp.core.entity.utils.cbdata;

import com.qualerel.go.module.webapp.core.entity.base.cbdata.BaseCBObject;

/**
 * @Description 在线试驾反回参数
 */

public class ShowOnlineCheckCBData extends BaseCBObject {

    /**
     * 0=获取code失败；1=获取code成功
     */
    public String status;
}
