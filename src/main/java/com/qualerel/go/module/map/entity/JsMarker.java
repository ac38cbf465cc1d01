/*
 * Holds a marker's coordinates as strings plus an animation value; it is valid only when both
 * coordinates are non-empty.
 */
package com.qualerel.go.module.map.entity;

import android.text.TextUtils;

public class JsMarker {

    public String lat;
    public String lon;
    public String animation;

    public boolean isValid() {
        return !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon);
    }
}
