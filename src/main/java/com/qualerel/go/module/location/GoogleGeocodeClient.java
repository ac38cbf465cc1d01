/*
 * Reverse-geocodes a latitude and longitude into a GooglePlaceInfo by trying an ordered, shared
 * list of geocoding endpoints until one answers with status OK or ZERO_RESULTS. The list is filled
 * once at class load: either the qualerel.geocodeUrl system property alone, or two fixed hosts.
 * After each success the list is reordered so the endpoint that worked is tried first next time.
 * Each attempt builds a GET URL and parses the JSON body, and network errors, non-200 codes and
 * empty bodies all count as failure.
 */
package com.qualerel.go.module.location;

import android.text.TextUtils;

import com.qualerel.go.module.location.entity.obj.GooglePlaceInfo;
import com.qualerel.go.module.location.entity.reqbody.GetGoogleInfoReqBody;
import com.qualerel.go.module.location.entity.webservice.LocationParameter;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.net.HttpTask;
import com.qualerel.net.RealResponse;
import com.qualerel.net.impl.okhttp.OKHttpTask;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.client.ConnectionPolicy;
import com.qualerel.netframe.client.NetClient;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestExecutor;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.RequestManagerHolder;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.wrapper.gateway.entity.WrapperJsonResponse;
import com.qualerel.utils.LogUtils;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

class GoogleGeocodeClient {
    /**
     * Static and shared by every call, and geocode changes its order.
     */
    private static LinkedList<String> endpoints = new LinkedList<>();

    static {
        // Each endpoint ends with '?' so buildGeocodeUrl can append the parameters directly.
        // 地理编码地址，可由系统属性 qualerel.geocodeUrl 指定（如本机的替身），指定时只用它
        String geocodeUrl = System.getProperty("qualerel.geocodeUrl");
        if (!TextUtils.isEmpty(geocodeUrl)) {
            endpoints.add(geocodeUrl + "maps/api/geocode/json?");
        } else {
            endpoints.add("https://maps.googleapis.com/maps/api/geocode/json?"); // google域名
            endpoints.add("https://ditu.google.cn/maps/api/geocode/json?");      // 国内google
        }
    }

    /**
     * Returns the result of the first endpoint whose status is OK or ZERO_RESULTS. If every
     * endpoint fails, it returns the last attempt's result, which may be null or a parsed response
     * with another status. ZERO_RESULTS counts as success, so a valid empty answer stops the loop
     * instead of trying the next host.
     */
    static GooglePlaceInfo geocode(double lat, double lon, String language) {
        GooglePlaceInfo result = null;
        for (String endpoint : endpoints) {
            if ("TC_API".equals(endpoint)) {
                result = geocodeViaTcApi(lat, lon, language);
            } else {
                String geocodeUrl = buildGeocodeUrl(endpoint, lat, lon, language);
                result = fetchPlaceInfo(geocodeUrl);
            }

            if (result != null && ("OK".equals(result.status) || "ZERO_RESULTS".equals(result.status))) {
                // 成功的接口移到最前面，下次优先使用
                if (!endpoint.equals(endpoints.getFirst())) {
                    endpoints.remove(endpoint);
                    endpoints.addFirst(endpoint);
                }
                LogUtils.error("Google API", "success! api: " + endpoint);
                break;
            } else {
                LogUtils.error("Google API", "fail! api: " + endpoint);
            }
        }
        return result;
    }

    private static GooglePlaceInfo fetchPlaceInfo(String url) {
        if (TextUtils.isEmpty(url)) return null;

        try {
            // Each request gets a fresh task with a 5 second connect and 10 second read timeout,
            // using the background connection policy.
            HttpTask task = new OKHttpTask();
            task.setConnectTimeout(5, TimeUnit.SECONDS);
            task.setReadTimeout(10, TimeUnit.SECONDS);

            ConnectionPolicy policy = ChainContext.getConfig(ChainContext.Type.BACKGROUND);
            NetClient client = new NetClient(policy, task);
            RealResponse response = client.newCall(NetRequest.fromUrl(url)).execute();

            // Any code other than 200, an empty body, or an exception in the request or parsing
            // returns null, so geocode moves on to the next endpoint.
            if (response.code() == 200) {
                String body = response.body().string();
                if (TextUtils.isEmpty(body)) return null;
                return JsonUtils.getInstance().fromJson(body, GooglePlaceInfo.class);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Example: host "<h>?", lat 31.2, lon 121.5 and language "en" give
     * "<h>?sensor=true&latlng=31.2,121.5&language=en". An empty host returns null, which
     * fetchPlaceInfo treats as failure.
     */
    private static String buildGeocodeUrl(String host, double lat, double lon, String language) {
        if (TextUtils.isEmpty(host)) return null;

        return host + "sensor=true&latlng=" + lat + "," + lon + "&language=" + language;
    }

    /**
     * Sends the coordinates as strings through the app's request factory instead of a raw URL,
     * then unwraps the GooglePlaceInfo from the wrapped JSON response. A non-200 code or any
     * exception gives null.
     */
    private static GooglePlaceInfo geocodeViaTcApi(double lat, double lon, String language) {
        try {
            HttpTask task = new OKHttpTask();
            task.setConnectTimeout(5, TimeUnit.SECONDS);
            task.setReadTimeout(10, TimeUnit.SECONDS);

            ConnectionPolicy policy = ChainContext.getConfig(ChainContext.Type.BACKGROUND);
            NetClient netClient = new NetClient(policy, task);
            RequestExecutor client = RequestManagerHolder.create(netClient);

            GetGoogleInfoReqBody body = new GetGoogleInfoReqBody();
            body.lat = String.valueOf(lat);
            body.lon = String.valueOf(lon);
            body.language = language;

            ServiceRequest request = new ServiceRequest(LocationParameter.GET_LOCATION_DATA);
            NetRequest netRequest = RequestFactory.create(request, body);
            RealResponse response = client.execute(netRequest);

            if (response.code() == 200) {
                return new WrapperJsonResponse(netRequest, response).getResponseBody(GooglePlaceInfo.class);
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
