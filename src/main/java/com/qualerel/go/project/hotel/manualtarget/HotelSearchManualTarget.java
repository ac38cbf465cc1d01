/*
 * Turns a hotel-search route request into a SearchCondition and opens HTDListActivity with it.
 * actEvent reads the route extras and settles the check-in and check-out dates, saving them
 * through HotelDateHelper in most branches. It then fills the location, city, filter, keyword and
 * star fields. handleKeyOption then decides whether the tag becomes a free-text keyword, a chain
 * filter or a kept key option. The condition travels under "data" in the route's own bundle, so
 * all other route extras reach the list page as well.
 */
package com.qualerel.go.project.hotel.manualtarget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.project.hotel.HTDListActivity;
import com.qualerel.go.project.hotel.store.HotelCityStore;
import com.qualerel.go.project.hotel.entity.obj.DateInfo;
import com.qualerel.go.project.hotel.entity.obj.KeyOptions;
import com.qualerel.go.project.hotel.query.HotelDateHelper;
import com.qualerel.go.project.hotel.query.SearchCondition;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HotelSearchManualTarget extends ContextAction {

    /**
     * The context must be a BaseActivity whenever is_recommend is "1", because it is cast for the
     * transition call; other paths only need a Context that can start activities.
     */
    @Override
    public void actEvent(Context context, RouteRequest request) {
        SearchCondition searchCondition = new SearchCondition();
        String mDistrictId = request.getExtra("ctype");
        String mCityId = request.getExtra("cId");
        String mBrandId = request.getExtra("smallcid");
        String mTagType = request.getExtra("tagtype");
        String mTagId = request.getExtra("tagid");
        String mTagName = request.getExtra("tagname");
        // Both "tagName" and "tagname" are read; the camel-case one wins when both are set, as the
        // key-option step below shows.
        String mTagNames = request.getExtra("tagName");
        String mComeDate = request.getExtra("comeTime");
        String mLeaveDate = request.getExtra("leaveTime");
        // A comma-separated list of filter codes; tokens 93, 91 and 96 are checked below, and 96
        // also forces a one-night stay and sets isHourRoom.
        String routeFilter = request.getExtra("secFilter");
        request.getExtra("isOdd");
        request.getExtra("oddIds");

        String mLon = request.getExtra("lon");
        String mLat = request.getExtra("lat");
        String starLevel = request.getExtra("starLevel"); // 路由 查询星级

        String isRecommend = request.getExtra("is_recommend");

        KeyOptions keyOption = new KeyOptions();

        // Holds the check-in calendar, or, in the branch without a come date, the computed leave
        // calendar.
        Calendar start;

        //如果没有入住日期
        if (TextUtils.isEmpty(mComeDate)) {
            // With no come date, the HotelDateHelper default is used and the leave date is derived
            // from it, never read from the route.
            DateInfo comeDateInfo = HotelDateHelper.defaultComeDate();
            DateInfo leaveDateInfo = HotelDateHelper.defaultLeaveDate(comeDateInfo.calendar);
            searchCondition.setComeDate(comeDateInfo.dateStr);
            searchCondition.setComeCalendar(comeDateInfo.calendar);

            // Even when the route has a leave date, this branch uses the default leave date
            // computed from the default come date, and it does not call saveDates.
            if (!HotelUtils.containsToken(routeFilter, ",", "96")
                    && !TextUtils.isEmpty(mLeaveDate)) {
                searchCondition.setLeaveDate(leaveDateInfo.dateStr);
                searchCondition.setLeaveCalendar(leaveDateInfo.calendar);
            } else {
                // Cloned so that adding a day does not move the check-in calendar the condition
                // still holds; Calendar.add rolls over month and year ends, so the last day of a
                // month yields the first of the next.
                start = (Calendar) comeDateInfo.calendar.clone();
                start.add(Calendar.DATE, 1);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                searchCondition.setLeaveCalendar(start);
                searchCondition.setLeaveDate(dateFormat.format(start.getTime()));
                // Persists the check-in and check-out pair so that the stay computed here is kept.
                HotelDateHelper.saveDates(comeDateInfo.calendar, start);
            }
        } else {
            //如果有入住日期
            searchCondition.setComeDate(mComeDate);
            // The route string is stored verbatim as the come date, and its parsed calendar
            // becomes the check-in calendar.
            start = HotelUtils.parseCalendar(mComeDate);
            searchCondition.setComeCalendar(start);

            //如果路由筛选条件包含96，直接取隔天日期
            if (HotelUtils.containsToken(routeFilter, ",", "96") || TextUtils.isEmpty(mLeaveDate)) {
                // With the hour-room token or no leave date, the stay is fixed at one night:
                // check-in day D gives check-out day D+1.
                Calendar end = (Calendar) start.clone();
                end.add(Calendar.DATE, 1);
                searchCondition.setLeaveCalendar(end);
                searchCondition.setLeaveDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(end.getTime()));
                HotelDateHelper.saveDates(start, end);
            } else {
                //否则取传入的离店日期
                Calendar end = HotelUtils.parseCalendar(mLeaveDate);
                searchCondition.setLeaveCalendar(end);
                searchCondition.setLeaveDate(mLeaveDate);
                HotelDateHelper.saveDates(start, end);
            }
        }
        if (!TextUtils.isEmpty(mDistrictId)) {
            searchCondition.setDistrictId(mDistrictId);
        }
        // A brand id is applied only together with a city id; without a city it is dropped.
        if (!TextUtils.isEmpty(mCityId)) {
            searchCondition.setCityId(mCityId);
            if (!TextUtils.isEmpty(mBrandId)) {
                searchCondition.setBrandId(mBrandId);
            }
        } else if (TextUtils.equals("11", mDistrictId)) {
            // District type "11" with no city id falls back to the city of the last place
            // LocationManager recorded.
            searchCondition.setCityId(LocationManager.getLastPlace().getCityId());
        }

        // Route coordinates are used only as a pair; if either is missing and the district type is
        // "11", both come from the last recorded place, converted to strings.
        if (!TextUtils.isEmpty(mLat) && !TextUtils.isEmpty(mLon)) {
            searchCondition.setLongitude(mLon);
            searchCondition.setLatitude(mLat);
        } else if (TextUtils.equals("11", mDistrictId)) {
            searchCondition.setLatitude(String.valueOf(LocationManager.getLastPlace().getLatitude()));
            searchCondition.setLongitude(String.valueOf(LocationManager.getLastPlace().getLongitude()));
        }

        // Each filter token sets one fixed field, and several may apply at once: for example
        // "93,96" sets both starLevel and isHourRoom.
        if (HotelUtils.containsToken(routeFilter, ",", "93")) {
            searchCondition.starLevel = "1";

        }
        if (HotelUtils.containsToken(routeFilter, ",", "91")) {
            searchCondition.tagName = "0";
        }
        if (HotelUtils.containsToken(routeFilter, ",", "96")) {
            searchCondition.isHourRoom = "1";
        }
        //关键词查询
        if (searchCondition.getKeyOptions() == null) {
            // Runs only when the condition has no key options yet. Empty or "0" tag types are
            // normalised to "-1", which handleKeyOption treats as a plain keyword search.
            keyOption.tagType = mTagType;
            if (TextUtils.isEmpty(keyOption.tagType) || TextUtils.equals("0", keyOption.tagType)) {
                keyOption.tagType = "-1";
            }
            keyOption.tagId = mTagId;
            // If both tag-name extras are empty, the option keeps its default name.
            if (!TextUtils.isEmpty(mTagNames)) {
                keyOption.tagName = mTagNames;
            } else if (!TextUtils.isEmpty(mTagName)) {
                keyOption.tagName = mTagName;
            }
            if (!TextUtils.isEmpty(mLat) && !TextUtils.isEmpty(mLon)) {
                keyOption.lng = mLon;
                keyOption.lat = mLat;
            }
            searchCondition.setKeyOptions(keyOption);
        }

        if (!TextUtils.isEmpty(mCityId)) {
            // The city name comes from the local HotelCity table, looked up by city, district and
            // brand ids; a missing row or a blank name leaves the condition's city name unset.
            HotelCityStore hotelCityStore = new HotelCityStore(DatabaseManager.getDaoSession().getHotelCityDao());
            HotelCity city = hotelCityStore.findCity(mCityId, mDistrictId, mBrandId);
            if (city != null && !TextUtils.isEmpty(city.getCName())) {
                searchCondition.setCityName(city.getCName());
            }
        }

        //星级搜素
        String diamondNums = "";
        // n counts the matched star codes; star class ids and positions are passed on only when n
        // is at most 3.
        int n = 0;
        StringBuilder sb_diamond_classId = new StringBuilder();
        StringBuilder sb_diamond_class = new StringBuilder();
        if (!TextUtils.isEmpty(starLevel)) {
            // Full-width commas become ASCII commas, so either separator splits the tokens.
            starLevel = starLevel.replaceAll("，", ",");
            // Each non-empty code in SearchCondition.diamondCodes found as a token adds its index
            // to the position list and the code itself to the class list; matches at indices 2 and
            // 4 build "2,4,", which trimming turns into "2,4".
            for (int i = 0; i < SearchCondition.diamondCodes.length; i++) {
                String star = SearchCondition.diamondCodes[i];
                if (!TextUtils.isEmpty(star) && HotelUtils.containsToken(starLevel, ",", star)) {
                    sb_diamond_classId.append(i).append(",");
                    sb_diamond_class.append(star).append(",");
                    n++;
                }
            }
            diamondNums = HotelUtils.trimTrailingChar(sb_diamond_classId.toString(), ",");
            String diamondClass = HotelUtils.trimTrailingChar(sb_diamond_class.toString(), ",");
            if (n <= 3) {
                searchCondition.setClassIds(diamondClass);
            }
        }

        Intent intent = new Intent(context, HTDListActivity.class);
        // handleKeyOption runs before the tag-type "5" override below, so for type 5 its settings
        // are replaced: chain ids and range come from the tag, and the key options are swapped for
        // an empty KeyOptions.
        this.handleKeyOption(intent, searchCondition, keyOption);
        if (TextUtils.equals(String.valueOf(5), keyOption.tagType)) {
            searchCondition.chainIds = keyOption.tagId;
            searchCondition.setRange(keyOption.tagName);
            searchCondition.setKeyOptions(new KeyOptions());
        }

        // The route's own bundle is reused, so every incoming extra is forwarded along with the
        // condition.
        Bundle bundle = request.bundle;
        bundle.putSerializable("data", searchCondition);

        // With no starLevel, n is 0 and an empty starPosition is still put; with more than three
        // matches the key is left out.
        if (n <= 3) {
            bundle.putString("starPosition", HotelUtils.trimTrailingChar(diamondNums, ","));//添加星级点位
        }
        intent.putExtras(bundle);
        intent.putExtra("is_recommend", isRecommend);
        // Recommended entries clear any activities above an existing list page in the task and use
        // the hotel no-animation transitions.
        if (TextUtils.equals(isRecommend, "1")) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((BaseActivity) context).overridePendingTransition(R.anim.hotel_no_anim_in, R.anim.hotel_no_anim_out);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Maps the tag type to a search mode. "-1" turns the tag name into the keyword and clears the
     * key options. A type starting with '4' or '9' keeps the key option and clears the keyword and
     * sort type. keywordTypeId "6" turns the tag id into chain ids. Any other non-empty type keeps
     * the key option. An empty or null tag type leaves the condition untouched, and every handled
     * branch copies the tag type and name into sortOption and sortIndex.
     */
    private void handleKeyOption(Intent intent, SearchCondition mConditon,
                                 KeyOptions keyOption) {
        if ("-1".equals(keyOption.tagType)) {
            // keyword
            mConditon.setKeyWord(keyOption.tagName);
            mConditon.getKeyOptions().clear();
            mConditon.sortOption = keyOption.tagType;
            mConditon.sortIndex = keyOption.tagName;
            mConditon.chainIds = null;
        } else if (!TextUtils.isEmpty(keyOption.tagType)) {
            // Only the first character is compared, so "41" and "9" both take the next branch.
            char keyChar = keyOption.tagType.charAt(0);
            if ('4' == keyChar
                    || '9' == keyChar) {
                mConditon.setKeyOptions(keyOption);
                mConditon.setKeyWord(null);
                mConditon.setSortType("");
                mConditon.sortOption = keyOption.tagType;
                mConditon.sortIndex = keyOption.tagName;
                mConditon.chainIds = null;
            } else if ("6".equals(keyOption.keywordTypeId)) {
                mConditon.chainIds = keyOption.tagId;
                mConditon.sortOption = keyOption.tagType;
                mConditon.sortIndex = keyOption.tagName;
                mConditon.getKeyOptions().clear();
                mConditon.setKeyWord(null);
            } else {
                mConditon.setKeyOptions(keyOption);
                mConditon.setKeyWord(null);
                mConditon.sortOption = keyOption.tagType;
                mConditon.sortIndex = keyOption.tagName;
                mConditon.chainIds = null;
            }
        }
    }
}
