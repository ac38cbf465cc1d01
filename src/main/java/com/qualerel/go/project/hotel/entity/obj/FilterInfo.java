/*
 * A filter tag from BaseFilterInfo plus a tag type and a longitude/latitude pair stored as
 * Strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

/**
 * 筛选分区信息
 */
public class FilterInfo extends BaseFilterInfo {
    /**
     * 标签类型
     */
    public String tagType;

    public String tagLon;//对应经度

    public String tagLat;//对应纬度
}
