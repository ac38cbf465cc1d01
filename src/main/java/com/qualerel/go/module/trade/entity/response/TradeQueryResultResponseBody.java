package com.qualerel.go.module.trade.entity.response;

import com.qualerel.go.module.trade.entity.CompoundResultBean;

import java.util.List;

/**
 * 查询合并查询接口返回
 *
 */
public final class TradeQueryResultResponseBody {
	/**
     * 起点机场或者火车
     */
    public String startStation;
    /**
     * 终点站
     */
    public String endStation;
    /**
     * 查询结果集合
     */
    public List<CompoundResultBean> searchResult;

}
