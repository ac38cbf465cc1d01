/*
 * Serializable holder for a flight's turntable, gate and check-in counter text, reached through
 * ExtendFlightObject.additionInfo.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

public class AdditionInfo implements Serializable {

    /**
     * 转盘
     */
    public String turnTable;
    /**
     * 登机口
     */
    public String gate;
    /**
     * 值机柜台
     */
    public String checkInCount;
}
