/*
 * Event carrying a train query result, built by the dispatcher for type 3 from a QueryResultBean
 * payload stored as passed.
 */
package com.qualerel.go.module.trade.event.train;

import com.qualerel.go.module.trade.entity.QueryResultBean;
import com.qualerel.go.module.trade.event.TradeEvent;

/**
 * 12306车次查询完成
 * <p/>
 */
public final class TrainQueryResultEvent implements TradeEvent {

    public final QueryResultBean queryResult;

    public TrainQueryResultEvent(final QueryResultBean queryResult) {
        this.queryResult = queryResult;
    }
}
