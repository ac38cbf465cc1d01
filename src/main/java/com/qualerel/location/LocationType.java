/*
 * Enum of the sources a location fix can come from, with UNKNOWN as a catch-all.
 */
package com.qualerel.location;

/**
 * 定位来源
 */
public enum LocationType {
    GPS,
    WIFI,
    CELL,
    OFFLINE,
    NETWORK,
    UNKNOWN
}
