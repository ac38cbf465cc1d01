/*
 * Processor contract: takes a listener and an option, starts, stops and drops its listener;
 * LocationEngine calls setListener and startLocation.
 */
package com.qualerel.location;

/**
 * 定位处理器
 */
public interface ILocationProcessor {
    void setListener(LocationEngine.LocationListener listener);

    void setLocationOption(LocationOption option);

    void start();

    void startLocation();

    void stop();

    void unregisterListener();
}
