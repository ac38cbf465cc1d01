package com.qualerel.go.project.hotel.entity.obj;

/**
 * 查询筛选项--->关键词搜索栏的一条--->更多--->筛选具体项,前面有个角标,不一定有
 * 
 * 品牌 不限
 * 万豪S
 * 希尔顿$
 * 假日^
 * 尊享Q
 * 
 */
public class HotelFilterRightPart {
    public boolean unlimited;
    /**
     * The name may end in a corner marker character such as S or ^.
     */
    public String tagName;//万豪S,假日^
    public String tagId;
    public String tagTypeId;
}
