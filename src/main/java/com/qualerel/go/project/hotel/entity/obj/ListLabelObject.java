/*
 * A list label's name, type and color, all as text.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class ListLabelObject implements Serializable {
    public String name;
    public String type;//店铺类型
    public String color;//店铺颜色
}
