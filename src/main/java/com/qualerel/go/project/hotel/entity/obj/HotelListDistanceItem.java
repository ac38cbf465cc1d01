/*
 * List cell that carries only a prepared distance text.
 */
package com.qualerel.go.project.hotel.entity.obj;

public class HotelListDistanceItem extends HotelListCell {
    public String distanceStr;
}
