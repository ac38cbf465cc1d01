/*
 * Converts hotel filter selections between the forms they are kept in: tag values, comma-separated
 * index strings such as "0,2", display labels, and the "1"/"" highlight flags on FilterItem
 * options. Index strings are built by matching values against an option list or array, and they
 * are turned back into labels by indexing a label array. filterVisibleItems drops hidden filter
 * items and rewrites option highlights from the search condition's filterConditions string, which
 * parseHighlightMap splits into fId-to-code pairs. Other helpers map an international search
 * condition onto SearchCondition, pick a default sort type and read a city type from the local
 * database.
 */
package com.qualerel.go.project.hotel.query;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.project.hotel.store.HotelCityStore;
import com.qualerel.go.project.hotel.entity.enums.ListSortType;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.obj.FilterItem;
import com.qualerel.go.project.hotel.entity.obj.FilterOption;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelListSearchTag;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelSearchCondition;
import com.qualerel.go.project.hotel.entity.obj.KeyOptions;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多个界面所需的工具方法
 */
public class FilterUtils {

    /**
     * 根据values获取到在list中的index
     */
    public static int indexOfTagValue(String tagValue, ArrayList<BaseFilterInfo> list) {
        // Returns the first position whose tagValue matches. TextUtils.equals treats two nulls as
        // equal. A null list or no match gives -1.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(tagValue, list.get(i).tagValue)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 根据values获取到在数组中的index
     */
    public static int indexOfString(String value, String[] array) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // value must not be null, because equals is called on it. Null array entries just
                // fail to match, and no match gives -1.
                if (value.equals(array[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 高亮显示数目
     */
    public static int countHighlightedOptions(List<FilterItem> items) {
        // Counts options whose isHighlight is "1" but whose isUnLimited is not "1", so a
        // highlighted 不限 option is not counted. For example, options [不限 highlighted, A
        // highlighted, B not] give 1. Each item's filterOptions must be non-null.
        int count = 0;
        if (items == null) {
            return 0;
        }
        for (FilterItem filterItem : items) {
            for (FilterOption filterOption : filterItem.filterOptions) {
                if (!TextUtils.isEmpty(filterOption.isHighlight)) {
                    if (TextUtils.equals(filterOption.isHighlight, "1")) {
                        if (!TextUtils.equals(filterOption.isUnLimited, "1")) {
                            count = count + 1;
                        }
                    }
                }
            }
        }
        return count;
    }


    /**
     * 将国际酒店选中的跟地点搜索相关的数据模型转换为国内酒店的模型
     */
    public static KeyOptions toKeyOptions(final InternationalHotelListSearchTag masterTag) {
        // A null tag still yields a new, empty KeyOptions, never null. Field names differ between
        // the models: tagTypeId goes to tagType, tagLat/tagLon to lat/lng, and filterType to
        // keywordTypeId.
        final KeyOptions keyOptions = new KeyOptions();
        if (masterTag != null) {
            keyOptions.tagId = masterTag.tagId;
            keyOptions.tagName = masterTag.tagName;
            keyOptions.tagType = masterTag.tagTypeId;
            keyOptions.lat = masterTag.tagLat;
            keyOptions.lng = masterTag.tagLon;

            keyOptions.cityId = masterTag.cityId;

            keyOptions.cityName = masterTag.cityName;

            keyOptions.landMarkRadius = masterTag.landMarkRadius;
            keyOptions.keywordTypeId = masterTag.filterType;
        }
        return keyOptions;
    }


    public static SearchCondition toSearchParams(final InternationalHotelSearchCondition searchCondition) {
        // Null input likewise gives an empty SearchCondition. The chain name goes to setRange, and
        // the key options are never null because toKeyOptions never returns null.
        final SearchCondition searchParams = new SearchCondition();
        if (searchCondition != null) {
            searchParams.chainIds = searchCondition.chainIds;
            searchParams.setRange(searchCondition.chainName);
            //城市id
            searchParams.setCityId(searchCondition.cityId);
            searchParams.setClassIds(searchCondition.classIds);
            searchParams.classNames = searchCondition.classNames;
            //入住日期
            searchParams.setComeDate(searchCondition.comeDate);
            searchParams.setEstIds(searchCondition.estIds);
            //关键词搜索
            searchParams.setKeyWord(searchCondition.keyWord);
            //纬度
            searchParams.setLatitude(searchCondition.latitude);
            //离店日期
            searchParams.setLeaveDate(searchCondition.leaveDate);
            //经度
            searchParams.setLongitude(searchCondition.longitude);
            searchParams.priceLow = searchCondition.priceLow;
            // A priceMax of exactly "*" is stored as an empty string. Any other value, including
            // null, is copied unchanged.
            searchParams.priceMax = TextUtils.equals("*", searchCondition.priceMax) ? "" : searchCondition.priceMax;
            //排序类型
            searchParams.setSortType(searchCondition.sortType);
            searchParams.setComeCalendar(searchCondition.comeCalendar);
            searchParams.setLeaveCalendar(searchCondition.leaveCalendar);
            //关键词搜索相关
            searchParams.setKeyOptions(FilterUtils.toKeyOptions(searchCondition.searchTag));

            // The raw filterConditions string is copied as is; filterVisibleItems parses it later.
            searchParams.filterConditions = searchCondition.filterConditions;
        }
        return searchParams;
    }

    public static String queryCachedValue(BaseActivity activity, String cityName) {
        String cacheType = null;
        try {
            // Any failure of the database lookup is logged and swallowed, and the method then
            // returns null.
            cacheType = new HotelCityStore(DatabaseManager.getDaoSession().getHotelCityDao()).findCityType(cityName);
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return cacheType;
    }

    /**
     * 星级值（逗号分隔的 tagValue）换成它们在星级标签中的下标，逗号分隔；找不到的值跳过
     */
    public static String getStarIndexes(String starLevel, ArrayList<BaseFilterInfo> starTags) {
        StringBuilder indexes = new StringBuilder();
        // starLevel and starTags must be non-null. Each value takes its first matching tag
        // position. For example, "4,9" against tags valued "3","4","5" gives "1", because 9 has no
        // match.
        for (String value : starLevel.split(",")) {
            for (int i = 0; i < starTags.size(); i++) {
                if (TextUtils.equals(starTags.get(i).tagValue, value)) {
                    if (indexes.length() > 0) {
                        indexes.append(",");
                    }
                    indexes.append(i);
                    break;
                }
            }
        }
        return indexes.toString();
    }

    /**
     * 格式化该条件的名字
     */
    public static String indexesToGlobalLabels(String indexes, boolean isStar) {
        // Empty input gives "". Each comma-separated position picks a name from
        // SearchCondition.starLevelNames when isStar is set, otherwise from hotelStarLevels.
        String text = "";
        if (!TextUtils.isEmpty(indexes)) {
            if (indexes.contains(",")) {
                for (int j = 0; j < indexes.split(",").length; j++) {
                    if (j == 0) {
                        try {
                            if (isStar) {
                                text = SearchCondition.starLevelNames[Integer.parseInt(indexes.split(",")[j])];
                            } else {
                                text = SearchCondition.hotelStarLevels[Integer.parseInt(indexes.split(",")[j])];
                            }
                        } catch (NumberFormatException e) {
                            // A non-numeric first entry becomes 不限, and later names are still
                            // appended to it: "x,2" gives 不限 followed by "," and name 2. Only
                            // NumberFormatException is caught, so a position outside the name
                            // array throws.
                            text = "不限";
                        }
                    } else {
                        try {
                            if (isStar) {
                                text += "," + SearchCondition.starLevelNames[Integer.parseInt(indexes.split(",")[j])];
                            } else {
                                text += "," + SearchCondition.hotelStarLevels[Integer.parseInt(indexes.split(",")[j])];
                            }
                        } catch (NumberFormatException e) {
                            // A non-numeric later entry replaces everything built so far with 不限.
                            // Entries after it are appended again.
                            text = "不限";
                        }

                    }
                }

            } else {
                try {
                    if (isStar) {
                        text = SearchCondition.starLevelNames[Integer.parseInt(indexes)];
                    } else {
                        text = SearchCondition.hotelStarLevels[Integer.parseInt(indexes)];
                    }
                } catch (NumberFormatException e) {
                    text = "不限";
                }

            }
        }
        return text;
    }

    /**
     * 如果sortType为空
     *
     * @param sortType sortType
     */
    public static String defaultSortType(String sortType, boolean enableDistance, SearchCondition mSearchCondition) {
        // A non-empty sortType is returned unchanged; only an empty one gets a default.
        if (TextUtils.isEmpty(sortType)) {

            // Distance sorting is chosen in three cases: enableDistance is set; the key options
            // carry a latitude and a longitude that are both non-empty and not "0"; or the current
            // sort type is "7". For example, lat "0" with enableDistance false and another sort
            // type falls back to TC_RECOMMEND.
            if (enableDistance || (mSearchCondition != null
                    && mSearchCondition.getKeyOptions() != null
                    && !TextUtils.isEmpty(mSearchCondition.getKeyOptions().lat)
                    && !TextUtils.isEmpty(mSearchCondition.getKeyOptions().lng)
                    && !TextUtils.equals("0", mSearchCondition.getKeyOptions().lat)
                    && !TextUtils.equals("0", mSearchCondition.getKeyOptions().lng))
                    || (mSearchCondition != null && TextUtils.equals("7", mSearchCondition.getSortType()))) {
                sortType = ListSortType.DISTANCE.getKey();
            } else {
                sortType = ListSortType.TC_RECOMMEND.getKey();
            }
        }
        return sortType;
    }

    /**
     * 把选中的选项转化为提交的值
     */
    public static String joinLabels(String[] filterValues, String highlight) {
        // highlight holds comma-separated positions in filterValues. For example, "0,2" with
        // {"a","b","c"} gives "a,c". An empty highlight gives "".
        String values = "";
        if (TextUtils.isEmpty(highlight)) {
            return "";
        }
        final String[] highlightArray = highlight.split(",");
        // Any failure, such as a non-numeric or out-of-range position, is logged, and the labels
        // joined so far are returned: "0,9" with the same array gives "a".
        try {
            if (highlightArray.length > 0) {
                values = filterValues[Integer.valueOf(highlightArray[0])];
                for (int i = 1; i < highlightArray.length; i++) {
                    values += "," + filterValues[Integer.valueOf(highlightArray[i])];
                }
            }
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return values;
    }

    /**
     * 过滤选项
     */
    public static ArrayList<FilterItem> filterVisibleItems(boolean isInternational, boolean enableDistance, boolean isDomestic, boolean isFilterSave, SearchCondition mSearchCondition, ArrayList<FilterItem> filterList) {
        // mSearchCondition must be non-null. The returned list holds the same FilterItem objects
        // as filterList, so the highlight flags set below also change the caller's items.
        final ArrayMap<String, String> asFilterConditionMap = parseHighlightMap(mSearchCondition.filterConditions);
        //用于存储过滤后数据
        final ArrayList<FilterItem> mFilterdItems = new ArrayList<>();
        // 筛选项是一个固定集合. 只需把隐藏的去掉即可.
        //距离筛选项(fId为"10")是否展示
        boolean addDistance = false;
        // The distance item is kept for international or domestic searches, and otherwise only
        // when isFilterSave or enableDistance is set. Its isShow flag is not consulted.
        if (isInternational) {
            addDistance = true;
        } else {
            if (isDomestic) {
                addDistance = true;
            } else {
                if (isFilterSave || enableDistance) {
                    addDistance = true;
                }
            }
        }

        if (filterList != null && !filterList.isEmpty()) {
            for (FilterItem item : filterList) {
                if (TextUtils.equals(item.fId, "10")) {
                    if (addDistance) {
                        mFilterdItems.add(item);
                    }
                } else {
                    // Every other item is kept only when isShow is "1". The input order is
                    // preserved.
                    if (TextUtils.equals(item.isShow, "1")) {
                        mFilterdItems.add(item);
                    }
                }
            }
        }
        //高亮显示
        if (asFilterConditionMap != null) {
            if (!mFilterdItems.isEmpty()) {
                for (FilterItem item : mFilterdItems) {
                    // Items with no entry in filterConditions are reset so that only options with
                    // isUnLimited "1" are highlighted.
                    if (!asFilterConditionMap.containsKey(item.fId)) {
                        for (FilterOption option : item.filterOptions) {
                            option.isHighlight = (TextUtils.equals(option.isUnLimited, "1") ? "1" : "");
                        }
                    } else {
                        // A "#" in the value marks several selected codes. For example, "3=12#15"
                        // highlights the options of item "3" whose lableId is 12 or 15 and clears
                        // the rest.
                        if (asFilterConditionMap.get(item.fId).contains("#")) {
                            final String codes[] = asFilterConditionMap.get(item.fId).split("#");
                            final List<String> codeList = Arrays.asList(codes);
                            for (FilterOption option : item.filterOptions) {
                                if (codeList.contains(option.lableId)) {
                                    option.isHighlight = "1";
                                } else {
                                    option.isHighlight = "";
                                }
                            }
                        } else {
                            // A single code highlights only the option whose lableId equals it
                            // exactly; every other option is cleared.
                            for (FilterOption option : item.filterOptions) {
                                option.isHighlight = (TextUtils.equals(option.lableId, asFilterConditionMap.get(item.fId)) ? "1" : "");
                            }
                        }
                    }
                }
            }
        }
        return mFilterdItems;
    }

    /**
     * 是否是单选 通过","分割
     */
    public static boolean isSingleSelection(String itemIndex) {
        // Empty input counts as single. A comma means several selections. One value counts as
        // single only when StringParser.parseIntValue gives 0 for it, so "0" gives true and "3"
        // gives false.
        if (TextUtils.isEmpty(itemIndex)) {
            return true;
        }
        if (itemIndex.contains(",")) {
            //多选
            return false;
        } else {
            if (StringParser.parseIntValue(itemIndex) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 点击是否是"不限"或者 什么都没有选择
     */
    public static boolean isUnlimitedOrEmpty(ArrayList<BaseFilterInfo> options) {
        // Only the first option is inspected. A null or empty list, or a first option with
        // isUnLimited "1", returns true.
        if (CollectionUtils.isEmpty(options)) {
            return true;
        } else if (!CollectionUtils.isEmpty(options) && TextUtils.equals(options.get(0).isUnLimited, "1")) {
            return true;
        }
        return false;
    }

    /**
     * 高亮显示数目
     */
    public static int countTopFilterHighlights(ArrayList<GetHotelTopFiltersResBody.TopFilter> exceptionTopFilters) {
        // Applies the same counting rule as countHighlightedOptions to each top filter's
        // tagInfoList, which must be non-null.
        int count = 0;
        if (exceptionTopFilters == null) {
            return 0;
        }
        for (GetHotelTopFiltersResBody.TopFilter filterItem : exceptionTopFilters) {
            for (BaseFilterInfo filterOption : filterItem.tagInfoList) {
                if (!TextUtils.isEmpty(filterOption.isHighlight)) {
                    if (TextUtils.equals(filterOption.isHighlight, "1")) {
                        if (!TextUtils.equals(filterOption.isUnLimited, "1")) {
                            count = count + 1;
                        }
                    }
                }
            }
        }
        return count;
    }


    /**
     * 解析回传参数: flag=value,flag=value#tagValue,flag=value
     *
     * @param asFilterCondition 筛选条件
     */
    private static ArrayMap<String, String> parseHighlightMap(String asFilterCondition) {
        // Always returns a map, which is empty for empty input. Each comma-separated part must
        // split on "=" into exactly two pieces: "a=b=c" is skipped, and so is "a=", because
        // String.split drops trailing empty strings. A repeated key keeps its last value.
        ArrayMap<String, String> asFilterConditionMap = new ArrayMap<>();
        if (!TextUtils.isEmpty(asFilterCondition)) {
            if (asFilterCondition.contains(",")) {
                final String[] filterConditions = asFilterCondition.split(",");
                for (int i = 0; i < filterConditions.length; i++) {
                    final String filterCondition = filterConditions[i];
                    if (filterCondition.contains("=")) {
                        final String[] checkedFilter = filterCondition.split("=");
                        if (checkedFilter.length == 2) {
                            asFilterConditionMap.put(checkedFilter[0], checkedFilter[1]);
                        }
                    }
                }
            } else {

                // Input without a comma follows the same rule as a single part; for example,
                // "10=2" maps "10" to "2".
                if (asFilterCondition.contains("=")) {
                    final String[] singleCondition = asFilterCondition.split("=");
                    if (singleCondition.length == 2) {
                        asFilterConditionMap.put(singleCondition[0], singleCondition[1]);
                    }
                }
            }
        }
        return asFilterConditionMap;
    }

    /**
     * 入参是标签选中的官方value，将这些值转换成数字列表，以符号“，”隔开
     *
     * @param exceptionTagValue 选中项
     */
    public static String tagValuesToIndexes(String exceptionTagValue,
                                            ArrayList<BaseFilterInfo> options) {

        String exceptionCode;
        //无选择
        if (TextUtils.isEmpty(exceptionTagValue)) {
            // No selection gives "0".
            exceptionCode = "0";
        } else {
            final String[] exceptionTagValues = exceptionTagValue
                    .split(",");
            final StringBuilder exceptionCodeBuilder = new StringBuilder();
            // Each value becomes its position in options, and a value with no match becomes -1
            // instead of being dropped. For example, "4,9" against options valued "3","4" gives
            // "1,-1". A comma follows every entry except the last.
            for (int i = 0, size = exceptionTagValues.length; i < size; i++) {
                final String code = exceptionTagValues[i];
                if (i == exceptionTagValues.length - 1) {
                    exceptionCodeBuilder.append(
                            indexOfTagValue(code,
                                    options));
                } else {
                    exceptionCodeBuilder.append(
                            indexOfTagValue(code,
                                    options))
                            .append(",");
                }
            }

            exceptionCode = exceptionCodeBuilder.toString();
        }

        return exceptionCode;
    }

    /**
     * 转化<名字>为取<indexes>
     */
    public static String valuesToIndexes(String asFilterCondition, String[] filterOptions) {
        String tempIndexes = "";
        if (TextUtils.isEmpty(asFilterCondition) || TextUtils.equals("", asFilterCondition)) {
            // Empty input gives "0". Otherwise each value becomes its position in filterOptions,
            // or -1 if absent: "b,z" with {"a","b"} gives "1,-1".
            tempIndexes = "0";
        } else {
            final String[] configLimitIndexes = asFilterCondition.split(",");
            final StringBuilder limitPrice = new StringBuilder();
            for (int i = 0, size = configLimitIndexes.length; i < size; i++) {
                final String limitIndex = configLimitIndexes[i];
                if (i == configLimitIndexes.length - 1) {
                    limitPrice.append(indexOfString(limitIndex, filterOptions));
                } else {
                    limitPrice.append(indexOfString(limitIndex, filterOptions)).append(",");
                }
            }
            tempIndexes = limitPrice.toString();
        }
        return tempIndexes;
    }

    /**
     * 将以","分隔的值转换为在oldArray中的索引
     *
     * @param oldMap       以","分隔的值
     * @param filterValues 为空时返回"0"
     * @param oldArray     查找索引的数组
     */
    public static String remapIndexes(String oldMap, String[] filterValues, String[] oldArray) {
        String tempIndexes = "";
        // An empty value string, or either array null, gives "0". Otherwise each value is looked
        // up in oldArray, with -1 when absent: "y,x" with oldArray {"x","y"} gives "1,0".
        if (TextUtils.isEmpty(oldMap) || filterValues == null || oldArray == null) {
            tempIndexes = "0";
        } else {
            final StringBuilder newIndexes = new StringBuilder();
            final String[] singleIndexes = oldMap.split(",");
            if (singleIndexes != null) {
                for (int i = 0; i < singleIndexes.length; i++) {
                    if (i != singleIndexes.length - 1) {
                        newIndexes.append(indexOfString(singleIndexes[i], oldArray) + ",");
                    } else {
                        newIndexes.append(indexOfString(singleIndexes[i], oldArray));
                    }
                }

            }
            tempIndexes = newIndexes.toString();
        }
        return tempIndexes;
    }

    /**
     * 为部分筛选项设置排序号
     *
     * @param filterItems filterItems
     */
    public static void assignSortNumbers(ArrayList<FilterItem> filterItems) {

        // fId "10" gets sortNo 1, "3" gets 2 and "2" gets 3. Other items keep their sortNo, and a
        // null list does nothing.
        if (filterItems != null) {
            for (FilterItem item : filterItems) {
                if (TextUtils.equals("10", item.fId)) {
                    item.sortNo = 1;
                } else if (TextUtils.equals("2", item.fId)) {
                    item.sortNo = 3;
                } else if (TextUtils.equals("3", item.fId)) {
                    item.sortNo = 2;
                }
            }
        }
    }

    /**
     * 包括序列,高亮文字,或者不限
     */
    public static String indexesToLabels(String index, String[] filterValues) {
        String text = "";

        // An empty index or null filterValues gives "". Each position picks a label from
        // filterValues: "0,2" with {"a","b","c"} gives "a,c".
        if (!TextUtils.isEmpty(index) && filterValues != null) {
            if (index.contains(",")) {
                for (int j = 0; j < index.split(",").length; j++) {
                    if (j == 0) {
                        // 不限 is set before parsing, so a non-numeric first entry leaves 不限 and
                        // later labels are appended to it. A non-numeric later entry replaces
                        // everything built so far with 不限. Only NumberFormatException is caught,
                        // so an out-of-range position throws.
                        text = "不限";
                        try {
                            text = filterValues[Integer.parseInt(index.split(",")[j])];
                        } catch (NumberFormatException e) {
                        }
                    } else {
                        try {
                            text += "," + filterValues[Integer.parseInt(index.split(",")[j])];
                        } catch (NumberFormatException e) {
                            text = "不限";
                        }

                    }
                }
            } else {
                // A non-numeric single entry leaves 不限.
                text = "不限";
                try {
                    text = filterValues[Integer.parseInt(index)];
                } catch (NumberFormatException e) {
                }
            }

        }
        return text;
    }

    public static void fillOptionTypes(final ArrayList<FilterItem> filterItems) {
        // Options with an empty optionType take their item's fId and fName. Options that already
        // have a type keep it, and null items or null option lists are skipped.
        if (filterItems != null) {
            for (final FilterItem filterItem : filterItems) {
                if (filterItem != null && filterItem.filterOptions != null) {
                    for (final FilterOption option : filterItem.filterOptions) {
                        if (TextUtils.isEmpty(option.optionType)) {
                            option.optionType = filterItem.fId;
                            option.optionTypeName = filterItem.fName;
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示价格
     *
     * @param itemIndex   itemIndex
     * @param itemLabeles itemLabeles
     */
    public static String formatRangeLabel(String itemIndex, String[] itemLabeles) {
        String price = "";
        // itemIndex holds "start,end" positions in itemLabeles. Input that does not split into
        // exactly two parts gives "". With labels {"0","150","300","500","800"}: "0,4" gives 不限,
        // "0,2" gives 300以下, "2,4" gives 300以上 and "1,3" gives 150-500.
        if (itemIndex != null && itemLabeles != null) {
            final String[] priceIndex = itemIndex.split(",");
            if (priceIndex.length == 2) {
                int startIndex = StringParser.parseIntOr(priceIndex[0], 0);
                int endIndex = StringParser.parseIntOr(priceIndex[1], 0);

                if (startIndex == 0 && endIndex == itemLabeles.length - 1) {
                    //默认第一项且选中最后一项，则为不限
                    price = "不限";
                } else {
                    // An end position at or past the label count leaves the result "".
                    if (itemLabeles.length > endIndex) {
                        if (startIndex == 0) {
                            //默认选择了第一项，则展示为小于等于
                            price = itemLabeles[endIndex] + "以下";
                        } else if (endIndex == itemLabeles.length - 1) {
                            //默认选择了末尾项，则为大于等于
                            price = itemLabeles[startIndex] + "以上";
                        } else {
                            price = itemLabeles[startIndex] + "-" + itemLabeles[endIndex];
                        }
                    }
                }
            }
        }
        return price;
    }


}
