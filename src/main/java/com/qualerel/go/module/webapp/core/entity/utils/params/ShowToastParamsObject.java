/*
 * Toast input holding type, display time and message, all as strings.
 */
package com.qualerel.go.module.webapp.core.entity.utils.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

public class ShowToastParamsObject extends BaseParamsObject {


    public String type;

    public String showTime;

    public String showInfo;
}
