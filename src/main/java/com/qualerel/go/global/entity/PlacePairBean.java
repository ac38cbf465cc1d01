/*
 * A serializable trip query: start and destination places, a date, a journey type, and a
 * high-speed flag kept as a string.
 */
package com.qualerel.go.global.entity;

import java.io.Serializable;

/**
 * 出发地 / 目的地
 */
public class PlacePairBean implements Serializable {

    public PlaceBean placeStart;
    public PlaceBean placeDestination;
    public String date;
    public int journeyType;
    public String isHighSpeed;
}
