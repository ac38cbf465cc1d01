/*
 * Station search request carrying the departure and arrival city names plus the pinyin of each
 * station.
 */
package com.qualerel.go.module.trade.train.entity.reqBody;

import java.io.Serializable;

public class TrainStationSearchReqBody implements Serializable {

	public String fromCityName; //出发城市名称
	public String toCityName; //到达城市名称
	public String fromStationName; //出发站拼音
	public String toStationName; //到达站拼音
}
