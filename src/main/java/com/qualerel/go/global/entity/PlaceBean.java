/*
 * A serializable place record with public fields for its display name and its code.
 */
package com.qualerel.go.global.entity;

import java.io.Serializable;

/**
 * 地点（名称 + 编码）
 */
public class PlaceBean implements Serializable {

    public String placeName;
    public String placeCode;
}
