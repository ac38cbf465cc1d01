/*
 * Serializable id-and-name pair for one meal type; neither value is checked.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelRepast implements Serializable {
    /**
     * 餐别id
     */
    public String repastId;
    /**
     * 餐别名称 如早餐、中餐等等
     */
    public String repastName;
}
