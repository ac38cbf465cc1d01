/*
 * Requests each given URL once in the background with a 5-second connect timeout and discards the
 * response, so connections are opened ahead of real use. A failure on one URL is ignored and the
 * loop moves on to the next.
 */
package com.qualerel.go.module.webapp.core.utils;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 预先访问各站点的 iis 页，提前建立连接
 */
public class IisCheckTask extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... urls) {
        for (String url : urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                // Reading the response code is what actually sends the request.
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
            }
        }
        return null;
    }
}
