/*
 * Carries one page of international hotel results as public fields with no behavior: paging,
 * recommendations, a no-result block, second-level filters, a center point and default range text.
 * hotelList starts empty, and every other field starts null. Only LabelObject has logic: value
 * equality over its id and name. That lets filter options be compared, found in hash collections
 * or removed by content.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.global.entity.PageInfo;
import com.qualerel.go.project.hotel.entity.obj.HotelListInternational;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelListInternationalResBody implements Serializable {
    public PageInfo pageInfo;
    public ArrayList<HotelListInternational> hotelList = new ArrayList<HotelListInternational>();
    public String hotelExtend;
    public ArrayList<RcmdHotelList> recommendHotelList;
    public NoResultRcmd noResultRcmd;
    public String filterConditions;

    public ArrayList<SecondFilterObject> filterList;
    public CenterInfoObj centerInfo;
    public DefaultValue defaultValue;
    public String isAllowDistanceSort;
    public String kTag;
    public String show;

    public class NoResultRcmd implements Serializable {
        public String noResultTip;
        public String noResultType;
        public String noResultSubTip;
        public String noResultRcdTitle;
        public String rcmdCid;
        public String show;
        public String remindMessage;
        public ArrayList<RcmdListObj> rcmdList;
    }

    public class RcmdListObj implements Serializable {
        public String destination;
        public String keyword;
        public String keywordText;
        public String jumpUrl;
        public String trackevent;
    }

    /**
     * RcmdHotelList is static, unlike NoResultRcmd, RcmdListObj and DefaultValue, so it can be
     * built without an enclosing response object. Each recommendation list carries its own
     * PageInfo.
     */
    public static class RcmdHotelList implements Serializable {
        public String recommedTitle;
        public PageInfo pageInfo;
        public ArrayList<HotelListInternational> recHotelList;
    }

    public static class CenterInfoObj implements Serializable{
        public String centerName;
        public String centerType;
        public String centerLat;
        public String centerLon;
        public String needAdd;
    }

    /**
     * Each filter lists its choices as LabelObject values, which compare by content rather than by
     * reference.
     */
    public static class SecondFilterObject implements Serializable{

        public String fId;
        public String fName;
        public String filterType;
        public String mappingId;
        public ArrayList<LabelObject> filterOptions;
    }

    public static class LabelObject implements Serializable{
        public String lableId;
        public String lableName;

        @Override
        public boolean equals(Object o) {
            // The same-reference check returns early. Because instanceof is false for null,
            // equals(null) returns false.
            if (this == o) return true;
            if (!(o instanceof LabelObject)) return false;

            LabelObject that = (LabelObject) o;

            // The comparison is null-safe: two null ids match, but a null id and a non-null id do
            // not. The same rule then decides the result for lableName.
            if (lableId != null ? !lableId.equals(that.lableId) : that.lableId != null) return false;
            return lableName != null ? lableName.equals(that.lableName) : that.lableName == null;

        }

        @Override
        public int hashCode() {
            // Combines both fields the same way equals does, counting null as 0. For example,
            // lableId "a" (hash 97) and lableName "b" (hash 98) give 31 * 97 + 98 = 3105. Equal
            // objects therefore always get equal hashes.
            int result = lableId != null ? lableId.hashCode() : 0;
            result = 31 * result + (lableName != null ? lableName.hashCode() : 0);
            return result;
        }
    }

    public class DefaultValue implements Serializable {
        public String range;
        public String rangeDesc;
        public String poiDesc;
    }
}
