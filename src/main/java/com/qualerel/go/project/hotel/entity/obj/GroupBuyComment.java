package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 团购
 * 评论类
 *
 */
public class GroupBuyComment implements Serializable{

    /**
     * Dates and ratings are plain Strings; nothing here parses or checks them.
     */
    public String createDate;//发布日期
    public String content;//点评内容
    public String creator;//点评人信息
    public String overallRating;//总体评价

}
