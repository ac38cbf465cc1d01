/*
 * Callback payload carrying a chosen date string and untyped price information.
 */
package com.qualerel.go.module.webapp.entity.datetime.cbdata;

import com.qualerel.go.module.webapp.core.entity.base.cbdata.BaseCBObject;

public class PickCommonCalendarCBData extends BaseCBObject {
    public String selectedDate;
    public Object priceInfo;
}
