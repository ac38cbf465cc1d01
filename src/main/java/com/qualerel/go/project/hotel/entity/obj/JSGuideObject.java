/*
 * A typed route between two JsObject coordinates, start and end.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class JSGuideObject implements Serializable{
    public String type;
    public JsObject start;
    public JsObject end;
}
