/*
 * Builds cache keys by prefixing a key with a marker chosen from the timeline, plus the timeline
 * itself when it is positive.
 */
package com.qualerel.cache.key;

import android.text.TextUtils;

public class CacheKeyBuilder {

    // Key prefix chosen by the timeline: -2 -> "fer_", -1 -> none, otherwise "lim_"
    protected String prefixFor(long timeline) {
        String pre;
        switch ((int) timeline) {
            case -1:
                pre = "";
                break;
            case -2:
                pre = "fer_";
                break;
            default:
                pre = "lim_";
                break;
        }
        return pre;
    }

    public String buildKey(String key, long timeline) {
        // An empty or null key yields an empty key whatever the timeline.
        if (TextUtils.isEmpty(key)) return "";
        StringBuffer buffer = new StringBuffer();
        buffer.append(prefixFor(timeline));
        // Example: key "a" with timeline 5 gives "lim_5_a", with -2 gives "fer_a", with -1 gives
        // "a", and with 0 gives "lim_a".
        if (timeline > 0) {
            buffer.append(timeline).append("_");
        }
        buffer.append(key);
        return buffer.toString();
    }
}
