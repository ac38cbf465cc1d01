/*
 * Holds paging state returned by the gateway as three strings: current page, total pages and total
 * record count.
 */
package com.qualerel.go.global.entity;

import java.io.Serializable;

/**
 * 分页信息：当前页、总页数、总条数（网关返回的字符串）
 */
public class PageInfo implements Serializable {
    public String page;
    public String totalPage;
    public String totalCount;
}
