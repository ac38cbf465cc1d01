/*
 * Input for opening a new URL: the target address and its open parameters.
 */
package com.qualerel.go.module.webapp.core.entity.web.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

public class OpenNewurlParamsObject extends BaseParamsObject {

    public String jumpUrl;
    public String openParams;
}
