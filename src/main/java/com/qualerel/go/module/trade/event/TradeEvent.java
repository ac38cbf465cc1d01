package com.qualerel.go.module.trade.event;

import java.io.Serializable;

/**
 * 事件标识接口
 * <p/>
 */
public interface TradeEvent extends Serializable {

}
