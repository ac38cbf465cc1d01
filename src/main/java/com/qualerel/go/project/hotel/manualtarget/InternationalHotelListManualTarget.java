/*
 * Turns a route request into an international hotel list search and opens
 * InternationalHotelListActivity with it. actEvent reads string extras, then fills one
 * InternationalHotelSearchCondition through private setters: stay dates, city, optional tag, fixed
 * sort and price values, then optional keyword. Each setter writes only its own fields, so none
 * overwrites another's.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.project.hotel.InternationalHotelListActivity;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelListSearchTag;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelSearchCondition;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.utils.date.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 国际酒店列表入口
 */
public class InternationalHotelListManualTarget extends ContextAction {

    @Override
    public void actEvent(Context context, RouteRequest request) {
        InternationalHotelSearchCondition param = new InternationalHotelSearchCondition();
        String isRecommend = request.getExtra("is_recommend");
        String cityId = request.getExtra("cId");
        String tagTypeId = request.getExtra("tagTypeId");
        String tagId = request.getExtra("tagId");
        String tagName = request.getExtra("tagName");
        String tagLat = request.getExtra("tagLat");
        String tagLon = request.getExtra("tagLon");
        String typeName = request.getExtra("typeName");
        String keyWord = request.getExtra("keyWord");
        String checkIn = request.getExtra("checkIn");
        String checkOut = request.getExtra("checkOut");
        setComeAndLeaveDate(param, checkIn, checkOut);
        setCityId(param, cityId);
        setKeyOption(param, tagTypeId, tagId, tagName, tagLat, tagLon, typeName);
        setSuccessCondition(param);
        setKeyWord(param, keyWord);
        Intent intent = new Intent(context, InternationalHotelListActivity.class);
        Bundle bundle = new Bundle();
        // The condition is stored serialized under "data"; is_recommend is passed on unchecked, so
        // a missing extra is put as null.
        bundle.putSerializable("data", param);
        bundle.putString("is_recommend", isRecommend);
        bundle.putString("urlBridgeFlag", "");
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    private void setCityId(InternationalHotelSearchCondition param, String cityId) {
        param.cityId = cityId;
    }

    /**
     * Keeps the requested stay only if both strings parse with CalendarUtils.DATE_FORMAT, check-in
     * is not before the calendar taken on entry, and check-out is strictly after check-in.
     * Otherwise setDefaultDate is used, for example when check-in and check-out are equal and
     * !after is true.
     */
    private void setComeAndLeaveDate(final InternationalHotelSearchCondition param, String come, String leave) {
        Calendar time = CalendarUtils.getCalendar();
        if (!TextUtils.isEmpty(come) && !TextUtils.isEmpty(leave)) {
            try {
                Date comeDate = CalendarUtils.DATE_FORMAT.parse(come);
                Date leaveDate = CalendarUtils.DATE_FORMAT.parse(leave);
                Calendar comeCalendar = CalendarUtils.getCalendar();
                comeCalendar.setTime(comeDate);
                Calendar leaveCalendar = CalendarUtils.getCalendar();
                leaveCalendar.setTime(leaveDate);
                if (comeCalendar.before(time) || !leaveCalendar.after(comeCalendar)) {
                    setDefaultDate(param);
                } else {
                    param.comeDate = come;
                    param.comeCalendar = comeCalendar;
                    param.leaveDate = leave;
                    param.leaveCalendar = leaveCalendar;
                }
            } catch (ParseException e1) {
                ExceptionLogger.printStackTrace(e1);
                setDefaultDate(param);
            }
        } else {
            setDefaultDate(param);
        }
    }

    /**
     * Check-in is the current calendar from CalendarUtils and check-out is one day later. Each
     * date string is formatted from its own Calendar, so the strings and calendars agree.
     */
    private void setDefaultDate(final InternationalHotelSearchCondition param) {
        SimpleDateFormat sdf = CalendarUtils.DATE_FORMAT;
        Calendar come = CalendarUtils.getCalendar();
        String comeDate = sdf.format(come.getTime());
        Calendar leave = CalendarUtils.getCalendar();
        // Adding to Calendar.DATE rolls the month and year over, so the last day of a month gives
        // the first day of the next.
        leave.add(Calendar.DATE, 1);
        String leaveDate = sdf.format(leave.getTime());
        param.comeDate = comeDate;
        param.comeCalendar = come;
        param.leaveDate = leaveDate;
        param.leaveCalendar = leave;
    }

    /**
     * A tag is built only when tagTypeId is non-empty. The other tag values are copied as given,
     * possibly null, and typeName becomes filterType. Without tagTypeId, searchTag is left
     * untouched.
     */
    private void setKeyOption(InternationalHotelSearchCondition param, String tagTypeId, String tagId, String tagName, String tagLat, String tagLon, String typeName) {
        if (!TextUtils.isEmpty(tagTypeId)) {
            InternationalHotelListSearchTag key = new InternationalHotelListSearchTag();
            key.tagTypeId = tagTypeId;
            key.tagId = tagId;
            key.tagName = tagName;
            key.tagLat = tagLat;
            key.tagLon = tagLon;
            key.filterType = typeName;
            param.searchTag = key;
        }
    }

    /**
     * An empty or null keyword leaves keyWord as it was.
     */
    private void setKeyWord(InternationalHotelSearchCondition param, String keyWord) {
        if (!TextUtils.isEmpty(keyWord)) {
            param.keyWord = keyWord;
        }
    }

    /**
     * Runs on every request, so each search from this route starts with the same sort type, a zero
     * lower price, and empty upper-price and class filters.
     */
    private void setSuccessCondition(InternationalHotelSearchCondition param) {
        param.sortType = "4";
        param.priceLow = "0";
        param.priceMax = "";
        param.classIds = "";
    }
}
