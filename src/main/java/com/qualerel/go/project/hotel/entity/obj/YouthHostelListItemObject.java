/*
 * Serializable list item for one hostel: ids, names, address, distance, images, lowest price and
 * currency, ratings, coordinates and link, all as strings, plus two lists of ServiceEst features.
 * Every field, lists included, starts null.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 国内青旅列表模型
 */
public class YouthHostelListItemObject implements Serializable {

    /**
     * Fixed so that serialized copies still load after fields change; otherwise the JVM computes
     * an id from the class shape, and any mismatch throws InvalidClassException.
     */
    private static final long serialVersionUID = -6848818178628937764L;
    /*
    * 商圈id
    */
    public String sectionId;
    /*
    * 商圈名称
    */
    public String sectionName;
    public String bdName;
    public String hotelId;
    public String hotelName;
    public String address;
    //距离（m）
    public String distance;
    public String imagePath;
    public String middleImagePath;
    //服务特色
    public ArrayList<ServiceEst> innSevEst;
    //产品特色
    public ArrayList<ServiceEst> innEst;
    //最低价
    public String lowestPrice;
    public String lpCurr;
    //酒店评分（ 例如4.7）
    public String avgCmtScore;
    public String cmtGood;
    public String cmtMid;
    public String commentNum;
    public String tagST;
    public String centerName;
    public String latitude;
    public String longitude;

    public String detailUrl;
    //中心点类型
    public String centerType;
    public String fullRoom;

}
