/*
 * Carries location settings to the processor. createDefaultOption is the only place the mode,
 * address and auto-location flags are set, and setProductName is the only setter.
 */
package com.qualerel.location;

/**
 * 定位参数
 */
public class LocationOption {

    public enum LocationMode {
        HIGH_ACCURACY,
        BATTERY_SAVING,
        DEVICE_ONLY
    }

    private String productName;
    private boolean addressEnabled;
    private boolean autoLocationEnabled;
    private long locationSpan;
    private LocationMode locationMode;

    /**
     * 默认参数：高精度、返回地址、单次定位
     */
    public static LocationOption createDefaultOption() {
        // locationSpan stays 0 and productName stays null here. An option built with plain new has
        // a null locationMode and both flags false.
        LocationOption option = new LocationOption();
        option.locationMode = LocationMode.HIGH_ACCURACY;
        option.addressEnabled = true;
        option.autoLocationEnabled = false;
        return option;
    }

    public LocationOption setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public boolean isAddressEnabled() {
        return addressEnabled;
    }

    public boolean isAutoLocationEnabled() {
        return autoLocationEnabled;
    }

    public long getLocationSpan() {
        return locationSpan;
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }
}
