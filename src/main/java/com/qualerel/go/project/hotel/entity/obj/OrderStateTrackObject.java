/*
 * One node of an order's state track: title, description, flag, operator, creation time and code
 * texts.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class OrderStateTrackObject implements Serializable{
    public String nodeTitle;
    public String titleDesc;
    public String flag;
    public String operatorname;
    public String createTime;
    public String codeHead;
    public String codeDesc;
}
