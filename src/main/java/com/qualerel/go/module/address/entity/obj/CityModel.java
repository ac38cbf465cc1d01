package com.qualerel.go.module.address.entity.obj;

import java.util.List;

/**
 * 城市（地区选择器数据，来自 province_data.xml）
 */
public class CityModel {
    private String name;
    private String cityId;
    private List<DistrictModel> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
