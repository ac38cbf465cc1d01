/*
 * Builds the JSON strings used to create a temporary order: one joins the outbound flight and an
 * optional return flight into an array, the other narrows a flight's cabins to the single chosen
 * cabin.
 */
package com.qualerel.go.project.internalflight.utils;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 航班原始 json（jsonStr）的拼装，用于创建临时订单
 */
public class FlightDataUtils {

    /**
     * 去程航班 json（及可选的返程航班 json）组成的 FlightData 数组
     */
    public static String buildFlightData(String flightJson, String backFlightJson) {
        // Empty inputs are skipped, so the result can hold two, one or no elements, with the
        // outbound flight always first.
        JsonArray array = new JsonArray();
        if (!TextUtils.isEmpty(flightJson)) {
            array.add(new JsonParser().parse(flightJson));
        }
        if (!TextUtils.isEmpty(backFlightJson)) {
            array.add(new JsonParser().parse(backFlightJson));
        }
        return array.toString();
    }

    /**
     * 把航班 json 的舱位换成选中的这一个舱位
     */
    public static String mergeCabinJson(String flightJson, String cabinJson) {
        if (TextUtils.isEmpty(flightJson) || TextUtils.isEmpty(cabinJson)) {
            return flightJson;
        }
        JsonElement flight = new JsonParser().parse(flightJson);
        if (!flight.isJsonObject()) {
            return flightJson;
        }
        JsonObject object = flight.getAsJsonObject();
        JsonArray cabins = new JsonArray();
        cabins.add(new JsonParser().parse(cabinJson));
        // Replaces any existing cabins member and leaves every other field of the flight as it
        // was.
        object.add("cabins", cabins);
        return object.toString();
    }
}
