/*
 * Contract for a city that is serializable, comparable for sorting and shown by name.
 */
package com.qualerel.go.module.city;

import java.io.Serializable;

public interface CityInfo<T extends CityInfo> extends Serializable, Comparable<T> {
    String getShowName();
}
