/*
 * A list of per-date entries, each holding a date, a weekday and a lowest price as strings that
 * default to empty; the list itself starts empty.
 */
package com.qualerel.go.project.internalflight.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFlightCalendarPriceResBody implements Serializable {

    public List<ResponseDataBean> lowestPriceList = new ArrayList<ResponseDataBean>();

    public static class ResponseDataBean implements Serializable {
        /** 日期 */
        public String queryDate = "";
        /** 星期几 */
        public String week = "";
        /** 最低价格	 */
        public String price = "";
    }

}
