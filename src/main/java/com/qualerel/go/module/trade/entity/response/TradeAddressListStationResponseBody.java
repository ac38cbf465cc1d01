/*
 * Address-and-station lookup response: Gson fills addresses from the JSON key gdResult and
 * stationList from its own field name, leaving either list null when its key is absent. Unlike the
 * plain address response, it is Serializable.
 */
package com.qualerel.go.module.trade.entity.response;

import com.google.gson.annotations.SerializedName;
import com.qualerel.go.module.trade.entity.AddressBean;
import com.qualerel.go.module.trade.entity.StationBean;

import java.io.Serializable;
import java.util.List;

public class TradeAddressListStationResponseBody implements Serializable {
	/**
     * 地址集合对象
     */
    @SerializedName("gdResult")
    public List<AddressBean> addresses;
    /**
     * 车站集合对象
     */
    public List<StationBean> stationList;
}
