/*
 * Saves the hotel search form in the shared HotelPrefs store and restores it with defaults:
 * check-in and check-out dates, room, adult and child counts, child ages, and a most-recent-first
 * city list capped at six entries and kept as JSON. Readers fall back to the caller's date or
 * fixed defaults when nothing is stored. Writers skip empty values and commit after each save.
 */
package com.qualerel.go.project.hotel.query;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.storage.PrefsStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 查询页面信息缓存
 */
public class HotelSearchCache {

    public static Calendar getComeDate(String defaultDate) {
        PrefsStore prefs = HotelPrefs.getPrefs();
        // The caller's date serves both as the fallback when nothing is cached and as the lower
        // bound for the cached date.
        Calendar dayComeTime = HotelUtils.parseCalendar(defaultDate);
        long cacheTimestamp = prefs.getLong("international_hotel_come_date", dayComeTime.getTimeInMillis());
        // Stale check-in dates are ignored: with a default of the 10th, a cached 8th returns the
        // 10th and a cached 12th returns the 12th.
        if (cacheTimestamp >= dayComeTime.getTimeInMillis()) {
            dayComeTime.setTimeInMillis(cacheTimestamp);
        }
        return dayComeTime;
    }

    public static Calendar getLeaveDate(Calendar comeDate) {
        PrefsStore prefs = HotelPrefs.getPrefs();
        // Cloned so that the add below does not move the caller's check-in calendar.
        Calendar dayLeaveTime = (Calendar) comeDate.clone();
        dayLeaveTime.add(Calendar.DATE, 1);
        long cacheTimestamp = prefs.getLong("international_hotel_leave_date", dayLeaveTime.getTimeInMillis());
        Calendar now = AppInfo.getInstance().getCalendar();
        // The calendar from AppInfo only holds the cached timestamp for the comparison below.
        now.setTimeInMillis(cacheTimestamp);
        // The cached check-out wins only if it falls after the night after check-in: for a
        // check-in on the 10th the default is the 11th, so a cached 9th gives the 11th and a
        // cached 13th gives the 13th.
        if (dayLeaveTime.before(now)) {
            dayLeaveTime.setTimeInMillis(cacheTimestamp);
        }
        return dayLeaveTime;
    }

    public static String getRoomNum() {
        PrefsStore prefs = HotelPrefs.getPrefs();
        // Counts are stored as strings; with no saved choice the form starts at one room, two
        // adults and no children.
        String roomNum = prefs.getString("hotel_choose_room_num", "1");
        return roomNum;
    }

    public static String getAdultNum() {
        PrefsStore prefs = HotelPrefs.getPrefs();
        String adultNum = prefs.getString("hotel_choose_room_adult_num", "2");
        return adultNum;
    }

    public static String getChildNum() {
        PrefsStore prefs = HotelPrefs.getPrefs();
        String childNum = prefs.getString("hotel_choose_room_child_num", "0");
        return childNum;
    }

    public static List<String> getChildAges() {
        PrefsStore prefs = HotelPrefs.getPrefs();
        List<String> childAges = prefs.getStringList("hotel_choose_room_child_age_list");
        return childAges;
    }

    public static String getChildAgesText() {
        StringBuilder res = new StringBuilder();
        List<String> list = getChildAges();
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (i == (list.size() - 1)) {
                    // The last entry gets no trailing comma, and the label 小于1 becomes 0: a list
                    // of 小于1 and 5 gives "0,5".
                    res.append(list.get(i).replace("小于1", "0"));
                } else {
                    res.append(list.get(i).replace("小于1", "0")).append(",");
                }
            }
            return res.toString();
        }
        // A null or empty age list yields an empty string.
        return "";
    }

    public static void saveDates(Calendar comeDate, Calendar leaveDate) {
        // The two dates are saved together or not at all.
        if (comeDate == null || leaveDate == null){
            return;
        }
        PrefsStore prefs = HotelPrefs.getPrefs();
        prefs.putLong("international_hotel_come_date", comeDate.getTimeInMillis());
        prefs.putLong("international_hotel_leave_date", leaveDate.getTimeInMillis());
        prefs.commit();
    }

    public static void saveRoomChoice(String roomNum, String adultNum, String childNum, ArrayList<String> childAges) {
        PrefsStore prefs = HotelPrefs.getPrefs();
        // Empty values keep the previously saved value.
        if (!TextUtils.isEmpty(roomNum)) {
            prefs.putString("hotel_choose_room_num", roomNum);
        }
        if (!TextUtils.isEmpty(adultNum)) {
            prefs.putString("hotel_choose_room_adult_num", adultNum);
        }
        if (!TextUtils.isEmpty(childNum)) {
            prefs.putString("hotel_choose_room_child_num", childNum);
        }
        // Ages are replaced when given; with no ages, the old list is cleared only if the child
        // count is exactly "0" and is kept otherwise.
        if (!CollectionUtils.isEmpty(childAges)) {
            prefs.putStringList("hotel_choose_room_child_age_list", childAges);
        } else if (TextUtils.equals("0", childNum)) {
            prefs.remove("hotel_choose_room_child_age_list");
        }
        prefs.commit();
    }

    public static void saveCity(InternationalHotelCity city) {
        String cityListJson;
        try {
            cityListJson = HotelPrefs.getPrefs().getString("international_hotel_city_list", "");
            ArrayList<InternationalHotelCity> cityList = new ArrayList<InternationalHotelCity>();
            if (!TextUtils.isEmpty(cityListJson)) {
                // fromJson replaces the empty list created above with the stored history.
                cityList = JsonUtils.getInstance().fromJson(cityListJson, new TypeToken<ArrayList<InternationalHotelCity>>() {
                }.getType());
                if (cityList != null) {
                    // A city already in the list, matched by id, moves to the front; a new city on
                    // a full list of six pushes out the last, oldest entry, so the list stays at
                    // six.
                    if (indexOfCity(cityList, city) != -1) {
                        cityList.remove(indexOfCity(cityList, city)); // 如果城市与历史记录中城市重复，则将历史记录城市去掉
                    } else if (cityList.size() == 6) {
                        cityList.remove(5); // 如果当前没有相同城市，则需要考虑不够缓存的情况
                    }
                    cityList.add(0, city);
                }
            } else {
                cityList.add(0, city);
            }
            PrefsStore prefsStore = HotelPrefs.getPrefs();
            prefsStore.putString("international_hotel_city_list", JsonUtils.getInstance().toJson(cityList));
            prefsStore.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int indexOfCity(ArrayList<InternationalHotelCity> cityList, InternationalHotelCity city) {
        if (HotelUtils.isEmptyList(cityList) || cityList == null)
            return -1;
        InternationalHotelCity tempCity;
        for (int i = 0; i < cityList.size(); i++) {
            tempCity = cityList.get(i);
            // Cities match by city id alone, and TextUtils.equals also treats two null ids as
            // equal.
            if (TextUtils.equals(city.getCityId(), tempCity.getCityId())) {
                return i;
            }
        }
        // -1 means no match; an empty list also returns it.
        return -1;
    }

}
