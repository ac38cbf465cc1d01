/*
 * Holds the fixed price steps for the hotel price filter as parallel static arrays, where one
 * index picks both a request value and its display label, for normal rooms and for hourly rooms.
 */
package com.qualerel.go.project.hotel.query;

/**
 * 酒店价格区间配置：priceValues 是请求用的价格，priceLabels 是价格条上显示的文字，两者下标一一对应；
 * 末项为"不限"（请求时上限发"*"）。钟点房用 hourPriceValues / hourPriceLabels。
 */
public class PriceRangeConfig {

    /** 城市库默认版本号，与 HotelHomeSpAction 写入的 databaseVersionHotelCity 一致 */
    public static final String defaultVersion = "1";

    public static String[] priceValues = {"0", "150", "300", "450", "600", "1000", "不限"};

    public static String[] priceLabels = {"¥0", "¥150", "¥300", "¥450", "¥600", "¥1000", "不限"};

    public static String[] hourPriceValues = {"0", "50", "100", "150", "200", "不限"};

    public static String[] hourPriceLabels = {"¥0", "¥50", "¥100", "¥150", "¥200", "不限"};
}
