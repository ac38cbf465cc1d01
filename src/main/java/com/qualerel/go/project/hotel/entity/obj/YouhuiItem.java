/*
 * Line item with a title, a price and a subtitle, plus two display flags that both start false.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class YouhuiItem implements Serializable {
    public String title;
    public String price;
    public String subTitle;
    public boolean isShowSymbol = false;
    public boolean isSubShow;
}
