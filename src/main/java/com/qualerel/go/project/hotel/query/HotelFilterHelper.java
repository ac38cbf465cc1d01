/*
 * Translates between a hotel search condition and the list of selected-filter chips shown to the
 * user, in both directions. buildFilterConditions reads many fields of a SearchCondition, emits
 * one HotelFilterCondition per active selection and then dedupes them by id. applyFilterCondition
 * does the reverse for a single chip, resetting or trimming the matching fields of the same
 * SearchCondition in place. Several selections live in comma-separated strings kept index-aligned
 * (estIds with rangeId, classIds with distance), and in a filter string of 'key=value' segments
 * whose values join several picks with '#'; the private helpers split, filter and rejoin these
 * strings. The star lookups rely on the caller's starClassName and starClassId arrays being
 * index-aligned.
 */
package com.qualerel.go.project.hotel.query;

import android.text.TextUtils;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.obj.FilterItem;
import com.qualerel.go.project.hotel.entity.obj.FilterOption;
import com.qualerel.go.project.hotel.entity.obj.HotelFilterCondition;
import com.qualerel.go.project.hotel.entity.obj.KeyOptions;
import com.qualerel.go.project.hotel.entity.obj.SortValue;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelListByLonlatReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 酒店筛选项工具类
 */

public class HotelFilterHelper {

