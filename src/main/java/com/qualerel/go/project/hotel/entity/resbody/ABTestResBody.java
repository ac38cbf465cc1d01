/*
 * Holds the test group a caller is placed in, A or B, plus extension text.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class ABTestResBody implements Serializable{
    /**
     * 组别，A or B
     */
    public  String listType;
    /**
     *订单填写页次级信息
     */
    public String hotelExtend;
}
