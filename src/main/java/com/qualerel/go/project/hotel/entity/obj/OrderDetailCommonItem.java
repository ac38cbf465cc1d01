/*
 * A tag shown on an order detail: id, name, color, tip, order number and link, all as text.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class OrderDetailCommonItem implements Serializable {
    public String tagId;
    public String tagName;
    public String tagColor;
    public String tagTip;
    public String tagOrderNo;
    public String tagLink;
}
