package com.qualerel.go.module.address.entity.obj;

import java.util.List;

/**
 * 省份（地区选择器数据，来自 province_data.xml）
 */
public class ProvinceModel {
    private String name;
    private String provinceId;
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
