package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

/**
 * 推荐目的地或出发地
 */

public class RecommendCityObject implements Serializable {
    /**
     * 城市id
     */
    public String cityId = "";

    /**
     * 城市名称
     */
    public String cityName = "";
}
