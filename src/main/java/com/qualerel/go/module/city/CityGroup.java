/*
 * Groups cities under one title, exposing the title and its city list.
 */
package com.qualerel.go.module.city;

import java.util.List;

public interface CityGroup {
    String getTitle();

    List<? extends CityInfo> getCityList();
}
