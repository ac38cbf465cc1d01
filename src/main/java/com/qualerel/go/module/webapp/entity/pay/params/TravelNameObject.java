/*
 * Title and detail pair for one traveler row in NativeOrderDetail.
 */
package com.qualerel.go.module.webapp.entity.pay.params;

public class TravelNameObject {
    /**
     * 出行人姓名\出行人手机号
     */
    public String title;
    public String detail;
}
