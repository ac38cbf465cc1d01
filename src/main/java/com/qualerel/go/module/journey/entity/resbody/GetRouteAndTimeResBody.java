/*
 * Route response with duration, distance and use time, all strings starting null.
 */
package com.qualerel.go.module.journey.entity.resbody;

import java.io.Serializable;

public class GetRouteAndTimeResBody implements Serializable {
    public String duration;
    public String distance;
    public String useTime;
}
