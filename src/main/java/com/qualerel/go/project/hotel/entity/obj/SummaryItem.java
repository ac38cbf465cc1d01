package com.qualerel.go.project.hotel.entity.obj;

/**
 * 首日价信息
 * "summaryList": [
 * {
 * "title": "全家福",
 * "price": "合计1000"
 * }
 */
public class SummaryItem {
    /**
     * Not Serializable, unlike its neighbours, so it cannot be carried inside a serialized object.
     */
    public String title;
    public String price;
}
