/*
 * One facility of an international room type, held as clName and descrition text.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 国际酒店 房型列表 所属设施列表
 */
public class InternationalRoomFacility implements Serializable {

    public String clName;
    public String descrition;

}
