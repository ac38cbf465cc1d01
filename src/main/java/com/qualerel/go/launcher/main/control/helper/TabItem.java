/*
 * Plain holder for one tab's title, small icon, remote icon URL and type key, as filled in by
 * buildTabItems.
 */
package com.qualerel.go.launcher.main.control.helper;

import android.graphics.drawable.Drawable;

public final class TabItem {
    public Drawable icon;
    public String title = "";
    public String type = "";
    public String iconUrl = "";

    TabItem(String title, Drawable icon, String iconUrl, String type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
        this.iconUrl = iconUrl;
    }
}
