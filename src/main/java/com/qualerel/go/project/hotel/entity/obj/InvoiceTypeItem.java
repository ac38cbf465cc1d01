/*
 * One invoice subject option; isCanUse and isSelected are text flags, not booleans.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class InvoiceTypeItem implements Serializable {
    public String name;//发票主体名称
    public String isCanUse;//是否可用
    public String tip;//提示信息
    public String tag;//标签
    public String isSelected;//是否选中
    public String billId;
}
