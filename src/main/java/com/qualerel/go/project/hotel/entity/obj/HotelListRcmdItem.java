/*
 * List cell that carries only a title string.
 */
package com.qualerel.go.project.hotel.entity.obj;

public class HotelListRcmdItem extends HotelListCell {
    public String rcmdTitle;
}
