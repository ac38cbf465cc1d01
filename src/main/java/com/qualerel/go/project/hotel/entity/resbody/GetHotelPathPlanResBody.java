/*
 * Holds one route description string and an extension string.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class GetHotelPathPlanResBody implements Serializable {

    public String pathPlanDesc;
    public String hotelExtend;
}
