/*
 * Serializable train leg: train number, departure and destination city IDs and station names, and
 * departure and arrival times. All are unparsed strings with no checks.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

public class CrossTrainObject implements Serializable {
    /**
     * 车次号
     */
    public String number;
    /**
     * 城市出发ID
     */
    public String departId;
    /**
     * 出发站
     */
    public String departPortName;
    /**
     * 城市到达ID
     */
    public String destId;
    /**
     * 到达站
     */
    public String destPortName;
    /**
     * 出发时间
     */
    public String departureTime;
    /**
     * 到达时间
     */
    public String arrivalTime;
}
