package com.qualerel.go.helper;

import android.app.Activity;

import com.qualerel.track.TrackManager;
import com.qualerel.utils.LogUtils;

/** 
 * 用户使用轨迹跟踪工具类
 * 
 *  
 */
public final class EventTracker {

    /**
     * 使用下划线连接统计类型
     * 
     * @param items 待连接的字符串
     * @return 连接后的字符串，无参数时为空串
     */
    public static String joinWithUnderscore(String... items) {
        // Each item is prefixed with "_" and then the first character is dropped. ("a", "b")
        // becomes "_a_b" and then "a_b". A null item is appended as "null".
        String result = "";
        if (items != null && items.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (String item : items) {
                builder.append("_").append(item);
            }
            // 删除首位"_"
            result = builder.substring(1);
        }

        // A null or empty array yields "", and a single item is returned as is.
        return result;
    }

    /**
     * 事件跟踪，不指定分类和操作
     * 
     * @param activity
     * @param eventKey 事件key
     * @param eventValue 事件value
     */
    public static void trackEventValue(Activity activity, String eventKey, String eventValue) {
        LogUtils.debug("EventTrack", "trackEvent:eventId=" + eventKey + ",  eventValue=" + eventValue);

        // 调用TrackManager统计
        TrackManager.getInstance(activity).trackActivityDetail(activity, "", "", eventKey, eventValue);
    }

    /**
     * 事件跟踪，传入分类和操作
     *
     * @param activity
     * @param category 分类
     * @param action 操作
     * @param eventKey 事件key
     * @param eventValue 事件value
     */
    public static void trackCategoryEvent(Activity activity, String category, String action, String eventKey, String eventValue) {
        LogUtils.debug("EventTrack", "trackEvent:category=" + category + "action=" + action + "eventId=" + eventKey + ",  eventValue=" + eventValue);

        // 调用TrackManager统计
        TrackManager.getInstance(activity).trackActivityDetail(activity, category, action, eventKey, eventValue);
    }

    /**
     * 事件跟踪，通过前缀和后缀串接统计类型字符串
     * 
     * @param context
     * @param eventKey 事件key
     * @param eventValuePoints 事件具体类型（后缀），以下划线为连接符拼接
     */
    public static void trackEventWithParams(Activity context, String eventKey, String... eventValuePoints) {
        // With no eventValuePoints the event value is "".
        String eventValue = joinWithUnderscore(eventValuePoints);

        LogUtils.debug("EventTrack", "trackEvent:eventId=" + eventKey + ",  eventValue=" + eventValue);

        // 调用TrackManager统计
        TrackManager.getInstance(context).trackActivityDetail(context, "", "", eventKey, eventValue);
    }

}
