package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 创建说明 Des：国际酒店 房间信息列表
 */
public class InternationalRoomInfoList implements Serializable{
    /**
     * Occupancy of one room. Counts are strings, and ChildAges covers every child in the room.
     */
    public String NumberOfAdults;   //入住该房间成人的数量
    public String NumberOfChildren; //入住该房间孩子的数量
    public String ChildAges;    //入住该房间所有孩童的年龄
}
