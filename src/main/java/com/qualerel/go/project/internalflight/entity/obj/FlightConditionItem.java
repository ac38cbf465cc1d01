/*
 * One selectable filter option. Equality and hashing use only id and tag, so items with the same
 * id and tag act as one key in hash maps and sets whatever their showText. An item can be built
 * empty, from explicit values, or from a Gson LinkedTreeMap, and it prints as its showText.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;

public class FlightConditionItem implements Serializable{

    /** 展示的文本 */
    public String showText = "";
    /** 过滤的标识 比如 航空公司代码 机场代码*/
    public String tag = "";
    public int id;
    public int index = -1;
    public int indexOfId = -1;

    public FlightConditionItem() {
    }

    /**
     * Map form: showText and tag are cast to String, and id arrives as a Double because Gson reads
     * untyped JSON numbers that way. A missing id entry fails when the value is unboxed.
     */
    public FlightConditionItem(LinkedTreeMap data) {
        this.showText = (String) data.get("showText");
        this.tag = (String) data.get("tag");
        this.id = ((Double) data.get("id")).intValue();
    }

    public FlightConditionItem(String showText, String tag, int id) {
        this.showText = showText;
        this.tag = tag;
        this.id = id;
    }

    @Override
    public String toString() {
        return showText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FlightConditionItem that = (FlightConditionItem) o;

        if (id != that.id) return false;
        return tag != null ? tag.equals(that.tag) : that.tag == null;

    }

    @Override
    public int hashCode() {
        int result = tag != null ? tag.hashCode() : 0;
        result = 31 * result + id;
        return result;
    }
}
