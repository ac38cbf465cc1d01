/*
 * Turns app lifecycle steps and user actions into calls on one TrackReporter. pause flushes pages
 * and events, then marks the manager paused. resume stamps lastActiveTime and flushes everything,
 * including the cached data, asynchronously. checkSession resets the session and starts a new one
 * when more than 30 minutes have passed since the last resume. Each track method tags its event
 * with a fresh TraceTag value. The static listener is read only once, when the singleton is built,
 * so setListener has to run before the first getInstance to reach the reporter.
 */
package com.qualerel.track;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qualerel.track.entity.PageTrackInfo;

/**
 * Single app-wide tracking entry point. Every call delegates to the TrackReporter instance
 * created by the first getInstance.
 */
public class TrackManager {
    /**
     * Passed with every page view sent by trackEventWith.
     */
    public static String sdkVersion;
    /**
     * Passed to sendPageView as a flag on every page view.
     */
    public static boolean enabled = false;
    /**
     * Set only by resume. It stays 0 until then, so a checkSession before any resume always counts
     * as expired.
     */
    private long lastActiveTime;
    /**
     * Set by pause and read by isPaused.
     */
    private boolean paused;
    private String sessionType;

    private TrackReporter tracker;
    private static TrackManager instance;
    private static TrackInfoSource listener;

    private TrackManager(Context context) {
        paused = false;
        sessionType = "3";
        tracker = new TrackReporter(context.getApplicationContext(),
                listener);
    }

    public static TrackManager getInstance(Context context) {
        if (instance == null) {
            instance = new TrackManager(context);
        }
        return instance;
    }

    /**
     * Wraps and separates each argument with '^', e.g. joinArgs("a", "b") gives "^a^b^". Null or
     * no arguments give "". joinParams builds the same output.
     */
    public static String joinArgs(String... args) {
        String objects = "";
        if (args != null && args.length != 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("^");
            for (String arg : args) {
                builder.append(arg);
                builder.append("^");
            }
            objects = builder.toString();
        }
        return objects;
    }

    public static String joinParams(String... args) {
        String objects = "";
        if (args != null && args.length > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("^");
            for (String arg : args) {
                builder.append(arg).append("^");
            }
            objects = builder.toString();
        }
        return objects;
    }

    public static void setListener(TrackInfoSource source) {
        listener = source;
    }

    /**
     * Starts a session on the reporter with zero delay.
     */
    public void flushPageEvents() {
        tracker.sendSessionStart(0);
    }

    /**
     * Starts a session and sends the event with location, both after the same delay.
     */
    public void flushAll(int delay) {
        tracker.sendSessionStart(delay);
        tracker.sendEventWithLocation("1", delay);
    }

    public void trackActivity(Activity activity, String pageId, String activityId) {
        trackActivityDetail(activity, "", "", pageId, activityId);
    }

    /**
     * Uses the activity's simple class name, or "" when the activity is null.
     */
    public void trackActivityDetail(Activity activity, String eventId,
                                    String activityId, String pageId, String params) {
        String name = "";
        if (activity != null) {
            name = activity.getClass().getSimpleName();
        }
        trackActivityRaw(name, eventId, activityId, pageId, params);
    }

    public void trackEvent(String pageId) {
        trackEventWith(pageId, null);
    }

    public void trackEventWith(String pageId, PageTrackInfo source) {
        // A null or empty pageId sends nothing. A null source is replaced by an empty
        // PageTrackInfo so that resourceId and city can be read.
        if (!TextUtils.isEmpty(pageId)) {
            String traceTag = TraceTag.buildTraceTag();
            if (source == null) {
                source = new PageTrackInfo();
            }
            tracker.sendPageView(pageId, traceTag, enabled,
                    "", sdkVersion, source.resourceId, source.city);
        }
    }

    /**
     * Sends an empty refId, which is what sets a common event apart from trackResource.
     */
    public void trackCommon(String eventId, String params, String pageId) {
        tracker.sendSaveEvent(TraceTag.buildTraceTag(), eventId,
                pageId, params, "");
    }

    public void trackResource(String eventId, String params, String pageId, String refId) {
        tracker.sendSaveEvent(TraceTag.buildTraceTag(), eventId,
                pageId, params, refId);
    }

    public void trackCustom(String eventId, String params,
                            String funcType, String pageId, String activityId) {
        tracker.sendClickEvent(TraceTag.buildTraceTag(),
                eventId, params, funcType, pageId, activityId);
    }

    public void trackActivityRaw(String activity, String eventId,
                                 String params, String funcType, String pageId) {
        tracker.sendClickEvent(TraceTag.buildTraceTag(),
                eventId, params, funcType, pageId, activity);
    }

    public void pause() {
        // Flushes pending pages and events before the paused flag is raised.
        stopTimers();
        paused = true;
    }

    public void stopTimers() {
        tracker.flushPages();
        tracker.flushEvents();
    }

    public void resume() {
        lastActiveTime = System.currentTimeMillis();
        tracker.flushAll();
        tracker.flushCacheAsync();
    }

    public void checkSession() {
        stopTimers();
        // Strictly greater than 1,800,000 ms. For example, a resume at 10:00 and a check at 10:31
        // differ by 1,860,000 ms, so the session is reset and a new one is started. At exactly 30
        // minutes nothing is reset.
        if (System.currentTimeMillis() - lastActiveTime > 1800000L) {// 30 min
            clearCache();
            flushPageEvents();
        }
        sessionType = "2";
    }

    public boolean isPaused() {
        return paused;
    }

    public String getSessionKey() {
        return tracker.getSessionId();
    }

    public int getQueueSize() {
        return tracker.getSessionPageCount();
    }

    public void clearCache() {
        // Resets the reporter's session state.
        tracker.resetSession();
    }

}
