/*
 * Holds a page of travel line results along with their filter data: day filters, sort options,
 * themes and keyword cities. It also carries flags and texts for the no-result state.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.global.entity.PageInfo;
import com.qualerel.go.project.hotel.entity.obj.FilterCityObject;
import com.qualerel.go.project.hotel.entity.obj.FilterDaysObject;
import com.qualerel.go.project.hotel.entity.obj.TravelLineObject;
import com.qualerel.go.project.hotel.entity.obj.TravelSortObject;
import com.qualerel.go.project.hotel.entity.obj.TravelThemeObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GetLineListResBody implements Serializable {

    /**
     * A fixed serialVersionUID keeps older serialized forms readable; changing it breaks
     * deserialization with InvalidClassException.
     */
    private static final long serialVersionUID = 3059591893768324231L;
    public String hotelExtend;

    public String cityId;

    public String peCount;

    /**
     * lineList, filterDosList, orderList and themeList start as empty lists, so they are non-null
     * on a new instance, while keywordCityList and pageInfo start null.
     */
    public ArrayList<TravelLineObject> lineList = new ArrayList<TravelLineObject>();

    public ArrayList<FilterDaysObject> filterDosList = new ArrayList<FilterDaysObject>();

    public ArrayList<TravelSortObject> orderList = new ArrayList<TravelSortObject>();

    public PageInfo pageInfo;

    public ArrayList<TravelThemeObject> themeList = new ArrayList<TravelThemeObject>();

    public ArrayList<FilterCityObject> keywordCityList;

    public String rangEnable;

    public String selectThemeName;

    public String noResultFlag;

    public String noResultTitle;

    public String noResultSubTitle;

}