    /**
     * 移除筛选项条件获取SearchCondition
     *
     * @param searchCondition 当前搜索条件
     * @param filterCondition 筛选项条件 选中的筛选项
     * @return 移除该筛选项后的搜索条件
     */
    public static SearchCondition applyFilterCondition(SearchCondition searchCondition, HotelFilterCondition filterCondition,
                                                       boolean isListMain, String[] starClassName, String[] starClassId) {
        // Dispatches on the chip's sort value, and at most one branch runs. The searchCondition
        // passed in is mutated and then returned, so any caller holding it sees the change.
        // SORT_SERVICE, and any sort without a branch here, leaves it unchanged.
        if (filterCondition.sort.getValue() == SortValue.SORT_SEC_FILTER_CHEAP_CHAIN.getValue()) {// 经济连锁
            // Setting starLevel to "0" removes the 经济连锁 chip, because buildFilterConditions shows
            // that chip only when starLevel is "1".
            searchCondition.starLevel = "0";
            GetHotelListByLonlatReqBody.SubFilterInfo tmpInfo;
            Iterator<GetHotelListByLonlatReqBody.SubFilterInfo> subFilterIterator = searchCondition.subFilters.iterator();
            int removeIndex = -1;
            // The removal waits until the loop ends so the list is not changed while the iterator
            // walks it. At most one entry with tagId "93" is removed.
            while (subFilterIterator.hasNext()) {
                tmpInfo = subFilterIterator.next();
                if (TextUtils.equals(tmpInfo.tagId, "93")) {
                    removeIndex = searchCondition.subFilters.indexOf(tmpInfo);
                }
            }
            if (removeIndex != -1) {
                searchCondition.subFilters.remove(removeIndex);
            }
        } else if (filterCondition.sort.getValue() == SortValue.SORT_SEC_FILTER_YOUTH_HOSTEL.getValue()) {// 二级筛选 青年旅社处理
            // The chip named 青旅客栈 sets tagName to "-1". Any other youth-hostel chip sets tagName
            // to "0".
            if (TextUtils.equals("青旅客栈", filterCondition.name)) {
                searchCondition.tagName = "-1";
            } else {
                searchCondition.tagName = "0";
            }
        } else if (filterCondition.sort.getValue() == SortValue.SORT_SEC_FILTER_SPECIAL.getValue()) {// 二级筛选 特卖酒店处理
            searchCondition.setStarLevelFilter("0");
        } else if (filterCondition.sort.getValue() == SortValue.SORT_THD_FILTER.getValue()) {// 三级筛选
            // Replacing the whole KeyOptions drops the tagId that buildFilterConditions shows as
            // the SORT_THD_FILTER chip.
            searchCondition.setKeyOptions(new KeyOptions());
        } else if (filterCondition.sort.getValue() == SortValue.SORT_PRICE.getValue()) {//价格
            // priceLow "0", with a priceMax of "" on the list screen or "*" elsewhere, is the pair
            // that buildFilterConditions treats as having no price bound, so the price chip
            // disappears.
            searchCondition.priceLow = "0";
            if (isListMain) {
                searchCondition.priceMax = "";
            } else {
                searchCondition.priceMax = "*";
            }
        } else if (filterCondition.sort.getValue() == SortValue.SORT_STAR.getValue()) {//星级
            if (isListMain) {
                // Order matters: both removeStarConditionIds and removeConditionName read the
                // current distance names, so the ids are worked out before distance is overwritten
                // on the next line.
                searchCondition.setClassIds(removeStarConditionIds(filterCondition, searchCondition, starClassName, starClassId));
                searchCondition.distance = removeConditionName(filterCondition, searchCondition);
            } else {
                // Outside the list screen the star id is trimmed straight from classIds, with no
                // name-to-id mapping.
                searchCondition.setClassIds(removeConditionId(filterCondition, searchCondition));
            }
        } else if (filterCondition.sort.getValue() == SortValue.SORT_SEARCH_BAR.getValue()) {//搜索框关键词
            searchCondition.setKeyWord("");
            searchCondition.sortIndex = "";
        } else if (filterCondition.sort.getValue() == SortValue.SORT_FEATURE_HOTEL.getValue()) {//特色酒店
            // An empty brandCode hides the 特色酒店 chip. buildFilterConditions shows that chip for
            // any brandCode other than "" or 不限.
            searchCondition.distanceIndex = "0";
            searchCondition.brandCode = "";
        } else if (filterCondition.sort.getValue() == SortValue.SORT_BRAND.getValue()) {//品牌
            // The brand chip comes from the sub-filter whose tagId is "97". Removing the brand
            // therefore clears chainIds and drops that sub-filter entry, using the same deferred
            // single-removal scan as above.
            searchCondition.chainIds = "";
            GetHotelListByLonlatReqBody.SubFilterInfo tmpInfo;
            Iterator<GetHotelListByLonlatReqBody.SubFilterInfo> keys = searchCondition.subFilters.iterator();
            int tempInt = -1;
            while (keys.hasNext()) {
                tmpInfo = keys.next();
                if (TextUtils.equals(tmpInfo.tagId, "97")) {
                    tempInt = searchCondition.subFilters.indexOf(tmpInfo);
                }
            }
            if (tempInt != -1) {
                searchCondition.subFilters.remove(tempInt);
            }
        } else if (filterCondition.sort.getValue() == SortValue.SORT_FACILITY.getValue()) {//设施
            // On the list screen, removing a facility updates three stores together. It trims the
            // id list in estIds. It deselects the tag in the "3=" group of filterConditions
            // through updateTagValue with selected=false. It trims rangeId, which holds the
            // display name at the same position as each estId.
            searchCondition.setEstIds(removeConditionId(filterCondition, searchCondition));
            if (isListMain) {
                searchCondition.filterConditions = updateTagValue(
                        searchCondition.filterConditions, filterCondition.id, false);
                searchCondition.setRangeId(removeConditionName(filterCondition, searchCondition));
            }
        } else if (filterCondition.sort.getValue() == SortValue.SORT_ROOM_TYPE.getValue()) {//房间
            // The rate, pay-type and hour/full-day codes use "0" as their unlimited value, and
            // buildFilterConditions skips "0".
            searchCondition.setRateCode("0");
        } else if (filterCondition.sort.getValue() == SortValue.SORT_RANGE.getValue()) {//范围
            // landMarkRadius "-1" is the no-radius marker that buildFilterConditions checks.
            // getKeyOptions() must be non-null when this branch runs.
            searchCondition.getKeyOptions().landMarkRadius = "-1";
        } else if (filterCondition.sort.getValue() == SortValue.SORT_PAY_TYPE.getValue()) {//支付方式
            searchCondition.setRatingCode("0");
        } else if (filterCondition.sort.getValue() == SortValue.SORT_SERVICE.getValue()) {//服务
            // 服务项不做处理
        } else if (filterCondition.sort.getValue() == SortValue.SORT_HOUR_OR_FULL.getValue()) {//钟点房或全日房
            searchCondition.sortCode = "0";
        } else if (filterCondition.sort.getValue() == SortValue.SORT_INSTANT.getValue()) {//立即确认
            searchCondition.tagId = "0";
        } else if (filterCondition.sort.getValue() == SortValue.SORT_FILTERFULLROOM.getValue()) {//可预订
            // Both the 可预订 chip and the 有特价 chip are built from searchType "1", so removing either
            // one clears the condition behind both.
            searchCondition.setSearchType("0");
        } else if (filterCondition.sort.getValue() == SortValue.SORT_SPECIALHOTEL.getValue()) {//特卖酒店
            searchCondition.setSearchType("0");
        } else if (filterCondition.sort.getValue() == SortValue.SORT_HANZAO.getValue()) {//HANZAO 筛选
            // Passes the chip id to HotelUtils.removeListItem for filterConditions. It then drops
            // the sub-filter tagged "102" with the same deferred scan.
            searchCondition.filterConditions = HotelUtils.removeListItem(searchCondition.filterConditions, filterCondition.id);
            GetHotelListByLonlatReqBody.SubFilterInfo tmpInfo;
            Iterator<GetHotelListByLonlatReqBody.SubFilterInfo> keys = searchCondition.subFilters.iterator();
            int tempInt = -1;
            while (keys.hasNext()) {
                tmpInfo = keys.next();
                if (TextUtils.equals(tmpInfo.tagId, "102")) {
                    tempInt = searchCondition.subFilters.indexOf(tmpInfo);
                }
            }
            if (tempInt != -1) {
                searchCondition.subFilters.remove(tempInt);
            }
        } else if (filterCondition.sort.getValue() == SortValue.SORT_FILTER_CONDITION.getValue()) {//其他
            if (isListMain) {
                // An option whose name contains 公里 also resets the landmark radius to "-1".
                if (filterCondition.name.contains("公里")) {
                    searchCondition.getKeyOptions().landMarkRadius = "-1";
                }

                searchCondition.filterConditions = HotelUtils.removeParamValue(
                        searchCondition.filterConditions, filterCondition.groupId, filterCondition.id);

                // When the option id also appears in estIds, the id and its name are removed from
                // estIds and rangeId together, which keeps the two lists index-aligned. If the
                // last id is removed, joinValues returns null for the emptied list and that null
                // is stored.
                String estIds = searchCondition.getEstIds();
                if (!TextUtils.isEmpty(estIds)) {
                    String[] temEstIds = estIds.split(",");
                    List<String> estIdsList = new ArrayList<>(Arrays.asList(temEstIds));
                    String rangeIds = searchCondition.getRangeId();
                    List<String> rangeIdList = new ArrayList<>(Arrays.asList(rangeIds.split(",")));
                    if (estIdsList.contains(filterCondition.id)) {
                        estIdsList.remove(filterCondition.id);
                        rangeIdList.remove(filterCondition.name);

                        searchCondition.setEstIds(joinValues(estIdsList));
                        searchCondition.setRangeId(joinValues(rangeIdList));
                    }
                }
            }
        } else if (filterCondition.sort == SortValue.SORT_STICK_CHOSEN) {//置顶精选
            GetHotelListByLonlatReqBody.SubFilterInfo tmpInfo;
            Iterator<GetHotelListByLonlatReqBody.SubFilterInfo> keys = searchCondition.subFilters.iterator();
            int tempInt = -1;
            while (keys.hasNext()) {
                tmpInfo = keys.next();
                if (TextUtils.equals(tmpInfo.tagId, "100")) {
                    tempInt = searchCondition.subFilters.indexOf(tmpInfo);
                }
            }
            if (tempInt != -1) {
                searchCondition.subFilters.remove(tempInt);
            }
        }
        return searchCondition;
    }

