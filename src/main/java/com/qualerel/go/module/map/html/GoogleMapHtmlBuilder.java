/*
 * Assembles a complete HTML page that hosts a full-screen map div and loads the Google Maps
 * JavaScript API. The fluent setters store JavaScript object-literal fragments as strings. build()
 * joins the head with the body, and the body pulls in the init script and the API loader tag, each
 * generated on first use. The init script defines a global map and an initMap function, and the
 * loader URL names initMap as its callback. Generated pieces are cached in fields, so
 * configuration has to happen before the first build().
 */
package com.qualerel.go.module.map.html;

import android.text.TextUtils;

import com.qualerel.go.module.map.entity.JsInfoWindow;
import com.qualerel.go.module.map.entity.JsMarker;

import java.util.HashMap;
import java.util.Map;

public class GoogleMapHtmlBuilder {
    // 基础模板
    private String mapStyle = "<style type=\"text/css\">html, body { height: 100%; margin: 0; padding: 0; } #map { height: 100% }</style>";
    private String baseUrl = "http://maps.google.cn";
    private String apiKey = "YOUR_GOOGLE_MAPS_API_KEY"; // Google地图API Key
    /**
     * Sent as the loader's callback parameter; it matches the initMap function that buildScript
     * writes, which the API calls once it has loaded.
     */
    private String callbackName = "initMap"; // 回调方法
    /**
     * urlExtra is appended verbatim after the language parameter, so it must carry its own leading
     * '&'. extraScript runs at the end of initMap, after map, marker, infoWindow and listeners
     * exist.
     */
    private String urlExtra, extraScript; // 地图URL扩展参数，初始化脚本扩展参数
    /**
     * When empty, these are generated on demand; once set, by setApiUrl or by the first build,
     * they are reused unchanged.
     */
    private String apiUrl, apiScript; // 地图获取JS的地址，脚本
    private String headExtra; // HTML的Head部分扩展内容
    private String bodyHeader, bodyFooter; // HTMLbody部分头尾扩展内容
    /**
     * Cached after the first build, so setters that feed the script have no effect on later
     * builds.
     */
    private String mapScript; // 地图初始化脚本主逻辑

    // 脚本封装
    private String mapOptions; // 地图对象属性
    private String markerOptions; // Marker属性
    private String infoWindowOptions; // InfoWindow属性
    /**
     * Maps an event type to a JavaScript function name; adding the same type twice keeps only the
     * last function.
     */
    private HashMap<String, String> listeners = new HashMap<>(); // 事件监听器
    /**
     * Each holds one "key: value" property, and buildMapOptions joins them into the map's options
     * literal.
     */
    private String center, zoom, uiOptions; // {center: , zoom: , disableDefaultUI: }

