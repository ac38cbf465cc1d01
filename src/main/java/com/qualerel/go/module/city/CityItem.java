/*
 * One row of the city list: its type, a label and optionally the city behind it, whose display
 * name fills the label the first time it is read.
 */
package com.qualerel.go.module.city;

import android.text.TextUtils;

public class CityItem {
    /**
     * 类型
     */
    public CityItemType type;
    public String name;
    public CityInfo info;

    public String getName() {
        // 未设置名称时取城市的显示名称并缓存
        if (TextUtils.isEmpty(name) && info != null) {
            name = info.getShowName();
        }
        return name;
    }

    public int getTypeValue() {
        // Throws NullPointerException when type was never set.
        return type.getValue();
    }

    public boolean isGrid() {
        return this.type == CityItemType.TYPE_GRID;
    }
}
