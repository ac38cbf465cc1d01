/*
 * Data callback input carrying result, event and version as strings.
 */
package com.qualerel.go.module.webapp.core.entity.web.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

public class DataCallbackParamsObject extends BaseParamsObject {

    public String result;

    public String event;

    public String version;
}
