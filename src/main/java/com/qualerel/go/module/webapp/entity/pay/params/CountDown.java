/*
 * Serializable countdown settings, filled from the countDown object nested inside a JSON payload.
 */
package com.qualerel.go.module.webapp.entity.pay.params;

import java.io.Serializable;

import org.json.JSONObject;

public class CountDown implements Serializable {

    /**
     * 0=关闭/1=开启
     */
    public int enabled;
    /**
     * 服务器时间
     */
    public String serverTime;
    /**
     * 失效时间
     */
    public String expiryTime;


    /**
     * The argument must be non-null, because optJSONObject is called on it directly.
     */
    public CountDown(JSONObject object) {
        JSONObject countDown = object.optJSONObject("countDown");
        if (countDown == null) {
            // With no nested object, enabled stays 0 and both time strings stay null.
            return;
        }
        enabled = countDown.optInt("enabled", 0);
        serverTime = countDown.optString("serverTime");
        // When the nested object exists, optString gives an empty string rather than null for a
        // missing key.
        expiryTime = countDown.optString("expiryTime");
    }
}