    /**
     * The head is closed only after headExtra, so extra tags land inside it; the viewport is fixed
     * at scale 1.0 with user scaling off.
     */
    private String buildHead() {
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"initial-scale=1.0, user-scalable=no\" />");
        sb.append(mapStyle);
        if (!TextUtils.isEmpty(headExtra)) {
            sb.append(headExtra);
        }
        sb.append("</head>");
        return sb.toString();
    }

    /**
     * Order is map div, bodyHeader, init script, bodyFooter, then the async API loader last, so
     * initMap is already defined when the loader's callback fires.
     */
    private String buildBody() {
        StringBuilder sb = new StringBuilder();
        sb.append("<body>");
        // map html 容器
        sb.append("<div id=\"").append("map").append("\"></div>");
        // 头部扩展
        if (!TextUtils.isEmpty(bodyHeader)) {
            sb.append(bodyHeader);
        }
        // map JS脚本
        if (TextUtils.isEmpty(mapScript)) {
            // Generated and stored on first use; see mapScript.
            mapScript = buildScript();
        }
        sb.append(mapScript);
        // 尾部扩展
        if (!TextUtils.isEmpty(bodyFooter)) {
            sb.append(bodyFooter);
        }
        // map api 脚本
        if (TextUtils.isEmpty(apiScript)) {
            apiScript = buildApiScript();
        }
        sb.append(apiScript).append(" </body></html>");
        return sb.toString();
    }

    // build map init script
    private String buildScript() {
        StringBuilder script = new StringBuilder("<script type=\"text/javascript\"> ");
        // variable: map
        script.append("var ").append("map").append("; ");
        // function initMap
        script.append("function ").append("initMap").append("() {");
        script.append("map = new google.maps.Map(document.getElementById('").append("map").append("'), ");
        if (TextUtils.isEmpty(mapOptions)) {
            // With nothing set this yields "{}", and the map is created with empty options.
            mapOptions = buildMapOptions();
        }
        script.append(mapOptions).append("); ");
        // variable: marker, infoWindow
        script.append("var ").append("marker").append("; ");
        script.append("var ").append("infoWindow").append("; ");
        // marker, infoWindow options
        if (!TextUtils.isEmpty(markerOptions)) {// marker
            // The marker literal refers to the variable map, which is assigned just above, so the
            // marker attaches to this map.
            script.append("marker").append(" = new google.maps.Marker(").append(markerOptions).append("); ");
        }
        if (!TextUtils.isEmpty(infoWindowOptions)) {// infoWindow
            script.append("infoWindow").append(" = new google.maps.InfoWindow(").append(infoWindowOptions).append("); ");
        }
        // listeners
        if (!listeners.isEmpty()) {
            // Listeners are attached to the marker, so they only take effect when a marker was
            // set.
            script.append(buildListeners());
        }
        // extra script
        if (!TextUtils.isEmpty(extraScript)) {
            script.append(extraScript);
        }
        script.append("} </script>");
        return script.toString();
    }

    /**
     * Joins center, zoom and uiOptions with commas, using hasProperty to avoid a leading comma.
     * For example, center "center: {lat: 22.5, lng: 114.0}" plus zoom "zoom: 15" gives "{center:
     * {lat: 22.5, lng: 114.0}, zoom: 15}", and uiOptions alone gives "{disableDefaultUI: true}".
     */
    private String buildMapOptions() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        boolean hasProperty = false;
        if (!TextUtils.isEmpty(center)) {
            hasProperty = true;
            sb.append(center);
        }
        if (!TextUtils.isEmpty(zoom)) {
            if (hasProperty) {
                sb.append(", ");
            }
            hasProperty = true;
            sb.append(zoom);
        }
        if (!TextUtils.isEmpty(uiOptions)) {
            if (hasProperty) {
                sb.append(", ");
            }
            sb.append(uiOptions);
        }
        sb.append("}");
        return sb.toString();
    }

    private String buildListeners() {
        if (listeners.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : listeners.entrySet()) {
            // Each entry becomes, for example, "marker.addListener('click', onTap); ". HashMap
            // iteration means the order of the listeners is unspecified.
            sb.append("marker").append(".addListener('").append(entry.getKey()).append("', ").append(entry.getValue()).append("); ");
        }
        return sb.toString();
    }

    private String buildApiScript() {
        // async defer loads the API without blocking page parsing; the callback, not load order,
        // starts the map.
        StringBuilder sb = new StringBuilder("<script async defer src=\"");
        if (TextUtils.isEmpty(apiUrl)) {
            apiUrl = buildApiUrl();
        }
        sb.append(apiUrl).append("\"></script>");
        return sb.toString();
    }

    private String buildApiUrl() {
        StringBuilder url = new StringBuilder();
        // Gives "/maps/api/js?key=<apiKey>&sensor=true&language=zhCN" after baseUrl, then any
        // urlExtra, then "&callback=initMap".
        url.append(baseUrl).append("/maps/api/js?").append("key=").append(apiKey).append("&sensor=true&language=zhCN");
        if (!TextUtils.isEmpty(urlExtra)) {
            url.append(urlExtra);
        }
        url.append("&callback=").append(callbackName);
        return url.toString();
    }

    /**
     * 全局不显示控件
     */
    public GoogleMapHtmlBuilder disableDefaultUI() {
        // Only sets uiOptions; buildMapOptions places it after center and zoom.
        uiOptions = "disableDefaultUI: true";
        return this;
    }

    /**
     * 自定义infoWindow
     */
    public GoogleMapHtmlBuilder setInfoWindow(JsInfoWindow jsInfo) {
        // content is inserted raw, so it must already be a JavaScript expression such as a quoted
        // string. Position is added only when both lat and lon are present. Null or invalid input
        // leaves earlier options in place.
        if (jsInfo != null && jsInfo.isValid()) {
            StringBuilder sb = new StringBuilder();
            sb.append("{content: ").append(jsInfo.content);
            // check infoWindow position
            if (!TextUtils.isEmpty(jsInfo.lat) && !TextUtils.isEmpty(jsInfo.lon)) {
                sb.append(", position: {lat: ").append(jsInfo.lat).append(", lng: ").append(jsInfo.lon).append("}");
            }
            // check infoWindow width
            if (!TextUtils.isEmpty(jsInfo.maxWidth)) {
                sb.append(", maxWidth: ").append(jsInfo.maxWidth);
            }
            sb.append("}");
            infoWindowOptions = sb.toString();
        }
        return this;
    }

    public GoogleMapHtmlBuilder setMarker(JsMarker jsMarker) {
        if (jsMarker != null && jsMarker.isValid()) {
            StringBuilder sb = new StringBuilder();
            // "map: map" binds the marker to the global map variable. animation is inserted raw as
            // a JavaScript expression.
            sb.append("{position: {lat: ").append(jsMarker.lat).append(", lng: ").append(jsMarker.lon).append("}, map: ").append("map");
            if (!TextUtils.isEmpty(jsMarker.animation)) {
                sb.append(", animation: ").append(jsMarker.animation);
            }
            sb.append("}");
            markerOptions = sb.toString();
        }
        return this;
    }

    public GoogleMapHtmlBuilder setApiUrl(String apiUrl) {
        // A non-empty URL bypasses buildApiUrl, so apiKey, urlExtra and the callback name are not
        // added.
        this.apiUrl = apiUrl;
        return this;
    }

    /**
     * 设置地图中心点坐标
     */
    public GoogleMapHtmlBuilder setCenter(String lat, String lon) {
        // Both values are needed; otherwise any earlier center is kept. They are inserted
        // unquoted, so they must be numeric literals.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            center = "center: {lat: " + lat + ", lng: " + lon + "}";
        }
        return this;
    }

    /**
     * 设置地图缩放级别
     */
    public GoogleMapHtmlBuilder setZoom(String zoom) {
        if (!TextUtils.isEmpty(zoom)) {
            // An empty zoom is ignored, so an earlier zoom survives.
            this.zoom = "zoom: " + zoom;
        }
        return this;
    }

    /**
     * 设置自定义事件监听
     */
    public GoogleMapHtmlBuilder addListener(String type, String functionName) {
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(functionName)) {
            // Pairs with an empty type or function are dropped.
            listeners.put(type, functionName);
        }
        return this;
    }

    public String build() {
        // Each call rebuilds the head and the body wrapper but reuses the cached script, options
        // and loader strings.
        return buildHead() + buildBody();
    }

    /**
     * 增加地图初始化JS脚本
     */
    public GoogleMapHtmlBuilder setExtraScript(String script) {
        // Stored as given, including null or empty, which buildScript then skips.
        extraScript = script;
        return this;
    }
}
