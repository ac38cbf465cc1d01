/*
 * Holds a member's favourite hotels list with the extension field. The class does not implement
 * Serializable.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.HotelFavoriteObject;

import java.util.ArrayList;

public class GetMembershipHotelFavariteResBody {
    public String hotelExtend;//扩展字段
    public ArrayList<HotelFavoriteObject> hotelFavariteList;//收藏列表
}
