/*
 * One map point for the international list: id, title and price text, plus latitude and longitude
 * as Strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 国际列表同地图信息查询 实体类init
 *
 */
public class IntlListMapObj implements Serializable {
    public String id;
    public String title;
    public String price;
    public String lat;  //	纬度
    public String lng;//	经度
}
