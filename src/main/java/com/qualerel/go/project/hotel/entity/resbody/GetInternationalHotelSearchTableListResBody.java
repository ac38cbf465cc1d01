/*
 * Holds international search suggestions, both as grouped tag items and as a flat suggestion list.
 * The static convertKeyWordListToOptionList flattens the grouped items into one FilterOption list.
 * It copies each keyword through the private converter and stamps the group's title and switchCity
 * onto the results.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.FilterOption;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelKeyword;
import com.qualerel.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GetInternationalHotelSearchTableListResBody implements Serializable {
    public String acRecord;// 是否国内联想，0：国际；1：国内
    public String hotelExtend; //扩展字段
    public String highlight; //高亮
    public String highlightColor; //高亮颜色
    public ArrayList<InternationalTagGroupItem> tagGroupList; // 根据酒店名称获取酒店列表
   public ArrayList<InternationalHotelKeyword> suggestList; // 根据关键词查询酒店列表,主要用来联想

    public static class InternationalTagGroupItem implements Serializable {
        public String tagInfoTitle; //标签标题：热门城市、热门目的地、热门酒店
        public String switchCity; //是否切换城市
        public ArrayList<InternationalHotelKeyword> tagItemList;//标签数组
    }


    /**
     * 将InternationalHotelKeyword转化成FilterOption
     */
    private static FilterOption convertInternationalHotelKeywordToFilterOption(
            InternationalHotelKeyword param) {
        // Each field is copied as is, with no defaulting. param must be non-null, because the
        // first read of param.typeId dereferences it.
        FilterOption filterOption = new FilterOption();
        filterOption.optionType = param.typeId;
        filterOption.optionTypeName = param.typeName;
        filterOption.lableId = param.tagId;
        filterOption.lableName = param.tagName;
        filterOption.lableEname = param.tagEName;
        filterOption.linkUrl = param.linkUrl;
        filterOption.lableLat = param.lat;
        filterOption.lableLon = param.lon;
        filterOption.tagIconUrl = param.tagIconUrl;
        filterOption.cityId = param.cityid;
        filterOption.cityName = param.cityName;
        // englishName takes the country's English name, while the tag's own English name went to
        // lableEname above.
        filterOption.englishName = param.countryename;
        filterOption.landMarkRadius = param.landMarkRadius;
        filterOption.showTagName = param.showTagName;

        // The same param.typeId also fills optionType, so after conversion both option fields hold
        // the same value.
        filterOption.typeId = param.typeId;

        filterOption.starType = param.starType;
        filterOption.avgCmtScore = param.avgCmtScore;
        filterOption.bdName = param.bdName; // 品牌信息
        filterOption.acClickRecord = param.acClickRecord; // 用于打点

        return filterOption;
    }

    /**
     * 将国际关键字集合转换成筛选条件集合
     * @param keyWords
     */
    public static ArrayList<FilterOption> convertKeyWordListToOptionList(ArrayList<InternationalTagGroupItem> keyWords) {
        // The result is always a new list and never null. A null or empty keyWords input yields an
        // empty list.
        ArrayList<FilterOption> filterOptionList = new ArrayList<FilterOption>();
        if (!CollectionUtils.isEmpty(keyWords)) {
            for (InternationalTagGroupItem internationalTagItem : keyWords) {
                // A null group, or a group whose tagItemList is null or empty, is skipped and adds
                // nothing.
                if (internationalTagItem != null && !CollectionUtils.isEmpty(internationalTagItem.tagItemList)) {
                    for (int i = 0; i < internationalTagItem.tagItemList.size(); i++) {
                        // An index loop is used because the first item of each group is treated
                        // differently. Every element of tagItemList must be non-null, since the
                        // converter reads its fields.
                        FilterOption filterOption = convertInternationalHotelKeywordToFilterOption(internationalTagItem.tagItemList.get(i));
                        // Only the first option of each group gets the title. For example, groups
                        // A with 3 items and B with 2 items give 5 options, where options 0 and 3
                        // carry titles "A" and "B" and the rest leave tagInfoTitle unset.
                        if (i == 0) {

                            filterOption.tagInfoTitle = internationalTagItem.tagInfoTitle;
                        }
                        // Unlike the title, switchCity is copied onto every option in the group.
                        filterOption.switchCity = internationalTagItem.switchCity;
                        filterOptionList.add(filterOption);
                    }
                }
            }
        }

        return filterOptionList;
    }
}
