/*
 * Shows one place on a Google Maps JavaScript page inside a WebView. onCreate first builds the
 * page HTML from the launching intent's latitude, longitude, name and script URL extras using
 * GoogleMapHtmlBuilder, then loads it. The page centers a dropped marker at zoom 16, and its info
 * window opens on page load and on every marker click.
 */
package com.qualerel.go.module.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.map.entity.JsInfoWindow;
import com.qualerel.go.module.map.entity.JsMarker;
import com.qualerel.go.module.map.html.GoogleMapHtmlBuilder;

public class GoogleJsMapActivity extends ActionBarActivity {

    private String mapHtml;

    private void initWebView() {
        setTitle("地图");

        WebView wv = (WebView) findViewById(R.id.wv_google_map);
        WebSettings settings = wv.getSettings();
        // JavaScript must be on because the map, marker and info window are all created by the
        // page's script.
        settings.setJavaScriptEnabled(true);
        // With a null base URL the WebView loads the page under about:blank; a null mapHtml loads
        // an empty page.
        wv.loadDataWithBaseURL(null, mapHtml, "text/html", "utf-8", "");
    }

    private void parseIntent(Intent intent) {
        if(intent != null) {
            // Must run before initWebView, which loads mapHtml; a null intent leaves mapHtml null.
            mapHtml = buildMapHtml(intent);
        }
    }

    private String buildMapHtml(Intent intent) {
        if(intent == null) {
            return null;
        }

        // Coordinates are normalized to numeric text, or to null, before they reach the script.
        String lat = toCoordinate(intent.getStringExtra("latitude"));
        String lon = toCoordinate(intent.getStringExtra("longitude"));
        String name = intent.getStringExtra("name");
        String url = intent.getStringExtra("mapUrl");

        JsMarker marker = new JsMarker();
        marker.lat = lat;
        marker.lon = lon;
        marker.animation = "google.maps.Animation.DROP";

        JsInfoWindow infoWindow = new JsInfoWindow();
        // The name sits inside a single-quoted script string literal. A missing extra becomes the
        // text "null" through String.valueOf.
        infoWindow.content = "'<h3>" + toScriptText(String.valueOf(name)) + "</h3>'";

        return new GoogleMapHtmlBuilder()
                .setApiUrl(url)
                .setCenter(lat, lon)
                .setZoom("16")
                .disableDefaultUI()
                .setMarker(marker)
                .addListener("click", "function() {infoWindow.open(map, marker);}")
                .setInfoWindow(infoWindow)
                .setExtraScript("infoWindow.open(map, marker);")
                .build();
    }

    /**
     * Parses and re-prints the value so that only a plain number reaches the script. For example,
     * " 39.9 " becomes "39.9" and "1e2" becomes "100.0", while null or unparseable input becomes
     * null.
     */
    private static String toCoordinate(String value) {
        if (value == null) {
            return null;
        }
        try {
            return String.valueOf(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * HTML-encodes first, which turns <, >, & and both quote characters into entities. It then
     * escapes backslashes and the line terminators that a single-quoted script string cannot hold
     * raw. For example, "a<b" followed by a newline becomes a&lt;b and a backslash-n pair.
     */
    private static String toScriptText(String text) {
        return TextUtils.htmlEncode(text)
                .replace("\\", "\\\\")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.google_js_map_activity);

        parseIntent(getIntent());

        initWebView();

    }
}
