/*
 * Search-trace record payload: search id, product id, list position and action fields describing
 * one user step.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 轨迹采集请求
 *
 */
public class HotelSearchTraceReqBody implements Serializable {
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
    /**
     * 搜索结果标识
     */
    public String searchId;

    /**
     * 产品Id
     */
    public String resId;


    /**
     * A fixed serialVersionUID keeps Java serialization compatible when fields change. The other
     * Serializable request bodies shown omit it and get a computed id.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 列表位置
     */
    public String listPos;

    /**
     * 操作主体
     */
    public String actFirst;

    /**
     * 操作客体
     */
    public String actSecond;

    /**
     * 操作动作
     */
    public String actThird;

    /**
     * 操作结果
     */
    public String actOp;

    /**
     * 位置的操作行为描述
     */
    public String step;
}
