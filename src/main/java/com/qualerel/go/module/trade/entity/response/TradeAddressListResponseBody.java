package com.qualerel.go.module.trade.entity.response;

import com.b.b.a.c;
import com.qualerel.go.module.trade.entity.AddressBean;

import java.util.List;

/**
 * The list has no initializer, so it stays null until it is filled; check it before iterating.
 */
public final class TradeAddressListResponseBody {
	@c(a = "gdResult")
    public List<AddressBean> addresses;
}
