/*
 * Declares a single lookup from a day's date string to a value of type T.
 */
package com.qualerel.go.project.internalflight.utils;

/**
 * 按日期（yyyy-MM-dd）取价格，供航班列表的日历条显示低价
 */
public interface PriceLookup<T> {

    T get(String date);
}
