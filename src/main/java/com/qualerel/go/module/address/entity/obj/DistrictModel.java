package com.qualerel.go.module.address.entity.obj;

/**
 * 县区（地区选择器数据，来自 province_data.xml）
 */
public class DistrictModel {
    private String name;
    private String countyId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }
}
