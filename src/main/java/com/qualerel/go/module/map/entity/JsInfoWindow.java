/*
 * Holds an info window's position, maximum width and content; it is valid only when content is
 * non-empty.
 */
package com.qualerel.go.module.map.entity;

import android.text.TextUtils;

public class JsInfoWindow {

    public String lat;
    public String lon;
    public String maxWidth;
    public String content;

    public boolean isValid() {
        return !TextUtils.isEmpty(content);
    }
}
