/*
 * Serializable title, address and JsObject location for a map info window.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class InfoWindowJsObject implements Serializable {
    public String title;
    public String address;
    public JsObject location;

}
