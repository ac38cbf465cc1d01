/*
 * Compound search response: start and end station plus the list of result items.
 */
package com.qualerel.go.module.trade.entity;

import java.util.List;

/**
 * 复合搜索结果
 */
public final class QueryResultBean {
    public String startStation;
    public String endStation;
    public List<CompoundResultBean> searchResult;
}
