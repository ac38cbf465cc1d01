/*
 * Abstract Serializable base class, so that one list can hold every kind of list-page cell.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public abstract class HotelListCell implements Serializable {
}
