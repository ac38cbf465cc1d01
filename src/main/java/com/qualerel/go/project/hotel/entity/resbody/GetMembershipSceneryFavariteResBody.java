/*
 * Holds a member's favourite scenic spots list with the extension field. The class does not
 * implement Serializable.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.SceneryFavariteObject;

import java.util.ArrayList;

public class GetMembershipSceneryFavariteResBody {
    public String hotelExtend;//扩展字段
    public ArrayList<SceneryFavariteObject> sceneryFavariteList;//收藏列表
}
