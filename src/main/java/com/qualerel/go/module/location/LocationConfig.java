/*
 * Holds location settings behind fluent setters. create() starts with fallback on, cache, GPS and
 * network off, and a 60 second refresh interval. Only GPS and network can change after creation;
 * the other values keep their defaults.
 */
package com.qualerel.go.module.location;

public class LocationConfig {
    private boolean fallbackEnabled;
    private boolean cacheEnabled;
    private boolean gpsEnabled;
    private boolean networkEnabled;
    /**
     * The value is in milliseconds, and LocationManager waits this long between periodic refreshes
     * when network is enabled.
     */
    private long refreshInterval; // 刷新定位的时间间隔，默认60秒

    private LocationConfig() {
        fallbackEnabled = true;
        cacheEnabled = false;
        gpsEnabled = false;
        networkEnabled = false;
        refreshInterval = 60000;
    }

    public static LocationConfig create() {
        return new LocationConfig();
    }

    public LocationConfig setGpsEnabled(boolean gpsEnabled) {
        this.gpsEnabled = gpsEnabled;
        return this;
    }

    public LocationConfig setNetworkEnabled(boolean networkEnabled) {
        this.networkEnabled = networkEnabled;
        return this;
    }

    public boolean getFallbackEnabled() {
        return this.fallbackEnabled;
    }

    public boolean getCacheEnabled() {
        return this.cacheEnabled;
    }

    public boolean getGpsEnabled() {
        return this.gpsEnabled;
    }

    public boolean getNetworkEnabled() {
        return this.networkEnabled;
    }

    // 获取刷新定位的时间间隔
    public long getRefreshInterval() {
        return this.refreshInterval;
    }
}
