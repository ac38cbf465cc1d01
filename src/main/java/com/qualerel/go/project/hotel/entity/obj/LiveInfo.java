/*
 * Occupancy request: adult, child and room counts plus child ages, all as Strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class LiveInfo implements Serializable {
    public String adultCount;	// 入住成人数
    public String childrenCount; // 入住儿童数
    public String childrenAge; // 入住儿童年龄
    public String roomCount;// 入住房间数
}