    /**
     * Returns the comma list left after dropping fc.id from estIds (for facility chips, when
     * estIds is non-empty) or from classIds (for star chips). Any other sort, or an empty fc.id,
     * gives "". Example: classIds "3,4,5" with fc.id "4" gives "3,5". Each kept entry gets a comma
     * after it, except the entry at the last input position.
     */
    private static String removeConditionId(HotelFilterCondition fc,
                                            SearchCondition searchCondition) {
        String tagId = "";
        if (TextUtils.isEmpty(fc.id)) {
            return tagId;
        }

        StringBuilder stringBuilder = new StringBuilder();
        String[] temStr = null;
        if (fc.sort == SortValue.SORT_FACILITY
                && !TextUtils.isEmpty(searchCondition.getEstIds())) {
            temStr = searchCondition.getEstIds().split(",");
        } else if (fc.sort == SortValue.SORT_STAR) {
            temStr = searchCondition.getClassIds().split(",");
        }

        if (temStr != null) {
            for (int i = 0; i < temStr.length; i++) {
                if (!fc.id.equals(temStr[i])) {
                    if (i == temStr.length - 1) {
                        stringBuilder.append(temStr[i]);
                    } else {
                        stringBuilder.append(temStr[i] + ",");
                    }
                }
            }
        }
        tagId = stringBuilder.toString();
        return tagId;
    }

