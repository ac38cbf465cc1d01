/*
 * Address lookup response: Gson fills addresses from the JSON key gdResult, not from the field
 * name.
 */
package com.qualerel.go.module.trade.entity.response;

import com.google.gson.annotations.SerializedName;
import com.qualerel.go.module.trade.entity.AddressBean;

import java.util.List;

public final class TradeAddressListResponseBody {
	@SerializedName("gdResult")
    public List<AddressBean> addresses;
}
