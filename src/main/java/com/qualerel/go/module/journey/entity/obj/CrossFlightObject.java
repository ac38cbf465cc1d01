/*
 * Serializable flight leg: flight number, departure and destination city and airport codes, and
 * departure and arrival times. All are plain strings that this class never parses or checks.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

public class CrossFlightObject implements Serializable {
    /**
     * 航班号
     */
    public String number;
    /**
     * 城市标识
     */
    public String departCode;
    /**
     * 机场标识
     */
    public String departPortCode;
    /**
     * 城市标识
     */
    public String destCode;
    /**
     * 机场标识
     */
    public String destPortCode;
    /**
     * 起飞时间
     */
    public String departureTime;
    /**
     * 降落时间
     */
    public String arrivalTime;
}