    /**
     * 星级单独处理，要处理距离值 获取顾客点击筛选项之后剩下的筛选项id
     *
     * @param fc              被移除的筛选项
     * @param searchCondition 当前搜索条件
     * @param starClassName   星级名称
     * @param starClassId     星级id
     * @return 剩下的筛选项id
     */
    private static String removeStarConditionIds(HotelFilterCondition fc,
                                                 SearchCondition searchCondition, String[] starClassName, String[] starClassId) {
        // These guards return "" when the chip has no id or name, when searchCondition, its
        // classIds or its distance is empty, or when either star array is null. In that case the
        // caller stores "" as classIds.
        String tagId = "";
        if (TextUtils.isEmpty(fc.id)) {
            return tagId;
        }
        if (TextUtils.isEmpty(fc.name)) {
            return tagId;
        }
        if (searchCondition == null
                || TextUtils.isEmpty(searchCondition.getClassIds())
                || TextUtils.isEmpty(searchCondition.distance)) {
            return tagId;
        }

        if (starClassName == null || starClassId == null) {
            return tagId;
        }

        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Rebuilds the selected ids from the display names in distance, not from classIds.
            // Each name is looked up in starClassName, and the id at the same index in starClassId
            // is used. Example: distance "三星,四星" with starClassName {三星,四星} and starClassId {3,4}
            // maps to {3,4}; removing fc.id "3" then leaves "4".
            String[] temStr = searchCondition.distance.split(",");

            String[] tmp = new String[temStr.length];
            for (int i = 0; i < temStr.length; i++) {
                int indexOf = HotelUtils.indexOfString(starClassName, temStr[i]);
                tmp[i] = starClassId[indexOf];
            }

            temStr = tmp;

            if (temStr != null) {
                for (int i = 0; i < temStr.length; i++) {
                    if (!fc.id.equals(temStr[i])) {
                        if (i == temStr.length - 1) {
                            stringBuilder.append(temStr[i]);
                        } else {
                            stringBuilder.append(temStr[i] + ",");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during mapping or filtering is logged. The text appended before the
            // exception is then returned.
            ExceptionLogger.printStackTrace(e);
        }
        tagId = stringBuilder.toString();
        return tagId;
    }

    /**
     * 移除字段中的单个字段值并返回移除后的字段的字符串
     *
     * @param filter  筛选条件串
     * @param tagName 要移除的字段值
     * @return 移除后的字符串，字段中没有这个字段值则原样返回
     */
    private static String removeTagValue(String filter, String tagName) {
        // Works on the 'key=value,key=value' filter format, where a value may join several picks
        // with '#'. Only the first segment that contains "3=" is touched. Callers must pass a
        // string that contains "3=", and updateTagValue checks this before calling.
        String resultStr = filter;
        String betweenStr = "";

        if (filter.contains(",")) {
            String[] betweenStrArray = filter.split(",");

            // Stops at the first segment that contains "3=". If no segment does, betweenStr ends
            // as the last segment, and the check below returns the input unchanged.
            for (int i = 0; i < betweenStrArray.length; i++) {
                betweenStr = betweenStrArray[i];
                if (betweenStr.contains("3=")) {

                    break;
                }
            }
            if (!betweenStr.contains("3=")) {// 条件不存在
                return resultStr;
            }
            String[] keyValue = betweenStr.split("=");
            String outCondition = keyValue[1];
            // For a multi-pick value, the tag text is cut out, and any '#' left at either end or
            // doubled in the middle is collapsed. Example: "1=x,3=a#b" with "a" removed gives
            // "#b", then "b", so the result is "1=x,3=b".
            if (outCondition.contains("#")) {
                if (!outCondition.contains(tagName)) {
                    return resultStr;
                }
                String tagValue = outCondition.replace(tagName, "");
                if (tagValue.startsWith("#")) {
                    tagValue = tagValue.substring(1, tagValue.length());
                }
                if (tagValue.endsWith("#")) {
                    tagValue = tagValue.substring(0, tagValue.length() - 1);
                }
                if (tagValue.contains("##")) {
                    tagValue = tagValue.replace("##", "#");
                }
                String deleteStr = keyValue[0] + "=" + tagValue;
                resultStr = filter.replace(betweenStr, deleteStr);
                return resultStr;
            } else {
                // For a single-pick value, the value must equal tagName exactly. The whole segment
                // is then cut and the leftover comma trimmed. Example: "1=x,3=a" with "a" removed
                // becomes "1=x," and then "1=x".
                if (!TextUtils.equals(outCondition, tagName)) {
                    return resultStr;
                }
                resultStr = filter.replace(betweenStr, "");
                if (resultStr.startsWith(",")) {
                    resultStr = resultStr.substring(1, resultStr.length());
                }
                if (resultStr.endsWith(",")) {
                    resultStr = resultStr.substring(0, resultStr.length() - 1);
                }
                if (resultStr.contains(",,")) {
                    resultStr = resultStr.replace(",,", ",");
                }
                return resultStr;
            }
        } else {
            // Without commas the whole filter is the "3=" segment. For example, "3=a#b" minus "b"
            // gives "3=a", and "3=a" minus "a" gives "".
            String[] temp = filter.split("=");
            String tempStr = temp[1];
            if (tempStr.contains("#")) {
                if (!tempStr.contains(tagName)) {
                    return resultStr;
                }
                String tagValue = tempStr.replace(tagName, "");
                if (tagValue.startsWith("#")) {
                    tagValue = tagValue.substring(1, tagValue.length());
                }
                if (tagValue.endsWith("#")) {
                    tagValue = tagValue.substring(0, tagValue.length() - 1);
                }
                if (tagValue.contains("##")) {
                    tagValue = tagValue.replace("##", "#");
                }
                String deleteStr = temp[0] + "=" + tagValue;
                resultStr = filter.replace(filter, deleteStr);
                return resultStr;
            } else {
                if (!TextUtils.equals(tempStr, tagName)) {
                    return resultStr;
                }
                resultStr = filter.replace(filter, "");
                if (resultStr.startsWith(",")) {
                    resultStr = resultStr.substring(1, resultStr.length());
                }
                if (resultStr.endsWith(",")) {
                    resultStr = resultStr.substring(0, resultStr.length() - 1);
                }
                if (resultStr.contains(",,")) {
                    resultStr = resultStr.replace(",,", ",");
                }
                return resultStr;
            }
        }
    }

    /**
     * 给Filter 增加或删除Tag
     *
     * @param filterCondition 被筛选的条件
     * @param tagId           增加或删除的值
     * @param selected        true增加,false删除
     * @return 增加或者删除后的条件串
     */
    public static String updateTagValue(String filterCondition, String tagId, boolean selected) {
        // When adding, an empty filter becomes "3=tagId", a filter with a "3=" group gets the id
        // appended with '#', and any other filter gets ",3=tagId" added; for example, "5=c" plus
        // "a" gives "5=c,3=a". Removal runs only when the filter already has a "3=" group.
        // Otherwise the input is returned unchanged, including null or empty input.
        String filterResult = filterCondition;
        if (selected || (!TextUtils.isEmpty(filterCondition) && filterCondition.contains("3="))) {
            if (selected) {
                if (TextUtils.isEmpty(filterCondition)) {
                    filterResult = "3=" + tagId;
                } else if (filterCondition.contains("3=")) {
                    filterResult = appendTagValue(filterCondition, tagId);
                } else {
                    filterResult = filterCondition + ",3=" + tagId;
                }
            } else {
                filterResult = removeTagValue(filterCondition, tagId);
            }
        }
        return filterResult;
    }

    /**
     * Joins the values with commas and no trailing separator; for example, [a, b, c] gives
     * "a,b,c". Returns null, not "", when HotelUtils.isEmptyList reports the list empty.
     */
    public static String joinValues(List<String> values) {
        if (HotelUtils.isEmptyList(values)) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        final int SIZE = values.size();
        for (int i = 0; i < SIZE; i++) {
            result.append(values.get(i));

            if (i != SIZE - 1) {
                result.append(",");
            }
        }
        return result.toString();
    }

    /**
     * 构建已选筛选项条件
     *
     * @param condition  搜索条件
     * @param isListMain 是否是列表
     * @return 去重后的已选筛选项
     */
    public static ArrayList<HotelFilterCondition> buildFilterConditions(SearchCondition condition, boolean isListMain,
                                                                        String[] starClassName, String[] starClassId,
                                                                        boolean showAnotherHourFull,
                                                                        ArrayList<GetHotelTopFiltersResBody.TopFilter> topFilters,
                                                                        ArrayList<FilterItem> filterItems) {
        // Chips are appended in a fixed order: instant confirm, bookable, discount, facilities,
        // room type, payment, hour or full day, secondary filters, third-level, location, keyword,
        // price, star, feature, range, sub-filters, top filters, others. That order decides which
        // duplicate survives in dedupeConditions. A null condition gives an empty list.
        ArrayList<HotelFilterCondition> list = new ArrayList<>(); // 结果容器

        if (condition == null) {
            return list;
        }

        // Flag-style selections use "1" to mean on. These chips have no id, so dedupeConditions
        // never drops them.
        if (TextUtils.equals("1", condition.tagId)) { // 立即确认
            HotelFilterCondition filterCondition = new HotelFilterCondition();
            filterCondition.name = "立即确认";
            filterCondition.sort = SortValue.SORT_INSTANT;
            list.add(filterCondition);
        }

        if (TextUtils.equals("1", condition.getSearchType())) { // 可预订
            HotelFilterCondition filterCondition = new HotelFilterCondition();
            filterCondition.name = "可预订";
            filterCondition.sort = SortValue.SORT_FILTERFULLROOM;
            list.add(filterCondition);
        }
        if (TextUtils.equals("1", condition.getSearchType())) { // 特卖酒店
            HotelFilterCondition filterCondition = new HotelFilterCondition();
            filterCondition.name = "有特价";
            filterCondition.sort = SortValue.SORT_SPECIALHOTEL;
            list.add(filterCondition);
        }


        if (!TextUtils.isEmpty(condition.getEstIds())) { // 设施
            // estIds holds the ids, and on the list screen rangeId holds the display name at the
            // same position. Each id is swapped for its name with String.replace, then both
            // strings are split and paired by index. Example: estIds "12,15" with rangeId
            // "WiFi,停车场" gives the chips 12/WiFi and 15/停车场. rangeId must have one name for each
            // id.
            String names = condition.getEstIds();
            String[] ids = names.split(",");
            if (isListMain) {
                String[] rangeNames = condition.getRangeId().split(",");
                for (int i = 0; i < rangeNames.length; i++) {
                    names = names.replace(ids[i], rangeNames[i]);
                }
                String[] estNames = names.split(",");
                for (int i = 0; i < ids.length; i++) {
                    HotelFilterCondition filterCondition = new HotelFilterCondition();
                    filterCondition.id = ids[i];
                    filterCondition.name = estNames[i];
                    filterCondition.sort = SortValue.SORT_FACILITY;
                    list.add(filterCondition);
                }
            } else {
                // facilityCodes and facilityTypes are parallel, and index 0 is skipped as the
                // unlimited entry.
                for (int i = 1; i < SearchCondition.facilityCodes.length; i++) {// i从1开始 0是"不限"
                    names = names.replace(SearchCondition.facilityCodes[i], SearchCondition.facilityTypes[i]);
                }
                // A code with no entry in facilityCodes keeps its raw code as the chip name.
                String[] estNames = names.split(",");
                for (int i = 0; i < ids.length; i++) {
                    HotelFilterCondition filterCondition = new HotelFilterCondition();
                    filterCondition.id = ids[i];
                    filterCondition.name = estNames[i];
                    filterCondition.sort = SortValue.SORT_FACILITY;
                    list.add(filterCondition);
                }
            }

        }

        if (!TextUtils.isEmpty(condition.getRateCode())) { // 房型
            String name = "";
            String roomType = condition.getRateCode();
            // The code is matched against brandCodes from index 1, and the name comes from
            // roomTypes at the same index. A code that matches nothing still gets a chip, with an
            // empty name.
            if (!TextUtils.equals("0", roomType)) { // 0 为不限不做显示
                for (int j = 1; j < SearchCondition.brandCodes.length; j++) {
                    if (TextUtils.equals(roomType, SearchCondition.brandCodes[j])) {
                        name = SearchCondition.roomTypes[j];
                        break;
                    }
                }
                HotelFilterCondition filterCondition = new HotelFilterCondition();
                filterCondition.id = condition.getRateCode();
                filterCondition.name = name;
                filterCondition.sort = SortValue.SORT_ROOM_TYPE;
                list.add(filterCondition);
            }
        }

        if (!TextUtils.isEmpty(condition.getRatingCode())) { // 付款方式
            String name = "";
            String roomType = condition.getRatingCode();
            // Uses the same lookup against paymentCodes and paymentTypes. A code that matches
            // nothing gives an empty name.
            if (!TextUtils.equals("0", roomType)) {// 0 为不限不做显示
                for (int j = 1; j < SearchCondition.paymentCodes.length; j++) {
                    if (TextUtils.equals(roomType, SearchCondition.paymentCodes[j])) {
                        name = SearchCondition.paymentTypes[j];
                        break;
                    }
                }
                HotelFilterCondition filterCondition = new HotelFilterCondition();
                filterCondition.id = condition.getRatingCode();
                filterCondition.name = name;
                filterCondition.sort = SortValue.SORT_PAY_TYPE;
                list.add(filterCondition);
            }
        }

        // When showAnotherHourFull is true, the hour or full-day chip is left out here entirely.
        if (!showAnotherHourFull) {
            if (!TextUtils.isEmpty(condition.sortCode)
                    && !TextUtils.equals("0", condition.sortCode)) { // 钟点房或全日房
                String name = "";
                String roomType = condition.sortCode;
                for (int j = 1; j < SearchCondition.roomUsageCodes.length; j++) {
                    if (TextUtils.equals(roomType, SearchCondition.roomUsageCodes[j])) {
                        name = SearchCondition.roomUsageTypes[j];
                        break;
                    }
                }
                HotelFilterCondition filterCondition = new HotelFilterCondition();
                filterCondition.id = condition.sortCode;
                filterCondition.name = name;
                filterCondition.sort = SortValue.SORT_HOUR_OR_FULL;
                list.add(filterCondition);
            }
        }


        if (TextUtils.equals("1", condition.starLevel)) { // 经济连锁
            HotelFilterCondition filterCondition = new HotelFilterCondition();
            filterCondition.name = "经济连锁";
            filterCondition.sort = SortValue.SORT_SEC_FILTER_CHEAP_CHAIN;
            list.add(filterCondition);
        }

        if (TextUtils.equals("1", condition.getStarLevelFilter())) { // 特卖酒店
            HotelFilterCondition filterCondition = new HotelFilterCondition();
            filterCondition.name = "特卖酒店";
            filterCondition.sort = SortValue.SORT_SEC_FILTER_SPECIAL;
            list.add(filterCondition);
        }

        // Shown only on the list screen. When tagType is "2", it is shown only if no chainIds are
        // set.
        if (condition.getKeyOptions() != null && isListMain
                && !TextUtils.isEmpty(condition.getKeyOptions().tagId)
                && (!TextUtils.equals("2", condition.getKeyOptions().tagType) || TextUtils.isEmpty(condition.chainIds))) { // 三级筛选(地标参数)
            HotelFilterCondition filterCondition = new HotelFilterCondition();
            filterCondition.id = condition.getKeyOptions().tagId;
            filterCondition.name = condition.getKeyOptions().tagName;
            filterCondition.sort = SortValue.SORT_THD_FILTER;
            list.add(filterCondition);
        }

        if (condition.selectedFilter != null && !isListMain && !TextUtils.isEmpty(condition.selectedFilter.tagId)) { // 地标或景点(地点选择)
            HotelFilterCondition filterCondition = new HotelFilterCondition();
            filterCondition.id = condition.selectedFilter.tagId;
            filterCondition.name = condition.selectedFilter.tagName;
            filterCondition.sort = SortValue.SORT_LOCATION;
            list.add(filterCondition);
        }

        if (!isListMain && !TextUtils.isEmpty(condition.getKeyWord())) { // 搜索框关键词
            HotelFilterCondition filterCondition = new HotelFilterCondition();
            filterCondition.name = condition.getKeyWord();
            filterCondition.sort = SortValue.SORT_SEARCH_BAR;
            list.add(filterCondition);
        }

        // A price chip appears when priceLow is not "0" or priceMax is a real bound (not "*", 不限
        // or ""), and at least one of the two is non-empty. Examples: "0" with "*" gives no chip;
        // "0" with "300" gives ¥0-¥300 on the list screen and ¥300以下 elsewhere; "100" with "*"
        // gives ¥100以上.
        if ((!TextUtils.equals("0", condition.priceLow) || (!TextUtils.equals("*", condition.priceMax) && !TextUtils.equals("不限", condition.priceMax) && !TextUtils.equals("", condition.priceMax)))
                && (!TextUtils.isEmpty(condition.priceLow) || !TextUtils.isEmpty(condition.priceMax)) // 价格
                ) {
            HotelFilterCondition filterCondition = new HotelFilterCondition();
            if (!TextUtils.equals("*", condition.priceMax) && !TextUtils.equals("", condition.priceMax)) {
                if (TextUtils.equals("0", condition.priceLow)) {
                    if (isListMain) {
                        filterCondition.name = "¥" + condition.priceLow + "-¥" + condition.priceMax;
                    } else {
                        filterCondition.name = "¥" + condition.priceMax + "以下";
                    }
                } else {
                    filterCondition.name = "¥" + condition.priceLow + "-¥" + condition.priceMax;
                }
            } else {
                filterCondition.name = "¥" + condition.priceLow + "以上";
            }
            filterCondition.sort = SortValue.SORT_PRICE;
            list.add(filterCondition);
        }

        // 星级或距离
        if (!CollectionUtils.isEmpty(condition.filterList)) {
            // Entries with isUnLimited "1" are skipped. The rest become star chips keyed by their
            // tagValue.
            for (BaseFilterInfo tag : condition.filterList) {
                if (TextUtils.equals(tag.isUnLimited, "1")) {
                    continue;
                }
                HotelFilterCondition filterCondition = new HotelFilterCondition();
                filterCondition.id = tag.tagValue;
                filterCondition.name = tag.tagName;
                filterCondition.sort = SortValue.SORT_STAR;
                list.add(filterCondition);
            }
        }

        if (isListMain && !TextUtils.isEmpty(condition.getClassIds()) && starClassName != null
                && starClassName.length > 0) { // 星级
            // When distance names are present, each name is mapped to its id through the
            // index-aligned starClassName and starClassId arrays, the same way
            // removeStarConditionIds maps them. This makes the chip ids match the ids that method
            // removes.
            if (isListMain && !TextUtils.isEmpty(condition.distance)) {// 转换distance值
                String[] temStr = condition.distance.split(",");
                String[] tmp = new String[temStr.length];
                for (int i = 0; i < temStr.length; i++) {
                    int indexOf = HotelUtils.indexOfString(starClassName, temStr[i]);
                    tmp[i] = starClassId[indexOf];
                }

                for (int i = 0; i < temStr.length; i++) {
                    HotelFilterCondition filterCondition = new HotelFilterCondition();
                    filterCondition.id = tmp[i];
                    filterCondition.name = temStr[i];
                    filterCondition.sort = SortValue.SORT_STAR;
                    list.add(filterCondition);
                }
            } else {
                // Without distance names, the ids in classIds become names by replacing each
                // diamondCodes entry with the starLevelNames entry at the same index.
                String[] ids = condition.getClassIds().split(",");
                String names = condition.getClassIds();
                // diamondCodes and starLevelNames are parallel, and index 0 is skipped as the unlimited
                // entry.
                for (int i = 1; i < SearchCondition.diamondCodes.length; i++) {// i从1开始 0是"不限"
                    names = names.replace(SearchCondition.diamondCodes[i], SearchCondition.starLevelNames[i]);
                }
                String[] starNames = names.split(",");
                for (int i = 0; i < ids.length; i++) {
                    HotelFilterCondition filterCondition = new HotelFilterCondition();
                    filterCondition.id = ids[i];
                    filterCondition.name = starNames[i];
                    filterCondition.sort = SortValue.SORT_STAR;
                    list.add(filterCondition);
                }
            }
        }

        // Any brandCode other than 不限 or "" is shown, using the brandCode itself as the chip name.
        if (!TextUtils.equals("不限", condition.brandCode)&&!TextUtils.equals("", condition.brandCode)) { // 特色酒店
            HotelFilterCondition filterCondition = new HotelFilterCondition();
            filterCondition.name = condition.brandCode;
            filterCondition.sort = SortValue.SORT_FEATURE_HOTEL;
            list.add(filterCondition);
        }

        if (condition.rangeFilter != null
                && (!TextUtils.equals(condition.rangeFilter.tagValue, "-1"))) { // 范围
            // The value is divided by 1000 with integer division and shown in 公里. For example,
            // "3500" gives 3公里, while "800" gives 0 and so no chip.
            int range = StringParser.parseIntValue(condition.rangeFilter.tagValue) / 1000;
            if (range > 0) {
                HotelFilterCondition filterCondition = new HotelFilterCondition();
                filterCondition.name = (range + "公里");
                filterCondition.sort = SortValue.SORT_RANGE;
                list.add(filterCondition);
            }
        }

        if (condition.getKeyOptions() != null
                && !TextUtils.isEmpty(condition.getKeyOptions().landMarkRadius)
                && (!TextUtils.equals(condition.getKeyOptions().landMarkRadius, "-1"))) { // 范围(地标参数)
            // The landmark radius uses the same division. Both range chips share SORT_RANGE, and
            // the SORT_RANGE branch of applyFilterCondition resets only the landmark radius.
            int landRadius = StringParser.parseIntValue(condition.getKeyOptions().landMarkRadius) / 1000;
            if (landRadius > 0) {
                HotelFilterCondition filterCondition = new HotelFilterCondition();
                filterCondition.name = (landRadius + "公里");
                filterCondition.sort = SortValue.SORT_RANGE;
                list.add(filterCondition);
            }
        }

        if (!CollectionUtils.isEmpty(condition.subFilters)) {
            for (GetHotelListByLonlatReqBody.SubFilterInfo subFilterInfo : condition.subFilters) {
                // Sub-filter "98" is never shown. "97" becomes the brand chip, named from
                // condition.getRange(), and every other sub-filter becomes a secondary chip. With
                // actionType "0", only entries whose tagValue is "1" are shown; any other
                // actionType is always shown, because && binds before ||.
                if (TextUtils.equals(subFilterInfo.tagId, "98")) { // 98 不做显示
                    continue;
                }
                if (TextUtils.equals(subFilterInfo.tagId, "97")) { // 品牌
                    HotelFilterCondition filterCondition = new HotelFilterCondition();
                    filterCondition.id = subFilterInfo.tagId;
                    filterCondition.name = condition.getRange();
                    filterCondition.sort = SortValue.SORT_BRAND;
                    list.add(filterCondition);
                } else if (TextUtils.equals(subFilterInfo.actionType, "0")
                        && TextUtils.equals(subFilterInfo.tagValue, "1")
                        || !TextUtils.equals(subFilterInfo.actionType, "0")) { // actionType为0时只显示选中的项
                    HotelFilterCondition filterCondition = new HotelFilterCondition();
                    filterCondition.id = subFilterInfo.tagId;
                    filterCondition.name = subFilterInfo.tagName;
                    // groupId and linkedValue are copied so that dedupeConditions can drop a later
                    // chip whose id equals this linkedValue.
                    filterCondition.groupId = subFilterInfo.tagLinkedId;
                    filterCondition.linkedValue = subFilterInfo.tagLinkedValue;
                    filterCondition.sort = SortValue.SORT_SEC_FILTER;
                    list.add(filterCondition);
                }
            }
        }
        if (!CollectionUtils.isEmpty(condition.filterItems)) {
            // Top-filter selections need the topFilters catalogue to resolve their names, and
            // without it they produce no chips. Each selected item's tagId picks the first group
            // whose tagValue matches. Every comma-separated value in the item's tagValue that
            // matches an option in that group becomes a chip grouped under that key. Example: item
            // 7 with "1,3", in a group with options 1, 2 and 3, gives chips 1 and 3.
            if (!CollectionUtils.isEmpty(topFilters)) {
                for (BaseFilterInfo info : condition.filterItems) {
                    String key = info.tagId;
                    String values = info.tagValue;
                    //取得顶部筛选条件
                    for (GetHotelTopFiltersResBody.TopFilter topFilter : topFilters) {
                        if (TextUtils.equals(topFilter.tagValue, key)) {
                            String[] valueArrray = values.split(",");

                            for (int i = 0; i < valueArrray.length; i++) {
                                String value = valueArrray[i];
                                for (BaseFilterInfo filterInfo : topFilter.tagInfoList) {
                                    if (TextUtils.equals(filterInfo.tagValue, value)) {
                                        HotelFilterCondition filterCondition = new HotelFilterCondition();
                                        filterCondition.id = filterInfo.tagValue;
                                        filterCondition.name = filterInfo.tagName;
                                        filterCondition.sort = SortValue.SORT_TOP_FILTER;
                                        filterCondition.groupId = key;

                                        list.add(filterCondition);
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }

        // The 其他 chips come from parsing filterConditions against the filterItems catalogue, on
        // the list screen only.
        if (!TextUtils.isEmpty(condition.filterConditions)
                && !HotelUtils.isEmptyList(filterItems) && isListMain) { // 其它
            addFilterItemConditions(condition.filterConditions, filterItems, list);
        }
        return dedupeConditions(list);
    }

    /**
     * 筛选条件去重
     *
     * @param list 原始条件列表
     * @return 去重后的条件列表
     */
    private static ArrayList<HotelFilterCondition> dedupeConditions(ArrayList<HotelFilterCondition> list) {
        // 去重处理
        ArrayList<HotelFilterCondition> newList = new ArrayList<>();
        // Keeps the first chip for each id and drops later ones, while chips with a null id are
        // always kept. A kept chip's linkedValue is also recorded as seen, so a later chip whose
        // id equals it is dropped. Example: the ids a, b (linked c), a, c keep only a and b. The
        // input list is left as it was.
        ArrayList<String> ids = new ArrayList<>();
        for (HotelFilterCondition condition : list) {
            if (condition.id != null && ids.contains(condition.id)) {
                continue;
            }

            newList.add(condition);

            if (condition.id != null) {
                ids.add(condition.id);
            }

            if (!TextUtils.isEmpty(condition.linkedValue)) {
                ids.add(condition.linkedValue);
            }
        }
        return newList;
    }

    /**
     * 筛选已选条件，其他
     *
     * @param groupId    组值
     * @param labelId    组值选项值值
     * @param filterItem 筛选项
     * @param list       最终结果，注意：该函数代码会更改该list对象
     */
    private static void addFilterOptionCondition(String groupId, String labelId, FilterItem filterItem,
                                                 ArrayList<HotelFilterCondition> list) {
        // Walks the item's options in order, skipping any labelled 不限. It adds a
        // SORT_FILTER_CONDITION chip for the first option whose lableId equals labelId, and an
        // unknown labelId adds nothing.
        FilterOption filterOption;
        for (int k = 0; k < filterItem.filterOptions.size(); k++) {
            filterOption = filterItem.filterOptions.get(k);
            if (TextUtils.equals(filterOption.lableName, "不限")) {
                continue;
            }
            if (TextUtils.equals(filterOption.lableId, labelId)) {
                HotelFilterCondition filterCondition = new HotelFilterCondition();
                filterCondition.groupId = groupId;
                filterCondition.id = labelId;
                filterCondition.name = filterOption.lableName;
                filterCondition.sort = SortValue.SORT_FILTER_CONDITION;
                list.add(filterCondition);
                break;
            }
        }
    }

    /**
     * 筛选已选条件，其他
     *
     * @param filterConditions 已选筛选项ID串
     * @param filterItems      筛选项
     * @param list             最终结果，注意：该函数代码会更改该list对象
     */
    private static void addFilterItemConditions(String filterConditions, ArrayList<FilterItem> filterItems,
                                                ArrayList<HotelFilterCondition> list) {
        // Splits the filter string into 'key=value' segments, so "3=a#b,5=c" becomes "3=a#b" and
        // "5=c", and resolves each segment. A string without commas is handled as a single
        // segment.
        if (filterConditions.contains(",")) {
            String[] betweenStrArray = filterConditions.split(",");
            for (int i = 0; i < betweenStrArray.length; i++) {
                addFilterItemCondition(betweenStrArray[i], filterItems, list);
            }
        } else {// 只有一个筛选项
            addFilterItemCondition(filterConditions, filterItems, list);
        }
    }

    /**
     * keyValue[0] is matched against the fId of every filter item, taking all matches rather than
     * only the first. keyValue[1] may list several option ids joined by '#', and each is resolved
     * separately; for example, "a#b" gives one lookup for a and one for b.
     */
    private static void addFilterItemPairConditions(String[] keyValue, ArrayList<FilterItem> filterItems,
                                                    ArrayList<HotelFilterCondition> list) {
        String filterKey = keyValue[0]; // 筛选项ID
        String filterLabel = keyValue[1];// 筛选项选项值

        FilterItem filterItem;
        for (int j = 0; j < filterItems.size(); j++) {
            filterItem = filterItems.get(j);
            if (TextUtils.equals(filterItem.fId, filterKey)) {
                if (filterLabel.contains("#")) {// 多项
                    String[] labelIds = filterLabel.split("#");
                    for (int k = 0; k < labelIds.length; k++) {
                        // 项目ID
                        String labelId = labelIds[k];
                        addFilterOptionCondition(filterKey, labelId, filterItem, list);
                    }
                } else {
                    addFilterOptionCondition(filterKey, filterLabel, filterItem, list);
                }
            }
        }
    }

    /**
     * 筛选已选条件，其他
     *
     * @param filterConditionItem 单一的已选筛选项
     * @param filterItems         筛选项
     * @param list                最终结果，注意：该函数代码会更改该list对象
     */
    private static void addFilterItemCondition(String filterConditionItem,
                                               ArrayList<FilterItem> filterItems, ArrayList<HotelFilterCondition> list) {
        // Only segments that split into exactly two parts are resolved. Because String.split drops
        // trailing empty strings, "3=" gives one part and is skipped, and "3=a=b" gives three
        // parts and is skipped as well.
        String[] keyValue;
        if (!TextUtils.isEmpty(filterConditionItem)
                && filterConditionItem.contains("=")) {
            keyValue = filterConditionItem.split("=");
            if (keyValue != null && keyValue.length == 2) {
                addFilterItemPairConditions(keyValue, filterItems, list);
            }
        }
    }

    /**
     * 移除字段中的单个字段值并返回移除后的字段的字符串,按名字筛选
     *
     * @param fc              被移除的筛选项
     * @param searchCondition 当前搜索条件
     * @return 剩下的名字串
     */
    private static String removeConditionName(HotelFilterCondition fc,
                                              SearchCondition searchCondition) {
        // Returns the comma list of names left after dropping fc.name: from rangeId for facility
        // chips and from distance for star chips. It gives "" for other sorts or when fc.id is
        // empty. Matching is by name, and the id serves only as a guard. The comma after each kept
        // entry works as in removeConditionId.
        String tagId = "";
        if (TextUtils.isEmpty(fc.id)) {
            return tagId;
        }

        StringBuilder stringBuilder = new StringBuilder();
        String[] temStr = null;
        if (fc.sort == SortValue.SORT_FACILITY) {
            temStr = searchCondition.getRangeId().split(",");
        } else if (fc.sort == SortValue.SORT_STAR) {
            temStr = searchCondition.distance.split(",");// 名字以距离的为准
        }

        if (temStr != null) {
            for (int i = 0; i < temStr.length; i++) {
                if (!fc.name.equals(temStr[i])) {
                    if (i == temStr.length - 1) {
                        stringBuilder.append(temStr[i]);
                    } else {
                        stringBuilder.append(temStr[i] + ",");
                    }
                }
            }
        }
        tagId = stringBuilder.toString();
        return tagId;
    }

    /**
     * 给Filter 添加Tag
     *
     * @param filterCondition 被筛选的条件
     * @param tagName         要添加的值
     * @return 添加后的条件串
     */
    private static String appendTagValue(String filterCondition, String tagName) {
        // Appends '#' and tagName to the value of the first segment that contains "3=", so
        // "1=x,3=a" plus "b" gives "1=x,3=a#b". Without commas the whole string is treated as that
        // segment, so "3=a" gives "3=a#b". updateTagValue calls this only when "3=" is present.
        if (filterCondition.contains(",")) {
            String[] betweenStrArray = filterCondition.split(",");

            for (int i = 0; i < betweenStrArray.length; i++) {
                String betweenStr = betweenStrArray[i];
                if (betweenStr.contains("3=")) {
                    String[] keyValue = betweenStr.split("=");
                    String tempStr = keyValue[0] + "=" + keyValue[1]
                            + "#" + tagName;
                    filterCondition = filterCondition.replace(betweenStr,
                            tempStr);
                    break;
                }
            }
        } else {
            String[] keyValue = filterCondition.split("=");
            String tempStr = keyValue[0] + "=" + keyValue[1] + "#"
                    + tagName;
            filterCondition = filterCondition.replace(filterCondition, tempStr);
        }
        return filterCondition;
    }
}
