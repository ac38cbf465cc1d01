/*
 * Cross lookup response carrying a hotel widget and a car-use widget; either stays null when not
 * set.
 */
package com.qualerel.go.module.journey.entity.resbody;

import com.qualerel.go.module.journey.entity.obj.HotelWidgetObject;
import com.qualerel.go.module.journey.entity.obj.UseCarWidgetObject;

import java.io.Serializable;

public class GetCrossResBody implements Serializable {
    public HotelWidgetObject hotelWidget;
    public UseCarWidgetObject useCarWidget;
}
