/*
 * Fixed table linking Hong Kong, Macau and Taiwan cities to a domestic city id, an overseas city
 * id and a Chinese display name, all stored as strings. The static helpers each scan values() in
 * declaration order and compare with TextUtils.equals, so lookups are exact, case-sensitive string
 * matches, and a null argument matches nothing because every constant holds non-null strings.
 */
package com.qualerel.go.project.hotel.entity.enums;

import android.text.TextUtils;

/**
 * 港澳台城市映射
 */
public enum HotelHongKongMacaoTaiwanCityMapping {

    // 城市
    HongKong("395", "35043", "香港"),
    Macau("396", "24836", "澳门"),
    Kaohsiung("397", "113158", "高雄"),
    hualian("398", "113280", "花莲"),
    jilong("399", "305145", "基隆"),
    Chiayi("400", "112915", "嘉义"),
    Taipei("401", "36840", "台北"),
    taidong("402", "305151", "台东"),
    Tainan("403", "112900", "台南"),
    Taichung("404", "113067", "台中"),
    xinzhu("5114", "306972", "新竹"),
    yilan("5115", "306973", "宜兰"),
    taoyuan("5116", "305147", "桃园"),
    zhanghua("5118", "316640", "彰化"),
    nantou("5119", "305150", "南投"),
    yunlin("5120", "316639", "云林"),
    pingdong("5121", "305281", "屏东"),
    jinmen("5127", "305149", "金门"),
    penghu("5130", "305148", "澎湖"),
    NewTaipeiCity("6571", "36858", "新北");

    // 城市国内ID
    private String inlandCityId;

    // 城市国外ID
    private String overSeaCityId;

    // 城市名字
    private String cityName;

    /**
     * Constants list the domestic id first, then the overseas id; the assignment order here does
     * not matter.
     */
    HotelHongKongMacaoTaiwanCityMapping(String inlandCityId, String overSeaCityId, String cityName) {
        this.overSeaCityId = overSeaCityId;
        this.inlandCityId = inlandCityId;
        this.cityName = cityName;
    }

    /**
     * 根据国内城市id判断是否包含在港澳台城市里面
     *
     * @param inLandCityId
     * @return
     */
    public static boolean isContainHongKongMacaoTaiwanInlandCityId(String inLandCityId) {
        // Ids are compared as text, so "0401" or " 401" will not match "401".
        HotelHongKongMacaoTaiwanCityMapping[] cities = HotelHongKongMacaoTaiwanCityMapping.values();
        for (HotelHongKongMacaoTaiwanCityMapping c : cities) {
            if (TextUtils.equals(c.inlandCityId, inLandCityId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据国内城市id获取对应国外城市id，不存在则返回空字符串
     *
     * @param inLandCityId
     * @return
     */
    public static String getOverSeaCityIdFromInland(String inLandCityId) {
        // Returns the first match's overseas id, for example "401" gives "36840"; an unknown or
        // null id gives the empty string, not null.
        HotelHongKongMacaoTaiwanCityMapping[] cities = HotelHongKongMacaoTaiwanCityMapping.values();
        for (HotelHongKongMacaoTaiwanCityMapping c : cities) {
            if (TextUtils.equals(c.inlandCityId, inLandCityId)) {
                return c.overSeaCityId;
            }
        }
        return "";
    }

    public String getInlandCityId() {
        return inlandCityId;
    }

    public String getOverSeaCityId() {
        return overSeaCityId;
    }

    public String getCityName() {
        return cityName;
    }


    /**
     * 判断该cityName是否该枚举中的一员
     * @param cityName
     * @return
     */
    public static boolean isContainHongKongMacaoTaiwanCityName(String cityName) {
        // Matches the Chinese name exactly, so "台北" matches but "台北市" does not.
        HotelHongKongMacaoTaiwanCityMapping[] cities = HotelHongKongMacaoTaiwanCityMapping.values();
        for (HotelHongKongMacaoTaiwanCityMapping city : cities) {
            if (TextUtils.equals(city.cityName, cityName)) {
                return true;
            }
        }
        return false;
    }
}
