/*
 * Holds the string keys and request codes shared by the traveler screens for passing the config,
 * selected travelers, an edited traveler and nationality data.
 */
package com.qualerel.go.module.traveler.entity;

public class TravelerConstant {
    public static final String KEY_TRAVELER_CONFIG = "travelerConfig";
    /**
     * 选择过去的联系人
     */
    public static final String KEY_SELECT_TRAVELERS = "selectTravelers";
    /**
     * 常用旅客列表
     */
    public static final String KEY_LIST_SELECT_TRAVELERS = "listSelectTravelers";
    /**
     * 编辑常用旅客
     */
    public static final String KEY_EDIT_TRAVELER = "editTraveler";
    /**
     * 国籍信息
     */
    public static final String KEY_NATIONALITY = "nationality";
    /**
     * 选择过去的国籍
     */
    public static final String KEY_SELECT_NATIONALITY = "selectNationality";

    /**
     * Request codes 100 and 101 differ, so returned results from the mobile editor and the
     * nationality editor can be told apart.
     */
    public static final int MOBILE_EDITOR_REQ_CODE = 100;
    public static final int NATIONALITY_EDITOR_REQ_CODE = 101;
    /**
     * 扩展出h5配制信息的传递参数
     */
    public static final String H5_EXTEND_TRAVEL_CONFIG = "h5ExtendTravelConfig";
    /**
     * url跳转标识（此标识后面的参数为配制参数）
     */
    public static final String URL_BRIDGE_FLAG = "urlBridgeFlag";
}
