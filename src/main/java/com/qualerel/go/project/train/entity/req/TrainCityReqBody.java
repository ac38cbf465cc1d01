package com.qualerel.go.project.train.entity.req;

/**
 * 请求字段
 */

public class TrainCityReqBody {

    /**
     * 热门城市数量
     */
    public String hotCityNum;

    /**
     * 版本时间
     */
    public String versionByDate;

    /**
     * 请求来源
     * 400:腾讯级，500:瞬抢
     */
    public String requestFrom;
}
