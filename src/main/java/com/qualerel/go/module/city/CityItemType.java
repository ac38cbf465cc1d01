/*
 * Kinds of rows in the city list; each value's number matches a view type case in CityListAdapter.
 */
package com.qualerel.go.module.city;

public enum CityItemType {
  TYPE_LINE(1), TYPE_GRID(2), TYPE_SECTION(3), TYPE_GROUP(4), TYPE_LOCATION(5);
  private int value;

  CityItemType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
