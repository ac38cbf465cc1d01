package com.qualerel.go.module.webapp.core.entity.map.cbdata;

/**
 * 位置信息
 * 
 * 
 */
public class LocationInfo {
	/** 获取类别 0.位置失败  1.用户自定义 2.GPS 3.网络 */
	public String type;
	/** 区域id */
	public String districtId;
	/** 区域名字 */
	public String districtName;
	/** 城市id */
	public String cityId;
	/** 城市名称 */
	public String cityName;
	/** 城市级别 "0"国家类别 "1"省类别 "2"市类型 */
	public String cityCode;
	/** 省id */
	public String provinceId;
	/** 省名字 */
	public String provinceName;
	/** 省级城市code */
	public String provinceCode;
	public String destId;
	public String destName;
	public String levle_2_code;
	public String level_2_name;
	/** 详细地址路名 */
	public String street;
	/** 详细地址门牌号 */
	public String streetNumber;
	/** 详细地址,街道 */
	public String address;
	/** gps经纬度 */
	public String lat;
	public String lon;
	/**
	 * Kept apart from lat and lon, so both coordinate pairs can be carried at once.
	 */
	public String googleLat;
	public String googleLon;
	/** 国家ID */
	public String countryId = "1";
	/** 国家名称 */
	public String countryName = "中国";
	/** 国家简写 */
	public String countryCode = "CN";
	/** 定位默认地图类别，2代表高德地图 */
	public String geocodeServerType = "2";

	/**
	 * The country fields above default to 1, 中国 and "CN", and geocodeServerType to "2", so an
	 * unfilled object still reports them.
	 */
	public String AOIName;// 当前地址所在的区域名或地区名
	public String POIName;// 当前地址所在的名胜名
	public String sceneryName;// 景区名
	public String sceneryId;// 景区id
	public String selectCityName;//选择后城市名
	public String selectCityId;//选择后城市id
	/** 
     * 楼层
     */
	public String floor;		
}
