/*
 * Returns a city's holiday themes as HolidayTheme entries, along with extension text.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.HolidayTheme;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCityThemeResBody implements Serializable{
    /**
     * 节假日主题数组
     */
    public ArrayList<HolidayTheme> holidayTheme;
    /**
     * 酒店扩展信息
     */
    public String hotelExtend;
}
