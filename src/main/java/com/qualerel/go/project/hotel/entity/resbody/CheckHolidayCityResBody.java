/*
 * Tells the client how to handle a city check: isRecommend holds a code from 0 to 2, and
 * noCityDesc carries the booking prompt.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class CheckHolidayCityResBody implements Serializable{
    /**
     * 超出200城后的处理,1：超出所有城市,2：超出校验的城市,0：创建入住
     */
    public String isRecommend;
    /**
     * 城市ID
     */
    public String cityId;
    /**
     *超出200城后的预订提示语
     */
    public String noCityDesc;
    /**
     * 扩展字段
     */
    public String hotelExtend;
}
