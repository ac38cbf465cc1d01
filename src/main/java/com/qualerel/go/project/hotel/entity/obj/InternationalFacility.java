/*
 * Serializable facility with an id, name and type icon, all strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class InternationalFacility implements Serializable{
    public String facilityId;
    public String facilityName;
    public String facilityTypeIcon;
}
