package com.qualerel.go.module.journey.entity.obj;

import java.util.ArrayList;

/**
 * 当地玩法
 */

public class CityPlayMethodObject {
    /**
     * 标题
     */
    public String title;
    /**
     * 跳转H5
     */
    public String redirectUrl;
    /**
     * 更多攻略
     */
    public ArrayList<RecommendListObject> recommendList;
}
