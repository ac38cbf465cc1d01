/*
 * Maps a city to its overseas hotel city id, or to -1 for domestic cities, plus extension text.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class GetCityMappingResBody implements Serializable{
    /**
     * 同程国际靖云城市ID 海外返回实际城市ID，国内返回默认，-1
     */
    public String tcInterHotelid;
    /**
     * 酒店扩展信息
     */
    public String hotelExtend;
}
