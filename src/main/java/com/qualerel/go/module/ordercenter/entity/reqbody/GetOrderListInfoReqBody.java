/*
 * Order list request body; every field, paging values included, is a string left null until the
 * caller sets it.
 */
package com.qualerel.go.module.ordercenter.entity.reqbody;

/**
 * 请求体<code>GetOrderListInfoReqBody</code>.
 */
public class GetOrderListInfoReqBody {
    public String memberId;
    public String dateType;
    public String orderFilter;
    public String projectTag;
    public String pageSize;
    public String isValidOrder;
    public String page;
    public String requestFrom;
}
