/*
 * Request body pairing a city with address text; both default to empty strings.
 */
package com.qualerel.go.module.trade.entity.request;

public final class TradeAddressListRequestBody {
	/**
     * 城市
     */
    public String city = "";
    /**
     * 地址
     */
    public String address = "";
}
