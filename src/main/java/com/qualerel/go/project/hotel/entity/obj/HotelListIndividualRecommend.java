/*
 * List cell that groups HotelThirdSearchObject entries under a city name.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.util.ArrayList;

/**
 * 列表页个性化推荐对象
 */
public class HotelListIndividualRecommend extends HotelListCell {

    public String cityName;
    public ArrayList<HotelThirdSearchObject> hotelThirdSearchObjects;
}
