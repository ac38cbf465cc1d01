/*
 * One question entry for an international destination: title, answer, collect and view counts,
 * country and category, the asker's nickname and avatar, and a hotel jump URL, all as Strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class InternationalQuestionObj implements Serializable {
    public String questionId;
    public String questionTitle;
    public String answerNum;
    public String collectNum;
    public String viewNum;
    public String countryId;
    public String countryName;
    public String categoryId;
    public String categoryName;
    public String memberNickName;
    public String memberHeadImg;
    public String createTime;
    public String places;
    public String jumpHotelUrl;
}
