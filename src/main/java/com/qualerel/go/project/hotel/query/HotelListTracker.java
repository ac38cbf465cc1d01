/*
 * Static helpers that send hotel-list tracking events through TrackManager. The page and sort
 * events build matching key and value arrays, add the last located city id from LocationManager
 * and a fixed page path, and join them with TrackParams.buildParams. The jump and show helpers
 * pass the caller's string or arrays through as given.
 */
package com.qualerel.go.project.hotel.query;

import android.app.Activity;
import android.text.TextUtils;

import com.qualerel.go.module.location.LocationManager;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.LogUtils;

public class HotelListTracker {
    public static void trackJumpOther(Activity context, String value) {
        TrackManager.getInstance(context).trackActivityDetail(context, "324", "13", "/jump", value);
    }

    public static void trackShowOther(Activity context, String value) {
        LogUtils.error("asf", value);
        TrackManager.getInstance(context).trackActivityDetail(context, "324", "13", "/show", value);
    }

    /**
     * The two arrays are paired by position in buildParams, so they must keep the same order and
     * length; "ab" is always sent empty.
     */
    public static void trackPage(Activity context, String page, String sid, String k, String cityId) {
        String[] key = {"sid", "k", "locCId", "cityId", "page", "ab", "pgPath"};

        String value[] = {sid, k, LocationManager.getLastPlace().getCityId(), cityId, page, "", "/hotel/list"};
        TrackManager.getInstance(context).trackActivityDetail(context, "301", "13", "/page", TrackParams.buildParams(key, value));
    }

    /**
     * Maps a sort code to its tracking label, for example "5" to "distance/asc". Any other code,
     * including null or "3", gives "", and buildParams then writes "sort:" with an empty value.
     */
    private static  String toSortValue(String sort) {
        if (TextUtils.equals("1",sort)) {
           return  "price/asc";
        }else if (TextUtils.equals("2",sort)) {
            return  "price/desc";
        } else if (TextUtils.equals("6",sort)) {
            return  "goodCmt/desc";
        } else if (TextUtils.equals("4",sort)) {
            return  "custom";
        } else if (TextUtils.equals("5",sort)) {
            return  "distance/asc";
        } else {
            return "";
        }
    }

    public static void trackSort(Activity context, String k, String sid, String cityId, String sort) {
        String[] key = {"sid", "k", "locCId", "cityId", "sort", "ab", "pgPath"};
        String value[] = {sid, k, LocationManager.getLastPlace().getCityId(), cityId, toSortValue(sort), "", "/hotel/list"};

        TrackManager.getInstance(context).trackActivityDetail(context, "301", "13", "/sort", TrackParams.buildParams(key, value));
    }

    /**
     * buildParams loops over key.length, so value must have at least as many entries as key.
     */
    public static void trackShow(Activity context, String[] key, String[] value) {
        TrackManager.getInstance(context).trackActivityDetail(context, "301", "13", "/jump/show", TrackParams.buildParams(key, value));
    }

    public static void trackJump(Activity context, String value) {
        TrackManager.getInstance(context).trackActivityDetail(context, "301", "13", "/jump", value);
    }
}
