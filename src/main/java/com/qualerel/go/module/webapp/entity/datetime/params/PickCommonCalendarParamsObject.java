/*
 * Parameters for a calendar date picker: title and tips text, start and end date bounds, a
 * preselected date, price settings and a list of marked dates.
 */
package com.qualerel.go.module.webapp.entity.datetime.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;

public class PickCommonCalendarParamsObject extends BaseParamsObject {
    public String title;
    public String tips;
    public String startDate;
    public String endDate;
    public String selectedDate;
    public PriceConfObject priceConf;
    public ArrayList<Object> markDate;
}
