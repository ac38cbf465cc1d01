/*
 * Collects analytics records and sends them to a tracking server. Each public send method stamps
 * the current time and session id at call time. It then fills the common, device and location
 * fields on a single-thread executor, so the work runs in call order and off the caller's thread.
 * Session start and timed events first wait on the main looper for the given delay. Page, click
 * and resource records are buffered in TrackDataStore and posted as encrypted JSON arrays. A
 * buffer is cleared only after a 200 reply, or when it grows past 30 records.
 */
package com.qualerel.track;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.qualerel.lib.biz.openssl.Crypto;
import com.qualerel.lib.core.encode.base64.Base64Encoder;
import com.qualerel.net.RealResponse;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.utils.DeviceUtils;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.SystemUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class TrackReporter {
    /**
     * Used only to delay work; the delayed runnable hands the real task to the executor, so the
     * network calls do not run on the main thread.
     */
    private Handler mainHandler;

    /**
     * Incremented by each page view on the executor and written as "sc" into page, click, resource
     * and timed records. It starts at 0 and returns to 0 on resetSession.
     */
    private int sessionPageCount = 0;

    private Context context;

    private TrackParams params;

    private ExecutorService executor;

    private TrackDataStore store;

    private boolean debugEnabled;

    /**
     * Fixed from the provider in initParams at construction, so later provider changes do not
     * reach these fields.
     */
    private String accessKey;
    private String secretKey;
    private String clientKey;
    private String appVersion;
    private String sessionId;
    private String requestId;
    private String deviceId;
    private String ipAddress;
    /**
     * The name from the previous page view, sent as "opn" on the next one.
     */
    private String lastPageName;

    /**
     * 埋点服务地址（协议+主机），可由系统属性 qualerel.trackLogUrl / qualerel.trackVerifyUrl 指定（如本机），
     * 未指定时按代码中写的地址上报
     */
    static String logServerUrl = System.getProperty("qualerel.trackLogUrl");
    static String verifyServerUrl = System.getProperty("qualerel.trackVerifyUrl");

    /**
     * 把 log.tracking.example / verify.tracking.example 换成设置的地址，路径不变
     */
    private static String serverUrl(String url) {
        String server = url.contains("//verify.") ? verifyServerUrl : logServerUrl;
        // An unset or empty property leaves the URL unchanged.
        return TextUtils.isEmpty(server) ? url : server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }


    public TrackReporter(Context context, TrackInfoSource infoSource) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.params = new TrackParams(infoSource);
        this.store = new TrackDataStore(this.context);
        // The single worker thread keeps records, the page counter and buffer flushes in
        // submission order.
        this.executor = Executors.newSingleThreadExecutor();
        // Must run after params is set, because it reads the provider through it.
        initParams();
    }

    /**
     * Any non-200 code or any exception yields null, which the flush methods treat as failure, so
     * they keep their records.
     */
    private String postPayload(String url, String payload, boolean encrypted) {
        //提交payload（可加密），返回200响应的内容
        try {
            url = serverUrl(url);
            LogUtils.verbose("track2.Trace",url);
            LogUtils.verbose("track2.Trace",payload);
            // The plain payload is logged above; when encrypted, the Crypto.encryptTrack output is
            // Base64-encoded and that text is sent instead.
            if (encrypted) {
                byte[] data = Crypto.encryptTrack(payload);
                payload = new String(Base64Encoder.encode(data));
            }

            RealResponse realResponse = ChainContext.getSession(ChainContext.Type.BACKGROUND).newCall(
                    NetRequest.create(url, payload))
                    .execute();

            if (realResponse.code() == 200) {
                String ret = realResponse.body().string();
                LogUtils.verbose("track2.Trace",ret);
                return ret;
            }
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
        return null;
    }

    private String postJsonArray(String url, JSONArray records) {
        // Every array post goes out encrypted.
        return postJsonArrayPayload(url, records, true);
    }


    private String postJsonArrayPayload(String url, JSONArray records, boolean encrypted) {
        String payload = null;
        if(!(records instanceof JSONArray)){
            payload = records.toString();
        }else{
            payload = NBSJSONArrayInstrumentation.toString( records);
        }
        return payload == null ? null : postPayload(url, payload, encrypted);
    }

    private void sendPageNameVerify(final String pageName) {
        // The page-name check goes unencrypted as a single JSON object with os "1", and its reply
        // is ignored.
        final String url = "http://verify.tracking.example/biopenapi/pageNameVerify";
        Runnable task = new Runnable() {
            public void run() {
                JSONObject payLoad = new JSONObject();

                try {
                    payLoad.put("pageName", pageName);
                    payLoad.put("appVersion", appVersion);
                    payLoad.put("os", "1");

                } catch (JSONException e) {
                    ExceptionLogger.printStackTrace(e);
                }

                postPayload(url, NBSJSONObjectInstrumentation.toString( payLoad), false);
            }
        };
        executor.execute(task);
    }

    private void putCommonParams(JSONObject record) throws JSONException {
        record.put("ak", accessKey);
        record.put("sk", secretKey);
        record.put("ck", clientKey);
        record.put("av", appVersion);
        record.put("did", deviceId);

        String uid = params.getMemberId();
        // A null or empty member id is sent as "0".
        record.put("uid", TextUtils.isEmpty(uid) ? "0" : uid);
        record.put("rid", requestId);
        record.put("os", "1");
    }

    private void putOptionalParam(JSONObject record, String label, String value) throws JSONException {
        // Null or empty values are left out of the record rather than sent as "".
        if (!TextUtils.isEmpty(value)) {
            record.put(label, value);
        }
    }

    private void logDebug(String tag, String category, String action, String label, String value, String pageName) {
        // Shows the click or page fields as a toast only when debugEnabled is true.
        if (debugEnabled) {
            StringBuilder msg = new StringBuilder(" tag = ").append(tag).append("\n category = ").append(category).append("\n action = ").append(action).append("\n label = ").append(label).append("\n value = ").append(value).append("\n pageName = ").append(pageName);
            ToastUtils.show(msg.toString(), context);
        }
    }

    private void putLocationParams(JSONObject record) throws JSONException {
        // Location records build on the common fields. ip is put directly, the other fields only
        // when non-empty, and region names may come from saved preferences through TrackParams.
        putCommonParams(record);

        record.put("ip", ipAddress);
        putOptionalParam(record, "lon", params.getLon());
        putOptionalParam(record, "lat", params.getLat());
        putOptionalParam(record, "coty", params.readCountry(context));
        putOptionalParam(record, "prv", params.readProvince(context));
        putOptionalParam(record, "cty", params.readCity(context));
        putOptionalParam(record, "cont", params.readCounty(context));
        putOptionalParam(record, "icc", params.getCityFlag(context));
        putOptionalParam(record, "it", params.getNii());
    }

    private void initParams() {
        accessKey = params.getDeviceType();
        secretKey = params.getUserType();
        clientKey = params.getChannelType();
        appVersion = params.getAppVersion();
        // Each TrackReporter starts with a fresh random session id, and resetSession draws
        // another.
        sessionId = TrackUtils.randomNumber();
        requestId = params.getChannelSource();
        deviceId = TrackUtils.getDeviceId(context);
        ipAddress = TrackUtils.getIpAddress();
    }

    private void saveLocation() {
        // The location is handed to TrackUtils.saveLocation only when the provider has a city.
        if (!TextUtils.isEmpty(params.getCity())) {
            TrackUtils.saveLocation(context, params.getCountry(), params.getProvince(), params.getCity(), params.getCounty());
        }
    }

    public void flushStore() {
        store.saveAll();
    }

    /**
     * startupDelay is in milliseconds and is passed to postDelayed.
     */
    public void sendSessionStart(int startupDelay) {
        JSONArray payload = new JSONArray();
        final JSONObject record = new JSONObject();

        try {
            // Time and session id are taken now on the caller's thread, so they reflect the call
            // even if resetSession runs before the task does.
            record.put("ct", TrackUtils.getCurrentTime());
            record.put("sid", sessionId);

        } catch (JSONException e) {
            ExceptionLogger.printStackTrace(e);
        }
        Runnable task = new Runnable() {
            public void run() {
                try {
                    putLocationParams(record);
                    record.put("ov", Build.VERSION.RELEASE);
                    record.put("osr", TrackUtils.isRooted() ? "1" : "0");
                    record.put("df", Build.MANUFACTURER);
                    record.put("dn", Build.MODEL);

                    WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics metrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics( metrics );
                    // The screen size is sent as width x height in pixels, for example
                    // "1080x1920", with densityDpi sent as "pi".
                    record.put("dr",""+metrics.widthPixels + "x" +  metrics.heightPixels);
                    record.put("pi", metrics.densityDpi);

                    record.put("opid",deviceId);

                    WifiManager mWifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = mWifiManager.getConnectionInfo();
                    String mac = info.getMacAddress();
                    // A null MAC becomes "", which putOptionalParam then leaves out.
                    mac = TextUtils.isEmpty(mac) ? "" : mac;
                    putOptionalParam(record, "mc", mac);
                    TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                    putOptionalParam(record, "im", DeviceUtils.getImei(context));
                    record.put("idfa", "");
                    record.put("idfv", "");
                    String netType = TrackUtils.getNetworkType(context);
                    record.put("cn", netType);
                    String operator = null;
                    try {
                        // Without permission the SecurityException is logged and "cr" is sent as
                        // "".
                        operator = tm.getSubscriberId();
                    } catch (SecurityException e) {
                        ExceptionLogger.printStackTrace(e);
                    }
                    operator = TextUtils.isEmpty(operator) ? "" : operator;

                    record.put("cr", operator);
                    // "st" is the value that TrackUtils.incrementStartTimes returns, written as a
                    // string.
                    record.put("st", ""+TrackUtils.incrementStartTimes(context));
                    putOptionalParam(record, "ty", params.getPushInfo());
                    putOptionalParam(record, "tk", params.getPushToken());
                    putOptionalParam(record, "itv", params.getBackgroundFlag());
                    putOptionalParam(record, "eav", SystemUtils.getVersionName(context));
                    record.put("clientid", params.getPromotionId());
                    // This runs after putLocationParams, so the record already holds the location
                    // that was read before saving.
                    saveLocation();

                    payload.put(record);
                    // Sent at once as a one-element array and not buffered; the result is ignored,
                    // so a failed post is not retried.
                    postJsonArray("https://log.tracking.example/wireless/Trajectory/1/SDKStartData", payload);
                } catch (JSONException e) {
                    ExceptionLogger.printStackTrace(e);
                }
            }
        };
        mainHandler.postDelayed(new Runnable() {
            public void run() {
                executor.execute(task);
            }
        }, startupDelay);
    }

    void sendEventWithLocation(String eventType, final int delayMillis) {
        // Uses the provider's current lon, lat and formatted location time.
        sendTimedEvent(eventType, params.getLon(), params.getLat(), params.getLocationTime(), delayMillis);
    }

    /**
     * Posts one encrypted JSON object to the gif endpoint, without buffering or retry, after first
     * waiting delayMillis on the main looper.
     */
    void sendTimedEvent(final String eventType, final String lon, final String lat, final String locationInfo, final int delayMillis) {
        final String url = "http://log.tracking.example/htbt/__ubt.gif";
        final JSONObject record = new JSONObject();
        try {
            record.put("ct", TrackUtils.getCurrentTime());
            record.put("sid", sessionId);
            record.put("tp", eventType);

        } catch (JSONException e) {
            ExceptionLogger.printStackTrace(e);
        }
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    putCommonParams(record);
                    // "sc" is read when the task runs, so it counts the page views processed by
                    // then.
                    record.put("sc", "" + sessionPageCount);
                    record.put("lon", lon);
                    record.put("lat", lat);
                    record.put("pt", locationInfo);

                } catch (JSONException e) {
                    ExceptionLogger.printStackTrace(e);
                }
                postPayload(url, NBSJSONObjectInstrumentation.toString( record), true);
            }
        };
        mainHandler.postDelayed(new Runnable() {
            public void run() {
                executor.execute(runnable);
            }
        }, delayMillis);
    }

    public void sendSaveEvent(final String tag, final String pid, final String rcid, final String resourceTrackType, final String description) {
        final JSONObject record = new JSONObject();
        try {
            record.put("ct", TrackUtils.getCurrentTime());
            record.put("sid", sessionId);

        } catch (JSONException e1) {
            ExceptionLogger.printStackTrace(e1);
        }
        Runnable task = new Runnable() {
            public void run() {

                try {
                    putLocationParams(record);
                    record.put("sc", "" + sessionPageCount);
                    putOptionalParam(record, "tag", tag);
                    record.put("pid", pid);
                    record.put("rcid", rcid);
                    record.put("tp", resourceTrackType);
                    putOptionalParam(record, "desc", description);
                } catch (JSONException e) {
                    ExceptionLogger.printStackTrace(e);
                }
                // The record is added even if filling a field threw, so a partly filled record can
                // still be sent.
                store.addResourceRecord(record);
                // A threshold of 1 posts the whole resource buffer right away, including earlier
                // unsent records.
                flushResources(1);
            }
        };
        executor.execute(task);
    }

    public void sendClickEvent(final String tag, final String category, final String action, final String label, final String value, final String pageName) {
        logDebug(tag, category, action, label, value, pageName);

        final JSONObject record = new JSONObject();
        try {
            record.put("ct", TrackUtils.getCurrentTime());
            record.put("sid", sessionId);

        } catch (JSONException e1) {
            ExceptionLogger.printStackTrace(e1);
        }
        final Runnable task = new Runnable() {
            public void run() {
                try {
                    putLocationParams(record);
                    record.put("sc", "" + sessionPageCount);
                    putOptionalParam(record, "tag", tag);
                    record.put("cg", category);
                    putOptionalParam(record, "act", action);
                    putOptionalParam(record, "lb", label);
                    putOptionalParam(record, "vl", value);
                    record.put("pn", pageName);
                    String netType = TrackUtils.getNetworkType(context);
                    record.put("cn", netType);
                } catch (JSONException e) {
                    ExceptionLogger.printStackTrace(e);
                }
                store.addEventRecord(record);
                flushEventList(1);
            }
        };
        executor.execute(task);
    }

    public void sendPageView(final String pageName, final String webPageTag, final boolean fromAlarm, final String accessMode, final String timeZone, final String resourceChannelId, final String originCityCode) {
        logDebug(webPageTag, "", "", "", "", pageName);

        // A precise location queues an extra page-name check on the executor ahead of this page
        // record.
        if (this.params.isPreciseLocation()) {
            sendPageNameVerify(pageName);
        }
        final JSONObject record = new JSONObject();
        try {
            record.put("ct", TrackUtils.getCurrentTime());
            record.put("sid", sessionId);

        } catch (JSONException e1) {
            ExceptionLogger.printStackTrace(e1);
        }
        final Runnable task = new Runnable() {
            public void run() {
                try {
                    putLocationParams(record);
                    // Pre-increment, so the first page view after a reset gets "1".
                    record.put("sc",""+ ++sessionPageCount);
                    if(!TextUtils.isEmpty(lastPageName)){
                        record.put("opn",lastPageName);
                    }

                    record.put("pn", pageName);
                    // Updated on the executor in call order, so "opn" follows the order of the
                    // sendPageView calls.
                    lastPageName = pageName;

                    putOptionalParam(record, "tag", webPageTag);

                    String netType = TrackUtils.getNetworkType(context);
                    record.put("cn", netType);
                    record.put("itu", (fromAlarm) ? "1" : "0");
                    record.put("pv", accessMode);
                    putOptionalParam(record, "tmz", timeZone);
                    putOptionalParam(record, "rcid", resourceChannelId);
                    putOptionalParam(record, "rcity", originCityCode);

                } catch (JSONException e) {
                    ExceptionLogger.printStackTrace(e);
                }
                store.addPageRecord(record);
                flushPageList(1);
            }
        };
        executor.execute(task);
    }

    public void flushPages() {
        // Replaces the in-memory buffers with their cached copies wherever the cache is non-empty;
        // this runs on the caller's thread, not on the executor.
        store.loadAll();
    }

    public void flushPageList(int thresh) {
        // More than 30 buffered records are dropped unsent. Example: with thresh 1 and 5 records,
        // all 5 are posted and then cleared on a 200 reply; on failure they stay and go out with
        // the next record.
        if (store.pageRecordCount() > 30) {
            store.clearPageRecords();
        }else if(store.pageRecordCount() >= thresh){
            String response = postJsonArray("https://log.tracking.example/wireless/Trajectory/1/SDKPageViewData", store.getPageRecords());
            if (response != null) {
                store.clearPageRecords();
            }
        }
    }

    public void flushEvents() {
        // Clears only the cached copies; the buffered records in memory remain.
        store.clearStore();
    }

    public void flushEventList(int thresh) {
        // Same cap and threshold rule as flushPageList, applied to click records.
        if (store.eventRecordCount() > 30) {
            store.clearEventRecords();
        }else if(store.eventRecordCount() >= thresh){
            String response = postJsonArray("https://log.tracking.example/wireless/Trajectory/1/SDKSaveEventListData", store.getEventRecords());
            if (response != null) {
                store.clearEventRecords();
            }
        }
    }

    public void flushAll(){
        // Queued on the executor, so the three flushes run after every record queued before this
        // call.
        Runnable task = new Runnable() {
            public void run() {
                flushPageList(1);
                flushEventList(1);
                flushResources(1);
            }
        };
        executor.execute(task);
    }

    public void flushResources(int thresh) {
        if (store.resourceRecordCount() > 30) {
            // Same cap and threshold rule, applied to resource records.
            store.clearResourceRecords();
        }else if(store.resourceRecordCount() >= thresh){
            String response = postJsonArray("https://log.tracking.example/wireless/Trajectory/1/SDKResourceData", store.getResourceRecords());
            if (response != null) {
                store.clearResourceRecords();
            }
        }
    }

    public void flushCacheAsync() {
        Runnable task = new Runnable() {
            public void run() {
                // Writes the current buffers to the cache from the executor thread, after the
                // tasks queued earlier.
                flushStore();
            }
        };
        executor.execute(task);
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSessionPageCount() {
        return sessionPageCount;
    }

    public void resetSession() {
        // Both values change on the caller's thread. Tasks already queued read the new count when
        // they run, though their "sid" was fixed at call time.
        this.sessionPageCount = 0;
        this.sessionId = TrackUtils.randomNumber();
    }
}
