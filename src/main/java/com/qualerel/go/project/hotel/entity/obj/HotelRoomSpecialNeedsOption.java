/*
 * Serializable key and value for one special-request option, with its own fixed serialVersionUID.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelRoomSpecialNeedsOption implements Serializable {
    private static final long serialVersionUID = 3899144995005623598L;
    public String OptionKey;
    public String OptionValue;
}
