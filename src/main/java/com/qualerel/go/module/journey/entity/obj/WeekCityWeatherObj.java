/*
 * Serializable one-day weather entry with an icon URL, condition, temperature, wind and the date,
 * all as strings.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

public class WeekCityWeatherObj implements Serializable {

    /**
     * 图片链接
     */
    public String imgUrl;
    /**
     * 天气
     */
    public String weather;
    /**
     * 气温
     */
    public String temp;
    /**
     * 风向和风速
     */
    public String wind;
    /**
     * 具体时间 yyyy-MM-dd
     */
    public String weatherDate;
}
