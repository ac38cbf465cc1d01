/*
 * Serializable status step with an id, a caption and an isCurrent flag held as a string.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelStatusList implements Serializable {
    public String statusId;
    public String statusCaption;
    public String isCurrent;
}
