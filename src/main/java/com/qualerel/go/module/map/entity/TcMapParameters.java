/*
 * Serializable map settings: zoom defaults to 15, built-in zoom controls are on, other navigation
 * is off, plus a marker list and an error message.
 */
package com.qualerel.go.module.map.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TcMapParameters implements Serializable {

    public float zoom = 15f;
    public boolean builtInZoomControls = true;
    public boolean showOtherNavigation = false;

    public ArrayList<MarkerInfo> markerInfoList = new ArrayList<>();

    public String errMsg;
}
